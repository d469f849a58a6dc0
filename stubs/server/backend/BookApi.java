package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.num;
import static backend.Backend.same;

/**
 * The stand-in server's first-aid book endpoints: the list by type or by a search keyword, the
 * detail (which counts a view), collect and un-collect, the user's collection and the share count.
 */
class BookApi {

    static void install(Backend b) {
        b.on("/app/getTreasureBookList", r -> {
            String content = r.str("content").trim();
            List<Map<String, Object>> rows = content.isEmpty()
                    ? b.select("books", book -> same(book.get("type"), r.str("type")))
                    : b.select("books", book -> String.valueOf(book.get("title")).contains(content));
            return Backend.page(r, rows, "bookList");
        });
        b.on("/app/treasureBookDetails", r -> {
            Map<String, Object> book = book(b, r.str("id"));
            book.put("viewsNumber", num(book.get("viewsNumber")) + 1);
            Map<String, Object> data = new LinkedHashMap<>(book);
            data.put("collection", r.user != null && collected(b, r.user, book) != null);
            return map("data", data);
        });
        b.on("/app/treasureBookCollection", r -> {
            Map<String, Object> book = book(b, r.str("id"));
            Map<String, Object> row = collected(b, r.user(), book);
            if (row != null) {
                b.table("bookCollections").remove(row);
                return map("isCollection", false);
            }
            b.insert("bookCollections", map("userId", r.user.get("id"), "bookId", book.get("id")));
            return map("isCollection", true);
        });
        b.on("/app/bookMyCollection", r -> {
            Object userId = r.user().get("id");
            List<Map<String, Object>> books = new ArrayList<>();
            for (Map<String, Object> row : b.select("bookCollections", c -> same(c.get("userId"), userId))) {
                Map<String, Object> book = b.byId("books", row.get("bookId"));
                if (book != null) {
                    // the latest collected first
                    books.add(0, book);
                }
            }
            return map("bookList", books);
        });
        b.on("/app/addForwardsNumber", r -> {
            Map<String, Object> book = book(b, r.str("bookId"));
            book.put("forwardsNumber", num(book.get("forwardsNumber")) + 1);
            return map();
        });
    }

    static Map<String, Object> book(Backend b, String id) {
        Map<String, Object> book = b.byId("books", id);
        if (book == null) {
            throw new Backend.Refused("该宝典不存在");
        }
        return book;
    }

    static Map<String, Object> collected(Backend b, Map<String, Object> user, Map<String, Object> book) {
        return b.find("bookCollections", c -> same(c.get("userId"), user.get("id"))
                && same(c.get("bookId"), book.get("id")));
    }
}
