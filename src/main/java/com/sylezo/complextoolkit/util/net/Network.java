package com.sylezo.complextoolkit.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Base for connectivity checks; isNetwork() reads the ConnectivityManager of the Context given at
 * construction.
 */
public abstract class Network implements Net{
    private Context context;

    public Network(Context context){
        this.context = context;
    }

    @Override
    public boolean isNetwork() {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean connNetwork = false;
        boolean connWIFI = false;
        boolean connMobile = false;
        // From Lollipop on, any network in the CONNECTED state counts, whatever its type, and the
        // scan stops at the first one. A network that went away since the list was read has no
        // info and does not count.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            android.net.Network[] infoAvailableNetworks = mgr.getAllNetworks();
            for(android.net.Network mNetwork : infoAvailableNetworks ){
                NetworkInfo networkInfo = mgr.getNetworkInfo(mNetwork);
                if(networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)){
                    connNetwork = true;
                    break;
                }
            }

        }else{
            // Older APIs: only Wi-Fi or mobile networks count, and each must be both connected and
            // available.
            if(mgr != null){
                NetworkInfo[] infoAvailableNetworks = mgr.getAllNetworkInfo();
                if(infoAvailableNetworks != null){
                    for(NetworkInfo network : infoAvailableNetworks ){
                        if(network.getType() == mgr.TYPE_WIFI && network.isConnected() && network.isAvailable()){
                            connWIFI = true;
                        }
                        if(network.getType() == mgr.TYPE_MOBILE && network.isConnected() && network.isAvailable()){
                            connMobile = true;
                        }
                    }
                }
            }
            connNetwork = connWIFI | connMobile;
        }

        return connNetwork;
    }
}
