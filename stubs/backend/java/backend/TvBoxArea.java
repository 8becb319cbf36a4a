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

        // ?box_id=: one of the shop's boxes (TvBoxBean).
        r.get("v2/tv_box/box/detail", q -> shopBox(boxes, q, q.integer("box_id", 0)));

        // {id, name}: renames one of the shop's boxes.
        r.post("v2/tv_box/box/save", q -> {
            JsonObject box = shopBox(boxes, q, q.integer("id", 0));
            box.addProperty("name", q.need("name", "盒子名称不能为空"));
            return null;
        });

        // {box_id}: unbinds one of the shop's boxes (it leaves the shop's list).
        r.post("v2/tv_box/box/un_bind", q -> {
            boxes.remove(Json.integer(shopBox(boxes, q, q.integer("box_id", 0)), "id"));
            return null;
        });

        // ?box_id=&status=: List<ShopPosterLogBean> of the posters put on the box.
        r.get("v2/tv_box/shop_poster/list", q -> {
            int id = Json.integer(shopBox(boxes, q, q.integer("box_id", 0)), "id");
            return s.store().table("tv_box_posters").where("box_id", id);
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

    /** The current shop's box of that id, else the answer "盒子不存在". */
    private static JsonObject shopBox(Store.Table boxes, Req q, int id) {
        int shopId = q.shopId();
        JsonObject b = boxes.get(id);
        if (b == null || Json.integer(b, "shop_id") != shopId) throw ApiError.fail("盒子不存在");
        return b;
    }
}
