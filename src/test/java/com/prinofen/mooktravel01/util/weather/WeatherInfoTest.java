/*
 * Checks WeatherInfo's answers. weatherAt builds a WeatherInfo whose callback records the
 * temperature text and the icon resource. It requests the weather for a position made by at and
 * waits through await for the first answer. Tokyo is read with the default locale set to Germany,
 * and finally restores the default so later tests keep the original locale.
 */
package com.prinofen.mooktravel01.util.weather;

import static com.prinofen.mooktravel01.StartApp.await;
import static org.junit.Assert.assertEquals;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.ConnectTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WeatherInfoTest extends ConnectTestSupport {

    private Object[] weatherAt(double lat, double lon) throws Exception {
        final List<Object[]> answers = new ArrayList<>();
        new WeatherInfo(context, new LocationInfo(), (temperature, locationInfo, picId) -> answers.add(new Object[]{temperature, picId}))
                .getWeather(at(lat, lon));
        // Returns the first answer once the callback has added one; the supplier gives null while
        // the list is empty.
        return await(() -> answers.isEmpty() ? null : answers.get(0));
    }

    @Test
    public void weatherOfThePlaceWithItsIcon() throws Exception {
        Object[] taipei = weatherAt(25.0339, 121.5644);
        assertEquals("22°C", taipei[0]);
        assertEquals(R.drawable.w02d, taipei[1]);
        // a device whose numbers have a decimal comma
        Locale locale = Locale.getDefault();
        // The expected "9°C" shows the temperature text does not change with the comma locale.
        Locale.setDefault(Locale.GERMANY);
        Object[] tokyo;
        try {
            tokyo = weatherAt(35.7148, 139.7967);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("9°C", tokyo[0]);
        assertEquals(R.drawable.w01d, tokyo[1]);
    }
}
