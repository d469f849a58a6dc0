package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;

/**
 * The stand-in server's Mine-tab endpoints: the user's profile and its changes, account
 * cancellation, the after-sales information, the hot questions, feedback and the other-identity
 * check.
 */
class MineApi {
    static void install(Backend b) {
        b.on("/user/getUserInformation", r -> map("user", profile(r.user())));
        b.on("/user/updateUserInformation", r -> {
            Map<String, Object> user = r.user();
            if (r.params.containsKey("nickName")) {
                user.put("nickName", r.str("nickName"));
            }
            if (r.params.containsKey("customPhone")) {
                user.put("customPhone", r.str("customPhone"));
            }
            if (r.params.containsKey("avatar")) {
                user.put("avatar", avatar(b, user, r.str("avatar")));
            }
            return map("user", profile(user));
        });
        b.on("/user/cancelAccount", r -> {
            Map<String, Object> user = r.user();
            Object id = user.get("id");
            b.table("users").remove(user);
            b.tokens.values().removeIf(t -> Backend.same(t, id));
            // the account's devices are free to bind again; its groups, shares and collections go
            for (Map<String, Object> d : b.select("devices", d -> Backend.same(d.get("userId"), id))) {
                d.put("userId", null);
                d.put("groupId", 0L);
            }
            b.table("groups").removeIf(g -> Backend.same(g.get("userId"), id));
            b.table("shares").removeIf(s -> Backend.same(s.get("fromUserId"), id) || Backend.same(s.get("toUserId"), id));
            b.table("bookCollections").removeIf(c -> Backend.same(c.get("userId"), id));
            return map("msg", "账号已注销");
        });
        b.on("/app/getPostSalesInformation", r -> {
            Map<String, Object> info = b.find("postSales", row -> true);
            return info == null ? map("phone", "", "content", "") : map("phone", info.get("phone"), "content", info.get("content"));
        });
        b.on("/app/topQuestionsList", r -> {
            List<Map<String, Object>> problems = new ArrayList<>();
            for (Map<String, Object> row : b.table("problems")) {
                problems.add(map("title", row.get("title"), "content", row.get("content")));
            }
            return map("problemsList", problems);
        });
        b.on("/app/submitProposal", r -> propose(b, r, 1));
        b.on("/app/submitNewProposal", r -> propose(b, r, 2));
        b.on("/app/otherIdentities", r -> map("hasOther", Backend.num(r.user().get("hasOther"))));
    }

    /** What the app reads of a user: no password or push id. */
    static Map<String, Object> profile(Map<String, Object> user) {
        return map("nickName", user.get("nickName"), "avatar", user.get("avatar"), "customPhone", user.get("customPhone"),
                "phone", user.get("phone"), "email", user.get("email"));
    }

    /** A path or URL is kept as given; Base64 image data is stored as an upload and its path kept. */
    static String avatar(Backend b, Map<String, Object> user, String value) {
        if (value.isEmpty() || value.startsWith("/") || value.startsWith("http")) {
            return value;
        }
        try {
            Base64.getDecoder().decode(value);
        } catch (IllegalArgumentException e) {
            throw new Backend.Refused("头像图片无效");
        }
        Map<String, Object> upload = b.insert("uploads", map("userId", user.get("id"), "data", value));
        upload.put("url", "/upload/avatar/" + upload.get("id") + ".jpg");
        return (String) upload.get("url");
    }

    /** Type 1 is software feedback, type 2 a new security-product request. */
    static Object propose(Backend b, Backend.Request r, int type) {
        Map<String, Object> user = r.user();
        b.insert("proposals", map("userId", user.get("id"), "type", type, "content", r.str("content").trim()));
        return map("msg", "提交成功");
    }
}
