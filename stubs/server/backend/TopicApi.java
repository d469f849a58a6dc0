package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.same;

/**
 * The stand-in server's safety-knowledge quiz: the categories (table topicClassifications) and a
 * category's questions (exercises), each with its options (exerciseOptions) in optionsSort order.
 */
class TopicApi {
    static void install(Backend b) {
        b.on("/app/safetyKnowledgeClassificationList", r -> map("dataList", b.table("topicClassifications")));
        b.on("/app/getListOfExercises", r -> {
            String category = r.str("classifiCationId");
            String type = r.str("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : b.select("exercises", e -> same(e.get("classificationId"), category)
                    && (type.isEmpty() || same(e.get("type"), type)))) {
                List<Map<String, Object>> options = b.select("exerciseOptions",
                        o -> same(o.get("exerciseId"), e.get("id")));
                options.sort(Comparator.comparingLong(o -> Backend.num(o.get("optionsSort"))));
                Map<String, Object> question = new LinkedHashMap<>(e);
                question.put("optionList", options);
                list.add(question);
            }
            return map("dataList", list);
        });
    }
}
