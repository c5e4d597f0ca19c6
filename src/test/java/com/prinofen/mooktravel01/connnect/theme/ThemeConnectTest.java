/*
 * Checks ThemeConnect's home data, a country's plays, city spots under a filter and an ad plan.
 * The home test also switches the language to "chs" and back, and the finally block restores "cht"
 * even when an assertion fails, so the tests after it keep that setting.
 */
package com.prinofen.mooktravel01.connnect.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.my.model.ThemeSearch;
import com.prinofen.mooktravel01.theme.model.ADDetail;
import com.prinofen.mooktravel01.theme.model.Theme;
import com.prinofen.mooktravel01.theme.model.ViewFilter;
import com.prinofen.mooktravel01.util.LanguageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ThemeConnectTest extends ConnectTestSupport {

    @Test
    public void homeListsTheNearestCountryFirstInTheChosenLanguage() throws Exception {
        new ThemeConnect(context, TAIPEI).loadThemeData();
        Theme theme = event(100);
        assertTrue(theme.getTop10().size() > 1);
        assertTrue(theme.getEditorChoice().size() > 1);
        // Countries are listed nearest first, so from TAIPEI the first is Taiwan, named in the
        // current script.
        assertEquals("台灣", theme.getCountryList().get(0).getCoChname());

        new LanguageUtil(context).changeLanguage("chs");
        try {
            // From this point Japan is nearest, so it comes first and Taiwan second, its name now
            // in the simplified script.
            new ThemeConnect(context, at(35.71, 139.80)).loadThemeData();
            List<Theme.CountryListBean> countries = ((Theme) event(100)).getCountryList();
            assertEquals("日本", countries.get(0).getCoChname());
            assertEquals("台湾", countries.get(1).getCoChname());
            // changeLanguage also sets the app's locale, which is checked here.
            assertEquals(Locale.SIMPLIFIED_CHINESE, context.getResources().getConfiguration().locale);
        } finally {
            new LanguageUtil(context).changeLanguage("cht");
        }
    }

    @Test
    public void playsOfACountryComePaged() throws Exception {
        ThemeConnect connect = new ThemeConnect(context);
        // Plays are paged from 1: page 1 holds 10, and page 2 goes on with larger ids than the
        // last one on page 1.
        connect.loadShowAll("1", 1, null);
        List<ThemeSearch> first = event(201);
        connect.loadShowAll("1", 2, null);
        List<ThemeSearch> second = event(201);
        assertEquals(10, first.size());
        assertTrue(second.size() > 1);
        assertTrue(Integer.parseInt(second.get(0).getId()) > Integer.parseInt(first.get(9).getId()));
    }

    @Test
    public void citySpotsFollowTheFilterChoice() throws Exception {
        ThemeConnect connect = new ThemeConnect(context);
        connect.loadFilter("11");
        ViewFilter filter = event(900);
        assertTrue(filter.getDistricts().size() > 1);
        assertTrue(filter.getCategories().size() > 1);

        // The third category's code is used as the filter, and every spot returned for the first
        // district must have that code in its key codes.
        String food = filter.getCategories().get(2).getC_code();
        connect.loadCity(filter.getDistricts().get(0).getD_id(), 1, food);
        List<Spot> spots = event(202);
        assertTrue(spots.size() > 1);
        for (Spot spot : spots) {
            assertTrue(spot.getS_keycode().contains(food));
        }
    }

    @Test
    public void adPlanGivesItsSpots() throws Exception {
        new ThemeConnect(context).loadADDetail("1");
        ADDetail detail = event(203);
        assertTrue(detail.getAdSpotIDInfo().size() > 1);
        // The plan's spot ids are joined by commas, and the first id matches the first info entry,
        // so the info list keeps the plan's order.
        assertEquals(detail.getAdSpotID().split(",")[0], detail.getAdSpotIDInfo().get(0).getS_id());
    }
}
