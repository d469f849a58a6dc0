/*
 * Robolectric smoke tests for the device screens. Each screen is built by open with an intent from
 * one logged-in MainActivity, which is created on first use and kept in main. Tests compare screen
 * text with the backend's seeded devices, drive edits on DeviceDetailActivity and check the stored
 * rows through device(id), and page the expiring-devices list. detail(id) returns only after
 * waitView hides, so reads come after the device has loaded.
 */
package com.zalnenex.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnenex.smoke.activity.DeviceDetailActivity;
import com.zalnenex.smoke.activity.DeviceListActivity;
import com.zalnenex.smoke.activity.MainActivity;
import com.zalnenex.smoke.activity.MoreDeviceActivity;
import com.zalnenex.smoke.activity.OutDateActivity;
import com.zalnenex.smoke.activity.WarnDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

/**
 * Categories and their devices, the device detail with its edits, and the
 * expired-devices list.
 */
public class DeviceTest extends AppTest {

    /**
     * Null until the first open; after that it is reused as the starting context, so each test
     * logs in only once.
     */
    MainActivity main;

    /** Builds a screen the home screen opens, with the intent it sends, after logging in once. */
    <T extends Activity> T open(Class<T> screen, Intent extras) {
        if (main == null) {
            main = login("13800000001");
        }
        // putExtras copies the caller's extras onto an intent aimed at the screen, with main as
        // its source.
        Intent intent = new Intent(main, screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    DeviceDetailActivity detail(int id) {
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, new Intent().putExtra("id", id));
        // A hidden waitView marks the end of the detail load, so callers read fields only after
        // it.
        waitFor(() -> detail.findViewById(R.id.waitView).getVisibility() == View.GONE);
        return detail;
    }



    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.list_view);
    }

    Map<String, Object> device(int id) {
        // Returns the stored row itself. Tests change its values in place to alter the backend, as
        // refusedChangesAreSaidAndUndone does with userId.
        return backend.byId("devices", id);
    }

    @Test
    public void aCategoryListsTheUsersDevicesAndOpensOne() {
        MoreDeviceActivity more = open(MoreDeviceActivity.class, new Intent());
        // Nine categories are expected; row 0 is the smoke-alarm category that is opened below.
        waitFor(() -> list(more).getAdapter().getItemCount() == 9);
        View smoke = row(list(more), 0);
        assertEquals("烟雾报警器", text(smoke, R.id.name));
        click(smoke);
        DeviceListActivity devices = next(more, DeviceListActivity.class);
        assertEquals("烟雾报警器", text(devices, R.id.title));
        waitFor(() -> list(devices).getAdapter().getItemCount() == 3);
        assertEquals("安装位置：客厅", text(row(list(devices), 0), R.id.location));

        click(row(list(devices), 0));
        DeviceDetailActivity detail = next(devices, DeviceDetailActivity.class);
        // The number field stays empty until the device arrives, so the test waits before its
        // exact check.
        waitFor(() -> text(detail, R.id.number).length() > 0);
        assertEquals("设备编号：SD1000001", text(detail, R.id.number));
    }

    @Test
    public void theOwnerEditsTheDevice() {
        DeviceDetailActivity detail = detail(1);
        assertEquals("客厅烟感", text(detail, R.id.et_name));
        assertEquals("当前分组：家里", text(detail, R.id.group));
        assertEquals("厂家建议报警阈值：20", text(detail, R.id.judge));

        // The spaces around the location are expected to be trimmed. The reopened screen shows it
        // without them.
        type(detail, R.id.loc, " 餐厅 ");
        click(detail, R.id.loc_save_btn);
        expectToast("修改成功");
        type(detail, R.id.et_name, "餐厅烟感");
        click(detail, R.id.name_btn);
        waitFor(() -> "餐厅烟感".equals(device(1).get("deviceName")));
        // Device 1's appPushFlag starts at 1, as the refused test shows, so one click must store
        // 0.
        click(detail, R.id.app_switch);
        waitFor(() -> Long.valueOf(0).equals(device(1).get("appPushFlag")));
        // the share's SMS switch, under the other tab
        click(detail, R.id.other_push_bg);
        View sms = row(detail.findViewById(R.id.other_rv), 0);
        click(sms.findViewById(R.id.zhankai));
        View share = row(sms.findViewById(R.id.push_rv), 0);
        assertEquals("李四", text(share, R.id.name));
        click(share.findViewById(R.id.switch_btn));
        waitFor(() -> Long.valueOf(1).equals(backend.byId("shares", 1).get("msgPushFlag")));

        click(detail, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy holds the bare number, without the prefix shown in the number field.
        assertEquals("SD1000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A fresh activity for the same id reloads from the backend, so these checks prove that
        // the edits were stored.
        DeviceDetailActivity again = Robolectric.buildActivity(DeviceDetailActivity.class,
                new Intent(detail, DeviceDetailActivity.class).putExtra("id", 1)).setup().get();
        waitFor(() -> text(again, R.id.loc).length() > 0);
        assertEquals("餐厅", text(again, R.id.loc));
        assertEquals("餐厅烟感", text(again, R.id.et_name));
        assertFalse(((Switch) again.findViewById(R.id.app_switch)).isChecked());
    }

    @Test
    public void refusedChangesAreSaidAndUndone() {
        DeviceDetailActivity detail = detail(1);
        // meanwhile the device is unbound from another phone
        device(1).put("userId", null);
        Switch app = detail.findViewById(R.id.app_switch);
        click(app);
        expectToast("设备不存在");
        // After the refusal the switch must be checked again and the stored flag unchanged, so the
        // screen and the backend stay in step.
        assertTrue(app.isChecked());
        assertEquals(1L, device(1).get("appPushFlag"));
        // Clears the earlier toast, so the next expectToast can only match a toast from the save.
        ShadowToast.reset();
        type(detail, R.id.loc, "餐厅");
        click(detail, R.id.loc_save_btn);
        expectToast("设备不存在");

        // opened now, its details are refused: copy has nothing to copy
        DeviceDetailActivity refused = detail(1);
        click(refused, R.id.copy);
        // A refused load leaves nothing to copy, so no clip is set.
        assertFalse(((ClipboardManager) refused.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }

    @Test
    public void onlyTheOwnerMayEdit() {
        // device 4 is shared with this user by its owner
        DeviceDetailActivity shared = detail(4);
        assertEquals("设备编号：CO3000001", text(shared, R.id.number));
        assertFalse(shared.findViewById(R.id.loc).isEnabled());
        assertFalse(shared.findViewById(R.id.warn).isEnabled());
        // The save buttons are INVISIBLE, which keeps their space, while push_bg is GONE for a
        // shared device.
        assertEquals(View.INVISIBLE, shared.findViewById(R.id.loc_save_btn).getVisibility());
        assertEquals(View.INVISIBLE, shared.findViewById(R.id.warn_save_btn).getVisibility());
        assertEquals(View.GONE, shared.findViewById(R.id.push_bg).getVisibility());

        DeviceDetailActivity own = detail(1);
        assertTrue(own.findViewById(R.id.loc).isEnabled());
        assertEquals(View.VISIBLE, own.findViewById(R.id.warn_save_btn).getVisibility());
        assertEquals(View.VISIBLE, own.findViewById(R.id.push_bg).getVisibility());
    }

    @Test
    public void theThresholdMustBeAWholeNumberAboveZero() {
        DeviceDetailActivity detail = detail(1);
        type(detail, R.id.warn, " ");
        click(detail, R.id.warn_save_btn);
        expectToast("报警阈值不能为空");
        // Zero, a negative number and a decimal are refused. "99999999999" is larger than
        // Integer.MAX_VALUE (2147483647) and is refused with the same message.
        for (String bad : new String[]{"0", "-3", "2.5", "99999999999"}) {
            ShadowToast.reset();
            type(detail, R.id.warn, bad);
            click(detail, R.id.warn_save_btn);
            expectToast("请输入大于0的整数");
        }
        settle();
        // settle lets any stray request finish before the check that no bad input reached the
        // stored value.
        assertEquals("20", device(1).get("warnValue"));
        type(detail, R.id.warn, "007");
        click(detail, R.id.warn_save_btn);
        expectToast("修改成功");
        // "007" passes the check and is stored as typed, leading zeros included.
        assertEquals("007", device(1).get("warnValue"));
    }

    @Test
    public void devicesShowOnlineOrOffline() {
        DeviceListActivity devices = open(DeviceListActivity.class,
                new Intent().putExtra("productId", 1).putExtra("title", "烟雾报警器"));
        waitFor(() -> list(devices).getAdapter().getItemCount() == 3);
        assertEquals("在线", text(row(list(devices), 0), R.id.state));
        assertEquals("离线", text(row(list(devices), 1), R.id.state));
        // The detail screen must agree with the list: device 2 is offline and device 1 is online.
        assertEquals("离线", text(detail(2), R.id.state));
        assertEquals("在线", text(detail(1), R.id.state));
    }

    @Test
    public void theAlarmHistoryHasAHeaderRowAndOpensAnAlarm() {
        DeviceDetailActivity detail = detail(1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.warn_bg).getVisibility());
        RecyclerView history = detail.findViewById(R.id.warn_rv);
        // The first item is a header row, so 3 items mean two alarms.
        assertEquals(3, history.getAdapter().getItemCount());
        View header = row(history, 0);
        assertEquals("报警时间", text(header, R.id.time));
        assertEquals("最大超标值", text(header, R.id.value));
        assertEquals("操作", text(header, R.id.detail_btn));
        View first = row(history, 1);
        assertEquals("2026-03-01 08:00:00", text(first, R.id.time));
        assertEquals("已处理", text(first, R.id.method));
        // Device 3's first alarm carries the other method label, so both labels are covered.
        assertEquals("忽略", text(row(detail(3).findViewById(R.id.warn_rv), 1), R.id.method));

        click(first.findViewById(R.id.detail_btn));
        Intent opened = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(WarnDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The button opens the alarm screen with that alarm's id, here 13.
        assertEquals(13, opened.getIntExtra("id", 0));
    }

    @Test
    public void expiringDevicesOpenTheirDetail() {
        OutDateActivity expiry = open(OutDateActivity.class, new Intent());
        waitFor(() -> list(expiry).getAdapter().getItemCount() == 4);
        View first = row(list(expiry), 0);
        assertEquals("所属人：张三", text(first, R.id.user));
        assertEquals("到期时间：2026-12-25", text(first, R.id.time));
        // The round marker's background is compared with an exact ARGB color.
        assertEquals(0xFF22AD38, ((ColorDrawable) first.findViewById(R.id.round).getBackground()).getColor());
        click(first);
        DeviceDetailActivity detail = next(expiry, DeviceDetailActivity.class);
        waitFor(() -> text(detail, R.id.number).length() > 0);
        assertEquals("设备编号：SD1000004", text(detail, R.id.number));
    }

    @Test
    public void expiringDevicesLoadPageByPage() {
        // Adds 11 devices to the 4 seeded ones, 15 in all. Their end times run from 2027-02-10 to
        // 2027-02-20.
        for (int i = 0; i < 11; i++) {
            backend.insert("devices", Backend.map("userId", 1L, "name", "烟感" + i, "state", 0L,
                    "theInstallationLocation", "走廊", "endTime", "2027-02-" + (10 + i), "images", ""));
        }
        OutDateActivity expiry = open(OutDateActivity.class, new Intent());
        waitFor(() -> list(expiry).getAdapter().getItemCount() == 10);
        SmartRefreshLayout layout = expiry.findViewById(R.id.swipeToLoadLayout);
        assertTrue(layout.isEnableLoadMore());
        layout.pullUp();
        // A first page of 10 plus a second page of 5 makes 15. The short page turns load-more off.
        waitFor(() -> list(expiry).getAdapter().getItemCount() == 15);
        assertFalse(layout.isEnableLoadMore());
        // The last row is the device with the latest end time (2027-02-20), so the list must be
        // ordered by ascending end time.
        assertEquals("烟感10", text(row(list(expiry), 14), R.id.name));
        layout.pullDown();
        // Pulling down reloads the first page, 10 rows again.
        waitFor(() -> list(expiry).getAdapter().getItemCount() == 10);
    }
}
