/*
 * Parses KML text and collects the text of each coordinates element in document order. It then
 * builds routes from those blocks, three blocks per route. Within a group, each point of the
 * second block is inserted at the front, so those points come first and in reverse order. The
 * first block's points follow, then the third block's. Blocks left over when the count is not a
 * multiple of three are not returned.
 */
package com.sylezo.complextoolkit.util.map.kml;

import android.util.Xml;

import com.sylezo.complextoolkit.util.map.PointInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Read Google Kml file then get route data
 */
public class KmlReader {

    /**
     * Reused across calls and cleared at the start of each one, so a list returned earlier is
     * emptied and refilled by the next call.
     */
    private List<List<PointInfo>> routeData = new ArrayList();
    private List<String> locationArray;

    public List<List<PointInfo>> drawKmlRoute(String data) {
        routeData.clear();
        XmlPullParser xpp = Xml.newPullParser();

        try {
            locationArray = new ArrayList<>();
            xpp.setInput(new StringReader(data));

            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xpp.getName().equals("coordinates")) {
                        String coordinates = xpp.nextText();
                        locationArray.add(coordinates);
                    }
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            // A parse error is only printed, and the blocks gathered before it are still turned
            // into routes.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        List<PointInfo> singleRouteArray = null;
        for (int i = 0; i < locationArray.size(); i++) {
            if (i == 0 || i % 3 == 0) {
                singleRouteArray = new ArrayList<>();
            }

            // KML gives "lon,lat[,alt]" tuples parted by white space. For example,
            // "121.5,25.0,0.0 121.6,25.1,12" gives the points 25.0, 121.5 and 25.1, 121.6; the
            // altitude is not used.
            String buffer = locationArray.get(i);
            buffer = buffer.trim();
            String[] location = buffer.split("\\s+");
            for (int j = 0; j < location.length; j++) {
                String[] point = location[j].split(",");
                PointInfo pointInfo = new PointInfo();
                pointInfo.setLatitude(Double.parseDouble(point[1]));
                pointInfo.setLongitude(Double.parseDouble(point[0]));
                // Example: blocks A, B, C holding points a1 a2, b1 b2 and c1 become the route b2
                // b1 a1 a2 c1.
                if (i != 0 && i % 3 == 1) {
                    singleRouteArray.add(0, pointInfo);
                } else {
                    singleRouteArray.add(pointInfo);
                }
            }

            if (i != 0 && (i + 1) % 3 == 0) {
                routeData.add(singleRouteArray);
            }
        }

        return routeData;
    }
}
