/*
 * Checks that JSONParser turns JSON into PointInfo objects in three ways: from a single object,
 * from the array under a named key, and from a list that Gson has already parsed into untyped
 * elements.
 */
package com.sylezo.complextoolkit.util.json;

import com.sylezo.complextoolkit.util.map.PointInfo;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class JSONParserTest {

    @Test
    public void objectsListsAndANamedArrayComeBackTyped() {
        JSONParser parser = new JSONParser();
        PointInfo one = parser.getJSONData("{\"title\":\"A\",\"latitude\":25.5}", PointInfo.class);
        assertEquals("A", one.getTitle());
        assertEquals(25.5, one.getLatitude(), 0);

        String json = "{\"other\":[],\"spots\":[{\"title\":\"A\"},{\"title\":\"B\",\"longitude\":121.5}]}";
        List<PointInfo> spots = parser.getJSONArrayData(json, PointInfo.class, "spots");
        assertEquals(2, spots.size());
        assertEquals(121.5, spots.get(1).getLongitude(), 0);
        // A key that is absent gives null, not an empty list.
        assertNull(parser.getJSONArrayData(json, PointInfo.class, "none"));

        // Parsing into a raw List yields Gson's generic maps, not PointInfo objects; that is the
        // input getSpecialJSONData converts.
        List retyped = parser.gson.fromJson("[{\"title\":\"A\"},{\"title\":\"B\"}]", List.class);
        @SuppressWarnings("unchecked")
        List<PointInfo> typed = parser.getSpecialJSONData(retyped, PointInfo.class);
        assertEquals("B", typed.get(1).getTitle());
    }
}
