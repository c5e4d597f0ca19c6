/*
 * Checks the two news loads of NewsConnect: general news answer once through a callback as a list,
 * while advanced news are posted page by page as type-501 events.
 */
package com.prinofen.mooktravel01.connnect.news;

import static com.prinofen.mooktravel01.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.news.model.AdvancedNews;
import com.prinofen.mooktravel01.news.model.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsConnectTest extends ConnectTestSupport {

    @Test
    public void generalNewsComeAsAnArray() throws Exception {
        final List<List<News>> answers = new ArrayList<>();
        new NewsConnect(context).loadNewsData(answers::add);
        // Only one answer is expected, so get(0) is used instead of removing it.
        List<News> news = await(() -> answers.isEmpty() ? null : answers.get(0));
        assertTrue(news.size() > 1);
        assertTrue(news.get(0).getUrl().startsWith("https://"));
    }

    @Test
    public void advancedNewsComePaged() throws Exception {
        NewsConnect connect = new NewsConnect(context);
        connect.loadAdvancedNews(1);
        List<AdvancedNews> first = event(501);
        connect.loadAdvancedNews(2);
        List<AdvancedNews> second = event(501);
        // Page 1 is full at 10 items, page 2 holds more than one and starts with a different id,
        // and page 3 comes back as an empty list rather than null.
        assertEquals(10, first.size());
        assertTrue(second.size() > 1);
        assertNotEquals(first.get(0).getId(), second.get(0).getId());
        connect.loadAdvancedNews(3);
        assertTrue(((List<?>) event(501)).isEmpty());
    }
}
