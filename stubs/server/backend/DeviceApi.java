package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.num;
import static backend.Backend.same;

/**
 * The stand-in server's device endpoints: the categories, a category's devices, one device with
 * its alarm history and shares, the owner's edits and share push switches, and the paged list of
 * the user's devices by expiry date.
 */
class DeviceApi {
    static void install(Backend b) {
        b.on("/app/commoditProductClassificationMore", r -> map("productClassificationList", categories(b)));
        b.on("/app/devicesList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : WarnApi.devices(b, r.user())) {
                if (same(d.get("categoryId"), r.str("productId"))) {
                    rows.add(map("id", d.get("id"), "theDeviceNumber", d.get("theDeviceNumber"), "name", d.get("name"),
                            "images", d.get("images"), "state", d.get("state"), "tag", d.get("tag"),
                            "theInstallationLocation", d.get("theInstallationLocation")));
                }
            }
            return map("dataList", rows);
        });
        b.on("/app/getEquipmentDetails", r -> {
            Map<String, Object> d = device(b, r);
            Map<String, Object> group = b.byId("groups", d.get("groupId"));
            List<Map<String, Object>> shares = new ArrayList<>();
            for (Map<String, Object> s : b.select("shares", s -> same(s.get("deviceId"), d.get("id")))) {
                shares.add(map("id", s.get("id"), "nickName", b.byId("users", s.get("toUserId")).get("nickName"),
                        "appPushFlag", s.get("appPushFlag"), "msgPushFlag", s.get("msgPushFlag")));
            }
            return map("data", map("theDeviceNumber", d.get("theDeviceNumber"), "name", d.get("name"),
                    "state", d.get("state"), "deviceName", d.get("deviceName"), "time", d.get("time"),
                    "theInstallationLocation", d.get("theInstallationLocation"),
                    "groupName", group == null ? "默认分组" : group.get("name"), "judgeValue", d.get("judgeValue"),
                    "warnValue", d.get("warnValue"), "unit", d.get("unit"), "warnList", WarnApi.history(b, d.get("id")),
                    "owner", owner(d, r) ? 1 : 0, "shareList", shares,
                    "appPushFlag", d.get("appPushFlag"), "msgPushFlag", d.get("msgPushFlag")));
        });
        b.on("/app/updateEquipmentInformation", r -> {
            Map<String, Object> d = owned(b, r);
            // Only the field the call names changes.
            String[][] fields = {{"theInstallationLocation", "theInstallationLocation"}, {"warnValue", "warnValue"},
                    {"equipmentName", "deviceName"}, {"appFlag", "appPushFlag"}, {"msgFlag", "msgPushFlag"}};
            for (String[] f : fields) {
                if (r.params.containsKey(f[0])) {
                    d.put(f[1], f[0].endsWith("Flag") ? (Object) (long) r.num(f[0], 0) : r.str(f[0]));
                }
            }
            return map("msg", "修改成功");
        });
        b.on("/app/updateEquipmentPush", r -> {
            Map<String, Object> share = b.byId("shares", r.str("shareId"));
            if (share == null || !same(b.byId("devices", share.get("deviceId")).get("userId"), r.user().get("id"))) {
                throw new Backend.Refused("仅设备主人可修改");
            }
            share.put(r.num("type", 2) == 1 ? "appPushFlag" : "msgPushFlag", (long) r.num("flag", 0));
            return map("msg", "修改成功");
        });
        b.on("/app/equipmentExpirationDetectionMessage2", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : expiring(b, r.user())) {
                long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(String.valueOf(d.get("endTime"))));
                rows.add(map("id", d.get("id"), "name", d.get("name"), "userName", r.user().get("nickName"),
                        "theInstallationLocation", d.get("theInstallationLocation"), "images", d.get("images"),
                        "state", d.get("state"), "endTime", d.get("endTime"),
                        "message", days < 0 ? "设备已过期，请及时更换" : "设备将于" + days + "天后到期，请及时更换"));
            }
            return Backend.page(r, rows, "dataList");
        });
    }

    /** The user's own devices that have expired or end within 90 days, earliest first. */
    static List<Map<String, Object>> expiring(Backend b, Map<String, Object> user) {
        List<Map<String, Object>> devices = b.select("devices", d -> same(d.get("userId"), user.get("id"))
                && !LocalDate.parse(String.valueOf(d.get("endTime"))).isAfter(LocalDate.now().plusDays(90)));
        devices.sort(Comparator.comparing(d -> String.valueOf(d.get("endTime"))));
        return devices;
    }

    /** The product categories as the app's HomeDeviceModel rows. */
    static List<Map<String, Object>> categories(Backend b) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : b.table("categories")) {
            rows.add(map("id", c.get("id"), "categoryName", c.get("categoryName"), "url", c.get("image")));
        }
        return rows;
    }

    static boolean owner(Map<String, Object> d, Backend.Request r) {
        return same(d.get("userId"), r.user().get("id"));
    }

    /** The device named by the call's equipmentId, if the user owns it or it is shared with them. */
    static Map<String, Object> device(Backend b, Backend.Request r) {
        for (Map<String, Object> d : WarnApi.devices(b, r.user())) {
            if (same(d.get("id"), r.str("equipmentId"))) {
                return d;
            }
        }
        throw new Backend.Refused("设备不存在");
    }

    static Map<String, Object> owned(Backend b, Backend.Request r) {
        Map<String, Object> d = device(b, r);
        if (!owner(d, r)) {
            throw new Backend.Refused("仅设备主人可修改");
        }
        return d;
    }
}
