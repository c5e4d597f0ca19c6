/*
 * Sends a GET, POST, HTTPS GET or HTTPS POST request through HttpLoader's static helpers, wrapped
 * in a loading dialog and a network check chosen by NetworkMode. connect shows the dialog and
 * checks the network per mode, and then httpConnectChoose picks the call from httpMode at the
 * moment the request goes out. Each request gets a fresh ResponseHandler. It removes the network
 * listener in LISTENER mode, passes the parsed result to that request's JsonHandler and then
 * dismisses the dialog. Every request on one instance shares the two modes and the dialog, so set
 * the modes before calling connect.
 */
package com.sylezo.complextoolkit.http;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sylezo.complextoolkit.util.HttpLoader;
import com.sylezo.complextoolkit.util.loadingdialog.LoadingDialogManager;
import com.sylezo.complextoolkit.util.net.NetworkChecker;
import com.sylezo.complextoolkit.util.net.OnNetworkListener;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps HttpLoader with a loading dialog and a network check. Each request gets its own response
 * handler, which passes results to the JsonHandler given with that request.
 */
public class HttpControl extends HttpLoader {

    private NetworkChecker checker;
    /**
     * Defaults to GENERAL, so one availability check runs before each request unless
     * setNetworkMode says otherwise.
     */
    private NetworkMode mode = NetworkMode.GENERAL;
    /**
     * GET unless setHttpMode is called; it is read when the request is sent, not when connect is
     * called.
     */
    private HttpMode httpMode = HttpMode.GET;
    private LoadingDialogManager dialog;

    public HttpControl(Context context) {
        super(context);
        dialog = new LoadingDialogManager(context);
        checker = NetworkChecker.getInstance(context);
    }

    public void setNetworkMode(NetworkMode mode) {
        this.mode = mode;
    }

    public void connect(String url, RequestParams params, JsonHandler jsonHandler) {
        // The dialog is shown before the mode check, so each branch that gives up for lack of a
        // network has to dismiss it again.
        dialog.show();
        switch (mode) {
            case LISTENER:
                // With no connection the dialog closes, but the listener below is still registered
                // so the request can run once the network returns.
                if (!checker.isNetwork()) {
                    dialog.dismiss();
                }

                // In LISTENER mode the request is sent only from this callback, and only if
                // isNetwork reports a connection when setAction runs; connect itself sends nothing
                // here. closeListener removes the listener again when a response arrives.
                checker.setOnNetworkListener(new OnNetworkListener() {
                    @Override
                    public void setAction() {
                        if (checker.isNetwork()) {
                            dialog.show();
                            httpConnectChoose(url, params, jsonHandler);
                        }
                    }
                });
                break;
            case GENERAL:

                // Checked once; without a network the dialog closes and the JsonHandler gets no
                // callback at all.
                if (checker.isNetworkAvailable()) {
                    httpConnectChoose(url, params, jsonHandler);
                } else {
                    dialog.dismiss();
                }

                break;
            case NONE:
                httpConnectChoose(url, params, jsonHandler);
                break;
            default:
                break;
        }
    }

    //该部分为统一的回调处理WebServer，所以其他Activity中只需要设定解析出来的数据回调函数
    private class ResponseHandler extends JsonHttpResponseHandler {
        private final JsonHandler jsonHandler;

        ResponseHandler(JsonHandler jsonHandler) {
            this.jsonHandler = jsonHandler;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // The listener is removed before the JsonHandler runs and the dialog is dismissed
            // after it, so the dialog stays up while the handler works.
            closeListener();
            jsonHandler.onSuccessForObject(statusCode, headers, response);
            dialog.dismiss();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            closeListener();
            jsonHandler.onSuccessForArray(statusCode, headers, response);
            dialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Each failure overload runs the library's default first, then the same close, forward
            // and dismiss steps as the success paths, forwarding to the JsonHandler overload with
            // matching parameters.
            super.onFailure(statusCode, headers, responseString, throwable);
            closeListener();
            jsonHandler.onFail(statusCode, headers, responseString, throwable);
            dialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            closeListener();
            jsonHandler.onFail(statusCode, headers, throwable, errorResponse);
            dialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            closeListener();
            jsonHandler.onFail(statusCode, headers, throwable, errorResponse);
            dialog.dismiss();
        }
    }

    private void httpPost(String url, RequestParams params, JsonHandler jsonHandler) {
        HttpLoader.post(url, params , new ResponseHandler(jsonHandler));
    }

    private void httpGet(String url, RequestParams params, JsonHandler jsonHandler) {
        HttpLoader.get(url, params, new ResponseHandler(jsonHandler));
    }

    private void httpsGet(String url, RequestParams params, JsonHandler jsonHandler) {
        HttpLoader.httpsGet(url, params, new ResponseHandler(jsonHandler));
    }

    private void httpsPost(String url, RequestParams params, JsonHandler jsonHandler) {
        HttpLoader.httpsPost(url, params, new ResponseHandler(jsonHandler));
    }


    /**
     * Reads httpMode now, so in LISTENER mode a setHttpMode call made between connect and the
     * network callback changes which request is sent.
     */
    private void httpConnectChoose(String url, RequestParams params, JsonHandler jsonHandler) {
        switch (httpMode) {
            case GET:
                httpGet(url, params, jsonHandler);
                break;
            case POST:
                httpPost(url, params, jsonHandler);
                break;
            case HTTPS_GET:
                httpsGet(url, params, jsonHandler);
                break;
            case HTTPS_POST:
                httpsPost(url, params, jsonHandler);
                break;
            default:
                break;
        }
    }

    public void setHttpMode(HttpMode mode) {
        httpMode = mode;
    }

    /**
     * Reads mode at response time, so a setNetworkMode call while a request is pending decides
     * whether the checker's listener is removed.
     */
    private void closeListener() {
        if (mode == NetworkMode.LISTENER)
            checker.closeListener();
    }
}
