// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Group buys «拼团» (P17): the shop's own group-buy activities, rows of table "fight_groups"
 * (FightGroupBean {id, shop_id, title, image, pin_price, all_stock, num_per_one,
 * customer_pick_address_id, start_time, end_time, desc, products [{product_id, num}],
 * rules [{num, price}], status}).
 */
final class FightGroupArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table groups = s.store().table("fight_groups");

        // The create/edit body of CreateFightGroupActivity: a new group is stored (status 1), one
        // with id is rewritten. Each tier needs at least 2 people and a price.
        r.post("v2/pin/save", q -> {
            int shopId = q.shopId();
            if (q.str("title", "").isEmpty()) throw ApiError.fail("请设置主题");
            if (q.array("products").isEmpty()) throw ApiError.fail("请选择商品");
            if (q.array("rules").isEmpty()) throw ApiError.fail("至少设置一个拼团阶梯");
            for (JsonElement e : q.array("rules")) {
                JsonObject rule = e.getAsJsonObject();
                if (Json.integer(rule, "num") < 2 || Json.dbl(rule, "price") <= 0) {
                    throw ApiError.fail("拼团阶梯的成团人数至少2人，价格大于0");
                }
            }
            if (q.lng("start_time", 0) >= q.lng("end_time", 0)) throw ApiError.fail("结束时间需晚于开始时间");
            JsonObject row = q.body.deepCopy();
            row.addProperty("shop_id", shopId);
            int id = q.integer("id", 0);
            if (id > 0) {
                JsonObject old = groups.get(id);
                if (old == null || Json.integer(old, "shop_id") != shopId) throw ApiError.fail("拼团不存在");
                for (String k : row.keySet()) old.add(k, row.get(k));
                return null;
            }
            row.addProperty("status", 1);
            row.addProperty("created", s.now());
            groups.insert("id", row);
            return null;
        });
    }
}
