// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * TV boxes (P19): the shop's bound boxes. Boxes are rows of table "tv_boxes" (TvBoxBean): {id,
 * shop_id, name, status (1 connected, 0 disconnected), broadcast_status, poster_count,
 * last_connect_time}.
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
    }
}
