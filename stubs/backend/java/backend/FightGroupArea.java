// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Group buys «拼团»: the shop's own group-buy activities, rows of table "fight_groups"
 * (FightGroupBean {id, shop_id, title, image, pin_price, all_stock, num_per_one,
 * customer_pick_address_id, start_time, end_time, desc, products [{product_id, num}],
 * rules [{num, price}], status}); the customers' orders of them are rows of "fight_group_orders"
 * {customer_order_id, shop_id, pin_id, status (1 to deliver, 2 delivered, 3 picked up), pick_code,
 * exp_order_number, exp_code, exp_name}.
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

        Store.Table orders = s.store().table("fight_group_orders");

        // ?shop_id=&pin_id=: the shop's group buy (FightGroupBean).
        r.get("v2/pin/id", q -> group(groups, q));

        // ?shop_id=&page=&limit=[&status=&brand_id=&is_public_see=&is_shop_join=]: FightGroupHomeBean
        // {list, pager {currentPage, pageCount}} of the shop's group buys, newest first; each given
        // filter keeps the rows whose field equals it (status -2: those not ended, 0 or 1;
        // is_shop_join: the row's is_join, which the shop's joining sets).
        r.get("v2/pin/list", q -> {
            int shopId = q.shopId();
            List<JsonObject> all = groups.newestFirst(groups.find(g -> Json.integer(g, "shop_id") == shopId
                    && (!q.has("status") || (q.integer("status", 0) == -2 ? Json.integer(g, "status") == 0
                        || Json.integer(g, "status") == 1 : Json.integer(g, "status") == q.integer("status", 0)))
                    && (!q.has("brand_id") || Json.integer(g, "brand_id") == q.integer("brand_id", 0))
                    && (!q.has("is_public_see") || Json.integer(g, "is_public_see") == q.integer("is_public_see", 0))
                    && (!q.has("is_shop_join") || Json.integer(g, "is_join") == q.integer("is_shop_join", 0))), "id");
            int page = Math.max(1, q.page()), size = q.integer("limit", 15);
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page, "pageCount", pages));
        });

        // {shop_id, pin_id, receive_address_id, pick_address_id, [mark, pin_desc]}: the shop joins a
        // brand's group buy (is_join 1) with its receiving address and its customers' pick-up
        // address: the shop's own order of it is stored (status 1, 待发货), see shop_order/id.
        r.post("v2/pin/shop/join", q -> {
            int shopId = q.shopId();
            JsonObject g = group(groups, q);
            if (Json.integer(g, "is_join") == 1) throw ApiError.fail("已参加该拼团");
            if (Json.integer(g, "status") == 2) throw ApiError.fail("该拼团已结束");
            Store.Table addresses = s.store().table("shop_addresses");
            for (String key : new String[]{"receive_address_id", "pick_address_id"}) {
                JsonObject a = addresses.get(q.integer(key, 0));
                if (a == null || Json.integer(a, "shop_id") != shopId) throw ApiError.fail("请选择地址");
            }
            g.addProperty("is_join", 1);
            s.store().table("fight_group_shop_orders").insert("id", Json.obj("shop_id", shopId,
                    "pin_id", Json.integer(g, "id"), "status", 1, "status_name", "待发货",
                    "receive_address_id", q.integer("receive_address_id", 0),
                    "pick_address_id", q.integer("pick_address_id", 0), "mark", q.str("mark", ""),
                    "pin_desc", q.str("pin_desc", ""), "created", s.now()));
            return null;
        });

        // {shop_id, pin_id}: ends the shop's group buy that has not ended yet (status 2, ended now).
        r.post("v2/pin/update/status", q -> {
            JsonObject g = group(groups, q);
            if (Json.integer(g, "status") == 2) throw ApiError.fail("该拼团已结束");
            g.addProperty("status", 2);
            g.addProperty("end_time", s.now());
            return null;
        });

        // {shop_id, store_id, pin_id, end_time}: takes a running group buy off (status 2, ended
        // now; end_time 0 means now).
        r.post("v2/pin/edit/end_time", q -> {
            JsonObject g = group(groups, q);
            if (Json.integer(g, "status") != 1) throw ApiError.fail("该拼团已结束");
            long end = q.lng("end_time", 0);
            g.addProperty("end_time", end > 0 ? end : s.now());
            g.addProperty("status", 2);
            return null;
        });

        // ?shop_id=&pin_id=&status=&begin_time=&end_time=&keywords=&is_shop_join=&page=&limit=:
        // {list, pager} of the customers' orders (each with its id), newest first; pin_id, status
        // (other than 99 and 100, all), created within begin_time..end_time, keywords (in pin_name
        // or member_name) and is_shop_join (is_join of the order's group buy) filter.
        r.get("v2/pin/customer/order/list", q -> {
            int shopId = q.shopId(), pin = q.integer("pin_id", 0), status = q.integer("status", 99);
            long from = q.lng("begin_time", 0), to = q.lng("end_time", Long.MAX_VALUE);
            String keywords = q.str("keywords", "");
            List<JsonObject> all = orders.newestFirst(orders.find(o -> Json.integer(o, "shop_id") == shopId
                    && (pin <= 0 || Json.integer(o, "pin_id") == pin)
                    && (status == 99 || status == 100 || Json.integer(o, "status") == status)
                    && (!q.has("begin_time") || Json.lng(o, "created") >= from && Json.lng(o, "created") <= to)
                    && (keywords.isEmpty() || String.valueOf(Json.str(o, "pin_name")).contains(keywords)
                        || String.valueOf(Json.str(o, "member_name")).contains(keywords))
                    && (!q.has("is_shop_join") || groups.get(Json.integer(o, "pin_id")) != null
                        && Json.integer(groups.get(Json.integer(o, "pin_id")), "is_join") == q.integer("is_shop_join", 0))),
                    "customer_order_id");
            int page = Math.max(1, q.page()), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            List<JsonObject> shown = new java.util.ArrayList<>();
            for (JsonObject o : Store.page(all, page, size)) {
                JsonObject row = o.deepCopy();
                row.addProperty("id", Json.integer(o, "customer_order_id"));  // FgManagerOrderListBean.ListBean.id
                shown.add(row);
            }
            return Json.obj("list", shown,
                    "pager", Json.obj("currentPage", page, "pageCount", pages, "count", all.size()));
        });

        // ?shop_id=[&is_shop_join=]: List<FgNameBean {pin_id, title}> of the shop's group buys
        // (is_shop_join: those whose is_join equals it), newest first, for the orders' filter.
        r.get("v2/pin/name/list", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject g : groups.newestFirst(groups.find(g -> Json.integer(g, "shop_id") == shopId
                    && (!q.has("is_shop_join") || Json.integer(g, "is_join") == q.integer("is_shop_join", 0))), "id")) {
                out.add(Json.obj("pin_id", Json.integer(g, "id"), "title", Json.str(g, "title")));
            }
            return out;
        });

        // {shop_id, customer_order_id, exp_order_number, exp_code, exp_name} sends the order by
        // express; {shop_id, customer_order_id, pick_code} hands it over at the shop against the
        // customer's pick-up code.
        r.post("v2/pin/customer/order/send", q -> {
            JsonObject o = orders.get(q.integer("customer_order_id", 0));
            if (o == null || Json.integer(o, "shop_id") != q.shopId()) throw ApiError.fail("订单不存在");
            if (Json.integer(o, "status") != 1) throw ApiError.fail("该订单已发货");
            if (q.has("pick_code")) {
                if (!q.str("pick_code", "").equals(Json.str(o, "pick_code"))) throw ApiError.fail("提货码错误");
                o.addProperty("status", 3);
            } else {
                o.addProperty("exp_order_number", q.str("exp_order_number", ""));
                o.addProperty("exp_code", q.str("exp_code", ""));
                o.addProperty("exp_name", q.str("exp_name", ""));
                o.addProperty("status", 2);
            }
            o.addProperty("delivery_time", s.now());
            o.addProperty("send_time", s.now());
            return null;
        });

        // ?shop_id=&customer_order_id= | &pick_qr_code=: the customer's order (FgManagerOrderListBean.ListBean,
        // its id the customer_order_id), found by id or by its pick-up code.
        r.get("v2/pin/customer/order/id", q -> {
            int shopId = q.shopId(), id = q.integer("customer_order_id", 0);
            String code = q.str("pick_qr_code", "");
            List<JsonObject> found = orders.find(o -> Json.integer(o, "shop_id") == shopId
                    && (id > 0 ? Json.integer(o, "customer_order_id") == id : code.equals(Json.str(o, "pick_code"))));
            if (found.isEmpty() || (id <= 0 && code.isEmpty())) throw ApiError.fail("订单不存在");
            JsonObject o = found.get(0).deepCopy();
            o.addProperty("id", Json.integer(o, "customer_order_id"));
            return o;
        });

        Store.Table shopOrders = s.store().table("fight_group_shop_orders");

        // ?shop_id=&status=&page=&limit=: FgOrderListBean {list, pager} of the shop's own orders,
        // newest first; status 100 is all of them.
        r.get("v2/pin/shop_order/list", q -> {
            int shopId = q.shopId(), status = q.integer("status", 100);
            List<JsonObject> all = shopOrders.newestFirst(shopOrders.find(o -> Json.integer(o, "shop_id") == shopId
                    && (status == 100 || Json.integer(o, "status") == status)), "id");
            int page = Math.max(1, q.page()), size = q.integer("limit", 15);
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page, "pageCount", pages));
        });

        // ?shop_id=&shop_order_id=: the shop's own order of a group buy it joined (FgOrderListBean.ListBean
        // {id, status (2 sent, 3 received), status_name, exp_name, exp_order_number, send_time, receive_time, ...}).
        r.get("v2/pin/shop_order/id", q -> shopOrder(shopOrders, q));

        // {shop_id, shop_order_id}: the shop confirms it received a sent order (status 3, 已完成).
        r.post("v2/pin/shop_order/receive_order", q -> {
            JsonObject o = shopOrder(shopOrders, q);
            if (Json.integer(o, "status") != 2) throw ApiError.fail("该订单不能确认收货");
            o.addProperty("status", 3);
            o.addProperty("status_name", "已完成");
            o.addProperty("receive_time", s.now());
            return null;
        });

        // ?code=&no=: a courier's tracking of a shipment (FreightBean {showapi_res_body {status
        // (1 no record, 2 on its way, 3 delivering, 4 signed), expSpellName, mailNo, tel, data
        // [{time, context}] newest first}}), a row of "express_tracks" {code, no, status, name, tel,
        // data}; a shipment the courier doesn't know has no record yet.
        Store.Table tracks = s.store().table("express_tracks");
        r.get("public/exp_info", q -> {
            String code = q.str("code", ""), no = q.str("no", "");
            JsonObject t = tracks.first(x -> code.equals(Json.str(x, "code")) && no.equals(Json.str(x, "no")));
            if (t == null) {
                return Json.obj("showapi_res_body", Json.obj("status", 1, "mailNo", no, "data", new com.google.gson.JsonArray()));
            }
            return Json.obj("showapi_res_body", Json.obj("status", Json.integer(t, "status"), "expSpellName",
                    Json.str(t, "name"), "mailNo", no, "tel", Json.str(t, "tel"), "data", t.get("data")));
        });
    }

    /** The current shop's own order of shop_order_id, or an answer «订单不存在». */
    private static JsonObject shopOrder(Store.Table shopOrders, Req q) {
        JsonObject o = shopOrders.get(q.integer("shop_order_id", 0));
        if (o == null || Json.integer(o, "shop_id") != q.shopId()) throw ApiError.fail("订单不存在");
        return o;
    }

    /** The current shop's group buy of pin_id, or an answer «拼团不存在». */
    private static JsonObject group(Store.Table groups, Req q) {
        JsonObject g = groups.get(q.integer("pin_id", 0));
        if (g == null || Json.integer(g, "shop_id") != q.shopId()) throw ApiError.fail("拼团不存在");
        return g;
    }
}
