/*
 * Smoke tests for the My devices screen, whose pager holds three list pages: own devices grouped
 * under header rows, devices shared by me grouped under each recipient, and devices shared with
 * me. The tests drive the bottom bar through its move, unbind and share modes, with 编辑 as the idle
 * label, and the 管理分组 screen reached from the title bar. They compare each list as a list of
 * strings. rows builds those strings by laying the RecyclerView out at a fixed size and joining
 * the visible texts of each row, and row, tap and on find a row again by that same string, so
 * these must stay in step.
 */
package com.zalnenex.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnenex.smoke.activity.DeviceDetailActivity;
import com.zalnenex.smoke.activity.GroupActivity;
import com.zalnenex.smoke.activity.MyDeviceActivity;
import com.zalnenex.smoke.global.GlobalVar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My devices (owned, shared by me, shared with me; unbind, share, move to a group)
 * and the device groups.
 */
public class MyDeviceTest extends AppTest {
    /**
     * Expected joined texts of device rows: name, online state, network type, location label, then
     * the detail button text that tap uses to tell device rows from headers.
     */
    static final String LIVING = "客厅烟感 在线 NB 安装位置：客厅 详情";
    static final String BEDROOM = "卧室烟感 离线 NB 安装位置：主卧 详情";
    static final String STORE = "仓库烟感 在线 NB 安装位置：仓库 详情";
    static final String KITCHEN = "厨房燃气 在线 WIFI 安装位置：厨房 详情";

    @Test
    public void myDevicesByGroupInThreeTabsWithUnbindAndMove() {
        MyDeviceActivity a = open("13800000001");
        View mine = page(a, 0);
        // Headers come before their devices, and the default group is listed last.
        assertEquals(Arrays.asList("家里", LIVING, BEDROOM, "公司", STORE, "默认分组", KITCHEN), rows(mine));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.bottom_bg).getVisibility());
        // The shared-by-me page groups by recipient, with the recipient's name and phone as the
        // header.
        assertEquals(Arrays.asList("李四 13800000002", LIVING), rows(page(a, 1)));
        assertEquals(Arrays.asList("李四 13800000002", "车库一氧化碳 在线 NB 安装位置：车库 详情"), rows(page(a, 2)));
        // The shared-with-me page has no bottom bar.
        assertEquals(View.GONE, page(a, 2).findViewById(R.id.bottom_bg).getVisibility());

        // Each device row's detail button opens the device page, which loads the name
        // asynchronously.
        click(row(mine, BEDROOM).findViewById(R.id.detail_btn));
        DeviceDetailActivity detail = next(a, DeviceDetailActivity.class);
        waitFor(() -> "卧室烟感".equals(text(detail, R.id.et_name)));

        // move the kitchen sensor to 家里
        press(mine, R.id.bottom_btn2);
        assertEquals("选择分组", text(mine, R.id.bottom_btn2));
        tap(mine, KITCHEN);
        press(mine, R.id.bottom_btn2);
        pick("家里");
        // The list reloads after the move. Six rows means the default group header has gone along
        // with its only device.
        waitFor(() -> rows(mine).size() == 6);
        assertEquals(Arrays.asList("家里", LIVING, BEDROOM, KITCHEN, "公司", STORE), rows(mine));
        assertEquals("编辑", text(mine, R.id.bottom_btn2));

        // unbind the living-room sensor: it leaves this list and the shared one
        press(mine, R.id.bottom_btn1);
        tap(mine, LIVING);
        press(mine, R.id.bottom_btn2);
        assertEquals("解绑确认", text(dialog(), R.id.title));
        press(dialog(), R.id.sure_btn);
        expectToast("解绑成功");
        waitFor(() -> rows(mine).size() == 5);
        assertEquals(Arrays.asList("家里", BEDROOM, KITCHEN, "公司", STORE), rows(mine));
        // The living-room sensor was also the only device shared, so the shared page becomes empty
        // and shows its empty image.
        waitFor(() -> page(a, 1).findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);
        assertTrue(rows(page(a, 1)).isEmpty());

        // the system recreates the screen (a rotation): each restored tab lists the same devices
        MyDeviceActivity again = controller(a).recreate().get();
        waitFor(() -> rows(page(again, 0)).size() == 5
                && page(again, 1).findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);
    }

    @Test
    public void groupsAreAddedAndDeletedAndTheDevicesFollow() {
        MyDeviceActivity a = open("13800000001");
        View page = groups(a);
        // Group rows show the group name and its device count.
        assertEquals(Arrays.asList("家里 设备数：2", "公司 设备数：1"), rows(page));

        press(page, R.id.bottom_btn2);
        assertEquals("添加新分组", text(dialog(), R.id.title));
        // The name is typed with spaces and saved trimmed, so adding the same name again is
        // refused.
        enter(R.id.group_et, " 卧室 ");
        press(dialog(), R.id.sure_btn);
        expectToast("添加成功");
        waitFor(() -> rows(page).size() == 3);
        // A new group is appended last with zero devices.
        assertEquals("卧室 设备数：0", rows(page).get(2));
        press(page, R.id.bottom_btn2);
        enter(R.id.group_et, "卧室");
        press(dialog(), R.id.sure_btn);
        expectToast("分组已存在");

        // On this screen the first button starts delete mode.
        press(page, R.id.bottom_btn1);
        tap(page, "家里 设备数：2");
        press(page, R.id.bottom_btn2);
        assertEquals("是否删除选中分组？", text(dialog(), R.id.content));
        press(dialog(), R.id.sure_btn);
        expectToast("删除成功");
        waitFor(() -> rows(page).size() == 2);
        assertEquals(Arrays.asList("公司 设备数：1", "卧室 设备数：0"), rows(page));
        assertEquals("编辑", text(page, R.id.bottom_btn1));
        // the device list reloads: 家里's devices are in the default group now
        View mine = page(a, 0);
        waitFor(() -> rows(mine).size() == 6);
        assertEquals(Arrays.asList("公司", STORE, "默认分组", LIVING, BEDROOM, KITCHEN), rows(mine));
    }

    @Test
    public void choosingCountsDevicesNotHeaders() {
        MyDeviceActivity a = open("13800000001");
        View mine = page(a, 0);
        ImageView all = mine.findViewById(R.id.bottom_choose_icon);
        // The third button starts share mode, where the counter shows how many devices are chosen.
        press(mine, R.id.bottom_btn3);
        assertEquals("已选中：0条", num(mine));
        // Tapping a header chooses all its devices. 家里 has two, so the count goes from 0 to 2, and
        // headers themselves are not counted.
        tap(mine, "家里");
        assertEquals("已选中：2条", num(mine));
        assertTrue(on(mine, LIVING) && on(mine, BEDROOM));
        tap(mine, STORE);
        // Choosing the only device under 公司 marks its header too, because the whole group is now
        // chosen.
        assertTrue(on(mine, "公司"));
        assertFalse(chosen(all));
        // With all four devices chosen, the select-all icon turns on. Dropping one device turns
        // off both its header and select-all, leaving three.
        tap(mine, KITCHEN);
        assertEquals("已选中：4条", num(mine));
        assertTrue(chosen(all));
        tap(mine, LIVING);
        assertEquals("已选中：3条", num(mine));
        assertFalse(on(mine, "家里") || chosen(all));
        // bottom_choose toggles: from three chosen it selects all four, and pressed again it
        // clears to zero.
        press(mine, R.id.bottom_choose);
        assertEquals("已选中：4条", num(mine));
        assertTrue(chosen(all) && on(mine, "家里"));
        press(mine, R.id.bottom_choose);
        assertEquals("已选中：0条", num(mine));
        assertFalse(chosen(all) || on(mine, KITCHEN));

        View page = groups(a);
        ImageView allGroups = page.findViewById(R.id.bottom_choose_icon);
        // On the groups page the count is of groups: one of two, then two of two, at which point
        // select-all turns on.
        press(page, R.id.bottom_btn1);
        tap(page, "家里 设备数：2");
        assertEquals("已选中：1条", num(page));
        assertFalse(chosen(allGroups));
        tap(page, "公司 设备数：1");
        assertEquals("已选中：2条", num(page));
        assertTrue(chosen(allGroups));
        press(page, R.id.bottom_choose);
        assertEquals("已选中：0条", num(page));
        press(page, R.id.bottom_choose);
        assertEquals("已选中：2条", num(page));
        // Select-all also marks each group row's own icon.
        assertTrue(chosen(row(page, "家里 设备数：2").findViewById(R.id.icon)));
    }

    @Test
    public void shareDialogChecksPhonesAndTheDevicesReachTheirLists() {
        MyDeviceActivity a = open("13800000001");
        View mine = page(a, 0);
        press(mine, R.id.bottom_btn3);
        tap(mine, STORE);
        press(mine, R.id.bottom_btn2);
        Dialog share = dialog();
        // The dialog states how many devices are being shared.
        assertEquals("1个", text(share, R.id.d_num));
        // Rows 3 to 5 start hidden and each add press reveals the next one. A fourth press is
        // refused with the five-number limit, which counts rows 1 and 2 as always present.
        int[] rows = {R.id.bg3, R.id.bg4, R.id.bg5};
        for (int id : rows) {
            assertEquals(View.GONE, share.findViewById(id).getVisibility());
        }
        for (int id : rows) {
            press(share, R.id.add);
            assertEquals(View.VISIBLE, share.findViewById(id).getVisibility());
        }
        press(share, R.id.add);
        expectToast("最多可添加5个手机号");
        enter(R.id.phone1, "13800000002");
        // A seven-digit number fails validation, and the dialog stays open for correction.
        enter(R.id.phone4, "1380000");
        press(share, R.id.sure_btn);
        expectToast("手机号码不正确");
        assertTrue(share.isShowing());
        // Spaces around a valid number are trimmed. The number passes the format check but belongs
        // to no user; this closes the dialog while share mode stays on.
        enter(R.id.phone4, " 13900000009 ");
        press(share, R.id.sure_btn);
        expectToast("用户13900000009不存在");
        assertFalse(share.isShowing());
        assertEquals("分享", text(mine, R.id.bottom_btn2));

        // Share mode is still on, so a single press reopens the dialog with the same choice.
        press(mine, R.id.bottom_btn2);
        enter(R.id.phone2, "13800000002");
        press(dialog(), R.id.sure_btn);
        expectToast("分享成功");
        assertEquals("编辑", text(mine, R.id.bottom_btn2));
        // The store sensor joins the living-room sensor under the same recipient.
        waitFor(() -> rows(page(a, 1)).size() == 3);
        assertEquals(Arrays.asList("李四 13800000002", LIVING, STORE), rows(page(a, 1)));

        // Clears the login flag before open logs in as the recipient, whose shared-with-me page
        // lists both devices under the owner.
        GlobalVar.getInstance().setLogin(false);
        assertEquals(Arrays.asList("张三 13800000001", LIVING, STORE), rows(page(open("13800000002"), 2)));
    }

    @Test
    public void theDefaultGroupEndsThePickerAndTakesDevicesBack() {
        MyDeviceActivity a = open("13800000001");
        View mine = page(a, 0);
        // Enter move mode, choose the whole 家里 group, then open the picker.
        press(mine, R.id.bottom_btn2);
        tap(mine, "家里");
        press(mine, R.id.bottom_btn2);
        // The picker lists the user's groups in order and ends with the default group.
        assertEquals(Arrays.asList("家里", "公司", "默认分组"), options());
        pick("默认分组");
        waitFor(() -> rows(mine).size() == 6);
        // 家里 drops out of the list once it has no devices.
        assertEquals(Arrays.asList("公司", STORE, "默认分组", LIVING, BEDROOM, KITCHEN), rows(mine));

        // a group added on the groups screen joins the picker, still before the default group
        View page = groups(a);
        press(page, R.id.bottom_btn2);
        enter(R.id.group_et, "卧室");
        press(dialog(), R.id.sure_btn);
        expectToast("添加成功");
        press(mine, R.id.bottom_btn2);
        press(mine, R.id.bottom_btn2);
        // The picker is read inside waitFor because its items can change after the dialog opens;
        // the new group sits before the default group.
        waitFor(() -> options().equals(Arrays.asList("家里", "公司", "卧室", "默认分组")));
    }

    @Test
    public void emptyListsAndEmptyChoicesDoNothing() {
        // This user owns a single device in a single group. Pressing the buttons with nothing
        // chosen must open no dialog, which is checked by the last shown dialog staying the same
        // object.
        MyDeviceActivity a = open("13800000002");
        View mine = page(a, 0);
        Dialog before = dialog();
        press(mine, R.id.bottom_btn3);
        press(mine, R.id.bottom_btn2);
        press(mine, R.id.bottom_btn1);
        press(mine, R.id.bottom_btn1);
        press(mine, R.id.bottom_btn2);
        assertEquals(before, dialog());
        tap(mine, "车库一氧化碳 在线 NB 安装位置：车库 详情");
        press(mine, R.id.bottom_btn2);
        press(dialog(), R.id.sure_btn);
        expectToast("解绑成功");
        // After the only device is unbound, the list is empty and the empty image shows.
        waitFor(() -> mine.findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);
        assertTrue(rows(mine).isEmpty());
        press(mine, R.id.bottom_btn1);
        press(mine, R.id.bottom_btn2);
        press(mine, R.id.bottom_btn3);
        // With no rows, no mode is entered, so the select-all bar stays hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.bottom_choose).getVisibility());

        View page = groups(a);
        before = dialog();
        press(page, R.id.bottom_btn1);
        press(page, R.id.bottom_btn2);
        assertEquals(before, dialog());
        // An empty group can still be chosen and deleted.
        tap(page, "车库 设备数：0");
        press(page, R.id.bottom_btn2);
        press(dialog(), R.id.sure_btn);
        expectToast("删除成功");
        waitFor(() -> page.findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);
        press(page, R.id.bottom_btn1);
        // Once the list is empty, pressing the first button leaves its label at 编辑.
        assertEquals("编辑", text(page, R.id.bottom_btn1));
    }

    /** Opens My devices as the home screen does after login, and waits for its three lists. */
    static MyDeviceActivity open(String phone) {
        // The intent is built from the logged-in MainActivity, the screen that would launch it.
        Intent intent = new Intent(login(phone), MyDeviceActivity.class);
        MyDeviceActivity a = Robolectric.buildActivity(MyDeviceActivity.class, intent).setup().get();
        // Each of the three pages loads separately; a page is ready when it has rows or shows its
        // empty image.
        for (int i = 0; i < 3; i++) {
            View page = page(a, i);
            waitFor(() -> !rows(page).isEmpty() || page.findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);
        }
        return a;
    }

    /** Opens 管理分组 and waits for its list; returns its window's view. */
    static View groups(MyDeviceActivity a) {
        click(a, R.id.right_bg);
        // Group rows live in GroupActivity's window, so its decor view serves as the page for the
        // row helpers.
        View page = next(a, GroupActivity.class).getWindow().getDecorView();
        waitFor(() -> !rows(page).isEmpty());
        return page;
    }

    static View page(MyDeviceActivity a, int tab) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so a
        // page can be found without holding the adapter.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
    }

    static void press(View page, int id) {
        click(page.findViewById(id));
    }

    static void press(Dialog d, int id) {
        click(d.findViewById(id));
    }

    static void enter(int id, String s) {
        ((TextView) dialog().findViewById(id)).setText(s);
    }

    static String num(View page) {
        return text(page, R.id.bottom_choose_num);
    }

    /** Taps a device row's choose icon, or a header or group row. */
    static void tap(View page, String row) {
        View v = row(page, row);
        // Device rows end with the detail text and are tapped on their choose icon; header and
        // group rows are tapped as a whole.
        click(row.endsWith("详情") ? v.findViewById(R.id.choose_icon) : v);
    }

    static boolean on(View page, String row) {
        return chosen(row(page, row).findViewById(R.id.choose_icon));
    }

    static boolean chosen(ImageView icon) {
        // A row counts as chosen when its icon was set from the choose mipmap, which is read back
        // through the drawable's shadow.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.choose;
    }

    static ListView picker() {
        // The picker is the first ListView in the open dialog's view tree.
        return find(dialog().getWindow().getDecorView(), ListView.class, null);
    }

    static List<String> options() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < picker().getCount(); i++) {
            items.add(picker().getItemAtPosition(i).toString());
        }
        return items;
    }

    /** Picks the option in the open picker and confirms. */
    static void pick(String option) {
        // Selects the option by its position, then presses the dialog's 确定 button, found by its
        // text.
        picker().performItemClick(null, options().indexOf(option), 0);
        click(find(dialog().getWindow().getDecorView(), TextView.class, "确定"));
    }

    static <T extends View> T find(View v, Class<T> type, String text) {
        // Searches depth first and tests each view before its children. A null text matches any
        // view of the type, and null is returned when nothing matches.
        if (type.isInstance(v) && (text == null || text.equals(text(v)))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Dialog d, int id) {
        return text(d.findViewById(id));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static View row(View page, String texts) {
        // rows and getChildAt walk the same laid-out children, so the index of a row's text is
        // also the index of its view.
        return ((RecyclerView) page.findViewById(R.id.list_view)).getChildAt(rows(page).indexOf(texts));
    }

    /** The visible texts of each row of the page's list, joined with spaces. */
    static List<String> rows(View page) {
        RecyclerView list = page.findViewById(R.id.list_view);
        // An exact 1080 by 8000 size lays out every row of these lists at once, so no row is
        // missed for being off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    static void collect(View v, List<String> texts) {
        // Gone or invisible views and everything under them are skipped, so hidden parts never
        // appear. Empty texts are also skipped, which keeps single spaces between parts.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            texts.add(text(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
