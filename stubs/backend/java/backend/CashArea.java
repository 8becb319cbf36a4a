// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier: cash categories and products, and the shop's cash cart. Categories live
 * in table "cash_categories" (CategoryInfo rows {category_id, shop_id, name, list}), products in
 * "cash_products" (CashProductEntity rows {shop_id, category_id, name, stock, price, is_server,
 * cash_product_type, cash_sku_data {product_id, ...}}), cart lines in "cash_cart_lines"
 * ({shop_id, cart_type, out_id, product_id, num}). Members a bill may be charged to are rows of
 * "members" (MemberBean {member_id, shop_id, name, phone, balance}); unpaid arrears of orders are
 * rows of "arrears" ({id, shop_id, order_id, member_id, price, status 0 unpaid / 1 paid, pay_way,
 * trade_no, paid_time, opt_user_name (who took the payment), order_desc}). A cart's customer is a row of "cash_cart_members" ({shop_id, cart_type, out_id,
 * member_id}), its order-level discount, amount, rights or full-cut choice a row of "cash_cart_info"; pay-code
 * payments are rows of "order_funds" (see scanPay).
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

        // JSON body {shopId, cartId, memberId?, mark?, details? [{productId, price, number, card_id,
        // card_number, activity_id, activity_auto_id, split_out_id, combination_list?}]}: rewrites the
        // shop's held order with the lines given (a held line keeps its product's name; a new one
        // takes it from "products"), e.g. all lines but the one removed.
        r.post("v2/cart/save", q -> {
            int shopId = q.shopId();
            synchronized (s.lock) {
                JsonObject c = s.store().table("cash_pendings").require(q.integer("cartId|cart_id", 0), "挂单");
                if (Json.integer(c, "shop_id") != shopId) throw ApiError.fail("挂单不存在");
                List<JsonObject> products = new ArrayList<>();
                for (com.google.gson.JsonElement e : q.has("details") ? q.array("details") : new com.google.gson.JsonArray()) {
                    JsonObject d = e.getAsJsonObject();
                    int productId = Json.integer(d, "productId");
                    JsonObject product = null;
                    for (com.google.gson.JsonElement h : c.getAsJsonArray("products")) {
                        JsonObject held = h.getAsJsonObject().getAsJsonObject("product");
                        if (held != null && Json.integer(held, "product_id") == productId) product = held;
                    }
                    if (product == null) {
                        JsonObject p = s.store().table("products").get(productId);
                        if (p == null || Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
                        product = Json.obj("product_id", productId, "name", Json.str(p, "name"),
                                "specifications", Json.str(p, "specifications") == null ? "" : Json.str(p, "specifications"));
                    }
                    if (Json.integer(d, "number") <= 0) throw ApiError.fail("数量不能小于1");
                    JsonObject line = Json.obj("product", product, "price", Json.dbl(d, "price"), "carts_num", Json.integer(d, "number"),
                            "card_id", Json.integer(d, "card_id"), "card_number", Json.integer(d, "card_number"),
                            "activity_id", Json.integer(d, "activity_id"), "activity_auto_id", Json.integer(d, "activity_auto_id"),
                            "split_out_id", Json.integer(d, "split_out_id"));
                    if (d.has("combination_list")) line.add("combination_list", d.get("combination_list"));
                    products.add(line);
                }
                c.add("products", Json.tree(products));
                if (q.has("memberId")) c.addProperty("member_id", q.integer("memberId", 0));
                if (q.has("mark")) c.addProperty("mark", q.str("mark"));
            }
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
 
        // JSON body {shop_id, cart_type, out_id, total_discount (85 = 8.5折, on the whole order) |
        // total_price (the order's amount set by hand) | share_discount (1 the order takes the
        // member's rights, 0 not) | reduce_activity_id (the full cut taken, 0 none)}: kept with the cart (rows of
        // "cash_cart_info") until it is settled or emptied; answers the cart.
        r.post("v2/carts/order_info/edit", q -> {
            int shopId = q.shopId();
            int cartType = q.integer("cart_type", 0), outId = q.integer("out_id", 0);
            Store.Table infos = s.store().table("cash_cart_info");
            synchronized (s.lock) {
                JsonObject info = infos.first(x -> Json.integer(x, "shop_id") == shopId
                        && Json.integer(x, "cart_type") == cartType && Json.integer(x, "out_id") == outId);
                if (info == null) info = infos.insert("id", Json.obj("shop_id", shopId, "cart_type", cartType, "out_id", outId));
                if (q.has("total_discount")) {
                    int discount = q.integer("total_discount", 0);
                    if (discount <= 0 || discount > 100) throw ApiError.fail("折扣须在0.1-10折之间");
                    info.addProperty("total_discount", discount);
                    info.remove("total_price");
                }
                if (q.has("share_discount")) {
                    // whether this order takes the member's rights (discounts, activities): 1 yes, 0 no
                    info.addProperty("share_discount", q.integer("share_discount", 1) == 1 ? 1 : 0);
                }
                if (q.has("reduce_activity_id")) {
                    // a full cut the cart reaches, or 0: none
                    int reduceId = q.integer("reduce_activity_id", 0);
                    boolean reached = false;
                    for (com.google.gson.JsonElement a : cart(s, shopId, cartType, outId).getAsJsonArray("arrived_reduce_list")) {
                        reached |= Json.integer(a.getAsJsonObject(), "activity_id") == reduceId;
                    }
                    if (reduceId > 0 && !reached) {
                        throw ApiError.fail("未满足该活动的条件");
                    }
                    info.addProperty("reduce_activity_id", reduceId);
                }
                if (q.has("total_price")) {
                    if (q.dbl("total_price", -1) < 0) throw ApiError.fail("订单金额不能小于0");
                    info.addProperty("total_price", q.dbl("total_price", 0));
                }
            }
            return cart(s, shopId, cartType, outId);
        });

        // JSON body {shop_id, cart_type, out_id}: empties the cart of that type and bill; answers it.
        r.post("v2/carts/del", q -> {
            int shopId = q.shopId();
            int cartType = q.integer("cart_type", 0), outId = q.integer("out_id", 0);
            Store.Table lines = s.store().table("cash_cart_lines");
            synchronized (s.lock) {
                for (JsonObject l : lines.find(l -> Json.integer(l, "shop_id") == shopId
                        && Json.integer(l, "cart_type") == cartType && Json.integer(l, "out_id") == outId)) {
                    lines.remove(Json.integer(l, "id"));
                }
                for (JsonObject set : sets(s, shopId, cartType, outId)) s.store().table("cash_cart_sets").remove(Json.integer(set, "id"));
                clearInfo(s, shopId, cartType, outId);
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

        // Form {member_id, password}: the member's own consumption password (the row's "password")
        // is checked.
        r.post("v2/member/valipsw", q -> {
            JsonObject m = member(s, q.shopId(), q.integer("member_id", 0));
            if (!q.need("password", "请输入密码").equals(Json.str(m, "password"))) throw ApiError.fail("会员密码错误");
            return null;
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
                a.addProperty("paid_time", s.now());
                a.addProperty("opt_user_name", Json.str(s.accounts().publicUser(q.userId()), "truename"));
            }
            return null;
        });
        // JSON body {shop_id, cart_type, out_id, pay_ways [{way, price, trade_no?}], order_time, mark?,
        // is_spending_msg?}: settles the cart of that type and bill into a row of "cash_orders"
        // {order_id, shop_id, member_id, cart_type, out_id, total_price, pay_ways, order_time, mark,
        // products}, and its lines into "order_products" (OrderArea.sold); the pay ways must add up
        // to the cart's total (what is paid from the member's balance, way 5, is taken from it);
        // stock is taken off the goods
        // (not services) and the cart is emptied (its customer too). Answers CashOrderBean {order_id, is_medicine_notice}.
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
                    // a pay-code payment (8 WeChat, 9 Alipay) names its paid trade
                    if (way.has("trade_no") && (Json.integer(way, "way") == 8 || Json.integer(way, "way") == 9)
                            && Json.integer(funds(s, shopId, Json.str(way, "trade_no")), "status") != 2) {
                        throw ApiError.fail("该笔收款未支付");
                    }
                    paid += Json.dbl(way, "price");
                }
                if (Math.round(paid * 100) != Math.round(Json.dbl(cart, "total_price") * 100)) {
                    throw ApiError.fail("支付金额不一致");
                }
                // paid from the member's balance (5): taken from it, which may not go below 0
                double fromBalance = 0;
                for (com.google.gson.JsonElement w : q.array("pay_ways")) {
                    if (Json.integer(w.getAsJsonObject(), "way") == 5) fromBalance += Json.dbl(w.getAsJsonObject(), "price");
                }
                if (fromBalance > 0) {
                    if (Json.integer(cart, "member_id") <= 0) throw ApiError.fail("非会员不能使用余额支付");
                    JsonObject m = member(s, shopId, Json.integer(cart, "member_id"));
                    if (Json.dbl(m, "balance") < fromBalance) throw ApiError.fail("会员余额不足");
                    m.addProperty("balance", Math.round((Json.dbl(m, "balance") - fromBalance) * 100) / 100.0);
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
                for (JsonObject set : sets(s, shopId, cartType, outId)) {
                    for (com.google.gson.JsonElement c : set.getAsJsonArray("combination_list")) {
                        if (!c.getAsJsonObject().has("product_list")) continue;
                        for (com.google.gson.JsonElement pe : c.getAsJsonObject().getAsJsonArray("product_list")) {
                            JsonObject p = s.store().table("products").get(Json.integer(pe.getAsJsonObject(), "product_id"));
                            if (Json.integer(p, "is_server") != 1) {
                                p.addProperty("stocks", Json.integer(p, "stocks") - Json.integer(pe.getAsJsonObject(), "num") * Json.integer(set, "num"));
                            }
                        }
                    }
                    s.store().table("cash_cart_sets").remove(Json.integer(set, "id"));
                }
                clearInfo(s, shopId, cartType, outId);
                Store.Table customers = s.store().table("cash_cart_members");
                for (JsonObject c : customers.find(c -> Json.integer(c, "shop_id") == shopId
                        && Json.integer(c, "cart_type") == cartType && Json.integer(c, "out_id") == outId)) {
                    customers.remove(Json.integer(c, "id"));
                }
                JsonObject order = s.store().table("cash_orders").insert("order_id", Json.obj("shop_id", shopId,
                        "member_id", Json.integer(cart, "member_id"), "cart_type", cartType, "out_id", outId,
                        "total_price", Json.dbl(cart, "total_price"), "pay_ways", q.array("pay_ways"),
                        "order_time", q.lng("order_time", 0), "mark", q.str("mark", ""),
                        "products", cart.get("products")));
                OrderArea.sold(s, q.storeId(), q.userId(), order);
                for (com.google.gson.JsonElement w : q.array("pay_ways")) {
                    JsonObject way = w.getAsJsonObject();
                    if (way.has("trade_no") && (Json.integer(way, "way") == 8 || Json.integer(way, "way") == 9)) {
                        funds(s, shopId, Json.str(way, "trade_no")).addProperty("order_id", Json.integer(order, "order_id"));
                    }
                }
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
                    JsonObject stored = s.store().table("products").get(Json.integer(p, "product_id"));
                    String spec = stored == null || Json.str(stored, "specifications") == null ? "" : Json.str(stored, "specifications");
                    products.add(Json.obj("product", Json.obj("product_id", Json.integer(p, "product_id"), "name", Json.str(p, "name"), "specifications", spec),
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
            List<JsonObject> ways = new ArrayList<>();
            for (com.google.gson.JsonElement e : o.getAsJsonArray("pay_ways")) {
                int way = Json.integer(e.getAsJsonObject(), "way");
                ways.add(Json.obj("pay_way_int", way, "pay_way_name", wayName(s, shopId, way), "price", Json.dbl(e.getAsJsonObject(), "price")));
            }
            double total = Json.dbl(o, "total_price");
            return Json.obj("order_number", String.valueOf(Json.integer(o, "order_id")), "member_id", Json.integer(o, "member_id"),
                    "total_consumption", total, "total_actual_received", total, "discount_price", 0,
                    "products", products, "pay_ways", ways);
        });

        scanPay(r, s);
    }

    /**
     * Codes scanned at the cashier and payments by the customer's pay code: the shop's goods carry
     * their "bar_code" on their "cash_products" row; codes of products the shop has not added yet
     * are rows of "cloud_products" {bar_code, name, specifications, in_price, out_price}. Pay-code
     * payments are rows of "order_funds" (OrderFundsBean {id, shop_id, amount (fen), auth_code,
     * trade_no, status 1 waiting / 2 paid / 3 cancelled / 4 failed, platform, for (1 the cashier, 4 a
     * top-up), created}); a
     * payment waits until the customer confirms it on the phone: the stand-in never pays by itself.
     */
    static void scanPay(Router r, BackendServer s) {
        // JSON body {shop_id, url (the code), for_cash?, member_id?}: QrCodeBean {kind 0, bar_code,
        // product, batch_id}: the shop's product of that bar code (ProductBean {product_id, shop_id,
        // name, out_price, stocks, is_server}), else the cloud product (shop_id 0), else none; a
        // member's card code (JSON {shop_id, member_id}) gives kind 1 with the member.
        r.post("v2/product/scan_code/decode", q -> {
            int shopId = q.shopId();
            String code = q.need("url", "请扫描条码").trim();
            if (code.startsWith("{")) {
                // a member's card code {shop_id, member_id}: kind 1 with the shop's member
                JsonObject card = Json.GSON.fromJson(code, JsonObject.class);
                if (Json.integer(card, "shop_id") != shopId) throw ApiError.fail("非本店会员");
                member(s, shopId, Json.integer(card, "member_id"));
                return Json.obj("kind", 1, "member_id", Json.integer(card, "member_id"), "bar_code", code);
            }
            JsonObject p = s.store().table("cash_products").first(x -> Json.integer(x, "shop_id") == shopId
                    && code.equals(Json.str(x, "bar_code")));
            JsonObject product = null;
            if (p != null) {
                int productId = Json.integer(p.getAsJsonObject("cash_sku_data"), "product_id");
                product = Json.obj("product_id", productId,
                        "shop_id", shopId, "name", Json.str(p, "name"), "out_price", Json.dbl(p, "price"),
                        "stocks", Json.integer(p, "stock"), "is_server", Json.integer(p, "is_server"), "bar_code", code,
                        "marketing_activity_combination", setMealsOf(s, shopId, productId));
            } else if ((p = s.store().table("products").first(x -> Json.integer(x, "shop_id") == shopId
                    && code.equals(Json.str(x, "bar_code")))) != null) {
                product = p; // a product of the shop's product list (stock-in by scanning)
            } else {
                JsonObject c = s.store().table("cloud_products").first(x -> code.equals(Json.str(x, "bar_code")));
                if (c != null) product = Json.merge(Json.obj("shop_id", 0, "brand_id", 0, "shelf_life", 0), c);
            }
            return Json.obj("kind", 0, "bar_code", code, "product", product, "batch_id", 0);
        });

        // JSON body {shop_id, member_id (-1 customer type not chosen, 0 walk-in, or the shop's
        // member), cart_type, out_id}: the cart's customer (rows of "cash_cart_members"); answers
        // the cart.
        r.post("v2/cats/change_member", q -> {
            int shopId = q.shopId();
            int cartType = q.integer("cart_type", 0), outId = q.integer("out_id", 0);
            int memberId = q.integer("member_id", 0);
            if (memberId > 0) member(s, shopId, memberId);
            Store.Table carts = s.store().table("cash_cart_members");
            synchronized (s.lock) {
                JsonObject c = carts.first(x -> Json.integer(x, "shop_id") == shopId
                        && Json.integer(x, "cart_type") == cartType && Json.integer(x, "out_id") == outId);
                if (c == null) c = carts.insert("id", Json.obj("shop_id", shopId, "cart_type", cartType, "out_id", outId));
                c.addProperty("member_id", Math.max(memberId, -1));
            }
            return cart(s, shopId, cartType, outId);
        });

        // JSON body {shop_id, amount (yuan), auth_code, for}: charges the customer's pay code
        // (18 digits: 10..15 WeChat, 25..30 Alipay); answers the waiting OrderFundsBean.
        r.post("v2/order/funds/micropay", q -> {
            int shopId = q.shopId();
            String code = q.need("auth_code", "请扫描付款码");
            double amount = q.dbl("amount", 0);
            if (amount <= 0) throw ApiError.fail("收款金额需大于0");
            String platform = !code.matches("\\d{18}") ? null
                    : code.matches("1[0-5]\\d{16}") ? "wechat" : code.matches("(2[5-9]|30)\\d{16}") ? "alipay" : null;
            if (platform == null) throw ApiError.fail("付款码无效，请重新扫描");
            Store.Table funds = s.store().table("order_funds");
            synchronized (s.lock) {
                JsonObject f = funds.insert("id", Json.obj("shop_id", shopId, "amount", Math.round(amount * 100),
                        "auth_code", code, "status", 1, "status_info", "等待用户付款", "platform", platform,
                        "for", "loaded".equals(q.str("for", "")) ? 4 : 1, "body", "扫码收款", "created", s.now()));
                f.addProperty("trade_no", "T" + shopId + "-" + Json.integer(f, "id"));
                return f;
            }
        });

        // ?total=&month=: the 收钱吧 fee words for collecting the amount (0.38%; 花呗 instalments
        // add 2.3% per 3 months).
        r.get("v2/transaction/sqb/pay/fee_words", q -> {
            double total = q.dbl("total", 0);
            int month = q.integer("month", 0);
            double rate = 0.38 + (month > 0 ? 2.3 * month / 3 : 0);
            return String.format(java.util.Locale.ROOT, "手续费¥%.2f，费率%.2f%%", total * rate / 100, rate);
        });

        // JSON body {shop_id, total_amount (fen), dynamic_id (the customer's code), out_kind, mark,
        // extended?}: a collection through 收钱吧; no collection service stands behind the stand-in,
        // so the customer's payment is never completed (answers unpaid).
        r.post("v2/sqb/pay", q -> {
            q.shopId();
            String code = q.need("dynamic_id", "请扫描付款码");
            if (q.lng("total_amount", 0) <= 0) throw ApiError.fail("收款金额需大于0");
            if (!code.matches("\\d{18}")) throw ApiError.fail("付款码无效，请重新扫描");
            throw ApiError.fail("用户未完成支付");
        });

        // JSON body {shop_id, total_amount (fen), payway (1 Alipay, 3 WeChat), sub_payway, out_kind
        // (below 0 = 快捷收款), mark?, extended {extend_params {hb_fq_num}}?}: a 收钱吧 collection
        // code; the payment waits as a row of "sqb_orders" (SqbOrderBean, sqb_status 3 waiting,
        // is_pending 1) that nobody pays here (a test's BackendServer.markSqbPaid does); answers
        // SqbPrePayRespBean {qr_code, client_sn}.
        r.post("v2/sqb/prepay", q -> {
            int shopId = q.shopId();
            long amount = q.lng("total_amount", 0);
            if (amount <= 0) throw ApiError.fail("收款金额需大于0");
            int payway = q.integer("payway", 0);
            if (payway != 1 && payway != 3) throw ApiError.fail("请选择支付方式");
            String fq = "";
            if (q.has("extended")) {
                JsonObject ext = q.el("extended").getAsJsonObject();
                if (ext.has("extend_params")) fq = Json.str(ext.getAsJsonObject("extend_params"), "hb_fq_num");
            }
            if (fq != null && !fq.isEmpty() && payway != 1) throw ApiError.fail("花呗分期仅支持支付宝");
            int kind = q.integer("out_kind", 0);
            Store.Table orders = s.store().table("sqb_orders");
            synchronized (s.lock) {
                JsonObject o = orders.insert("id", Json.obj("shop_id", shopId, "store_id", q.storeId(), "user_id", q.userId(),
                        "total_amount", String.valueOf(amount), "net_amount", "0", "net_price", 0, "fee", 0,
                        "payway", String.valueOf(payway), "payway_name", payway == 1 ? "支付宝" : "微信",
                        "sub_payway", q.str("sub_payway", ""), "out_kind", Math.max(0, kind), "out_id", 0,
                        "hb_fq_num", fq == null ? "" : fq, "subject", q.str("mark", ""), "sqb_status", 3,
                        "is_pending", 1, "order_staus", "CREATED", "created", s.now()));
                String sn = "SQB" + shopId + "-" + Json.integer(o, "id");
                o.addProperty("client_sn", sn);
                o.addProperty("sn", sn);
                return Json.obj("qr_code", s.baseUrl() + "sqb/qr/" + sn, "client_sn", sn);
            }
        });

        // JSON body {client_sn}: the shop's waiting 收钱吧 payment is cancelled (sqb_status 0, no
        // longer pending).
        r.post("v2/sqb/revoke", q -> {
            int shopId = q.shopId();
            String sn = q.need("client_sn", "参数错误");
            synchronized (s.lock) {
                JsonObject o = s.store().table("sqb_orders").first(x -> Json.integer(x, "shop_id") == shopId
                        && sn.equals(Json.str(x, "client_sn")));
                if (o == null) throw ApiError.fail("订单不存在");
                if (Json.integer(o, "is_pending") != 1) throw ApiError.fail("该笔收款已结束，无法撤销");
                o.addProperty("is_pending", 0);
                o.addProperty("sqb_status", 0);
                o.addProperty("order_staus", "CANCELED");
                o.addProperty("finish_time", String.valueOf(s.now()));
            }
            return null;
        });

        // ?trade_no=&wait=: the shop's OrderFundsBean of that trade number.
        r.get("v2/order/funds/peyment_log/detail", q -> funds(s, q.shopId(), q.need("trade_no", "缺少交易单号")));

        // JSON body {shop_id, no}: the customer's payment still waiting is cancelled.
        r.post("v2/order/funds/micropay/cancel", q -> {
            JsonObject f = funds(s, q.shopId(), q.need("no", "缺少交易单号"));
            synchronized (s.lock) {
                if (Json.integer(f, "status") != 1) throw ApiError.fail("该笔收款已结束，无法取消");
                f.addProperty("status", 3);
                f.addProperty("status_info", "已取消");
            }
            return null;
        });
    }

    /** Forgets the order-level discount or amount of the cart of that type and bill. */
    private static void clearInfo(BackendServer s, int shopId, int cartType, int outId) {
        Store.Table infos = s.store().table("cash_cart_info");
        for (JsonObject i : infos.find(x -> Json.integer(x, "shop_id") == shopId
                && Json.integer(x, "cart_type") == cartType && Json.integer(x, "out_id") == outId)) {
            infos.remove(Json.integer(i, "id"));
        }
    }

    private static JsonObject funds(BackendServer s, int shopId, String tradeNo) {
        JsonObject f = s.store().table("order_funds").first(x -> Json.integer(x, "shop_id") == shopId
                && tradeNo.equals(Json.str(x, "trade_no")));
        if (f == null) throw ApiError.fail("收款记录不存在");
        return f;
    }

    private static JsonObject member(BackendServer s, int shopId, int memberId) {
        JsonObject m = s.store().table("members").first(r -> Json.integer(r, "member_id") == memberId
                && Json.integer(r, "shop_id") == shopId);
        if (m == null) throw ApiError.fail("会员不存在");
        return m;
    }

    /** The name of the shop's pay way (its row of "pay_ways", else the default ways' names). */
    static String wayName(BackendServer s, int shopId, int way) {
        String name = way == 3 ? "现金" : way == 5 ? "会员余额" : way == 2 ? "微信" : way == 1 ? "支付宝" : "其他";
        for (JsonObject n : s.store().table("pay_ways").where("shop_id", shopId)) if (Json.integer(n, "pay_way") == way) name = Json.str(n, "name");
        return name;
    }

    /**
     * The shop's sellable product of that id: a product row by its cash_sku_data, or one spec of a
     * product with specs (a row's cash_spu_data.sku_list entry, which carries its own name, price,
     * stock, is_server and category_id).
     */
    private static JsonObject product(BackendServer s, int shopId, int productId) {
        JsonObject single = s.store().table("cash_products").first(p -> Json.integer(p, "shop_id") == shopId
                && p.has("cash_sku_data") && Json.integer(p.getAsJsonObject("cash_sku_data"), "product_id") == productId);
        if (single != null) return single;
        for (JsonObject p : s.store().table("cash_products").where("shop_id", shopId)) {
            if (!p.has("cash_spu_data") || !p.getAsJsonObject("cash_spu_data").has("sku_list")) continue;
            for (com.google.gson.JsonElement sku : p.getAsJsonObject("cash_spu_data").getAsJsonArray("sku_list")) {
                if (Json.integer(sku.getAsJsonObject(), "product_id") == productId) return sku.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The shop's running full cuts («满减», marketing activities of kind 2 for all goods) whose
     * condition_value a cart of goods worth {@code goods} reaches, each named "满X减Y".
     */
    private static List<JsonObject> fullCuts(BackendServer s, int shopId, double goods) {
        long now = s.now();
        List<JsonObject> reached = new ArrayList<>();
        for (JsonObject a : s.store().table("marketing_activities").find(a -> Json.integer(a, "shop_id") == shopId
                && Json.integer(a, "kind") == 2 && Json.integer(a, "status") == 1 && Json.integer(a, "is_all_product") == 1
                && Json.lng(a, "begin_time") <= now && now <= Json.lng(a, "end_time") && Json.dbl(a, "condition_value") <= goods)) {
            JsonObject cut = a.deepCopy();
            cut.addProperty("activity_discount_name", "满" + plain(Json.dbl(a, "condition_value")) + "减" + plain(Json.dbl(a, "discount_value")));
            reached.add(cut);
        }
        return reached;
    }

    /**
     * The shop's running set meals (kind 5) that hold the product: among a fixed set's
     * activity_products or in a group of a free combination (marketing_activity_group).
     */
    private static List<JsonObject> setMealsOf(BackendServer s, int shopId, int productId) {
        long now = s.now();
        List<JsonObject> sets = new ArrayList<>();
        for (JsonObject a : s.store().table("marketing_activities").find(a -> Json.integer(a, "shop_id") == shopId
                && Json.integer(a, "kind") == 5 && Json.integer(a, "status") == 1
                && Json.lng(a, "begin_time") <= now && now <= Json.lng(a, "end_time"))) {
            List<com.google.gson.JsonElement> held = new ArrayList<>();
            if (a.has("activity_products")) a.getAsJsonArray("activity_products").forEach(held::add);
            if (a.has("marketing_activity_group")) {
                for (com.google.gson.JsonElement g : a.getAsJsonArray("marketing_activity_group")) {
                    JsonObject group = g.getAsJsonObject();
                    if (group.has("marketing_activity_product")) group.getAsJsonArray("marketing_activity_product").forEach(held::add);
                }
            }
            if (held.stream().anyMatch(e -> Json.integer(e.getAsJsonObject(), "product_id") == productId)) sets.add(a);
        }
        return sets;
    }

    /** The set meals put into the cart of that type and bill (rows of "cash_cart_sets"). */
    private static List<JsonObject> sets(BackendServer s, int shopId, int cartType, int outId) {
        return s.store().table("cash_cart_sets").find(x -> Json.integer(x, "shop_id") == shopId
                && Json.integer(x, "cart_type") == cartType && Json.integer(x, "out_id") == outId);
    }

    private static String plain(double v) {
        return new java.math.BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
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
                    "category_id", Json.integer(p, "category_id"), "is_server", Json.integer(p, "is_server"),
                    "stocks", Json.integer(p, "stock"), "buy_gift_stock_mark", ""));
        }
        // the free-combination set meals in the cart: a line each (combination_type 1) at the set's
        // price, its groups holding the goods chosen (per_amount: how many of each)
        for (JsonObject set : sets(s, shopId, cartType, outId)) {
            JsonObject act = s.store().table("marketing_activities").get(Json.integer(set, "activity_id"));
            int num = Json.integer(set, "num");
            double price = Json.dbl(act, "discount_value");
            com.google.gson.JsonArray groups = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement g : act.getAsJsonArray("marketing_activity_group")) {
                JsonObject group = g.getAsJsonObject().deepCopy();
                com.google.gson.JsonArray chosen = new com.google.gson.JsonArray();
                for (com.google.gson.JsonElement c : set.getAsJsonArray("combination_list")) {
                    JsonObject picked = c.getAsJsonObject();
                    if (Json.integer(picked, "category_id") != Json.integer(group, "id") || !picked.has("product_list")) continue;
                    for (com.google.gson.JsonElement pe : picked.getAsJsonArray("product_list")) {
                        JsonObject p = s.store().table("products").get(Json.integer(pe.getAsJsonObject(), "product_id"));
                        chosen.add(Json.obj("product_id", Json.integer(p, "product_id"), "per_amount",
                                Json.integer(pe.getAsJsonObject(), "num"), "product", p.deepCopy()));
                    }
                }
                group.add("marketing_activity_product", chosen);
                groups.add(group);
            }
            totalNum += num;
            totalPrice += price * num;
            products.add(Json.obj("product_id", 0, "activity_id", Json.integer(act, "activity_id"), "shop_id", shopId,
                    "num", num, "name", Json.str(act, "name"), "single_price", price, "actual_price_sum", price * num,
                    "combination_type", 1, "activity_kind", Json.integer(act, "kind"), "is_server", 1,
                    "marketing_activity_group", groups));
        }
        JsonObject info = s.store().table("cash_cart_info").first(x -> Json.integer(x, "shop_id") == shopId
                && Json.integer(x, "cart_type") == cartType && Json.integer(x, "out_id") == outId);
        // the full cuts (kind 2) the goods reach; the one the cashier chose (reduce_activity_id) is taken off
        List<JsonObject> reached = fullCuts(s, shopId, totalPrice);
        int reduceId = info == null ? 0 : Json.integer(info, "reduce_activity_id");
        JsonObject reduce = reached.stream().filter(a -> Json.integer(a, "activity_id") == reduceId).findFirst().orElse(null);
        if (reduce != null) totalPrice -= Json.dbl(reduce, "discount_value");
        int discount = info == null ? 0 : Json.integer(info, "total_discount");
        if (info != null && info.has("total_price")) {
            totalPrice = Json.dbl(info, "total_price");
        } else if (discount > 0) {
            totalPrice = Math.round(totalPrice * discount) / 100.0;
        }
        JsonObject customer = s.store().table("cash_cart_members").first(x -> Json.integer(x, "shop_id") == shopId
                && Json.integer(x, "cart_type") == cartType && Json.integer(x, "out_id") == outId);
        int memberId = customer == null ? 0 : Json.integer(customer, "member_id");
        JsonObject memberInfo = null;
        if (memberId > 0) {
            JsonObject m = member(s, shopId, memberId);
            memberInfo = Json.obj("member_id", memberId, "shop_id", shopId, "name", Json.str(m, "name"),
                    "phone", Json.str(m, "phone"), "balance", Json.dbl(m, "balance"), "integral", Json.dbl(m, "integral"),
                    "is_use_psw", Json.integer(m, "is_use_psw"), "is_spending_msg", 0, "level", m.get("level"));
            // the password itself stays on the server; level: the member's card level (none without a card)
        }
        return Json.obj("shop_id", shopId, "member_id", memberId, "member_info", memberInfo, "cart_type", cartType, "out_id", outId,
                "total_num", totalNum, "total_price", totalPrice, "products", products, "notice_vip_kind", 0,
                "arrived_reduce_list", reached, "reduce_activity", reduce,
                "mark", "", "order_time", 0, "total_discount", discount,
                "share_discount", info != null && info.has("share_discount") ? Json.integer(info, "share_discount") : 1);
    }
}
