/*
 * Checks that ClusterMarker passes both lists and single items to its ClusterManager, draws them
 * on the given map once clustering runs, and sends a marker tap to the item listener.
 */
package com.sylezo.complextoolkit.util.map.cluster;

import android.app.Application;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClusterMarkerTest {

    @Test
    public void itemsGoToTheManagerAndAnItemTapReachesTheListener() {
        GoogleMap map = new GoogleMap();
        ClusterMarker cluster = new ClusterMarker(RuntimeEnvironment.getApplication(), map);
        ClusterMarkerLocation third = new ClusterMarkerLocation(25.2, 121.7);
        cluster.addClusterMarker(Arrays.asList(new ClusterMarkerLocation(25.0, 121.5), new ClusterMarkerLocation(25.1, 121.6)));
        cluster.addClusterMarker(third);
        final List<Object> tapped = new ArrayList<>();
        cluster.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<ClusterMarkerLocation>() {
            @Override
            public boolean onClusterItemClick(ClusterMarkerLocation item) {
                return tapped.add(item);
            }
        });

        // After cluster(), the map holds one marker per item added, three in all.
        cluster.getClusterManager().cluster();
        assertEquals(3, map.getMarkers().size());
        // Marker index 2 belongs to the third item added, so the tap must reach the listener with
        // that same object.
        cluster.getClusterManager().onMarkerClick(map.getMarkers().get(2));
        assertSame(third, tapped.get(0));
    }
}
