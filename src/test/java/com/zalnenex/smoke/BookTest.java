/*
 * Robolectric smoke tests drive the book screens against the backend inherited from AppTest. A
 * logged-in user or a guest opens BookActivity, reads tab lists held in pager fragments, taps rows
 * into BookDetailActivity to collect and share, and searches in SearchActivity. The static helpers
 * find a tab's list by its fragment tag, force a layout so a row's view holder exists before a
 * tap, and read a detail page from the last HTML loaded into its inner web view. Assertions check
 * both the screens and the backend's tables, so the tests rely on its seeded books and
 * collections.
 */
package com.zalnenex.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.zalnenex.smoke.activity.BookActivity;
import com.zalnenex.smoke.activity.BookDetailActivity;
import com.zalnenex.smoke.activity.LoginActivity;
import com.zalnenex.smoke.activity.MainActivity;
import com.zalnenex.smoke.activity.MyBookActivity;
import com.zalnenex.smoke.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Map;

/**
 * The first-aid book tabs, a book's detail with collect and share, my collection and
 * the search.
 */
public class BookTest extends AppTest {
    /**
     * Holds the two storage permissions together: grant switches both at once, and the share test
     * passes this array to onRequestPermissionsResult and expects STORAGE[0] to be requested
     * first.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void bookTabsListBooksByType() {
        // The intent comes from the MainActivity that login returns, so the book screen starts in
        // a logged-in session.
        BookActivity book = open(login("13800000001"), BookActivity.class);
        assertEquals("急救宝典", text(book, R.id.title));
        TabLayout tab = book.findViewById(R.id.tab);
        assertEquals(3, tab.getTabCount());
        assertEquals("燃气安全", tab.getTabAt(1).getText().toString());
        // Tab 0 is expected to fill with a first page of ten books.
        RecyclerView fire = list(book, 0);
        waitFor(() -> fire.getAdapter().getItemCount() == 10);

        // The pager is expected to build page 2 only once it is selected, so list is called after
        // the select; otherwise findFragmentByTag would return null and list would fail on
        // f.getView().
        tab.getTabAt(2).select();
        RecyclerView aid = list(book, 2);
        waitFor(() -> aid.getAdapter().getItemCount() == 3);
        tap(aid, 1);
        BookDetailActivity detail = next(book, BookDetailActivity.class);
        waitFor(() -> html(detail).contains("海姆立克急救法"));

        // the system recreates the screen (a rotation): the restored tab lists the same books
        RecyclerView restored = list(controller(book).recreate().get(), 2);
        waitFor(() -> restored.getAdapter().getItemCount() == 3);
    }

    @Test
    public void bookListPagesByTen() {
        BookActivity book = open(login("13800000001"), BookActivity.class);
        RecyclerView fire = list(book, 0);
        // The cast relies on the RecyclerView sitting directly inside the SmartRefreshLayout.
        SmartRefreshLayout refresh = (SmartRefreshLayout) fire.getParent();
        waitFor(() -> fire.getAdapter().getItemCount() == 10);
        assertTrue(refresh.isEnableLoadMore());
        // With 12 books in the first tab, the first page holds 10 and pullUp fetches the other 2
        // (10 + 2 = 12). A page shorter than ten then turns load-more off.
        assertTrue(refresh.pullUp());
        waitFor(() -> fire.getAdapter().getItemCount() == 12);
        assertFalse(refresh.isEnableLoadMore());
        // Pulling down reloads from the first page, which replaces the 12 rows with 10 and turns
        // load-more back on.
        assertTrue(refresh.pullDown());
        waitFor(() -> fire.getAdapter().getItemCount() == 10 && refresh.isEnableLoadMore());
    }

    @Test
    public void detailCollectsAndShares() {
        BookActivity book = open(login("13800000001"), BookActivity.class);
        BookDetailActivity detail = detail(book, 0);
        // The page is the HTML string handed to the web view. These checks pin the heading, the
        // view-count line and an img tag with a max-width style and an absolute upload URL.
        assertTrue(html(detail).contains("<h3>火场逃生的基本原则</h3>"));
        assertTrue(html(detail).contains("浏览量：108"));
        assertTrue(html(detail).contains("<img style=\"max-width:100%;\"  src=\"http://203.0.113.10/upload/book/escape.png\">"));
        assertEquals("点击收藏", text(detail, R.id.collect_name));
        click(detail, R.id.collect_bg);
        waitFor(() -> "取消收藏".equals(text(detail, R.id.collect_name)));

        // Storage is granted before the tap on zhuanfa_bg, so the share board opens at once
        // instead of a permission request.
        grant(true);
        click(detail, R.id.zhuanfa_bg);
        board("微信");
        // forwards reads book 1's forwardsNumber from the backend. The test expects it to reach 2
        // once the share completes.
        waitFor(() -> forwards(1) == 2);
        // lastShared is the last share action performed; its link must end with book 1's path.
        assertTrue(ShareAction.lastShared().toUrl().endsWith("/seeBaoshu/1"));
        assertEquals("火场逃生的基本原则", ShareAction.lastShared().getTitle());
        assertEquals(View.GONE, detail.findViewById(R.id.waitView).getVisibility());
    }

    @Test
    public void myCollectionShowsCollectedBooks() {
        BookActivity book = open(login("13800000001"), BookActivity.class);
        // Row 2 of the first tab is the book whose id 3 is asserted when the collection row is
        // tapped below.
        BookDetailActivity detail = detail(book, 2);
        click(detail, R.id.collect_bg);
        waitFor(() -> "取消收藏".equals(text(detail, R.id.collect_name)));
        click(detail, R.id.left_bg);
        assertTrue(detail.isFinishing());

        click(book, R.id.right_bg);
        MyBookActivity mine = next(book, MyBookActivity.class);
        assertEquals("我的收藏", text(mine, R.id.title));
        RecyclerView list = mine.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, mine.findViewById(R.id.iv_null).getVisibility());
        tap(list, 0);
        // getNextStartedActivity returns the intent that the tap on the collection row started.
        assertEquals(3, shadowOf(mine).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void collectTogglesAndTheCollectionFollows() {
        BookActivity book = open(login("13800000001"), BookActivity.class);
        BookDetailActivity detail = detail(book, 0);
        click(detail, R.id.collect_bg);
        waitFor(() -> "取消收藏".equals(text(detail, R.id.collect_name)));
        // reopened, the book shows as collected, and it is in the collection
        BookDetailActivity again = detail(book, 0);
        assertEquals("取消收藏", text(again, R.id.collect_name));
        // Built through a controller so the test can pause and resume the collection screen.
        ActivityController<MyBookActivity> mine = Robolectric.buildActivity(MyBookActivity.class,
                new Intent(book, MyBookActivity.class)).setup();
        RecyclerView list = mine.get().findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // un-collected, it leaves the collection when the user comes back to it
        mine.pause();
        click(again, R.id.collect_bg);
        waitFor(() -> "点击收藏".equals(text(again, R.id.collect_name)));
        assertTrue(backend.table("bookCollections").isEmpty());
        mine.resume();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, mine.get().findViewById(R.id.iv_null).getVisibility());
    }

    @Test
    public void guestsBrowseButCannotCollect() {
        LoginActivity login = launch(LoginActivity.class);
        // cb and then wx_login_youke lead to MainActivity in the guest mode this test is named
        // for.
        click(login, R.id.cb);
        click(login, R.id.wx_login_youke);
        MainActivity main = next(login, MainActivity.class);
        BookActivity book = open(main, BookActivity.class);
        click(book, R.id.right_bg);
        expectToast("游客模式无法查看该功能");
        // A null next intent shows that the collection screen was refused, not just delayed.
        assertNull(shadowOf(book).getNextStartedActivity());

        BookDetailActivity detail = detail(book, 0);
        click(detail, R.id.collect_bg);
        expectToast("游客模式无法添加收藏");
        // settle lets any pending request finish, so the label and the empty table are checked
        // after any late response.
        settle();
        assertEquals("点击收藏", text(detail, R.id.collect_name));
        assertTrue(backend.table("bookCollections").isEmpty());
    }

    @Test
    public void shareWaitsForTheStoragePermission() {
        BookActivity book = open(login("13800000001"), BookActivity.class);
        BookDetailActivity detail = detail(book, 1);
        grant(false);
        // The current dialog is kept so assertSame can prove that no share board opened while
        // permission was missing.
        Dialog before = dialog();
        click(detail, R.id.zhuanfa_bg);
        // The shadow records the permission request the tap made; its first entry must be
        // STORAGE[0].
        assertEquals(STORAGE[0], shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertSame(before, dialog());
        // the user denies: nothing is shared
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Both permissions denied: the dialog is still the one from before, so no board was shown.
        detail.onRequestPermissionsResult(0, STORAGE, denied);
        assertSame(before, dialog());

        // the user grants: the board opens; cancelled in the app, the count stays
        grant(true);
        // PERMISSION_GRANTED is 0, so {0, 0} grants both permissions and the screen opens the
        // share board.
        detail.onRequestPermissionsResult(0, STORAGE, new int[]{0, 0});
        // ShareAction.setShares(false) makes the next share end without completing, the cancelled
        // case. The finally block restores sharing even if board throws, since the setting is
        // static and the second share below needs it.
        ShareAction.setShares(false);
        try {
            board("朋友圈");
        } finally {
            ShareAction.setShares(true);
        }
        waitFor(() -> detail.findViewById(R.id.waitView).getVisibility() == View.GONE);
        settle();
        // A cancelled share must leave book 2's forwardsNumber at 2; the completed share after it
        // raises it to 3.
        assertEquals(2, forwards(2));
        click(detail, R.id.zhuanfa_bg);
        board("微信");
        waitFor(() -> forwards(2) == 3);
    }

    @Test
    public void searchFindsBooksByKeyword() {
        SearchActivity search = open(login("13800000001"), SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.list_view);
        // type fills the title field with the keyword, and enter sends Enter to that field to
        // start the search.
        type(search, R.id.title, "急救");
        enter(search);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // waitView is hidden again once the results arrive.
        assertEquals(View.GONE, search.findViewById(R.id.waitView).getVisibility());
        tap(list, 0);
        BookDetailActivity detail = next(search, BookDetailActivity.class);
        waitFor(() -> html(detail).contains("一氧化碳中毒的急救"));
        // right_bg on the search screen finishes it.
        click(search, R.id.right_bg);
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchPagesAndAnEmptyKeywordClears() {
        SearchActivity search = open(login("13800000001"), SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.list_view);
        SmartRefreshLayout refresh = search.findViewById(R.id.swipeToLoadLayout);
        // The spaces around the keyword must not change the matches: 11 hits in all, shown as a
        // page of 10 and then 1.
        type(search, R.id.title, " 火 ");
        enter(search);
        waitFor(() -> list.getAdapter().getItemCount() == 10 && refresh.isEnableLoadMore());
        assertTrue(refresh.pullUp());
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertFalse(refresh.isEnableLoadMore());

        // A keyword with no matches empties the list and shows iv_null.
        type(search, R.id.title, "地震");
        enter(search);
        waitFor(() -> search.findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());

        type(search, R.id.title, "火");
        enter(search);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // a new keyword typed without Enter: more of the shown search still loads
        type(search, R.id.title, "急救");
        assertTrue(refresh.pullUp());
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // A blank keyword must clear the list at once, with no wait. Load-more is then off and
        // pullUp returns false.
        type(search, R.id.title, "   ");
        enter(search);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.waitView).getVisibility());
        assertFalse(refresh.isEnableLoadMore());
        assertFalse(refresh.pullUp());
    }

    /** Opens a screen as the app does, with a plain intent from the screen it starts from. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // setup takes the activity through create, start and resume, so its views and first
        // requests are live when it is returned.
        return Robolectric.buildActivity(screen, new Intent(from, screen)).setup().get();
    }

    /**
     * Settles first so the pager's pending fragment work has run before the lookup.
     */
    static RecyclerView list(BookActivity book, int page) {
        settle();
        // "android:switcher:" + pager id + ":" + position is the tag FragmentPagerAdapter gives
        // its fragments. f is null if that page was never built.
        Fragment f = book.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        return f.getView().findViewById(R.id.list_view);
    }

    static void tap(RecyclerView list, int row) {
        // RecyclerView creates no row views until it is measured and laid out. The 480 × 4000 box
        // lets findViewHolderForAdapterPosition return a holder for rows beyond the first few.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        click(list.findViewHolderForAdapterPosition(row).itemView);
    }

    /** Opens the row of the first tab and waits for the book's page. */
    static BookDetailActivity detail(BookActivity book, int row) {
        RecyclerView fire = list(book, 0);
        // Waits until the list holds more items than the row index, so the tap below has a row to
        // hit.
        waitFor(() -> fire.getAdapter().getItemCount() > row);
        tap(fire, row);
        BookDetailActivity detail = next(book, BookDetailActivity.class);
        // A non-empty page shows that loadDataWithBaseURL has run for this book.
        waitFor(() -> html(detail).length() > 0);
        return detail;
    }

    static String html(BookDetailActivity detail) {
        // without the X5 core the page goes to the system web view inside
        WebView web = (WebView) ((BridgeWebView) detail.findViewById(R.id.webView)).getView();
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        // Before any load there is no record, so "" is returned. This lets contains checks keep
        // polling in waitFor instead of throwing.
        return page == null ? "" : page.data;
    }

    static void enter(SearchActivity search) {
        // Only ACTION_DOWN is sent, to the title field; the search screen is expected to act on
        // it.
        search.findViewById(R.id.title).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    static void grant(boolean granted) {
        // The shadow application's permission state decides what the screens see when they check
        // these permissions.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        if (granted) {
            app.grantPermissions(STORAGE);
        } else {
            app.denyPermissions(STORAGE);
        }
    }

    /** Taps the platform on the share board. */
    static void board(String platform) {
        ArrayList<View> rows = new ArrayList<>();
        // Searches the latest dialog's window for views showing the platform name. rows.get(0)
        // throws if the board does not show that platform.
        dialog().getWindow().getDecorView().findViewsWithText(rows, platform, View.FIND_VIEWS_WITH_TEXT);
        click(rows.get(0));
    }

    int forwards(int bookId) {
        // The book row is read from the backend table by id, and backend.num turns the stored
        // value into a number before it is narrowed to int.
        Map<String, Object> row = backend.byId("books", bookId);
        return (int) backend.num(row.get("forwardsNumber"));
    }
}
