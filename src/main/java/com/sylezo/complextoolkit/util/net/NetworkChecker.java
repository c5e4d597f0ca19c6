/*
 * Checks connectivity through the inherited isNetwork, shows a long toast when no network is
 * found, and can dismiss a caller's dialog in that case. Each getInstance call builds a fresh
 * checker bound to the given context, so a receiver set with setOnNetworkListener must be closed
 * through that same instance. The toast text can be replaced first by chaining setErrorText.
 */
package com.sylezo.complextoolkit.util.net;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.sylezo.complextoolkit.util.loadingdialog.LoadingDialogUtil;

public class NetworkChecker extends Network {

    private BroadcastReceiver broadcast;
    private Context context;
    private String errorText;

    private NetworkChecker(Context context) {
        super(context);
        this.context = context;
        // Default toast text, used until setErrorText replaces it.
        this.errorText = "偵測不到網路";
    }

    /**
     * 取得實體
     */
    public static NetworkChecker getInstance(Context context) {
        // No caching: every call returns a new checker, so receivers are not shared between
        // instances.
        return new NetworkChecker(context);
    }


    /**
     * 檢視網路是否能使用
     */
    public boolean isNetworkAvailable() {
        boolean isConnect = isNetwork();

        if (!isConnect) {
            showNoNetworkText();
        }

        return isConnect;
    }

    /**
     * On failure this also dismisses the given dialog; a null dialog is skipped and only the toast
     * appears.
     */
    public boolean isNetworkAvailable(Dialog dialog) {
        boolean isConnect = isNetwork();

        if (!isConnect) {
            showNoNetworkText();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        return isConnect;
    }

    /**
     * Same as the Dialog overload, for the toolkit's loading dialog wrapper.
     */
    public boolean isNetworkAvailable(LoadingDialogUtil dialog) {
        boolean isConnect = isNetwork();

        if (!isConnect) {
            showNoNetworkText();
            if(dialog != null){
                dialog.dismiss();
            }
        }

        return isConnect;
    }

    /**
     * 顯示網路不存在的文字
     */
    private void showNoNetworkText() {
        Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();
    }

    /**
     * 顯示網路不存在的文字 重新設置
     *
     * @param errorText 要顯示的文字
     */
    public NetworkChecker setErrorText(String errorText) {
        this.errorText = errorText;
        // Returning this allows chaining, e.g.
        // getInstance(ctx).setErrorText(text).isNetworkAvailable().
        return this;
    }

    /**
     * 設置網路監聽
     */
    public void setOnNetworkListener(final OnNetworkListener listener) {
        // Runs on every connectivity broadcast; the listener fires only when a network is up,
        // otherwise the toast is shown. A receiver set earlier and not yet closed is closed first.
        if (broadcast != null)
            closeListener();
        broadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isNetworkAvailable()) {
                    listener.setAction();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver stays registered on this context until closeListener runs.
        context.registerReceiver(broadcast, filter);
    }

    /**
     * 關閉網路監聽
     */
    public void closeListener() {
        // Call only while a receiver is registered; clearing the field afterwards keeps
        // setOnNetworkListener from unregistering it a second time.
        context.unregisterReceiver(broadcast);
        broadcast = null;
    }


}
