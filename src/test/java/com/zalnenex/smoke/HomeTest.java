/*
 * Robolectric smoke tests for MainActivity's home tab. home(phone) logs in and waits until
 * warn_content has text, which marks the end of the dashboard load. Tests then read the counts,
 * dial through the phone permission, edit custom numbers in a dialog and deliver pushes through
 * PushAgent. Backend tables are changed in place to steer the counts, and lastBadge reads the
 * notificationNum extra of the most recent broadcast the application sent.
 */
package com.zalnenex.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zalnenex.smoke.activity.LoginActivity;
import com.zalnenex.smoke.activity.MainActivity;
import com.zalnenex.smoke.activity.MipushActivity;
import com.zalnenex.smoke.activity.MoreDeviceActivity;
import com.zalnenex.smoke.activity.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * The home dashboard, calls, custom numbers and push messages.
 */
public class HomeTest extends AppTest {

    static MainActivity home(String phone) {
        MainActivity main = login(phone);
        waitFor(() -> text(main, R.id.warn_content).length() > 0);
        return main;
    }

    @Test
    public void dashboardShowsTheUsersCounts() throws Exception {
        // Gives every data source an empty MediaInfo, so the shadow media player can load the
        // siren that sirenPlaying checks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity main = home("13800000001");
        // The trailing spaces are part of the expected text.
        assertEquals("当前报警数(12)    ", text(main, R.id.warn_content));
        assertTrue(sirenPlaying());
        assertEquals("1", text(main, R.id.device_tip));
        assertEquals("(4)", text(main, R.id.outdate_num));
        assertEquals("物业：13900000001", text(main, R.id.phone_custom));
        // With one stored custom number, the second row stays empty.
        assertEquals("", text(main, R.id.phone_custom2));
        RecyclerView grid = main.findViewById(R.id.device_view);
        // nine categories: the first seven and "more"
        assertEquals(8, grid.getAdapter().getItemCount());
        String latest = text(main, R.id.news_content);
        assertTrue(latest.length() > 0 && !latest.equals("暂无推荐资讯"));
        click(main, R.id.news_content);
        assertTrue(next(main, NewsDetailActivity.class) != null);
        click(main, R.id.news_more_bg);
        settle();
        // news_more_bg moves the main pager to page 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void callsGoThroughThePhonePermission() {
        MainActivity main = home("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.phone_119);
        // With CALL_PHONE denied, the tap starts the system permission request instead of a call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.phone_119);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:119", call.getDataString());
        click(main, R.id.phone_custom);
        assertEquals("tel:13900000001", shadowOf(main).getNextStartedActivity().getDataString());
        // an empty custom row dials nothing
        click(main, R.id.phone_custom2);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void customNumbersAreEditedAndSaved() {
        MainActivity main = home("13800000001");
        click(main, R.id.phone_manage_bg);
        Dialog dialog = dialog();
        // The dialog opens with the stored name, "物业", in the first row.
        assertEquals("物业", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        ((TextView) dialog.findViewById(R.id.content_1)).setText("售后：");
        ((TextView) dialog.findViewById(R.id.content2_1)).setText("4000000000");
        // a row with one side empty is dropped
        ((TextView) dialog.findViewById(R.id.content_2)).setText("空号");
        click(dialog.findViewById(R.id.sure_btn));
        expectToast("修改成功");
        assertEquals("售后：4000000000", text(main, R.id.phone_custom2));
        // Saved rows are joined as name plus number, separated by "；".
        assertEquals("物业：13900000001；售后：4000000000",
                backend.byId("users", 1).get("customPhone"));
    }

    @Test
    public void aPushMessageReloadsHomeAndShowsItsBody() {
        MainActivity main = home("13800000001");
        // Marking every alarm with method 1 leaves no open alarms, so the reloaded home shows the
        // safe text.
        for (Map<String, Object> alarm : backend.table("alarms")) {
            alarm.put("method", 1L);
        }
        // A delivered push must make the open home tab reload, which changes warn_content.
        PushAgent.getInstance(main).deliver(new UMessage("报警", "设备报警"));
        waitFor(() -> text(main, R.id.warn_content).startsWith("安全保护"));

        MipushActivity opened = Robolectric.buildActivity(MipushActivity.class,
                new Intent().putExtra("body", "客厅烟感报警")).setup().get();
        settle();
        assertEquals("客厅烟感报警", text(opened, R.id.tv));

        // once the main screen is closed, a push no longer reloads its home tab
        controller(main).pause().stop().destroy();
        int[] reloads = {0};
        // Counts each request to /app/home; after the activity is destroyed, a push must send
        // none.
        backend.on("/app/home", r -> Backend.map("reloads", ++reloads[0]));
        PushAgent.getInstance(main).deliver(new UMessage("报警", "设备报警"));
        settle();
        assertEquals(0, reloads[0]);
    }

    @Test
    public void guestsAreKeptFromTheirOwnDevices() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.cb);
        click(login, R.id.wx_login_youke);
        MainActivity main = next(login, MainActivity.class);
        waitFor(() -> text(main, R.id.warn_content).length() > 0);
        assertEquals("暂无绑定设备  ", text(main, R.id.warn_content));
        // Each of these entries must refuse a guest with the same toast.
        for (int id : new int[]{R.id.left_bg, R.id.device_bg, R.id.warn_bg, R.id.out_date_bg, R.id.phone_manage_bg}) {
            ShadowToast.reset();
            click(main, id);
            expectToast("游客模式无法查看该功能");
        }
        RecyclerView grid = main.findViewById(R.id.device_view);
        // A MeasureSpec of 0 is UNSPECIFIED with size 0. The layout then gives the grid room to
        // create its children, so getChildAt returns rows.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        ShadowToast.reset();
        click(grid.getChildAt(0));
        expectToast("游客模式无法查看该功能");
        // Child 7 is the "more" cell, which stays open to guests.
        click(grid.getChildAt(7));
        next(main, MoreDeviceActivity.class);
    }

    @Test
    public void countsCapAndTheBadgeFollowsTheAlarms() {
        // The manufacturer is set before the home loads; the badge checks below read the
        // broadcasts sent after that.
        ShadowBuild.setManufacturer("vivo");
        for (int i = 0; i < 120; i++) {
            // 120 copies of device 2 push the device count past 99, so the tip shows "99+".
            backend.insert("devices", new HashMap<>(backend.byId("devices", 2)));
        }
        // Removes 6 of the 9 categories. The 3 left are shown with the "more" cell, 4 in all.
        backend.table("categories").subList(3, 9).clear();
        MainActivity main = home("13800000001");
        assertEquals("99+", text(main, R.id.device_tip));
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.device_view)).getAdapter().getItemCount());
        assertEquals(12, lastBadge());

        for (Map<String, Object> alarm : backend.table("alarms")) {
            alarm.put("method", 1L);
        }
        click(main, R.id.tab_mine);
        // Switching tabs reloads home. With every alarm handled, the badge must fall from 12 to 0.
        click(main, R.id.tab_home);
        waitFor(() -> text(main, R.id.warn_content).startsWith("安全保护"));
        assertEquals(0, lastBadge());
    }

    static int lastBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Reads the newest broadcast. An intent without the extra gives -1, and an empty list
        // throws.
        return sent.get(sent.size() - 1).getIntExtra("notificationNum", -1);
    }
}
