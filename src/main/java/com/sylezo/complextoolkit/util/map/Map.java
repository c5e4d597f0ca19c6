package com.sylezo.complextoolkit.util.map;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Google Map 的回呼，init 設定預設的 marker 圖示
 */
public interface Map extends OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener {
    void init();
}
