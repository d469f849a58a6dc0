/*
 * Walks each add-device flow through the app's screens, then checks the outcome in toasts, started
 * intents and the backend's device records. Before each test, discovery is stopped, no mesh
 * devices are declared and the provisioning network is home with password secret; nearby then
 * declares what discovery reports. The helpers log in, open SelectDeviceTypeActivity, pick a way
 * by view id and follow each started intent to the next screen.
 */
package com.zalnenex.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.zalnenex.smoke.activity.AddDeviceActivity;
import com.zalnenex.smoke.activity.AddOkActivity;
import com.zalnenex.smoke.activity.DeviceDetailActivity;
import com.zalnenex.smoke.activity.FindDevice2Activity;
import com.zalnenex.smoke.activity.FindDeviceActivity;
import com.zalnenex.smoke.activity.FindListActivity;
import com.zalnenex.smoke.activity.ScanActivity;
import com.zalnenex.smoke.activity.SelectDeviceTypeActivity;
import com.zalnenex.smoke.widget.WifiDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.Map;

import backend.Backend;

/**
 * Adding a device by discovery and binding, Wi-Fi provisioning, a scanned code, auto
 * discovery and manual entry.
 */
public class AddDeviceTest extends AppTest {

    @Before
    public void nothingNearby() {
        // Ends any discovery still running and declares an empty mesh list, so no test sees
        // devices left by another.
        LocalDeviceMgr.getInstance().stopDiscovery();
        LocalDeviceMgr.setDevices(DiscoveryType.CLOUD_BLE_MESH_DEVICE);
        // Typing secret provisions the Wi-Fi device in aWifiDeviceIsProvisionedThenBound; typing
        // wrong fails in failedProvisioningBindsNothing.
        AddDeviceBiz.setNetwork("home", "secret");
    }

    /** Declares the devices in reach: each a name (may be empty) and an Aliyun id. */
    static void nearby(String... nameAndId) {
        // Arguments are taken in pairs, and integer division drops an odd trailing name, so five
        // arguments give two devices.
        DeviceInfo[] found = new DeviceInfo[nameAndId.length / 2];
        for (int i = 0; i < found.length; i++) {
            found[i] = new DeviceInfo();
            found[i].deviceName = nameAndId[2 * i];
            found[i].id = nameAndId[2 * i + 1];
            found[i].mac = "AA:BB:CC:00:00:0" + i;
        }
        LocalDeviceMgr.setDevices(DiscoveryType.CLOUD_BLE_MESH_DEVICE, found);
    }

    /** Logs in, opens the add-device choice as the home screen does and takes one way. */
    <T extends Activity> T choose(int way, Class<T> screen) {
        return choose(login("13800000001"), way, screen);
    }

    static <T extends Activity> T choose(Activity from, int way, Class<T> screen) {
        // The choice screen is built from an intent addressed from the given activity and taken
        // through setup, as if that screen had started it.
        SelectDeviceTypeActivity select = Robolectric.buildActivity(SelectDeviceTypeActivity.class,
                new Intent(from, SelectDeviceTypeActivity.class)).setup().get();
        // way is the view id of an option, such as R.id.scan_bg or R.id.auto_bg; next fails unless
        // the started intent names screen.
        click(select, way);
        return next(select, screen);
    }

    FindDeviceActivity findDevices() {
        FindDeviceActivity find = choose(R.id.scan_bg, FindDeviceActivity.class);
        // The test waits until the screen hides its waiting view; settle then gives background
        // replies time to reach the lists.
        waitFor(() -> find.findViewById(R.id.waitView).getVisibility() == View.GONE);
        settle();
        return find;
    }

    /** The row at that position, brought on screen. */
    static View row(Activity a, int listId, int position) {
        return row((RecyclerView) a.findViewById(listId), position);
    }

    static int count(Activity a, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }


    /** The user grants what the screen last asked for. */
    static void allow(Activity a) {
        // Takes the most recent permission request, whatever it asked for, and answers it with
        // every entry granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        settle();
    }

    /** Taps a device row and confirms binding it in the dialog that shows its number. */
    static void bind(Activity a, int listId, int position, String number) {
        click(row(a, listId, position));
        // The latest dialog must already show the row's device number in group_et before Sure is
        // tapped.
        assertEquals(number, ((TextView) dialog().findViewById(R.id.group_et)).getText().toString());
        click(dialog().findViewById(R.id.sure_btn));
    }

    /** Taps the scan button (camera allowed) and returns the scanner it opens. */
    static Intent scan(FindDeviceActivity find) {
        // Camera access is granted beforehand so the tap starts ScanActivity at once, as the
        // assertion below requires.
        shadowOf(find.getApplication()).grantPermissions("android.permission.CAMERA");
        click(find, R.id.right_bg);
        // The scanner never runs; its intent is returned so a test can feed a scan result back
        // through receiveResult.
        Intent scan = shadowOf(find).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        return scan;
    }

    Map<String, Object> device(int id) {
        return backend.byId("devices", id);
    }

    static void connectedTo(Context c, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void nearbyMeshDevicesAreListedAndBound() {
        // one reports its number as its name, one only as its id, one is unknown to the server
        nearby("SD1000003", "ali-5", "", "HT4000001", "XX0000001", "ali-x");
        FindDeviceActivity find = findDevices();
        assertEquals("发现设备", text(find, R.id.title));
        // the device types to scan: SD-100, GS-200, CO-300, HT-400
        assertEquals(4, count(find, R.id.device_list2));
        // Waits for two rows, SD first and then HT, because three devices are reported but only
        // two are known.
        waitFor(() -> count(find, R.id.device_list1) == 2);
        assertEquals("独立式烟感探测器", text(row(find, R.id.device_list1, 0), R.id.name));
        assertEquals("感温探测器", text(row(find, R.id.device_list1, 1), R.id.name));

        // device(5) is the SD1000003 record, so binding row 0 must assign it to user 1.
        bind(find, R.id.device_list1, 0, "SD1000003");
        expectToast("绑定成功");
        // now one of the user's devices, in its default group (My devices lists it)
        assertEquals(1L, Backend.num(device(5).get("userId")));
        assertEquals(0L, Backend.num(device(5).get("groupId")));
    }

    @Test
    public void aWifiDeviceIsProvisionedThenBound() {
        nearby("GS2000002", "ali-6");
        FindDeviceActivity find = findDevices();
        waitFor(() -> count(find, R.id.device_list1) == 1);
        // The SSID carries quotes, as Android reports network names, and the dialog is expected to
        // show it without them.
        connectedTo(find, "\"home\"");
        bind(find, R.id.device_list1, 0, "GS2000002");
        // code 201: the app asks for Wi-Fi and location access first
        waitFor(() -> shadowOf(find).getLastRequestedPermission() != null);
        // Answering that request is what brings up the WifiDialog checked next.
        allow(find);
        Dialog wifi = dialog();
        assertTrue(wifi instanceof WifiDialog);
        assertEquals("home", ((TextView) wifi.findViewById(R.id.wifi_name)).getText().toString());
        ((TextView) wifi.findViewById(R.id.wifi_pwd)).setText("secret");
        // With secret, the password set in nothingNearby, provisioning succeeds and the record
        // becomes networked and bound.
        click(wifi.findViewById(R.id.sure_btn));
        expectToast("绑定成功");
        assertEquals(true, device(6).get("networked"));
        assertEquals(1L, Backend.num(device(6).get("userId")));
        waitFor(() -> find.findViewById(R.id.waitView).getVisibility() == View.GONE);
    }

    @Test
    public void aScannedCodeOpensItsTypesNearbyDevices() {
        // Two SD-100 devices and one HT are in reach, so the scanned SD-100 list below has two
        // rows.
        nearby("SD1000003", "ali-5", "SD1000001", "ali-1", "HT4000001", "ali-7");
        FindDeviceActivity find = findDevices();
        waitFor(() -> count(find, R.id.device_list1) == 3);
        Intent scan = scan(find);

        // A code naming no known type shows the toast and starts nothing.
        shadowOf(find).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "WHAT/1"));
        expectToast("无法识别该二维码");
        assertNull(shadowOf(find).getNextStartedActivity());

        shadowOf(find).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "SD-100/SD1000003"));
        // A type before the slash opens FindListActivity with that type's devices in reach.
        FindListActivity list = next(find, FindListActivity.class);
        // the SD-100 devices in reach; SD1000002 and SD1000004 are not
        assertEquals(2, count(list, R.id.list_view));
        bind(list, R.id.list_view, 1, "SD1000003");
        expectToast("绑定成功");
        assertEquals(1L, Backend.num(device(5).get("userId")));
    }

    @Test
    public void autoDiscoveryBindsAndOpensTheDevice() {
        nearby("HT4000001", "ali-7");
        // The auto way opens FindDevice2Activity, whose rv list shows each device's number and
        // MAC.
        FindDevice2Activity find = choose(R.id.auto_bg, FindDevice2Activity.class);
        assertEquals("自动发现", text(find, R.id.title));
        waitFor(() -> count(find, R.id.rv) == 1);
        View row = row(find, R.id.rv, 0);
        assertEquals("HT4000001", text(row, R.id.tv_code));
        assertEquals("AA:BB:CC:00:00:00", text(row, R.id.tv_ip));
        // The add icon binds directly, with no confirm dialog, and then AddOkActivity opens.
        click(row.findViewById(R.id.iv_add));
        expectToast("绑定成功");
        AddOkActivity ok = next(find, AddOkActivity.class);
        assertEquals("设备编号：HT4000001", text(ok, R.id.number));
        click(ok, R.id.detail_btn);
        DeviceDetailActivity detail = next(ok, DeviceDetailActivity.class);
        // The detail screen fills its number from a request, so the text stays empty until the
        // reply arrives.
        waitFor(() -> text(detail, R.id.number).length() > 0);
        assertEquals("设备编号：HT4000001", text(detail, R.id.number));
    }

    @Test
    public void discoveryEndsWithItsScreen() {
        // nothing in reach: both screens keep looking until they close
        FindDeviceActivity find = findDevices();
        // Destroying the screen must end its discovery, so a device declared afterwards never
        // reaches its list.
        controller(find).pause().stop().destroy();
        nearby("HT4000001", "ali-7");
        settle();
        assertEquals(0, count(find, R.id.device_list1));

        // Empties the declared devices again, so the auto screen's single row comes only from the
        // next nearby call.
        LocalDeviceMgr.setDevices(DiscoveryType.CLOUD_BLE_MESH_DEVICE);
        FindDevice2Activity auto = choose(find, R.id.auto_bg, FindDevice2Activity.class);
        nearby("HT4000001", "ali-7");
        waitFor(() -> count(auto, R.id.rv) == 1);
        controller(auto).pause().stop().destroy();
        // A second device appearing after destroy must not add a row, so the count stays at one.
        nearby("HT4000001", "ali-7", "SD1000003", "ali-5");
        settle();
        assertEquals(1, count(auto, R.id.rv));
    }

    @Test
    public void aNumberTypedByHandIsBound() {
        FindDevice2Activity find = choose(R.id.auto_bg, FindDevice2Activity.class);
        click(find, R.id.bt_manual);
        AddDeviceActivity add = next(find, AddDeviceActivity.class);
        // Spaces around the number are typed on purpose; the AddOk text shows the number trimmed.
        type(add, R.id.device_number, " HT4000001 ");
        click(add, R.id.sure_btn);
        AddOkActivity ok = next(add, AddOkActivity.class);
        assertEquals("设备编号：HT4000001", text(ok, R.id.number));
        assertEquals(1L, Backend.num(device(7).get("userId")));
    }

    @Test
    public void failedProvisioningBindsNothing() {
        nearby("GS2000002", "ali-6");
        FindDeviceActivity find = findDevices();
        waitFor(() -> count(find, R.id.device_list1) == 1);
        // Granting phone state and fine location beforehand lets binding go straight to the Wi-Fi
        // dialog, with no request to answer.
        shadowOf(find.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION");
        shadowOf(find).receiveResult(scan(find), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "GS-200"));
        FindListActivity list = next(find, FindListActivity.class);
        bind(list, R.id.list_view, 0, "GS2000002");
        // The dialog follows a background reply, so the test waits until the latest dialog is a
        // showing WifiDialog.
        waitFor(() -> dialog() instanceof WifiDialog && dialog().isShowing());
        Dialog wifi = dialog();
        // an empty name is refused and the dialog stays
        ((TextView) wifi.findViewById(R.id.wifi_name)).setText(" ");
        click(wifi.findViewById(R.id.sure_btn));
        expectToast("请输入WiFi名称");
        assertTrue(wifi.isShowing());
        // a wrong password: the device never joins
        ((TextView) wifi.findViewById(R.id.wifi_name)).setText("home");
        ((TextView) wifi.findViewById(R.id.wifi_pwd)).setText("wrong");
        click(wifi.findViewById(R.id.sure_btn));
        expectToast("配网失败");
        // After the failure, the list screen's waiting view is hidden, and the record stays
        // unnetworked and unowned.
        assertEquals(View.GONE, list.findViewById(R.id.waitView).getVisibility());
        assertEquals(false, device(6).get("networked"));
        assertNull(device(6).get("userId"));
    }

    @Test
    public void refusedNumbersShowTheServersReason() {
        FindDevice2Activity find = choose(R.id.auto_bg, FindDevice2Activity.class);
        click(find, R.id.bt_manual);
        AddDeviceActivity add = next(find, AddDeviceActivity.class);
        // An empty field is refused with its own toast.
        click(add, R.id.sure_btn);
        expectToast("请输入设备编号");
        String[][] cases = {{"XX0000001", "设备不存在"}, {"SD1000001", "该设备已被绑定"},
                {"CO3000001", "该设备已被绑定"}, {"GS2000002", "请先为设备配网"}};
        for (String[] c : cases) {
            // Resetting first keeps a repeated message, such as the second 该设备已被绑定, from being
            // matched by the previous toast.
            ShadowToast.reset();
            type(add, R.id.device_number, c[0]);
            click(add, R.id.sure_btn);
            expectToast(c[1]);
        }
        // No refusal started a screen, device(4) keeps its owner 2, and device(6) stays unowned.
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(2L, Backend.num(device(4).get("userId")));
        assertNull(device(6).get("userId"));
    }
}
