/*
 * loadOther posts a type-600 list of services built on the AdvancedNews model, and the test checks
 * that there are several and that the first has both an id and a url.
 */
package com.prinofen.mooktravel01.connnect.other;

import static org.junit.Assert.assertTrue;

import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.news.model.AdvancedNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtherConnectTest extends ConnectTestSupport {

    @Test
    public void servicesListed() throws Exception {
        new OtherConnect(context).loadOther();
        List<AdvancedNews> services = event(600);
        assertTrue(services.size() > 1);
        assertTrue(services.get(0).getId().length() > 0 && services.get(0).getUrl().length() > 0);
    }
}
