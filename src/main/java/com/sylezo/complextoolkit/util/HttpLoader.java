/*
 * Static GET and POST wrappers around one shared AsyncHttpClient, so every request made through
 * these methods uses the same client and its settings.
 */
package com.sylezo.complextoolkit.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 靜態的 loopj 連線，不需 Context 即可呼叫；https 也走同一個 client，憑證由 JVM 的信任庫檢查
 */
public class HttpLoader {

    /**
     * Shared by all callers; cancelling its requests cancels everyone's.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Kept for subclasses; none of the static request methods uses it.
     */
    protected Context context;

    public HttpLoader(Context context) {
        this.context = context;
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }

    /**
     * Same call as get; only the URL's scheme decides whether TLS is used.
     */
    public static void httpsGet(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    public static void httpsPost(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }
}
