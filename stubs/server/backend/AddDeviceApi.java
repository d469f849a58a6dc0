package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;

/**
 * The stand-in server's device-adding endpoints: every device it knows (to match discovery and QR
 * codes), binding a device to the user, and the report that a Wi-Fi device joined the network.
 */
class AddDeviceApi {

    static void install(Backend b) {
        b.on("/app/getAllDevice", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> d : b.table("devices")) {
                Map<String, Object> c = b.byId("categories", d.get("categoryId"));
                list.add(map("id", d.get("id"), "theDeviceNumber", d.get("theDeviceNumber"),
                        "deviceDescription", d.get("deviceDescription"),
                        "categoryName", c == null ? "" : c.get("categoryName"), "images", d.get("images"),
                        "name", d.get("name"), "theInstallationLocation", d.get("theInstallationLocation"),
                        "state", d.get("state"), "tag", d.get("tag"), "endTime", d.get("endTime")));
            }
            return map("dataList", list, "total", list.size());
        });
        b.on("/app/addEquipment", r -> {
            Map<String, Object> d = free(b, r);
            if (Boolean.TRUE.equals(d.get("wifi")) && !Boolean.TRUE.equals(d.get("networked"))) {
                // a Wi-Fi device is bound once it has joined the network
                throw new Backend.Refused(201, "请先为设备配网");
            }
            bind(d, r.user());
            return map("id", String.valueOf(Backend.num(d.get("id"))), "msg", "绑定成功");
        });
        b.on("/app/wifiModelDeviceSuccessfullyNetworked", r -> {
            Map<String, Object> d = free(b, r);
            d.put("networked", true);
            d.put("state", 1L);
            bind(d, r.user());
            return map("id", String.valueOf(Backend.num(d.get("id"))), "msg", "绑定成功");
        });
    }

    /** The device the call's deviceNumber names, if no one else has it. */
    static Map<String, Object> free(Backend b, Backend.Request r) {
        r.user();
        Map<String, Object> d = b.find("devices", x -> r.str("deviceNumber").equals(x.get("theDeviceNumber")));
        if (d == null) {
            throw new Backend.Refused("设备不存在");
        }
        if (d.get("userId") != null) {
            throw new Backend.Refused("该设备已被绑定");
        }
        return d;
    }

    static void bind(Map<String, Object> d, Map<String, Object> me) {
        d.put("userId", me.get("id"));
        d.put("groupId", 0L);
    }
}
