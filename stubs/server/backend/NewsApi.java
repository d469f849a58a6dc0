package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;

/**
 * The stand-in server's news and shop endpoints: the paged news list, one news item's HTML and the
 * paged product list.
 */
class NewsApi {

    static void install(Backend b) {
        b.on("/app/getNewsList", r -> {
            // newest first; the list carries no HTML body
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : b.table("news")) {
                rows.add(map("id", n.get("id"), "title", n.get("title"), "cover", n.get("cover"),
                        "createTime", n.get("createTime")));
            }
            rows.sort(Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("createTime"))).reversed());
            return Backend.page(r, rows, "newsList");
        });
        b.on("/app/getNewsDetails", r -> {
            Map<String, Object> news = b.byId("news", r.str("id"));
            if (news == null) {
                throw new Backend.Refused("资讯不存在");
            }
            return map("id", news.get("id"), "title", news.get("title"), "content", news.get("content"));
        });
        b.on("/app/shopping", r -> Backend.page(r, b.table("products"), "commodityList"));
    }
}
