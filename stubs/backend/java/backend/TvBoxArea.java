// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * TV boxes (P19): the shop's bound boxes. Boxes are rows of table "tv_boxes" (TvBoxBean): {id,
 * shop_id, name, status (1 connected, 0 disconnected), broadcast_status, poster_count,
 * last_connect_time}; their broadcasts and rolling notices rows of "tv_box_broadcasts".
 */
final class TvBoxArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table boxes = s.store().table("tv_boxes");

        // [?broadcast_type=]: the current shop's boxes, oldest first.
        r.get("v2/tv_box/box/list", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = boxes.where("shop_id", shopId);
            return out;
        });

        Store.Table broadcasts = s.store().table("tv_box_broadcasts");

        // {type (1 hot-sale broadcast, 4 rolling notice), [broadcast_box_id], status, content,
        // times [{begin_time, end_time}], box_ids}: creates (or edits, with broadcast_box_id) one
        // broadcast per chosen box of the shop; a rolling notice needs its content.
        r.post("v2/tv_box/shop/broadcast_save", q -> {
            int shopId = q.shopId();
            int type = q.integer("type", 0);
            String content = q.str("content", "");
            if (type == 4 && content.isBlank()) throw ApiError.fail("请输入通知内容");
            JsonArray times = q.array("times");
            if (times.isEmpty()) throw ApiError.fail("请选择开启时间段");
            int id = q.integer("broadcast_box_id", 0);
            if (id > 0) {
                JsonObject b = broadcasts.require(id, "播报");
                if (Json.integer(b, "shop_id") != shopId) throw ApiError.fail("播报不存在");
                b.addProperty("status", q.integer("status", 0));
                b.addProperty("content", content);
                b.add("times", times);
                return null;
            }
            JsonArray ids = q.array("box_ids");
            if (ids.isEmpty()) throw ApiError.fail("请选择盒子");
            for (JsonElement e : ids) {
                JsonObject box = boxes.get(e.getAsInt());
                if (box == null || Json.integer(box, "shop_id") != shopId) throw ApiError.fail("盒子不存在");
            }
            for (JsonElement e : ids) {
                broadcasts.insert("id", Json.obj("shop_id", shopId, "box_id", e.getAsInt(), "type", type,
                        "status", q.integer("status", 0), "content", content, "times", times));
                boxes.get(e.getAsInt()).addProperty("broadcast_status", 1);
            }
            return null;
        });
    }
}
