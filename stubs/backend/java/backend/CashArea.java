// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier (part P05): cash categories and products, and the shop's cash cart. Categories live
 * in table "cash_categories" (CategoryInfo rows {category_id, shop_id, name, list}), products in
 * "cash_products" (CashProductEntity rows {shop_id, category_id, name, stock, price, is_server,
 * cash_product_type, cash_sku_data {product_id, ...}}), cart lines in "cash_cart_lines"
 * ({shop_id, cart_type, out_id, product_id, num}). Members a bill may be charged to are rows of
 * "members" (MemberBean {member_id, shop_id, name, phone, balance}); unpaid arrears of orders are
 * rows of "arrears" ({id, shop_id, order_id, member_id, price, status 0 unpaid / 1 paid, pay_way,
 * trade_no}).
 */
final class CashArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        // List<CategoryInfo> of the shop.
        r.get("v2/spu/cash_category", q -> {
            int shopId = q.shopId();
            return s.store().table("cash_categories").find(c -> Json.integer(c, "shop_id") == shopId);
        });

        // List<CashActivityInfo> of running activities: none in the stand-in.
        r.get("v2/marketing_activity/name/list", q -> {
            q.shopId();
            return new ArrayList<>();
        });

        // Number of pending (held) orders of the shop (rows of "cash_pendings").
        r.get("v2/cart/count", q -> {
            int shopId = q.shopId();
            return s.store().table("cash_pendings").where("shop_id", shopId).size();
        });

        // {shopId, member_id?}: List<CashPendingInfo> of the shop's held orders (rows of
        // "cash_pendings" {cart_id, shop_id, member_id, mark, created, type, out_id, products
        // [{product {product_id, name}, price, carts_num}]}), of one member when given.
        r.get("v2/cart/list", q -> {
            int shopId = q.shopId();
            int memberId = q.integer("member_id", 0);
            return s.store().table("cash_pendings").find(c -> Json.integer(c, "shop_id") == shopId
                    && (memberId <= 0 || Json.integer(c, "member_id") == memberId));
        });

        // JSON body {shopId, cartId}: deletes the shop's held order.
        r.post("v2/cart/del", q -> {
            int shopId = q.shopId();
            Store.Table pendings = s.store().table("cash_pendings");
            JsonObject c = pendings.require(q.integer("cartId|cart_id", 0), "挂单");
            if (Json.integer(c, "shop_id") != shopId) throw ApiError.fail("挂单不存在");
            pendings.remove(Json.integer(c, "cart_id"));
            return null;
        });

        // CashProductListEntity {list} (one page; no pager = the last page); spu_category_id and
        // keywords filter.
        r.get("v2/spu/cash_list", q -> {
            int shopId = q.shopId();
            int category = q.integer("spu_category_id", 0);
            String keywords = q.str("keywords", "");
            List<JsonObject> list = s.store().table("cash_products").find(p -> Json.integer(p, "shop_id") == shopId
                    && (category == 0 || Json.integer(p, "category_id") == category)
                    && (keywords.isEmpty() || String.valueOf(Json.str(p, "name")).contains(keywords)));
            return Json.obj("list", Store.page(list, q.page(), q.pageSize()));
        });

        // CashCartInfo of the shop's cart of that type and bill.
        r.get("v2/carts/list", q -> cart(s, q.shopId(), q.integer("cart_type", 0), q.integer("out_id", 0)));

        // JSON body {shop_id, product_id, activity_id, cart_type, out_id, num}: sets the product's
        // count in the cart (0 removes it); answers the cart.
        // With activity_id and combination_list [{category_id, product_list [{product_id, num}]}]
        // (CashFreeCombinationActivity): puts a free-combination set meal (kind 5, combination_type
        // 1) of the shop into the cart as rows of "cash_cart_sets", each group holding exactly its
        // choice_number of goods in stock.
        r.post("v2/carts/add_product", q -> {
            int shopId = q.shopId();
            int cartType = q.integer("cart_type", 0), outId = q.integer("out_id", 0);
            if (q.has("combination_list")) {
                JsonObject act = s.store().table("marketing_activities").get(q.integer("activity_id", 0));
                if (act == null || Json.integer(act, "shop_id") != shopId) throw ApiError.fail("活动不存在");
                for (com.google.gson.JsonElement e : act.getAsJsonArray("marketing_activity_group")) {
                    JsonObject group = e.getAsJsonObject();
                    int chosen = 0;
                    for (com.google.gson.JsonElement c : q.array("combination_list")) {
                        JsonObject picked = c.getAsJsonObject();
                        if (Json.integer(picked, "category_id") != Json.integer(group, "id") || !picked.has("product_list")) continue;
                        for (com.google.gson.JsonElement pe : picked.getAsJsonArray("product_list")) {
                            JsonObject line = pe.getAsJsonObject();
                            JsonObject p = s.store().table("products").get(Json.integer(line, "product_id"));
                            if (p == null) throw ApiError.fail("商品不存在");
                            if (Json.integer(p, "is_server") != 1 && Json.integer(line, "num") > Json.integer(p, "stocks")) {
                                throw ApiError.fail("\"" + Json.str(p, "name") + "\"库存不足!");
                            }
                            chosen += Json.integer(line, "num");
                        }
                    }
                    if (chosen != Json.integer(group, "choice_number")) {
                        throw ApiError.fail("\"" + Json.str(group, "name") + "\"需选择" + Json.integer(group, "choice_number") + "件商品");
                    }
                }
                s.store().table("cash_cart_sets").insert("id", Json.obj("shop_id", shopId, "cart_type", cartType,
                        "out_id", outId, "activity_id", Json.integer(act, "activity_id"), "num", q.integer("num", 1),
                        "combination_list", q.array("combination_list")));
                return cart(s, shopId, cartType, outId);
            }
            int productId = q.integer("product_id", 0), num = q.integer("num", 0);
            if (num < 0) throw ApiError.fail("数量不能小于0");
            JsonObject product = product(s, shopId, productId);
            if (product == null) throw ApiError.fail("商品不存在");
            if (Json.integer(product, "is_server") != 1 && num > Json.integer(product, "stock")) {
                throw ApiError.fail("\"" + Json.str(product, "name") + "\"库存不足!");
            }
            Store.Table lines = s.store().table("cash_cart_lines");
            synchronized (s.lock) {
                JsonObject line = lines.first(l -> Json.integer(l, "shop_id") == shopId
                        && Json.integer(l, "cart_type") == cartType && Json.integer(l, "out_id") == outId
                        && Json.integer(l, "product_id") == productId);
                if (line == null && num > 0) {
                    lines.insert("id", Json.obj("shop_id", shopId, "cart_type", cartType, "out_id", outId,
                            "product_id", productId, "num", num));
                } else if (line != null && num > 0) {
                    line.addProperty("num", num);
                } else if (line != null) {
                    lines.remove(Json.integer(line, "id"));
                }
            }
            return cart(s, shopId, cartType, outId);
        });
 
        // {scene, out_id}: ShopPayWayListEntity of the shop; rows of "pay_ways" {shop_id, pay_way,
        // name, scan (1 = a code to scan)}, or when the shop has set none: cash, member balance,
        // WeChat and Alipay.
        r.get("v2/shop_pay_way/list", q -> {
            int shopId = q.shopId();
            List<JsonObject> ways = s.store().table("pay_ways").where("shop_id", shopId);
            if (ways.isEmpty()) {
                ways = List.of(Json.obj("pay_way", 3, "name", "现金", "scan", 0), Json.obj("pay_way", 5, "name", "会员余额", "scan", 0),
                        Json.obj("pay_way", 2, "name", "微信", "scan", 0), Json.obj("pay_way", 1, "name", "支付宝", "scan", 0));
            }
            List<JsonObject> scan = new ArrayList<>(), other = new ArrayList<>();
            for (JsonObject w : ways) {
                JsonObject e = Json.obj("shop_id", shopId, "pay_way", Json.integer(w, "pay_way"), "name", Json.str(w, "name"),
                        "app_icon", List.of("", ""), "is_show", 1);
                (Json.integer(w, "scan") == 1 ? scan : other).add(e);
            }
            return Json.obj("scan_pay_way_list", scan, "other_pay_way_list", other);
        });

        // {shopId, memberId}: MemberBean of the shop's member.
        r.get("v2/Members/getById", q -> member(s, q.shopId(), q.integer("memberId|member_id", 0)));

        // Form {id (the arrears), payWay, trade_no?}: pays the arrears; by member balance (5) it is
        // taken from the member's balance, which may not go below 0.
        r.post("v2/order/back_arrears", q -> {
            int shopId = q.shopId();
            JsonObject a = s.store().table("arrears").require(q.integer("id", 0), "欠款");
            if (Json.integer(a, "shop_id") != shopId) throw ApiError.fail("欠款不存在");
            int payWay = q.integer("payWay|pay_way", 0);
            if (payWay <= 0) throw ApiError.fail("请选择支付方式");
            synchronized (s.lock) {
                if (Json.integer(a, "status") == 1) throw ApiError.fail("该欠款已还清");
                double price = Json.dbl(a, "price");
                if (payWay == 5) {
                    JsonObject m = member(s, shopId, Json.integer(a, "member_id"));
                    if (Json.dbl(m, "balance") < price) throw ApiError.fail("会员余额不足");
                    m.addProperty("balance", Math.round((Json.dbl(m, "balance") - price) * 100) / 100.0);
                }
                a.addProperty("status", 1);
                a.addProperty("pay_way", payWay);
                a.addProperty("trade_no", q.str("trade_no", ""));
            }
            return null;
        });
        // JSON body {shop_id, cart_type, out_id, pay_ways [{way, price}], order_time, mark?,
        // is_spending_msg?}: settles the cart of that type and bill into a row of "cash_orders"
        // {order_id, shop_id, member_id, cart_type, out_id, total_price, pay_ways, order_time, mark,
        // products}; the pay ways must add up to the cart's total; stock is taken off the goods
        // (not services) and the cart is emptied. Answers CashOrderBean {order_id, is_medicine_notice}.
        r.post("v2/carts/build_order_new", q -> {
            int shopId = q.shopId();
            int cartType = q.integer("cart_type", 0), outId = q.integer("out_id", 0);
            synchronized (s.lock) {
                JsonObject cart = cart(s, shopId, cartType, outId);
                if (Json.integer(cart, "total_num") == 0) throw ApiError.fail("购物车为空");
                double paid = 0;
                for (com.google.gson.JsonElement w : q.array("pay_ways")) {
                    JsonObject way = w.getAsJsonObject();
                    if (Json.integer(way, "way") <= 0) throw ApiError.fail("请选择支付方式");
                    paid += Json.dbl(way, "price");
                }
                if (Math.round(paid * 100) != Math.round(Json.dbl(cart, "total_price") * 100)) {
                    throw ApiError.fail("支付金额不一致");
                }
                Store.Table lines = s.store().table("cash_cart_lines");
                for (JsonObject l : lines.find(l -> Json.integer(l, "shop_id") == shopId
                        && Json.integer(l, "cart_type") == cartType && Json.integer(l, "out_id") == outId)) {
                    JsonObject p = product(s, shopId, Json.integer(l, "product_id"));
                    if (Json.integer(p, "is_server") != 1) {
                        p.addProperty("stock", Json.integer(p, "stock") - Json.integer(l, "num"));
                    }
                    lines.remove(Json.integer(l, "id"));
                }
                JsonObject order = s.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId,
                        "member_id", Json.integer(cart, "member_id"), "cart_type", cartType, "out_id", outId,
                        "total_price", Json.dbl(cart, "total_price"), "pay_ways", q.array("pay_ways"),
                        "order_time", q.lng("order_time", 0), "mark", q.str("mark", ""),
                        "products", cart.get("products")));
                return Json.obj("order_id", Json.integer(order, "order_id"), "is_medicine_notice", 0);
            }
        });

        // JSON body {shop_id, cart_type, out_id, mark?}: holds the cart of that type and bill as a
        // row of "cash_pendings" (see cart/list) and empties the cart.
        r.post("v2/cart/cash_save", q -> {
            int shopId = q.shopId();
            int cartType = q.integer("cart_type", 0), outId = q.integer("out_id", 0);
            synchronized (s.lock) {
                JsonObject cart = cart(s, shopId, cartType, outId);
                if (Json.integer(cart, "total_num") == 0) throw ApiError.fail("购物车为空");
                List<JsonObject> products = new ArrayList<>();
                for (com.google.gson.JsonElement e : cart.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    products.add(Json.obj("product", Json.obj("product_id", Json.integer(p, "product_id"), "name", Json.str(p, "name")),
                            "price", Json.dbl(p, "single_price"), "carts_num", Json.integer(p, "num")));
                }
                Store.Table lines = s.store().table("cash_cart_lines");
                for (JsonObject l : lines.find(l -> Json.integer(l, "shop_id") == shopId
                        && Json.integer(l, "cart_type") == cartType && Json.integer(l, "out_id") == outId)) {
                    lines.remove(Json.integer(l, "id"));
                }
                s.store().table("cash_pendings").insert("cart_id", Json.obj("shop_id", shopId,
                        "member_id", Json.integer(cart, "member_id"), "mark", q.str("mark", ""),
                        "created", String.valueOf(s.now()), "type", cartType, "out_id", outId, "products", products));
            }
            return null;
        });

        // {kind (1 = an order), order_id | out_id}: TicketPrintDataBean of the shop's cash order
        // {order_number, member_id, total_consumption, total_actual_received, discount_price,
        // products [{name, per_price, actual_price, number}], pay_ways [{pay_way_int, pay_way_name,
        // price}]}; other kinds are not kept by the stand-in.
        r.get("v2/print/data", q -> {
            int shopId = q.shopId();
            if (q.integer("kind", 0) != 1) throw ApiError.fail("暂无打印数据");
            JsonObject o = s.store().table("cash_orders").require(q.integer("order_id|out_id", 0), "订单");
            if (Json.integer(o, "shop_id") != shopId) throw ApiError.fail("订单不存在");
            List<JsonObject> products = new ArrayList<>();
            if (o.has("products") && o.get("products").isJsonArray()) {
                for (com.google.gson.JsonElement e : o.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    products.add(Json.obj("name", Json.str(p, "name"), "per_price", Json.dbl(p, "single_price"),
                            "actual_price", Json.dbl(p, "actual_price_sum"), "number", Json.integer(p, "num")));
                }
            }
            List<JsonObject> names = s.store().table("pay_ways").where("shop_id", shopId);
            List<JsonObject> ways = new ArrayList<>();
            for (com.google.gson.JsonElement e : o.getAsJsonArray("pay_ways")) {
                int way = Json.integer(e.getAsJsonObject(), "way");
                String name = way == 3 ? "现金" : way == 5 ? "会员余额" : way == 2 ? "微信" : way == 1 ? "支付宝" : "其他";
                for (JsonObject n : names) if (Json.integer(n, "pay_way") == way) name = Json.str(n, "name");
                ways.add(Json.obj("pay_way_int", way, "pay_way_name", name, "price", Json.dbl(e.getAsJsonObject(), "price")));
            }
            double total = Json.dbl(o, "total_price");
            return Json.obj("order_number", String.valueOf(Json.integer(o, "order_id")), "member_id", Json.integer(o, "member_id"),
                    "total_consumption", total, "total_actual_received", total, "discount_price", 0,
                    "products", products, "pay_ways", ways);
        });
    }

    private static JsonObject member(BackendServer s, int shopId, int memberId) {
        JsonObject m = s.store().table("members").first(r -> Json.integer(r, "member_id") == memberId
                && Json.integer(r, "shop_id") == shopId);
        if (m == null) throw ApiError.fail("会员不存在");
        return m;
    }

    private static JsonObject product(BackendServer s, int shopId, int productId) {
        return s.store().table("cash_products").first(p -> Json.integer(p, "shop_id") == shopId
                && p.has("cash_sku_data") && Json.integer(p.getAsJsonObject("cash_sku_data"), "product_id") == productId);
    }

    private static JsonObject cart(BackendServer s, int shopId, int cartType, int outId) {
        List<JsonObject> products = new ArrayList<>();
        int totalNum = 0;
        double totalPrice = 0;
        for (JsonObject l : s.store().table("cash_cart_lines").find(l -> Json.integer(l, "shop_id") == shopId
                && Json.integer(l, "cart_type") == cartType && Json.integer(l, "out_id") == outId)) {
            JsonObject p = product(s, shopId, Json.integer(l, "product_id"));
            int num = Json.integer(l, "num");
            double price = Json.dbl(p, "price");
            totalNum += num;
            totalPrice += price * num;
            products.add(Json.obj("product_id", Json.integer(l, "product_id"), "shop_id", shopId, "num", num,
                    "name", Json.str(p, "name"), "single_price", price, "actual_price_sum", price * num,
                    "category_id", Json.integer(p, "category_id"), "is_server", Json.integer(p, "is_server")));
        }
        return Json.obj("shop_id", shopId, "member_id", 0, "cart_type", cartType, "out_id", outId,
                "total_num", totalNum, "total_price", totalPrice, "products", products, "notice_vip_kind", 0);
    }
}
