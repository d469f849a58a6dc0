/*
 * Smoke tests for the News and Product tabs of the main screen, the news detail page and the web
 * page screen. Lists are checked through adapter counts and row texts, paging through
 * SmartRefreshLayout pulls, and web views through their Robolectric shadows, which record the last
 * URL or HTML they were given. The backend data sets the expected numbers: pages of ten, with
 * thirteen news items and twelve products at the start.
 */
package com.zalnenex.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnenex.smoke.activity.LoginActivity;
import com.zalnenex.smoke.activity.MainActivity;
import com.zalnenex.smoke.activity.NewsDetailActivity;
import com.zalnenex.smoke.activity.WebActivity;
import com.zalnenex.smoke.fragment.NewsFragment;
import com.zalnenex.smoke.fragment.ProductFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import backend.Backend;

/**
 * The News and Product tabs, a news item's page and the web page screen.
 */
public class NewsTest extends AppTest {

    /** The view of the main screen's tab fragment of that class. */
    static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // A missing tab fragment fails the test at once and names the class.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView list(View tab) {
        return tab.findViewById(R.id.list_view);
    }

    static SmartRefreshLayout swipe(View tab) {
        return tab.findViewById(R.id.swipeToLoadLayout);
    }


    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** What the web view of a screen was last given to show. */
    static ShadowWebView web(BridgeWebView webView) {
        // BridgeWebView wraps a platform WebView, and the shadow of that inner view is what
        // records loads.
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    static String html(NewsDetailActivity detail) {
        ShadowWebView.LoadDataWithBaseURL data = web(detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        // Returns null until the page has been given data through loadDataWithBaseURL, so callers
        // wait on it.
        return data == null ? null : data.data;
    }

    @Test
    public void newsTabListsLoadsMoreAndOpensAnItem() {
        MainActivity main = login("13800000001");
        click(main, R.id.tab_news);
        View news = tab(main, NewsFragment.class);
        assertEquals("资讯", ((TextView) news.findViewById(R.id.title)).getText().toString());
        RecyclerView list = list(news);
        // The first page holds ten items. A pull-up loads the remaining three, after which
        // load-more switches off because the list has reached the total.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("2024-05-13 09:30:00", rowText(list, 0, R.id.time));

        assertTrue(swipe(news).pullUp());
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("2024-05-01 09:30:00", rowText(list, 12, R.id.time));
        assertFalse(swipe(news).isEnableLoadMore());

        // The last row opens its detail page, whose HTML loads asynchronously.
        click(row(list, 12));
        NewsDetailActivity detail = next(main, NewsDetailActivity.class);
        assertEquals("资讯详情", text(detail, R.id.title));
        waitFor(() -> html(detail) != null);
        assertTrue(html(detail).contains("冬季用气安全提示。"));
        click(detail, R.id.left_bg);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void productTabListsLoadsMoreAndOpensTheLink() {
        MainActivity main = login("13800000001");
        click(main, R.id.tab_product);
        View products = tab(main, ProductFragment.class);
        assertEquals("产品", ((TextView) products.findViewById(R.id.title)).getText().toString());
        RecyclerView list = list(products);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("智能烟雾报警器 S1", rowText(list, 0, R.id.name));
        assertEquals("¥129.00", rowText(list, 0, R.id.price));

        assertTrue(swipe(products).pullUp());
        // With twelve products, the second page adds two and load-more ends.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertFalse(swipe(products).isEnableLoadMore());

        click(row(list, 1));
        // A product with a link starts ACTION_VIEW on its URL.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop.example.com/item/2", view.getDataString());
        // a product without a link opens nothing
        click(row(list, 11));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aProductLinkNoAppViewsOpensInTheWebPage() {
        MainActivity main = login("13800000001");
        // With activity checking on, Robolectric throws ActivityNotFoundException for intents that
        // no activity resolves. ACTION_VIEW therefore fails, and the app opens the link in its own
        // WebActivity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main, R.id.tab_product);
        RecyclerView list = list(tab(main, ProductFragment.class));
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        click(row(list, 2));
        WebActivity web = next(main, WebActivity.class);
        assertEquals("产品详情", text(web, R.id.title));
        assertEquals("https://shop.example.com/item/3", web(web.findViewById(R.id.webView)).getLastLoadedUrl());
        click(web, R.id.left_bg);
        assertTrue(web.isFinishing());
    }

    @Test
    public void loadMoreFollowsTheTotal() {
        // exactly one page: no load-more
        backend.table("news").subList(10, 13).clear();
        MainActivity main = login("13800000001");
        click(main, R.id.tab_news);
        View news = tab(main, NewsFragment.class);
        RecyclerView list = list(news);
        SmartRefreshLayout swipe = swipe(news);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // When the total equals one page, load-more is off and a pull-up does nothing; the empty
        // image stays hidden because the list has items.
        assertFalse(swipe.isEnableLoadMore());
        assertFalse(swipe.pullUp());
        assertEquals(View.GONE, news.findViewById(R.id.iv_null).getVisibility());

        // one more item on the server: a pull-down finds it on page 2, then load-more ends
        backend.insert("news", Backend.map("title", "新资讯", "cover", "", "createTime", "2023-12-31 08:00:00", "content", "<p>新</p>"));
        // There are eleven items now. The refresh shows the first ten again and turns load-more
        // back on, the pull-up fetches page two with the single new item, and then load-more ends.
        assertTrue(swipe.pullDown());
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(swipe.isEnableLoadMore());
        assertTrue(swipe.pullUp());
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("2023-12-31 08:00:00", rowText(list, 10, R.id.time));
        assertFalse(swipe.isEnableLoadMore());

        // an empty list shows the empty image
        backend.table("news").clear();
        // With no news, the refresh empties the list, shows the empty image and keeps load-more
        // off.
        assertTrue(swipe.pullDown());
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, news.findViewById(R.id.iv_null).getVisibility());
        assertFalse(swipe.isEnableLoadMore());

        // a failed request says so
        backend.stop();
        // With the backend stopped, the refresh fails with a network toast, and the refresh
        // indicator must still stop.
        assertTrue(swipe.pullDown());
        expectToast("网络连接失败，请检查网络");
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void detailPageFitsImagesAndVideoToTheScreen() {
        Map<String, Object> item = backend.byId("news", 4);
        // The content mixes relative and absolute src values, an upper-case IMG tag, an empty and
        // a filled style attribute, a repeated image, and a video with a poster.
        item.put("content", "<p>a</p><img src=\"/upload/a.png\"><IMG style=\"\" src=\"https://cdn.example.com/b.png\">"
                + "<img style=\"width:50px\" src=\"/upload/c.png\"><img src=\"/upload/a.png\">"
                + "<video controls src=\"/upload/v.mp4\" poster=\"/upload/p.jpg\"></video>");
        launch(LoginActivity.class);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("id", 4)).setup().get();
        waitFor(() -> html(detail) != null);
        String host = "http://203.0.113.10";
        // In the expected body, relative src and poster values get the server host prefixed,
        // absolute URLs are kept, and max-width:100%; goes first in each img or video style. A tag
        // without a style gets a new style attribute, which leaves two spaces before src. For
        // example, style="" becomes style="max-width:100%;" and style="width:50px" becomes
        // style="max-width:100%;width:50px".
        String body = "<p>a</p>"
                + "<img style=\"max-width:100%;\"  src=\"" + host + "/upload/a.png\">"
                + "<IMG style=\"max-width:100%;\" src=\"https://cdn.example.com/b.png\">"
                + "<img style=\"max-width:100%;width:50px\" src=\"" + host + "/upload/c.png\">"
                + "<img style=\"max-width:100%;\"  src=\"" + host + "/upload/a.png\">"
                + "<video style=\"max-width:100%;\"  controls src=\"" + host + "/upload/v.mp4\" poster=\"" + host + "/upload/p.jpg\"></video>";
        // The page is wrapped with a viewport meta tag and a zero-margin body. The HTML is also
        // passed as the assertion message, so a failure shows what differed.
        assertTrue(html(detail), html(detail).startsWith("<html><head><meta name=\"viewport\""));
        assertTrue(html(detail), html(detail).endsWith("<body style='margin:0px'>" + body + "</body></html>"));

        // empty content gives a blank page; an unknown item loads nothing
        item.put("content", "");
        NewsDetailActivity blank = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("id", 4)).setup().get();
        waitFor(() -> html(blank) != null);
        // Empty content is loaded as an empty string without the wrapper. An id the server does
        // not know loads nothing, so the HTML is still null after settling.
        assertEquals("", html(blank));
        NewsDetailActivity missing = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("id", 99)).setup().get();
        settle();
        assertNull(html(missing));
    }
}
