/*
 * Drives the news tab of the main activity under Robolectric through its two child lists. The
 * advanced list loads ten rows, and the test expects two more once it is scrolled to its end; its
 * twelfth row then opens a web page. After going back, the second tab is selected. The general
 * list shows three rows, and its second row opens a web page with a title and url argument. grid
 * finds a child page's RecyclerView by fragment type.
 */
package com.prinofen.mooktravel01.news;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.util.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.prinofen.mooktravel01.StartApp.idleUntil;
import static com.prinofen.mooktravel01.my.MnoTestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsTabTest {

    /**
     * Returns the root view of the first child fragment of the given type, cast to RecyclerView,
     * or null when no child of that type is attached.
     */
    private static RecyclerView grid(NewsFragment news, Class<? extends Fragment> type) {
        for (Fragment page : news.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return (RecyclerView) page.getView();
        }
        return null;
    }

    @Test
    public void advancedNewsPagesAtTheEndAndGeneralNewsOpensItsPage() throws Exception {
        MainActivity activity = startOnTab("tab_4");
        NewsFragment news = (NewsFragment) page(activity, "tab_4");
        final RecyclerView advanced = grid(news, NewsAdvancedFragment.class);
        idleUntil(() -> advanced.getAdapter().getItemCount() == 10);
        advanced.scrollBy(0, 100000);
        idleUntil(() -> advanced.getAdapter().getItemCount() == 12);
        // The second scroll and idle let position 11 be laid out, so a view holder exists for the
        // click below.
        advanced.scrollBy(0, 100000);
        idle();
        advanced.findViewHolderForAdapterPosition(11).itemView.performClick();
        Fragment web = page(activity, "tab_4");
        assertTrue(web instanceof WebFragment);
        assertEquals("秘境海島別墅", web.getArguments().getString("title"));

        back(activity);
        // Looked up again after going back, so the tab and grid lookups act on the news page now
        // shown.
        news = (NewsFragment) page(activity, "tab_4");
        news.tabs.getTabAt(1).select();
        final RecyclerView general = grid(news, NewsGeneralFragment.class);
        // The general list's adapter can still be null just after its tab is selected, hence the
        // null check before counting.
        idleUntil(() -> general.getAdapter() != null && general.getAdapter().getItemCount() == 3);
        idle();
        general.findViewHolderForAdapterPosition(1).itemView.performClick();
        web = page(activity, "tab_4");
        assertEquals("台北跨年交通管制", web.getArguments().getString("title"));
        assertEquals("https://www.travel-news.example/article.php?id=2&apphit=2", web.getArguments().getString("url"));
    }
}
