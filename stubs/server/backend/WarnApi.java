package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.num;
import static backend.Backend.same;

/**
 * The stand-in server's alarm endpoints: the paged alarm lists (type 0 unhandled, 1 handled),
 * handling an alarm, and one alarm with its device's history. Alarms are the rows of the "alarms"
 * table, each under its deviceId; a user sees those of the devices owned by or shared with them.
 */
class WarnApi {
    static void install(Backend b) {
        b.on("/app/equipmentSafetyAlarmPrompt2", r -> {
            boolean handled = r.num("type", 0) == 1;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> alarm : alarms(b, r.user())) {
                if ((num(alarm.get("method")) != 0) == handled) {
                    rows.add(alarm);
                }
            }
            // Newest first: unhandled by alarm time, handled by handling time.
            String key = handled ? "methodTime" : "createTime";
            rows.sort(Comparator.comparing((Map<String, Object> a) -> String.valueOf(a.get(key))).reversed());
            List<Map<String, Object>> warns = new ArrayList<>();
            for (Map<String, Object> alarm : rows) {
                warns.add(warn(b, alarm));
            }
            return Backend.page(r, warns, "dataList");
        });
        b.on("/app/handleSafetyAlarmPrompt", r -> {
            Map<String, Object> alarm = alarm(b, r);
            if (num(alarm.get("method")) != 0) {
                throw new Backend.Refused("该报警已处理");
            }
            alarm.put("method", (long) r.num("method", 2));
            alarm.put("methodTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            alarm.put("reason", r.str("reason"));
            alarm.put("content", r.str("content"));
            return map("msg", "处理成功");
        });
        b.on("/app/safetyAlarmPromptDetails", r -> {
            Map<String, Object> alarm = alarm(b, r);
            return map("data", warn(b, alarm), "dataList", history(b, alarm.get("deviceId")));
        });
    }

    /** The devices the user owns or that are shared with them. */
    static List<Map<String, Object>> devices(Backend b, Map<String, Object> user) {
        return b.select("devices", d -> same(d.get("userId"), user.get("id"))
                || b.find("shares", s -> same(s.get("deviceId"), d.get("id"))
                && same(s.get("toUserId"), user.get("id"))) != null);
    }

    static List<Map<String, Object>> alarms(Backend b, Map<String, Object> user) {
        List<Map<String, Object>> devices = devices(b, user);
        return b.select("alarms", a -> devices.stream().anyMatch(d -> same(d.get("id"), a.get("deviceId"))));
    }

    /** The alarm named by the call's id, if the user may see it. */
    static Map<String, Object> alarm(Backend b, Backend.Request r) {
        Map<String, Object> alarm = b.find("alarms", a -> same(a.get("id"), r.str("id")));
        if (alarm == null || !alarms(b, r.user()).contains(alarm)) {
            throw new Backend.Refused("报警不存在");
        }
        return alarm;
    }

    /** The handled alarms of a device, newest first, as WarnModel rows. */
    static List<Map<String, Object>> history(Backend b, Object deviceId) {
        List<Map<String, Object>> rows = b.select("alarms", a -> same(a.get("deviceId"), deviceId)
                && num(a.get("method")) != 0);
        rows.sort(Comparator.comparing((Map<String, Object> a) -> String.valueOf(a.get("createTime"))).reversed());
        List<Map<String, Object>> warns = new ArrayList<>();
        for (Map<String, Object> alarm : rows) {
            warns.add(warn(b, alarm));
        }
        return warns;
    }

    /** An alarm as the app's WarnModel, with its device's threshold, unit and location. */
    static Map<String, Object> warn(Backend b, Map<String, Object> alarm) {
        Map<String, Object> device = b.byId("devices", alarm.get("deviceId"));
        return map("warnId", alarm.get("id"), "createTime", alarm.get("createTime"),
                "methodTime", alarm.get("methodTime"), "message", alarm.get("message"),
                "judge", num(device.get("judgeValue")), "alarmValue", alarm.get("alarmValue"),
                "unit", device.get("unit"), "theInstallationLocation", device.get("theInstallationLocation"),
                "state", alarm.get("state"), "method", alarm.get("method"));
    }
}
