package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.same;

/**
 * The stand-in server's my-devices endpoints: the user's devices (owned, shared by the user, shared
 * with the user) grouped, unbinding, sharing to phones, moving devices between groups, and the
 * user's device groups. Devices, groups and shares live in the devices, groups and shares tables.
 */
class MyDeviceApi {

    static void install(Backend b) {
        b.on("/app/getMyEquipmentList", r -> {
            Map<String, Object> me = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            int type = r.num("type", 0);
            if (type == 0) {
                // the user's groups that hold devices, then the default group (id 0)
                List<Map<String, Object>> groups = new ArrayList<>(b.select("groups", g -> same(g.get("userId"), me.get("id"))));
                groups.add(map("id", 0L, "name", "默认分组"));
                for (Map<String, Object> g : groups) {
                    List<Map<String, Object>> devices = new ArrayList<>();
                    for (Map<String, Object> d : owned(b, me)) {
                        if (same(groupOf(b, d), g.get("id"))) {
                            devices.add(device(d));
                        }
                    }
                    if (!devices.isEmpty()) {
                        list.add(map("id", g.get("id"), "name", g.get("name"), "equipmentList", devices));
                    }
                }
            } else {
                // type 1: shared by the user, one group per receiver; type 2: shared with the user, one per sharer
                String mine = type == 1 ? "fromUserId" : "toUserId";
                String other = type == 1 ? "toUserId" : "fromUserId";
                Map<Object, Map<String, Object>> byUser = new LinkedHashMap<>();
                for (Map<String, Object> s : b.select("shares", s -> same(s.get(mine), me.get("id")))) {
                    Map<String, Object> d = b.byId("devices", s.get("deviceId"));
                    Map<String, Object> u = b.byId("users", s.get(other));
                    if (d == null || u == null) {
                        continue;
                    }
                    Map<String, Object> group = byUser.computeIfAbsent(u.get("id"), k -> map("id", u.get("id"),
                            "name", u.get("nickName") + " " + u.get("phone"), "equipmentList", new ArrayList<>()));
                    ((List<Object>) group.get("equipmentList")).add(device(d));
                }
                list.addAll(byUser.values());
            }
            return map("dataList", list);
        });
        b.on("/app/unbound", r -> {
            List<Map<String, Object>> devices = mine(b, r);
            for (Map<String, Object> d : devices) {
                d.put("userId", null);
                d.put("groupId", 0L);
                b.table("shares").removeIf(s -> same(s.get("deviceId"), d.get("id")));
            }
            return map("msg", "解绑成功");
        });
        b.on("/app/shareDevice", r -> {
            Map<String, Object> me = r.user();
            List<Map<String, Object>> devices = mine(b, r);
            List<Map<String, Object>> users = new ArrayList<>();
            for (String phone : r.str("phones").split(",")) {
                if (phone.trim().isEmpty()) {
                    continue;
                }
                Map<String, Object> u = b.find("users", x -> !Boolean.TRUE.equals(x.get("guest")) && phone.trim().equals(x.get("phone")));
                if (u == null) {
                    throw new Backend.Refused("用户" + phone.trim() + "不存在");
                }
                if (same(u.get("id"), me.get("id"))) {
                    throw new Backend.Refused("不能分享给自己");
                }
                users.add(u);
            }
            if (users.isEmpty()) {
                throw new Backend.Refused("请输入手机号");
            }
            for (Map<String, Object> u : users) {
                for (Map<String, Object> d : devices) {
                    if (b.find("shares", s -> same(s.get("deviceId"), d.get("id")) && same(s.get("toUserId"), u.get("id"))) == null) {
                        b.insert("shares", map("deviceId", d.get("id"), "fromUserId", me.get("id"), "toUserId", u.get("id"),
                                "appPushFlag", 1L, "msgPushFlag", 1L));
                    }
                }
            }
            return map("msg", "分享成功");
        });
        b.on("/app/changeDeviceGroup", r -> {
            Map<String, Object> me = r.user();
            long groupId = r.num("groupId", -1);
            if (groupId != 0 && b.find("groups", g -> same(g.get("id"), groupId) && same(g.get("userId"), me.get("id"))) == null) {
                throw new Backend.Refused("分组不存在");
            }
            for (Map<String, Object> d : mine(b, r)) {
                d.put("groupId", groupId);
            }
            return map("msg", "修改成功");
        });
        b.on("/app/getUserGroup", r -> {
            Map<String, Object> me = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : b.select("groups", g -> same(g.get("userId"), me.get("id")))) {
                long cnt = owned(b, me).stream().filter(d -> same(d.get("groupId"), g.get("id"))).count();
                list.add(map("id", g.get("id"), "name", g.get("name"), "cnt", cnt));
            }
            return map("dataList", list);
        });
        b.on("/app/addUserGroup", r -> {
            Map<String, Object> me = r.user();
            String name = r.str("name").trim();
            if (name.isEmpty()) {
                throw new Backend.Refused("分组名称不能为空");
            }
            if (b.find("groups", g -> same(g.get("userId"), me.get("id")) && name.equals(g.get("name"))) != null) {
                throw new Backend.Refused("分组已存在");
            }
            b.insert("groups", map("userId", me.get("id"), "name", name));
            return map("msg", "添加成功");
        });
        b.on("/app/delUserGroup", r -> {
            Map<String, Object> me = r.user();
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String id : r.str("ids").split(",")) {
                Map<String, Object> g = b.find("groups", x -> same(x.get("id"), id.trim()) && same(x.get("userId"), me.get("id")));
                if (g == null) {
                    throw new Backend.Refused("分组不存在");
                }
                groups.add(g);
            }
            // the groups' devices go back to the default group
            for (Map<String, Object> g : groups) {
                b.table("groups").remove(g);
                for (Map<String, Object> d : owned(b, me)) {
                    if (same(d.get("groupId"), g.get("id"))) {
                        d.put("groupId", 0L);
                    }
                }
            }
            return map("msg", "删除成功");
        });
    }

    static List<Map<String, Object>> owned(Backend b, Map<String, Object> me) {
        return b.select("devices", d -> same(d.get("userId"), me.get("id")));
    }

    /** The device's group id, 0 when it is in no group of its owner. */
    static Object groupOf(Backend b, Map<String, Object> d) {
        Object id = d.get("groupId");
        return b.find("groups", g -> same(g.get("id"), id) && same(g.get("userId"), d.get("userId"))) == null ? 0L : id;
    }

    /** The devices the call's ids name, all owned by the signed-in user; any other id refuses the call. */
    static List<Map<String, Object>> mine(Backend b, Backend.Request r) {
        Map<String, Object> me = r.user();
        List<Map<String, Object>> devices = new ArrayList<>();
        for (String id : r.str("ids").split(",")) {
            Map<String, Object> d = b.byId("devices", id.trim());
            if (d == null || !same(d.get("userId"), me.get("id"))) {
                throw new Backend.Refused("设备不存在或不属于您");
            }
            devices.add(d);
        }
        return devices;
    }

    /** A device as the lists give it: named by the user's own name for it when there is one. */
    static Map<String, Object> device(Map<String, Object> d) {
        Map<String, Object> m = new LinkedHashMap<>(d);
        Object own = d.get("deviceName");
        if (own != null && !own.toString().isEmpty()) {
            m.put("name", own);
        }
        return m;
    }
}
