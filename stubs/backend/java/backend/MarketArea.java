// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Market: buy requests the shop has published. Rows of table "market_buy_requests":
 * MarketBuyDetailBean {id, shop_id, product_name, number, total_price, expired_time, created,
 * status, province, city, buy_store_name, image, ...}; the shop's market shop (rows of
 * "market_shops"), its freight setting ("market_freights") and its order exports (rows of
 * "market_order_exports"); market products ("market_products") and orders ("market_orders").
 */
final class MarketArea implements Area {
    /** The market's categories: {id, name, then child id, child name, ...}. */
    static final Object[][] CATEGORIES = {
            {1, "主粮", 11, "猫粮", 12, "狗粮"}, {2, "零食", 21, "冻干", 22, "罐头"}, {3, "用品"}};

    /** The market category a small category belongs to (0 for a big one or an unknown id). */
    static int parentOf(int id) {
        for (Object[] c : CATEGORIES) {
            for (int i = 2; i < c.length; i += 2) {
                if ((int) c[i] == id) return (int) c[0];
            }
        }
        return 0;
    }

    /** {parent name, child name} of a category id (a parent without children names itself twice). */
    static String[] categoryNames(int id) {
        for (Object[] c : CATEGORIES) {
            if ((int) c[0] == id) return new String[]{(String) c[1], (String) c[1]};
            for (int i = 2; i < c.length; i += 2) {
                if ((int) c[i] == id) return new String[]{(String) c[1], (String) c[i + 1]};
            }
        }
        return null;
    }

    @Override
    public void register(Router r, BackendServer s) {
        Store.Table requests = s.store().table("market_buy_requests");

        // {shop_id, keywords, status (0 or less = every status), page, limit}:
        // MarketBuyListBean {list, pager}, newest first.
        r.get("v2/market/request_buy_product/list/myself", q -> {
            int shopId = q.shopId();
            int status = q.integer("status", 0);
            String keywords = q.str("keywords", "");
            List<JsonObject> all = requests.newestFirst(requests.find(b -> Json.integer(b, "shop_id") == shopId
                    && (status <= 0 || Json.integer(b, "status") == status)
                    && (keywords.isEmpty() || String.valueOf(Json.str(b, "product_name")).contains(keywords))), "id");
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            JsonObject pager = Json.obj("haveMorePage", page < pages, "requestPage", page, "currentPage", page,
                    "pageCount", pages, "page", page, "page_count", pages);
            return Json.obj("list", Store.page(all, page, size), "pager", pager);
        });

        // ?shop_id=[&sell_store_id=]: the market's categories (CategoryInfo {category_id, name, list
        // [{category_id, name}]}); a parent without children has no list.
        r.get("v2/market/get/category/list", q -> {
            q.shopId();
            List<JsonObject> out = new ArrayList<>();
            for (Object[] c : CATEGORIES) {
                JsonObject parent = Json.obj("category_id", c[0], "name", c[1]);
                if (c.length > 2) {
                    List<JsonObject> children = new ArrayList<>();
                    for (int i = 2; i < c.length; i += 2) children.add(Json.obj("category_id", c[i], "name", c[i + 1]));
                    parent.add("list", Json.arr(children));
                }
                out.add(parent);
            }
            return out;
        });

        Store.Table products = s.store().table("market_products");

        // ?shop_id=&keywords=[&category_id=]&page=&limit=: market products (ProductBean {product_id,
        // shop_id, name, specifications, price_range, head_image {image_url}, category_id, status
        // 1 on the market}) other shops have on the market whose name holds the keywords:
        // MarketProductListBean {list, pager}.
        r.get("v2/market/request_buy_product/guess_want", q -> {
            int shopId = q.shopId();
            String keywords = q.str("keywords", "").trim();
            int category = q.integer("category_id", 0);
            List<JsonObject> all = products.find(p -> Json.integer(p, "shop_id") != shopId && Json.integer(p, "status") == 1
                    && (keywords.isEmpty() || String.valueOf(Json.str(p, "name")).contains(keywords))
                    && (category == 0 || Json.integer(p, "category_id") == category));
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", pages, "page", page, "page_count", pages, "haveMorePage", page < pages));
        });

        // ?shop_id=&status=[&category_id=&keywords=]&page=&limit=: the shop's own products
        // (MarketProductListBean {list, pager}), newest first: status 1 those on the market, of the
        // market category category_id (itself or one of its small ones); status 2 those not on it,
        // of the shop's own category category_id (the row's shop_category_id); keywords in the name.
        r.get("v2/market/product/list", q -> {
            int shopId = q.shopId();
            boolean market = q.integer("status", 1) == 1;
            int category = q.integer("category_id", 0);
            String keywords = q.str("keywords", "").trim();
            List<JsonObject> all = products.newestFirst(products.find(p -> Json.integer(p, "shop_id") == shopId
                    && (Json.integer(p, "status") == 1) == market
                    && (category <= 0 || (market ? Json.integer(p, "category_id") == category
                        || parentOf(Json.integer(p, "category_id")) == category
                        : Json.integer(p, "shop_category_id") == category))
                    && (keywords.isEmpty() || String.valueOf(Json.str(p, "name")).contains(keywords))), "product_id");
            int page = Math.max(1, q.page()), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", pages, "page", page, "page_count", pages, "haveMorePage", page < pages));
        });

        // ?shop_id=&product_id=[&is_square=]: one of the shop's products for the market (ProductBean
        // {product_id, shop_id, name, bar_code, specifications, brand_name, weight, category_id,
        // category_name, out_price, stocks, detail, status 1 on the market, product_ladder}), or,
        // with is_square, any product on the market as the square shows it.
        r.get("v2/market/product/detail", q -> {
            int shopId = q.shopId();
            JsonObject p = products.require(q.integer("product_id", 0), "商品");
            boolean square = q.integer("is_square", 0) != 0 && Json.integer(p, "status") == 1;
            if (!square && Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
            if (!square) return p;
            // on the square: with its seller (store_name, market_shop) and the seller's freight
            // (freight_price_type, freight_price, free_freight_price, default_freight_price, lowest_price)
            int seller = Json.integer(p, "shop_id");
            if (seller != shopId) p.addProperty("look_count", Json.integer(p, "look_count") + 1);
            JsonObject shown = p.deepCopy();
            // its brand, bar code and specification ("" where there is none) and its category's name
            for (String k : new String[]{"brand_name", "bar_code", "specifications"}) if (Json.str(shown, k) == null) shown.addProperty(k, "");
            String[] names = categoryNames(Json.integer(p, "category_id"));
            if (Json.str(shown, "category_name") == null) shown.addProperty("category_name", names == null ? "" : names[0].equals(names[1]) ? names[0] : names[0] + ">" + names[1]);
            // the seller's store on the market is named by its shop id (as the cart's store_info)
            shown.addProperty("store_id", seller);
            JsonObject shop = s.store().table("market_shops").first(m -> Json.integer(m, "shop_id") == seller);
            shown.addProperty("store_name", shop != null ? Json.str(shop, "name") : Json.str(s.shops().shop(seller), "name"));
            if (shop != null) shown.add("market_shop", shop.deepCopy());
            JsonObject rule = s.store().table("market_freights").first(f -> Json.integer(f, "shop_id") == seller);
            if (rule != null) {
                shown.addProperty("freight_price_type", Json.integer(rule, "freight_price_type"));
                shown.addProperty("freight_price", Json.dbl(rule, "freight_price"));
                shown.addProperty("free_freight_price", Json.dbl(rule, "free_freight_price"));
                shown.addProperty("lowest_price", Json.dbl(rule, "lowest_price"));
                shown.add("default_freight_price", rule.deepCopy());
            }
            return shown;
        });

        // JSON {shop_id, product_id, status (1 puts it on the market, 0 saves it, 2 takes it off),
        // name, weight, category_id, out_price, stocks, detail, [ladder_price [{number, out_price}]],
        // ...}: the shop's product on the market. One put on or saved weighs something, has a
        // market category, a price and stock.
        r.post("v2/market/product/update", q -> {
            int shopId = q.shopId();
            JsonObject p = products.require(q.integer("product_id", 0), "商品");
            if (Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
            int act = q.integer("status", -1);
            if (act == 2) {
                p.addProperty("status", 0);
                return null;
            }
            if (act != 0 && act != 1) throw ApiError.fail("参数错误");
            if (q.dbl("weight", 0) <= 0) throw ApiError.fail("商品重量必须大于0");
            String[] names = categoryNames(q.integer("category_id", 0));
            if (names == null) throw ApiError.fail("请选择集市分类");
            if (q.dbl("out_price", 0) <= 0) throw ApiError.fail("出售价格必须大于0");
            if (q.integer("stocks", 0) <= 0) throw ApiError.fail("集市库存必须大于0");
            com.google.gson.JsonArray ladder = q.array("ladder_price");
            for (com.google.gson.JsonElement l : ladder) {
                if (Json.integer(l.getAsJsonObject(), "number") <= 0 || Json.dbl(l.getAsJsonObject(), "out_price") <= 0) {
                    throw ApiError.fail("请完善阶梯价格");
                }
            }
            p.addProperty("name", q.str("name", Json.str(p, "name")));
            p.addProperty("weight", q.dbl("weight", 0));
            p.addProperty("category_id", q.integer("category_id", 0));
            p.addProperty("category_name", names[0].equals(names[1]) ? names[0] : names[0] + ">" + names[1]);
            p.addProperty("out_price", q.dbl("out_price", 0));
            p.addProperty("price_range", String.format("¥%.2f", q.dbl("out_price", 0)));
            p.addProperty("stocks", q.integer("stocks", 0));
            p.addProperty("detail", q.str("detail", ""));
            p.add("product_ladder", ladder);
            if (act == 1) p.addProperty("status", 1);
            return null;
        });

        // JSON {shop_id, [id], product_name, number, total_price, expired_time, brand_id, brand_name,
        // category_id, [detail], [image], address_change}: publishes a buy request (or changes the
        // shop's own one of that id while no seller took it, status 9 or 10) and answers its id. It
        // waits for a seller (status 9 待接单; 10 past its closing day) until the closing day, which
        // must lie ahead; it goes to the shop's default address (when it has one).
        r.post("v2/market/request_buy_product/save", q -> {
            int shopId = q.shopId();
            String name = q.need("product_name", "请输入求购商品名称");
            int number = q.integer("number", 0);
            if (number <= 0) throw ApiError.fail("请输入求购总数");
            double total = q.dbl("total_price", 0);
            if (total <= 0) throw ApiError.fail("求购价必须大于0");
            long expired = q.lng("expired_time", 0);
            if (expired <= s.now()) throw ApiError.fail("截止日期不能小于当前日期");
            int categoryId = q.integer("category_id", 0);
            String[] names = categoryNames(categoryId);
            if (names == null) throw ApiError.fail("请选择商品类目");
            JsonObject address = s.store().table("shop_addresses").first(a -> Json.integer(a, "shop_id") == shopId
                    && Json.integer(a, "is_default") == 1);
            int id = q.integer("id", 0);
            JsonObject b;
            if (id > 0) {
                b = requests.require(id, "求购单");
                if (Json.integer(b, "shop_id") != shopId) throw ApiError.fail("求购单不存在");
                if (Json.integer(b, "status") != 9 && Json.integer(b, "status") != 10) throw ApiError.fail("该求购单已接单，不能修改");
            } else {
                b = requests.insert("id", Json.obj("shop_id", shopId, "created", String.valueOf(s.now()),
                        "look_count", 0, "buy_store_name", Json.str(s.shops().shop(shopId), "name")));
            }
            b.addProperty("status", 9);
            b.addProperty("product_name", name);
            b.addProperty("number", number);
            b.addProperty("total_price", total);
            b.addProperty("expired_time", expired);
            b.addProperty("brand_id", q.integer("brand_id", 0));
            b.addProperty("brand_name", q.str("brand_name", ""));
            b.addProperty("category_id", categoryId);
            b.addProperty("category_name", names[0]);
            b.addProperty("child_category_name", names[1]);
            b.addProperty("detail", q.str("detail", ""));
            b.addProperty("image", q.str("image", ""));
            b.addProperty("address_change", q.integer("address_change", 0));
            for (String k : new String[]{"name", "phone", "province", "city", "district", "address"}) {
                if (address != null) b.addProperty(k, Json.str(address, k));
            }
            return Json.integer(b, "id");
        });

        // ?shop_id=&id=: one buy request (MarketBuyDetailBean), is_myself 1 when the shop published
        // it; a look by another shop counts in look_count.
        r.get("v2/market/request_buy_product/detail", q -> {
            int shopId = q.shopId();
            JsonObject b = requests.require(q.integer("id", 0), "求购单");
            boolean mine = Json.integer(b, "shop_id") == shopId;
            if (!mine) b.addProperty("look_count", Json.integer(b, "look_count") + 1);
            JsonObject shown = b.deepCopy();
            shown.addProperty("is_myself", mine ? 1 : 0);
            return shown;
        });

        // ?shop_id=[&keywords=]&sort_by=&category_id=[&recommend_id=]&page=&limit=: the square's buy
        // requests other shops wait for a seller on (status 9), in the category (a parent id holds
        // its children) when one is given, newest first: MarketBuyListBean {list, pager}.
        r.get("v2/market/request_buy_product/square/list", q -> {
            int shopId = q.shopId();
            int category = q.integer("category_id", 0);
            String keywords = q.str("keywords", "").trim();
            List<JsonObject> all = requests.newestFirst(requests.find(b -> Json.integer(b, "shop_id") != shopId
                    && Json.integer(b, "status") == 9
                    && (category <= 0 || Json.integer(b, "category_id") == category || Json.integer(b, "category_id") / 10 == category)
                    && (keywords.isEmpty() || String.valueOf(Json.str(b, "product_name")).contains(keywords))), "id");
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("haveMorePage", page < pages,
                    "requestPage", page, "currentPage", page, "pageCount", pages, "page", page, "page_count", pages));
        });

        // JSON {shop_id, id}: a market shop takes another shop's waiting buy request (status 9 to 1,
        // 已接单): an unpaid order of the request (action 2) from the taker to the requester, at the
        // request's total and to its address; answers the order's id. Only a settled market shop
        // takes requests.
        r.post("v2/market/request_buy_product/build_order", q -> {
            int shopId = q.shopId();
            JsonObject b = requests.require(q.integer("id", 0), "求购单");
            if (Json.integer(b, "shop_id") == shopId) throw ApiError.fail("不能接自己的求购单");
            JsonObject seller = s.store().table("market_shops").first(m -> Json.integer(m, "shop_id") == shopId);
            if (seller == null || Json.integer(seller, "is_certification") != 1) throw ApiError.fail("您还不是集市入驻商户");
            if (Json.integer(b, "status") != 9) throw ApiError.fail("该求购单已被接单");
            JsonObject address = Json.obj("name", Json.str(b, "name"), "phone", Json.str(b, "phone"),
                    "province", Json.str(b, "province"), "city", Json.str(b, "city"), "district", Json.str(b, "district"),
                    "address", Json.str(b, "address"));
            JsonObject o = s.store().table("market_orders").insert("order_id", Json.obj("sell_shop_id", shopId,
                    "buy_shop_id", Json.integer(b, "shop_id"), "action", 2, "status", 1, "is_read", 1,
                    "price", Json.dbl(b, "total_price"), "freight_price", 0, "actual_price", Json.dbl(b, "total_price"),
                    "product_number", Json.integer(b, "number"), "order_time", s.now(), "mark", "", "pay_way", 0,
                    "pay_way_name", "", "store_name", Json.str(seller, "name"), "order_address", address,
                    "products", Json.arr(List.of(Json.obj("product_id", Json.integer(b, "id"), "name", Json.str(b, "product_name"),
                            "number", Json.integer(b, "number"), "price", Json.dbl(b, "total_price"))))));
            b.addProperty("status", 1);
            b.addProperty("order_id", Json.integer(o, "order_id"));
            b.addProperty("sell_store_name", Json.str(seller, "name"));
            return Json.integer(o, "order_id");
        });

        // JSON {shop_id, id}: the shop cancels its own buy request while it waits for a seller or
        // for its payment (status 9, 10 or 1): status 5.
        r.post("v2/market/request_buy_product/cancel", q -> {
            int shopId = q.shopId();
            JsonObject b = requests.require(q.integer("id", 0), "求购单");
            if (Json.integer(b, "shop_id") != shopId) throw ApiError.fail("求购单不存在");
            int status = Json.integer(b, "status");
            if (status != 9 && status != 10 && status != 1) throw ApiError.fail("该求购单不能取消");
            b.addProperty("status", 5);
            return null;
        });

        // ?shop_id=&category_id=&province_id=&sort_by=[&keywords=][&sell_store_id=]&page=&limit=: the
        // square's products (rows of "market_products"); category_id 0 is every category, -2 what
        // the shop may need (other shops' products), a parent id (1, 2, 3) holds its children; a
        // sell_store_id (a seller's shop id) keeps that seller's; only products on the market.
        // sort_by 0 (综合) and 3: newest first, 1 / 2: price (out_price) up / down, 4 most sold first.
        r.get("v2/market/square/product/list", q -> {
            int shopId = q.shopId();
            int category = q.integer("category_id", 0), seller = q.integer("sell_store_id", 0), sort = q.integer("sort_by", 0);
            String keywords = q.str("keywords", "").trim();
            List<JsonObject> all = products.find(p -> Json.integer(p, "status") == 1
                    && (category != -2 || Json.integer(p, "shop_id") != shopId)
                    && (category <= 0 || Json.integer(p, "category_id") == category || Json.integer(p, "category_id") / 10 == category)
                    && (seller == 0 || Json.integer(p, "shop_id") == seller)
                    && (keywords.isEmpty() || String.valueOf(Json.str(p, "name")).contains(keywords)));
            java.util.Comparator<JsonObject> by = sort == 1 || sort == 2 ? java.util.Comparator.comparingDouble(p -> Json.dbl(p, "out_price"))
                    : sort == 0 || sort == 3 ? java.util.Comparator.comparingInt(p -> Json.integer(p, "product_id"))
                    : sort == 4 ? java.util.Comparator.comparingInt(p -> Json.integer(p, "sell_number")) : null;
            if (by != null) all.sort(sort == 1 ? by : by.reversed());
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", pages, "page", page, "page_count", pages, "haveMorePage", page < pages));
        });

        Store.Table orders = s.store().table("market_orders");

        // ?shop_id=&kind=(0 sold by the shop, 1 bought)&action=(0 all, 1 market, 2 buy request)
        // &status=(0 all)&pay_way=(0 all)[&begin_time=&end_time=][&keywords=]&page=&limit=: the
        // shop's market orders (MarketOrderDetailBean {order_id, buy_shop_id, sell_shop_id, action,
        // status, actual_price, product_number, order_time, is_read, order_address, products, ...}),
        // newest first: MarketOrderListBean {list, pager}. Keywords match the order number, a
        // product's name or the receiver's name.
        r.get("v2/market/order/list", q -> {
            int shopId = q.shopId();
            String side = q.integer("kind", 0) == 1 ? "buy_shop_id" : "sell_shop_id";
            int action = q.integer("action", 0), status = q.integer("status", 0), payWay = q.integer("pay_way", 0);
            long begin = q.lng("begin_time", 0), end = q.lng("end_time", 0);
            String keywords = q.str("keywords", "").trim();
            List<JsonObject> all = orders.newestFirst(orders.find(o -> Json.integer(o, side) == shopId
                    && (action == 0 || Json.integer(o, "action") == action)
                    && (status == 0 || Json.integer(o, "status") == status)
                    && (payWay == 0 || Json.integer(o, "pay_way") == payWay)
                    && (begin == 0 || Json.lng(o, "order_time") >= begin)
                    && (end == 0 || Json.lng(o, "order_time") <= end)
                    && (keywords.isEmpty() || matches(o, keywords))), "order_id");
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", pages, "page", page, "page_count", pages, "haveMorePage", page < pages));
        });

        // ?shop_id=&order_id=&kind=: one market order the shop sold or bought.
        r.get("v2/market/order/detail", q -> order(orders, q, null));

        // {shop_id, order_id}: the seller has seen the order (is_read 1).
        r.post("v2/market/order/read", q -> {
            order(orders, q, "sell_shop_id").addProperty("is_read", 1);
            return null;
        });

        // {shop_id, order_id, express_company_id, no}: the seller ships a paid order (status 2) by
        // an express company of the list (MallArea.EXPRESS, id = position + 1): it is on its way
        // (status 3) with order_distribution {exp_name, exp_code, no}.
        r.post("v2/market/order/send/distribution", q -> {
            JsonObject o = order(orders, q, "sell_shop_id");
            if (Json.integer(o, "status") != 2) throw ApiError.fail("订单当前状态不能发货");
            int company = q.integer("express_company_id", 0);
            if (company < 1 || company > MallArea.EXPRESS.length) throw ApiError.fail("请选择快递公司");
            String no = q.str("no", "").trim();
            if (no.isEmpty()) throw ApiError.fail("请填写快递单号");
            o.add("order_distribution", Json.obj("exp_name", MallArea.EXPRESS[company - 1][1],
                    "exp_code", MallArea.EXPRESS[company - 1][0], "no", no));
            o.addProperty("status", 3);
            return null;
        });

        // {shop_id, order_id}: the buyer confirms it received an order on its way (status 3 to 4).
        r.post("v2/market/order/complete", q -> {
            JsonObject o = order(orders, q, "buy_shop_id");
            if (Json.integer(o, "status") != 3) throw ApiError.fail("订单当前状态不能确认收货");
            o.addProperty("status", 4);
            return null;
        });

        // The square's cart: rows of "market_carts" {shop_id (the buyer), product_id, cart_num,
        // is_choice}; an order being confirmed: rows of "market_pending_orders" {shop_id, kind,
        // items [{product_id, cart_num}], marks {store id: mark}}.
        Store.Table carts = s.store().table("market_carts");
        Store.Table pending = s.store().table("market_pending_orders");
        Store.Table freightRules = s.store().table("market_freights");

        // ?shop_id=: how many pieces the shop's cart holds (the sum of its rows' cart_num).
        r.get("v2/market/carts/get/product_number", q -> {
            int shopId = q.shopId();
            long n = 0;
            for (JsonObject c : carts.where("shop_id", shopId)) n += Json.integer(c, "cart_num");
            return n;
        });

        // ?shop_id=: the shop's cart (MarketSquareCartBean, the products by seller).
        r.get("v2/market/carts/get", q -> {
            int shopId = q.shopId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : carts.where("shop_id", shopId)) items.add(c.deepCopy());
            return cartView(s, products, freightRules, shopId, items, new JsonObject());
        });

        // JSON {shop_id, product_id, num, is_add_carts (1 adds num, 0 sets the number; 0 takes it
        // out)} or {shop_id, product_id | store_id (a seller's products), is_choice} or {shop_id,
        // all_choice}: changes the shop's cart and answers it. A product must be on the market and
        // the number within its stock.
        r.post("v2/market/carts/edit", q -> {
            int shopId = q.shopId();
            List<JsonObject> mine = carts.where("shop_id", shopId);
            if (q.has("num")) {
                JsonObject p = products.require(q.integer("product_id", 0), "商品");
                if (Json.integer(p, "status") != 1) throw ApiError.fail("商品已下架");
                JsonObject row = null;
                for (JsonObject c : mine) if (Json.integer(c, "product_id") == Json.integer(p, "product_id")) row = c;
                int num = q.integer("num", 0) + (q.integer("is_add_carts", 0) == 1 && row != null ? Json.integer(row, "cart_num") : 0);
                if (num > Json.integer(p, "stocks")) throw ApiError.fail("库存不足");
                if (num <= 0) {
                    if (row != null) carts.remove(Json.integer(row, "id"));
                } else if (row == null) {
                    carts.insert("id", Json.obj("shop_id", shopId, "product_id", Json.integer(p, "product_id"), "cart_num", num, "is_choice", 1));
                } else {
                    row.addProperty("cart_num", num);
                }
            } else if (q.has("all_choice")) {
                for (JsonObject c : mine) c.addProperty("is_choice", q.integer("all_choice", 0) == 1 ? 1 : 0);
            } else if (q.has("store_id")) {
                int seller = q.integer("store_id", 0);
                for (JsonObject c : mine) {
                    JsonObject p = products.get(Json.integer(c, "product_id"));
                    if (p != null && Json.integer(p, "shop_id") == seller) c.addProperty("is_choice", q.integer("is_choice", 0) == 1 ? 1 : 0);
                }
            } else {
                int productId = q.integer("product_id", 0);
                for (JsonObject c : mine) {
                    if (Json.integer(c, "product_id") == productId) c.addProperty("is_choice", q.integer("is_choice", 0) == 1 ? 1 : 0);
                }
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : carts.where("shop_id", shopId)) items.add(c.deepCopy());
            return cartView(s, products, freightRules, shopId, items, new JsonObject());
        });

        // JSON {shop_id}: empties the shop's cart.
        r.post("v2/market/carts/del", q -> {
            int shopId = q.shopId();
            for (JsonObject c : carts.where("shop_id", shopId)) carts.remove(Json.integer(c, "id"));
            return null;
        });

        // JSON {shop_id, kind (0 the chosen cart products, 1 buying one product now), [product_id,
        // num]} starts confirming an order and answers it (MarketSquareCartBean with the shop's
        // default address); JSON {shop_id, kind, mark_store_id, mark} leaves a note for a seller
        // on the order being confirmed.
        r.post("v2/market/carts/init/order", q -> {
            int shopId = q.shopId();
            int kind = q.integer("kind", 0);
            JsonObject order = pending.first(o -> Json.integer(o, "shop_id") == shopId && Json.integer(o, "kind") == kind);
            if (q.has("mark_store_id")) {
                if (order == null) throw ApiError.fail("订单不存在");
                order.getAsJsonObject("marks").addProperty(String.valueOf(q.integer("mark_store_id", 0)), q.str("mark", ""));
            } else {
                List<JsonObject> items = new ArrayList<>();
                if (kind == 1) {
                    JsonObject p = products.require(q.integer("product_id", 0), "商品");
                    if (Json.integer(p, "status") != 1) throw ApiError.fail("商品已下架");
                    items.add(Json.obj("product_id", Json.integer(p, "product_id"), "cart_num", Math.max(1, q.integer("num", 1)), "is_choice", 1));
                } else {
                    for (JsonObject c : carts.where("shop_id", shopId)) if (Json.integer(c, "is_choice") == 1) items.add(c.deepCopy());
                }
                if (items.isEmpty()) throw ApiError.fail("请选择商品后结算");
                if (order != null) pending.remove(Json.integer(order, "id"));
                order = pending.insert("id", Json.obj("shop_id", shopId, "kind", kind, "items", Json.arr(items), "marks", new JsonObject()));
            }
            return pendingView(s, products, freightRules, order);
        });

        // ?shop_id=&kind=: the order being confirmed.
        r.get("v2/market/carts/init/order/get", q -> {
            int shopId = q.shopId();
            int kind = q.integer("kind", 0);
            JsonObject order = pending.first(o -> Json.integer(o, "shop_id") == shopId && Json.integer(o, "kind") == kind);
            if (order == null) throw ApiError.fail("订单不存在");
            return pendingView(s, products, freightRules, order);
        });

        // JSON {shop_id, kind}: places the order being confirmed, one unpaid market order (status 1)
        // per seller to the shop's default address; cart products ordered leave the cart; answers
        // MarketSquareOrderBuildBean {order_ids, secret_key}.
        r.post("v2/market/order/build", q -> {
            int shopId = q.shopId();
            int kind = q.integer("kind", 0);
            JsonObject order = pending.first(o -> Json.integer(o, "shop_id") == shopId && Json.integer(o, "kind") == kind);
            if (order == null) throw ApiError.fail("订单不存在");
            JsonObject view = pendingView(s, products, freightRules, order);
            if (!view.has("address") || view.get("address").isJsonNull()) throw ApiError.fail("请先添加收货地址");
            List<Integer> ids = new ArrayList<>();
            for (com.google.gson.JsonElement e : view.getAsJsonArray("store_info")) {
                JsonObject store = e.getAsJsonObject();
                for (com.google.gson.JsonElement pe : store.getAsJsonArray("products")) {
                    JsonObject p = products.get(Json.integer(pe.getAsJsonObject(), "product_id"));
                    if (Json.integer(p, "stocks") < Json.integer(pe.getAsJsonObject(), "cart_num")) {
                        throw ApiError.fail(Json.str(p, "name") + "库存不足");
                    }
                }
                JsonObject o = orders.insert("order_id", Json.obj("buy_shop_id", shopId, "sell_shop_id", Json.integer(store, "shop_id"),
                        "action", 1, "status", 1, "is_read", 0, "price", Json.dbl(store, "product_price"),
                        "freight_price", Json.dbl(store, "freight_price"), "actual_price", Json.dbl(store, "actual_price"),
                        "product_number", Json.integer(store, "total_num"), "total_weight", Json.dbl(store, "total_weight"),
                        "order_time", s.now(), "mark", Json.str(store, "mark"), "pay_way", 0, "pay_way_name", "",
                        "store_name", Json.str(store, "store_name"), "order_address", view.get("address").deepCopy(),
                        "products", store.get("products").deepCopy()));
                ids.add(Json.integer(o, "order_id"));
            }
            if (kind == 0) {
                for (com.google.gson.JsonElement e : order.getAsJsonArray("items")) {
                    carts.remove(Json.integer(e.getAsJsonObject(), "id"));
                }
            }
            pending.remove(Json.integer(order, "id"));
            return Json.obj("order_ids", Json.arr(ids), "secret_key", "sk" + ids.get(0) + "x" + s.now());
        });

        // JSON {shop_id, pay_way (alipay or wechat), order_ids, [is_build, secret_key]}: starts paying
        // the shop's unpaid orders: PayInfo {alipay_body, app_id, wx_resp}. The payment itself is
        // answered by the pay service, so the orders stay unpaid here.
        r.post("v2/market/order/app_payment", q -> {
            int shopId = q.shopId();
            String way = q.str("pay_way", "");
            if (!way.equals("alipay") && !way.equals("wechat")) throw ApiError.fail("请选择支付方式");
            com.google.gson.JsonArray ids = q.array("order_ids");
            if (ids.isEmpty()) throw ApiError.fail("订单不存在");
            double total = 0;
            for (com.google.gson.JsonElement e : ids) {
                JsonObject o = orders.get(e.getAsInt());
                if (o == null || Json.integer(o, "buy_shop_id") != shopId) throw ApiError.fail("订单不存在");
                if (Json.integer(o, "status") != 1) throw ApiError.fail("订单已支付或已关闭");
                total += Json.dbl(o, "actual_price");
            }
            s.store().table("market_payments").insert("id", Json.obj("shop_id", shopId, "pay_way", way,
                    "order_ids", ids, "amount", total, "created", s.now()));
            return Json.obj("alipay_body", way.equals("alipay") ? "total_amount=" + total : "", "app_id", "wx_stand_in",
                    "wx_resp", way.equals("wechat") ? Json.obj("partnerid", "p1", "prepayid", "wx" + s.now(),
                            "packageX", "Sign=WXPay", "noncestr", "n" + s.now(), "timestamp", String.valueOf(s.now()), "sign", "stand-in") : null);
        });

        // {shop_id, order_id, is_refund, kind}: cancels an unpaid order (status 1 to 5), or, with
        // is_refund 1, the seller refunds a paid one (status 2, 3 or 4 to 8) in full.
        r.post("v2/market/order/cancel", q -> {
            int status;
            if (q.integer("is_refund", 0) == 1) {
                JsonObject o = order(orders, q, "sell_shop_id");
                status = Json.integer(o, "status");
                if (status < 2 || status > 4) throw ApiError.fail("订单当前状态不能退款");
                o.addProperty("status", 8);
                o.addProperty("refund_price", Json.dbl(o, "actual_price"));
                o.addProperty("refund_time", s.now());
            } else {
                JsonObject o = order(orders, q, null);
                if (Json.integer(o, "status") != 1) throw ApiError.fail("订单当前状态不能取消");
                o.addProperty("status", 5);
            }
            return null;
        });

        Store.Table marketShops = s.store().table("market_shops");

        // ?shop_id=&sell_store_id=: the shop's market shop (MarketShopInfo {shop_id, name, phone,
        // province_id, address, we_chat, logo, we_chat_image, is_certification, expired_time, ...}
        // with up_product_number (its products on the market) and its sold orders counted:
        // wait_distribution_number (paid, to ship), complete_number, reach_price (what the completed
        // ones came to), unread_order (1 when one is unread)); no data before it is saved. With
        // another seller's store (sell_store_id, the seller's shop id): that seller's market shop
        // as the square shows it (no order counts).
        r.get("v2/market/market_shop/get", q -> {
            int seller = q.integer("sell_store_id", 0);
            // the square asks with the shop's own store id (no seller's shop id here): the shop's own
            int own = Json.integer(q.membership(), "store_id"), asked = seller;
            if (seller == own && marketShops.first(x -> Json.integer(x, "shop_id") == asked) == null) seller = q.shopId();
            int shopId = seller > 0 ? seller : q.shopId();
            JsonObject m = marketShops.first(x -> Json.integer(x, "shop_id") == shopId);
            if (m == null) return null;
            JsonObject shown = m.deepCopy();
            shown.addProperty("store_id", shopId);
            shown.addProperty("up_product_number", products.find(p -> Json.integer(p, "shop_id") == shopId
                    && Json.integer(p, "status") == 1).size());
            if (seller > 0 && seller != q.shopId()) return shown;
            int waiting = 0, done = 0, unread = 0;
            double reached = 0;
            for (JsonObject o : s.store().table("market_orders").where("sell_shop_id", shopId)) {
                int status = Json.integer(o, "status");
                if (status == 2) waiting++;
                if (status == 4) {
                    done++;
                    reached += Json.dbl(o, "actual_price");
                }
                if (status >= 2 && Json.integer(o, "is_read") == 0) unread = 1;
            }
            shown.addProperty("wait_distribution_number", waiting);
            shown.addProperty("complete_number", done);
            shown.addProperty("reach_price", reached);
            shown.addProperty("unread_order", unread);
            return shown;
        });

        // ?shop_id=: whether the shop may put products on the market: its market shop is certified
        // and its freight is set.
        r.get("v2/market/market_shop/product_on/verify", q -> {
            int shopId = q.shopId();
            JsonObject m = marketShops.first(x -> Json.integer(x, "shop_id") == shopId);
            if (m == null || Json.integer(m, "is_certification") != 1) throw ApiError.fail("您还不是集市入驻商户");
            if (s.store().table("market_freights").first(f -> Json.integer(f, "shop_id") == shopId) == null) {
                throw ApiError.fail("请先设置运费");
            }
            return null;
        });

        // {shop_id, name, phone, province_id, address, we_chat, logo, we_chat_image}: saves the
        // shop's market shop; the phone is a mobile number of 11 digits.
        r.post("v2/market/market_shop/save", q -> {
            int shopId = q.shopId();
            String name = q.need("name", "请输入门店名称");
            String phone = q.need("phone", "请输入联系电话");
            if (!phone.matches("1\\d{10}")) throw ApiError.fail("请输入正确的联系电话");
            JsonObject m = marketShops.first(x -> Json.integer(x, "shop_id") == shopId);
            if (m == null) m = marketShops.insert("id", Json.obj("shop_id", shopId, "created", s.now()));
            m.addProperty("name", name);
            m.addProperty("phone", phone);
            m.addProperty("province_id", q.integer("province_id", 0));
            m.addProperty("address", q.need("address", "请选择店铺所在地"));
            m.addProperty("we_chat", q.need("we_chat", "请输入微信号"));
            m.addProperty("logo", q.need("logo", "请上传门店头像"));
            m.addProperty("we_chat_image", q.need("we_chat_image", "请上传微信二维码"));
            return null;
        });

        Store.Table freights = s.store().table("market_freights");

        // ?shop_id=: the market shop's freight setting (MarketFreightInfo {id, shop_id, lowest_price,
        // freight_price_type 0 fixed / 1 by weight, freight_price, free_freight_price, basic_weight,
        // basic_freight_price, unit_weight, unit_freight_price, custom_freight_price}); none before
        // it is saved.
        r.get("v2/market/get/freight_price", q -> {
            int shopId = q.shopId();
            return freights.first(f -> Json.integer(f, "shop_id") == shopId);
        });

        // JSON {shop_id, [id], lowest_price, freight_price_type, and for type 0 freight_price,
        // free_freight_price, for type 1 basic_weight, basic_freight_price, unit_weight,
        // unit_freight_price, custom_list [{province, ...}]}: saves it; amounts are not below 0, a
        // weight rule needs its base weight and each province rule its provinces.
        r.post("v2/market/setting/freight_price", q -> {
            int shopId = q.shopId();
            int type = q.integer("freight_price_type", -1);
            if (type != 0 && type != 1) throw ApiError.fail("请选择运费方式");
            if (q.dbl("lowest_price", 0) < 0) throw ApiError.fail("金额不能小于0");
            com.google.gson.JsonArray custom = q.array("custom_list");
            if (type == 0 && (q.dbl("freight_price", 0) < 0 || q.dbl("free_freight_price", 0) < 0)) {
                throw ApiError.fail("金额不能小于0");
            }
            if (type == 1) {
                if (q.dbl("basic_weight", 0) <= 0) throw ApiError.fail("请输入基础重量");
                for (com.google.gson.JsonElement c : custom) {
                    String province = Json.str(c.getAsJsonObject(), "province");
                    if (province == null || province.isEmpty()) throw ApiError.fail("请选择省");
                }
            }
            JsonObject f = freights.first(x -> Json.integer(x, "shop_id") == shopId);
            if (f == null) f = freights.insert("id", Json.obj("shop_id", shopId, "created", s.now()));
            f.addProperty("lowest_price", q.dbl("lowest_price", 0));
            f.addProperty("freight_price_type", type);
            if (type == 0) {
                f.addProperty("freight_price", q.dbl("freight_price", 0));
                f.addProperty("free_freight_price", q.dbl("free_freight_price", 0));
            } else {
                for (String k : new String[]{"basic_weight", "basic_freight_price", "unit_weight", "unit_freight_price"}) {
                    f.addProperty(k, q.dbl(k, 0));
                }
                f.add("custom_freight_price", custom);
            }
            f.addProperty("updated", s.now());
            return null;
        });

        Store.Table exports = s.store().table("market_order_exports");

        // {shop_id, status, kind, action (0 all, 1 market, 2 buy-request orders), start_time,
        // end_time, email, [mark]}: queues an export of the shop's market orders to the email.
        r.post("v2/market/order/out_excel", q -> {
            int shopId = q.shopId();
            String email = q.need("email", "请输入接收邮箱");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.fail("邮箱格式不正确");
            long start = q.lng("start_time", 0), end = q.lng("end_time", 0);
            if (start <= 0 || end < start) throw ApiError.fail("请选择正确的时间范围");
            exports.insert("id", Json.obj("shop_id", shopId, "status", q.integer("status", 0),
                    "kind", q.integer("kind", 0), "action", q.integer("action", 0), "start_time", start,
                    "end_time", end, "email", email, "mark", q.str("mark", "")));
            return null;
        });
    }

    /** The order of order_id when the shop is its seller (side "sell_shop_id"), buyer, or either (null). */
    private static JsonObject order(Store.Table orders, Req q, String side) {
        int shopId = q.shopId();
        JsonObject o = orders.get(q.integer("order_id", 0));
        boolean mine = o != null && (side == null
                ? Json.integer(o, "sell_shop_id") == shopId || Json.integer(o, "buy_shop_id") == shopId
                : Json.integer(o, side) == shopId);
        if (!mine) throw ApiError.fail("订单不存在");
        return o;
    }

    private static boolean matches(JsonObject order, String keywords) {
        if (String.valueOf(Json.integer(order, "order_id")).contains(keywords)) return true;
        if (order.has("order_address") && order.get("order_address").isJsonObject()
                && String.valueOf(Json.str(order.getAsJsonObject("order_address"), "name")).contains(keywords)) return true;
        if (order.has("products") && order.get("products").isJsonArray()) {
            for (com.google.gson.JsonElement p : order.getAsJsonArray("products")) {
                if (String.valueOf(Json.str(p.getAsJsonObject(), "name")).contains(keywords)) return true;
            }
        }
        return false;
    }

    /** The order being confirmed as MarketSquareCartBean, notes and the default address included. */
    private static JsonObject pendingView(BackendServer s, Store.Table products, Store.Table freights, JsonObject order) {
        List<JsonObject> items = new ArrayList<>();
        for (com.google.gson.JsonElement e : order.getAsJsonArray("items")) items.add(e.getAsJsonObject().deepCopy());
        return cartView(s, products, freights, Json.integer(order, "shop_id"), items, order.getAsJsonObject("marks"));
    }

    /**
     * MarketSquareCartBean of cart rows {product_id, cart_num, is_choice}: store_info by seller
     * {shop_id, store_id, store_name, is_choice, total_num, product_price, total_weight,
     * freight_price (the seller's market freight setting), actual_price, mark, products (the
     * product with cart_num, is_choice, actual_price each, actual_price_sum)}; the totals count the
     * chosen products.
     */
    private static JsonObject cartView(BackendServer s, Store.Table products, Store.Table freights, int shopId,
                                       List<JsonObject> items, JsonObject marks) {
        java.util.Map<Integer, JsonObject> stores = new java.util.LinkedHashMap<>();
        double total = 0;
        int totalNum = 0, choiceNum = 0;
        boolean all = !items.isEmpty();
        for (JsonObject c : items) {
            JsonObject p = products.get(Json.integer(c, "product_id"));
            if (p == null) continue;
            int seller = Json.integer(p, "shop_id"), num = Json.integer(c, "cart_num");
            boolean chosen = Json.integer(c, "is_choice") == 1;
            JsonObject store = stores.computeIfAbsent(seller, k -> Json.obj("shop_id", k, "store_id", k,
                    "store_name", Json.str(s.shops().shop(k), "name"), "store_logo", "", "is_choice", 1, "total_num", 0,
                    "product_price", 0.0, "total_weight", 0.0, "mark", marks.has(String.valueOf(k)) ? marks.get(String.valueOf(k)).getAsString() : "",
                    "products", new com.google.gson.JsonArray()));
            JsonObject shown = p.deepCopy();
            shown.addProperty("cart_num", num);
            shown.addProperty("is_choice", chosen ? 1 : 0);
            shown.addProperty("actual_price", Json.dbl(p, "out_price"));
            shown.addProperty("actual_price_sum", Json.dbl(p, "out_price") * num);
            store.getAsJsonArray("products").add(shown);
            totalNum += num;
            if (chosen) {
                choiceNum += num;
                store.addProperty("total_num", Json.integer(store, "total_num") + num);
                store.addProperty("product_price", Json.dbl(store, "product_price") + Json.dbl(p, "out_price") * num);
                store.addProperty("total_weight", Json.dbl(store, "total_weight") + Json.dbl(p, "weight") * num);
            } else {
                store.addProperty("is_choice", 0);
                all = false;
            }
        }
        List<JsonObject> storeList = new ArrayList<>();
        for (JsonObject store : stores.values()) {
            int seller = Json.integer(store, "shop_id");
            JsonObject rule = freights.first(f -> Json.integer(f, "shop_id") == seller);
            double price = Json.dbl(store, "product_price"), weight = Json.dbl(store, "total_weight"), freight = 0;
            if (rule != null && Json.integer(store, "total_num") > 0) {
                if (Json.integer(rule, "freight_price_type") == 0) {
                    double free = Json.dbl(rule, "free_freight_price");
                    freight = free > 0 && price >= free ? 0 : Json.dbl(rule, "freight_price");
                } else {
                    freight = Json.dbl(rule, "basic_freight_price");
                    double over = weight - Json.dbl(rule, "basic_weight"), unit = Json.dbl(rule, "unit_weight");
                    if (over > 0 && unit > 0) freight += Math.ceil(over / unit) * Json.dbl(rule, "unit_freight_price");
                }
            }
            store.addProperty("freight_price", freight);
            store.addProperty("actual_price", price + freight);
            total += price + freight;
            storeList.add(store);
        }
        JsonObject address = s.store().table("shop_addresses").first(a -> Json.integer(a, "shop_id") == shopId
                && Json.integer(a, "is_default") == 1);
        return Json.obj("shop_id", shopId, "actual_price", total, "total_num", totalNum, "choice_num", choiceNum,
                "is_all_choice", all ? 1 : 0, "store_info", Json.arr(storeList), "freight_price", 0,
                "total_weight", 0, "total_discount_price", 0, "address", address);
    }
}
