/*
 * Loads country "2" through CountryConnect and checks the type-200 event: the CountryData must
 * hold several cities, several plays placed in those cities, several ads and exactly one ad timer
 * with a positive duration.
 */
package com.prinofen.mooktravel01.connnect.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.theme.model.CountryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountryConnectTest extends ConnectTestSupport {

    @Test
    public void countryGivesItsCitiesPlaysAdsAndAdTimer() throws Exception {
        new CountryConnect(context).loadCountry("2");
        // event(200) waits for the post and takes it out of the shared list, so this data is the
        // answer to the load just above.
        CountryData country = event(200);
        List<String> cities = new ArrayList<>();
        for (CountryData.CityListBean city : country.getCityList()) {
            cities.add(city.getCiId());
        }
        assertTrue(cities.size() > 1);
        assertTrue(country.getSpecList().size() > 1);
        for (CountryData.SpecListBean play : country.getSpecList()) {
            // A play's city field can hold several ids joined by commas, and only the first must
            // be among the country's cities; with cities "21" and "22", a play with "21,35"
            // passes.
            assertTrue(cities.contains(play.getCity().split(",")[0]));
        }
        assertTrue(country.getADList().size() > 1);
        assertEquals(1, country.getAdTimers().size());
        assertTrue(Integer.parseInt(country.getAdTimers().get(0).getDuration()) > 0);
    }
}
