package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.num;

/**
 * The stand-in server's home dashboard: counts from the user's devices and alarms, the custom
 * phone numbers, the latest news, the categories and the download codes.
 */
class HomeApi {
    static void install(Backend b) {
        b.on("/app/home", r -> {
            Map<String, Object> user = r.user();
            List<Map<String, Object>> devices = WarnApi.devices(b, user);
            long offline = devices.stream().filter(d -> num(d.get("state")) == 0).count();
            long warns = WarnApi.alarms(b, user).stream().filter(a -> num(a.get("method")) == 0).count();
            // protected since the first device was powered on
            long protect = devices.stream().map(d -> LocalDateTime.parse(String.valueOf(d.get("time")),
                            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toLocalDate())
                    .min(Comparator.naturalOrder()).map(t -> ChronoUnit.DAYS.between(t, LocalDate.now())).orElse(0L);
            Map<String, Object> news = b.table("news").stream()
                    .max(Comparator.comparing(n -> String.valueOf(n.get("createTime")))).orElse(null);
            return map("offlineNum", offline, "warnNum", warns, "outDateNum", DeviceApi.expiring(b, user).size(),
                    "deviceNumber", devices.size(), "protect", protect, "customPhone", user.get("customPhone"),
                    "news", news == null ? null : map("id", news.get("id"), "title", news.get("title")),
                    "productClassificationList", DeviceApi.categories(b), "downloadCode", b.table("downloadCodes"));
        });
    }
}
