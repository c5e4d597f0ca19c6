// Stand-in for Google Play services (not the real library): a support Fragment showing a MapView; getMapAsync posts onMapReady.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new android.widget.FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        map.deliver(callback);
    }

    /** Stand-in only: the map this fragment holds, for tests. */
    public GoogleMap getMap() {
        return map;
    }
}
