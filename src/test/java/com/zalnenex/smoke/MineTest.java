/*
 * Smoke tests that log in against the test backend, open the Mine tab and drive each entry of its
 * function grid by adapter position, then the settings screen, empty feedback, a user without the
 * tester role, and logout. Each check reaches the next screen with next, waits with waitFor for
 * asynchronous loads, and verifies the result both on screen and in the backend tables. The
 * private helpers at the end set up the common start: mine logs in and waits for the profile name,
 * tap scrolls the grid so the wanted cell is bound before clicking it, startedBy waits for an
 * outgoing intent, and user reads a user row by phone.
 */
package com.zalnenex.smoke;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zalnenex.smoke.activity.FindDevice2Activity;
import com.zalnenex.smoke.activity.LoginActivity;
import com.zalnenex.smoke.activity.MainActivity;
import com.zalnenex.smoke.activity.MineFunc1Activity;
import com.zalnenex.smoke.activity.MineFunc2Activity;
import com.zalnenex.smoke.activity.MineFunc4Activity;
import com.zalnenex.smoke.activity.MineFunc5Activity;
import com.zalnenex.smoke.activity.MineFunc6Activity;
import com.zalnenex.smoke.activity.MineFunc7Activity;
import com.zalnenex.smoke.activity.MipushActivity;
import com.zalnenex.smoke.activity.SetActivity;
import com.zalnenex.smoke.fragment.MineFragment;
import com.zalnenex.smoke.global.GlobalVar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * The Mine tab and its function grid, and the settings.
 */
public class MineTest extends AppTest {

    @Test
    public void eachGridEntryDoesItsJob() throws Exception {
        // Granted before any tap so the after-sales call entry runs with the call permission
        // already held and can go on to fire ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MineFragment mine = mine("13800000001", "张三");
        MainActivity main = (MainActivity) mine.getActivity();

        // 售后服务
        tap(mine, 0);
        MineFunc1Activity service = next(main, MineFunc1Activity.class);
        // The phone line is filled asynchronously, so the test waits for the full label instead of
        // asserting at once.
        waitFor(() -> text(service, R.id.phone).equals("售后电话：4008001234"));
        assertTrue(text(service, R.id.content).startsWith("产品自购买之日起一年内"));

        // 热门问题: the page loads, then gets the questions through its bridge handler
        tap(mine, 1);
        MineFunc2Activity qa = next(main, MineFunc2Activity.class);
        BridgeWebView web = qa.findViewById(R.id.webView);
        // BridgeWebView wraps a platform WebView, and the shadow of that inner view records the
        // URLs the page was told to load.
        android.webkit.WebView page = (android.webkit.WebView) web.getView();
        String url = "file:///android_asset/html/problem.html";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // This checks the other half of the bridge: the bundled page must register the handler
        // that the app's script calls, or the questions would reach nothing.
        try (InputStream html = qa.getAssets().open("html/problem.html")) {
            assertTrue(new String(html.readAllBytes(), "UTF-8").contains("registerHandler('receiveMsgFromApp'"));
        }
        // The page-finished callback is invoked by hand because the shadow web view never finishes
        // a load on its own, and the app reacts to it by pushing the questions.
        web.getWebViewClient().onPageFinished(web, url);
        // Once the questions are pushed, the last loaded URL changes from the asset file to a
        // javascript: URL that carries the bridge call with the data.
        waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        String script = shadowOf(page).getLastLoadedUrl();
        // The script must name the handler, carry both questions and include the max-width style
        // that fits answer content to the screen width.
        assertTrue(script.contains("receiveMsgFromApp") && script.contains("设备离线怎么办？")
                && script.contains("如何分享设备给家人？") && script.contains("max-width:100%;"));

        // 售后电话
        tap(mine, 2);
        // The call entry opens no screen of its own, so the test waits for the outgoing intent
        // instead of using next.
        Intent call = startedBy(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
        // The wait indicator must be hidden again once the number has arrived and the call has
        // been placed.
        assertEquals(View.GONE, main.findViewById(R.id.waitView).getVisibility());

        // 软件反馈 and 新安防开发
        tap(mine, 3);
        MineFunc4Activity feedback = next(main, MineFunc4Activity.class);
        // The text is typed with leading and trailing spaces on purpose; the stored proposal
        // checked below has them trimmed.
        type(feedback, R.id.content, " 希望增加夜间模式 ");
        click(feedback, R.id.submit);
        expectToast("感谢您的反馈");
        // A successful submit closes the feedback screen.
        assertTrue(feedback.isFinishing());
        // Clears the toasts Robolectric has recorded, so the next expectToast cannot be satisfied
        // by the toast left from the first submit.
        ShadowToast.reset();
        tap(mine, 4);
        MineFunc5Activity request = next(main, MineFunc5Activity.class);
        assertEquals("新安防开发", text(request, R.id.title));
        type(request, R.id.content, "仓库需要温湿度监测");
        click(request, R.id.submit);
        expectToast("感谢您的反馈");
        assertTrue(request.isFinishing());
        // Rows come back in insertion order. The first is the feedback, trimmed, with type 1, and
        // the second is the new-security request with type 2, so both screens write to one table
        // and differ only in type.
        List<Map<String, Object>> proposals = backend.table("proposals");
        assertEquals("希望增加夜间模式", proposals.get(0).get("content"));
        assertEquals(1, proposals.get(0).get("type"));
        assertEquals("仓库需要温湿度监测", proposals.get(1).get("content"));
        assertEquals(2, proposals.get(1).get("type"));

        // 其他身份: the tester's screen opens device discovery
        tap(mine, 5);
        // This user holds the role this entry needs; another test shows that a user without it
        // gets a toast and no screen.
        MineFunc6Activity other = next(main, MineFunc6Activity.class);
        assertEquals("其他身份", text(other, R.id.title));
        // Tapping the test card opens device discovery.
        click(other, R.id.test_bg);
        assertEquals("自动发现", text(next(other, FindDevice2Activity.class), R.id.title));

        // 消息设置
        tap(mine, 6);
        MineFunc7Activity push = next(main, MineFunc7Activity.class);
        assertEquals("后台收消息权限设置", text(push, R.id.title));

        // 售后电话, and the user leaves before the number arrives
        tap(mine, 2);
        // The screen is paused, stopped and destroyed while the phone number request is still in
        // flight. settle lets that request finish, and no call intent may be started for the
        // destroyed screen.
        controller(main).pause().stop().destroy();
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsChangeNickAndAvatarAndCancelTheAccount() {
        MineFragment mine = mine("13800000001", "张三");
        // right_bg on the Mine tab opens settings.
        click(mine.getView().findViewById(R.id.right_bg));
        SetActivity set = next(mine.getActivity(), SetActivity.class);
        // Profile fields arrive from the backend, so the test waits for the nickname before it
        // reads phone and email.
        waitFor(() -> text(set, R.id.nick).equals("张三"));
        assertEquals("13800000001", text(set, R.id.phone));
        assertEquals("zhangsan@example.com", text(set, R.id.email));

        click(set, R.id.nick_bg);
        // The nickname editor opens prefilled with the current name.
        Dialog edit = dialog();
        TextView field = edit.findViewById(R.id.group_et);
        assertEquals("张三", field.getText().toString());
        // The padded input must be saved trimmed, both on screen and in the users table.
        field.setText(" 老张 ");
        click(edit.findViewById(R.id.sure_btn));
        expectToast("修改成功");
        assertEquals("老张", text(set, R.id.nick));
        assertEquals("老张", user("13800000001").get("nickName"));

        // the system picker answers with a content Uri; its image becomes the avatar, loaded from the server
        ShadowToast.reset();
        click(set, R.id.head_bg);
        // Tapping the head hands off to the system picker, and the test answers that request
        // itself.
        Intent pick = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An 8 by 8 image filled with one opaque colour. PNG is lossless, so any pixel decoded
        // back, for example (0,0), must equal that colour exactly.
        int colour = 0xFF3366CC;
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] image = png.toByteArray();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers the PNG bytes as the content behind the picked Uri, so the app reads them
        // through its ContentResolver as it would read a gallery image.
        shadowOf(set.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        // Delivers RESULT_OK with the Uri to the screen's result callback, as the picker would.
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        expectToast("修改成功");
        // The upload row holds the base64 of what the app sent and the URL the server returned.
        // The user's avatar must be that URL, and the decoded data must match the PNG byte for
        // byte.
        Map<String, Object> upload = backend.table("uploads").get(0);
        assertEquals(upload.get("url"), user("13800000001").get("avatar"));
        assertArrayEquals(image, Base64.getDecoder().decode((String) upload.get("data")));
        ImageView head = set.findViewById(R.id.head);
        // The avatar is loaded back from the server asynchronously; the wait ends when the
        // ImageView shows a bitmap whose first pixel is the picked colour.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(0, 0) == colour);

        // cancelling the account asks first, then removes it and logs out
        click(set, R.id.ll_cance);
        AlertDialog confirm = (AlertDialog) dialog();
        // Confirming deletes the user row, clears the login flag and opens the login screen.
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        next(set, LoginActivity.class);
        assertNull(user("13800000001"));
        assertFalse(GlobalVar.getInstance().isLogin());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        // Both feedback screens share the content and submit ids and the same empty-input rule, so
        // one loop covers them.
        for (Class<? extends Activity> screen : List.of(MineFunc4Activity.class, MineFunc5Activity.class)) {
            // Reset for each screen so that each expectToast sees that screen's own toast.
            ShadowToast.reset();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Input made only of spaces counts as empty, so it is trimmed before the check.
            type(activity, R.id.content, "   ");
            click(activity, R.id.submit);
            expectToast("意见不能为空");
            assertFalse(activity.isFinishing());
            // Rejection happens before any request: the screen stays open, the wait view is never
            // shown, and no proposal row is written.
            assertEquals(View.GONE, activity.findViewById(R.id.waitView).getVisibility());
        }
        assertTrue(backend.table("proposals").isEmpty());
    }

    @Test
    public void otherIdentityNeedsTheRoleAndAMissingPhoneIsSaid() {
        // This user lacks the tester role.
        MineFragment mine = mine("13800000002", "李四");
        MainActivity main = (MainActivity) mine.getActivity();
        tap(mine, 5);
        expectToast("您没有检测权限");
        assertNull(shadowOf(main).getNextStartedActivity());

        // Blanks the after-sales phone in the first postSales row; an empty number is reported as
        // not configured.
        backend.table("postSales").get(0).put("phone", "");
        tap(mine, 2);
        expectToast("未配置售后电话");
        assertNull(shadowOf(main).getNextStartedActivity());
        // The service page shows the same message in place of the phone line.
        tap(mine, 0);
        MineFunc1Activity service = next(main, MineFunc1Activity.class);
        waitFor(() -> text(service, R.id.phone).equals("未配置售后电话"));
    }

    @Test
    public void logoutClearsTheLoginAndReachesLogin() {
        MineFragment mine = mine("13800000001", "张三");
        MainActivity main = (MainActivity) mine.getActivity();
        click(mine.getView().findViewById(R.id.right_bg));
        SetActivity set = next(main, SetActivity.class);
        // Logging out from settings closes both settings and the main screen and leaves an empty
        // token.
        click(set, R.id.logout_btn);
        next(set, LoginActivity.class);
        assertFalse(GlobalVar.getInstance().isLogin());
        assertEquals("", GlobalVar.getInstance().getToken());
        assertTrue(set.isFinishing());
        assertTrue(main.isFinishing());
        // With no login left, a MipushActivity started afterwards also goes on to the login
        // screen.
        next(Robolectric.buildActivity(MipushActivity.class).setup().get(), LoginActivity.class);
    }

    /** Logs in, opens the Mine tab and waits for the user's name. */
    private static MineFragment mine(String phone, String name) {
        MainActivity main = login(phone);
        click(main, R.id.tab_mine);
        // Keeps the last MineFragment found among the activity's fragments.
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        View root = mine.getView();
        // The name is filled after the profile loads asynchronously; waiting for it means the tab
        // is ready for taps.
        waitFor(() -> name.equals(((TextView) root.findViewById(R.id.name)).getText().toString()));
        return mine;
    }

    /** Scrolls the function grid to an entry and taps it. */
    private static void tap(MineFragment mine, int index) {
        RecyclerView grid = mine.getView().findViewById(R.id.func_view);
        // RecyclerView binds holders only for laid-out rows, so the grid is scrolled first and the
        // test waits until the holder at that position exists.
        grid.scrollToPosition(index);
        waitFor(() -> grid.findViewHolderForAdapterPosition(index) != null);
        click(grid.findViewHolderForAdapterPosition(index).itemView);
    }

    private static Intent startedBy(Activity from) {
        // A lambda cannot assign a local variable, so a one-element array carries the intent out
        // of the waitFor condition; the first non-null intent ends the wait.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    private Map<String, Object> user(String phone) {
        // Returns the users row with that phone, or null once the account is gone, which the
        // account-cancel check relies on.
        return backend.find("users", u -> phone.equals(u.get("phone")));
    }
}
