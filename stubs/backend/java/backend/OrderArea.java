// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders: the products sold (table "order_products", ProductBean rows {id, order_id,
 * shop_id, store_id, member_id, member_name, name, specifications, order_number, actual_price,
 * deduction_price, refund_price, is_refund, order_time, order_mark, pay_way, pay_way_names}, one a
 * line of each cashier checkout, see sold), the refunded products (table "refund_records",
 * ProductBean rows {id, shop_id, order_id, member_name, pay_way, pay_way_name,
 * refund_opt_user_name, refund_price, refund_type, name, specifications, order_number,
 * order_time}), the UU delivery logs of an order (table "uupt_logs", UUPTOrderBean rows
 * {id, shop_id, member_order_id, status, status_str, created, uu_origin_id}) and the shop's
 * third-party takeaway platforms (table "ele_shops" {shop_id, status}, table "ele_orders"
 * {shop_id, amount (fen)}; table "ele_shops" also keeps the phone and name a binding was asked with).
 */
final class OrderArea implements Area {
    /** 饿了么's regions: {city_id, pid, name}. */
    static final String[][] ELE_CITIES = {
            {"330000", "0", "浙江省"}, {"330100", "330000", "杭州市"}, {"330106", "330100", "西湖区"}, {"330102", "330100", "上城区"},
            {"330200", "330000", "宁波市"}, {"330203", "330200", "海曙区"},
            {"320000", "0", "江苏省"}, {"320100", "320000", "南京市"}, {"320102", "320100", "玄武区"}, {"320104", "320100", "秦淮区"},
            {"110000", "0", "北京市"}, {"110100", "110000", "北京市"}, {"110105", "110100", "朝阳区"}, {"110108", "110100", "海淀区"}};
    /** 饿了么's business categories: {category_id, level, parent_id, name}. */
    static final String[][] ELE_CATEGORIES = {
            {"201", "0", "0", "宠物"}, {"202", "0", "0", "超市便利"},
            {"2011", "1", "201", "宠物用品"}, {"2012", "1", "201", "宠物食品"}, {"2021", "1", "202", "便利店"},
            {"20111", "2", "2011", "宠物玩具"}, {"20121", "2", "2012", "猫粮"}, {"20122", "2", "2012", "狗粮"}};

    /** The names of the weekdays, Monday first. */
    static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /** The older cashier's pay ways by number. */
    static final String[] WAYS = {"其他", "支付宝", "微信支付", "现金支付", "刷卡支付", "会员余额"};

    @Override
    public void register(Router r, BackendServer s) {
        Store.Table products = s.store().table("order_products");
        Store.Table refunds = s.store().table("refund_records");

        // BasicDomainBean {image, h5, tm, yqrz}: where the server's pages are, here under the
        // stand-in's own address (images, the H5 pages such as the points mall, the 蜗牛特卖 sale
        // site, the Ping An payment certification).
        r.get("v2/Basic/domain", q -> {
            q.userId();
            String base = s.baseUrl();
            return Json.obj("image", base + "img/", "h5", base + "h5/", "tm", base + "tm/", "yqrz", base + "yqrz/");
        });

        // ?shop_id=&member_kind=&page=&limit=[&begin_time=&end_time=][&keywords=][&store_id=]
        // [&member_id=][&payWays[]=..]: SaleListBean {actual_price, refund_price, list: [SalesBean
        // {day ("yyyy-MM-dd 星期X"), actual_price, refund_price, products}], pager}; newest first.
        // member_kind 1 = members only, 2 = walk-in customers only; keywords match the product's
        // name or the order's note.
        r.get("v2/Statistics/findSale_new", q -> {
            int shopId = q.shopId();
            int kind = q.integer("member_kind", 0), storeId = q.integer("store_id", 0);
            int memberId = q.integer("member_id", 0);
            long from = q.lng("begin_time", 0), to = q.lng("end_time", 0);
            String keywords = q.str("keywords", "").trim();
            List<String> payWays = new ArrayList<>();
            q.array("payWays").forEach(e -> payWays.add(e.getAsString()));
            List<JsonObject> sold = products.find(p -> Json.integer(p, "shop_id") == shopId
                    && (kind != 1 || Json.integer(p, "member_id") > 0)
                    && (kind != 2 || Json.integer(p, "member_id") == 0)
                    && (storeId <= 0 || Json.integer(p, "store_id") == storeId)
                    && (memberId <= 0 || Json.integer(p, "member_id") == memberId)
                    && (from <= 0 || Json.lng(p, "order_time") >= from && Json.lng(p, "order_time") < to)
                    && (keywords.isEmpty() || String.valueOf(Json.str(p, "name")).contains(keywords)
                        || String.valueOf(Json.str(p, "order_mark")).contains(keywords))
                    && (payWays.isEmpty() || payWays.contains(Json.str(p, "pay_way"))));
            sold.sort(Comparator.comparingLong((JsonObject p) -> Json.lng(p, "order_time")).reversed());
            double actual = 0, refunded = 0;
            for (JsonObject p : sold) {
                actual += Json.dbl(p, "actual_price");
                refunded += Json.dbl(p, "refund_price");
            }
            int page = q.page(), size = q.pageSize();
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject p : Store.page(sold, page, size)) {
                byDay.computeIfAbsent(day(Json.lng(p, "order_time")), d -> new ArrayList<>()).add(p);
            }
            List<JsonObject> days = new ArrayList<>();
            byDay.forEach((day, l) -> {
                double dayActual = 0, dayRefunded = 0;
                for (JsonObject p : l) {
                    dayActual += Json.dbl(p, "actual_price");
                    dayRefunded += Json.dbl(p, "refund_price");
                }
                days.add(Json.obj("day", day, "actual_price", dayActual, "refund_price", dayRefunded, "products", l));
            });
            int pages = Math.max(1, (sold.size() + size - 1) / size);
            return Json.obj("actual_price", String.format("%.2f", actual), "refund_price", String.format("%.2f", refunded),
                    "list", days, "pager", Json.obj("currentPage", page, "pageCount", pages, "haveMorePage", page < pages));
        });

        // ?shopId=[&startTime=&endTime=] (epoch seconds, both ends in; none = all)[&memberId=]:
        // the older 销售查询 and a member's 消费记录, a list of the days with sales {day
        // "yyyy-MM-dd", week, price (before deductions), actual_price, refund_price, products
        // [ProductBean rows with out_price (each, before deductions) and version]}, newest first.
        r.get("v2/Statistics/findSale", q -> {
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject p : legacySales(products, q)) byDay.computeIfAbsent(day(Json.lng(p, "order_time")), d -> new ArrayList<>()).add(p);
            List<JsonObject> days = new ArrayList<>();
            byDay.forEach((day, l) -> {
                double price = 0, actual = 0, refunded = 0;
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : l) {
                    double before = Json.dbl(p, "actual_price") + Json.dbl(p, "deduction_price");
                    price += before;
                    actual += Json.dbl(p, "actual_price");
                    refunded += Json.dbl(p, "refund_price");
                    JsonObject row = p.deepCopy();
                    if (!row.has("out_price")) row.addProperty("out_price", before / Math.max(1, Json.integer(p, "order_number")));
                    if (!row.has("version")) row.addProperty("version", 1);
                    rows.add(row);
                }
                days.add(Json.obj("day", day.substring(0, 10), "week", day.substring(11), "price", price,
                        "actual_price", actual, "refund_price", refunded, "products", rows));
            });
            return days;
        });

        // The same query: {price (before deductions), actual_price} of the range, refunds taken
        // off both.
        r.get("v2/Statistics/findSaleCount", q -> {
            double price = 0, actual = 0;
            for (JsonObject p : legacySales(products, q)) {
                price += Json.dbl(p, "actual_price") + Json.dbl(p, "deduction_price") - Json.dbl(p, "refund_price");
                actual += Json.dbl(p, "actual_price") - Json.dbl(p, "refund_price");
            }
            return Json.obj("price", String.format("%.2f", price), "actual_price", String.format("%.2f", actual));
        });

        // ?shop_id=&order_id= (one order's refunds, all at once) or ?shop_id=&pay_way=&begin_time=
        // &end_time=&page=&limit= (the refunds paid back one way in a time range): RefundRecordBean
        // {total_refund_price, total_refund_number, order_product_list, pager}; newest first.
        r.get("v2/order/get/refund/product/record/list", q -> {
            int shopId = q.shopId();
            int orderId = q.integer("order_id", 0);
            if (orderId > 0 && products.first(p -> Json.integer(p, "shop_id") == shopId
                    && Json.integer(p, "order_id") == orderId) == null) {
                throw ApiError.fail("订单不存在");
            }
            int payWay = q.integer("pay_way", 0);
            long from = q.lng("begin_time", 0), to = q.lng("end_time", 0);
            List<JsonObject> list = refunds.newestFirst(refunds.find(f -> Json.integer(f, "shop_id") == shopId
                    && (orderId > 0 ? Json.integer(f, "order_id") == orderId
                    : (payWay <= 0 || Json.integer(f, "pay_way") == payWay)
                    && (from <= 0 || Json.lng(f, "order_time") >= from)
                    && (to <= 0 || Json.lng(f, "order_time") <= to))), "id");
            double total = 0;
            long number = 0;
            for (JsonObject f : list) {
                total += Json.dbl(f, "refund_price");
                number += Json.lng(f, "order_number");
            }
            int page = orderId > 0 ? 1 : q.page(), size = orderId > 0 ? Math.max(1, list.size()) : q.pageSize();
            int pages = Math.max(1, (list.size() + size - 1) / size);
            return Json.obj("total_refund_price", total, "total_refund_number", number,
                    "order_product_list", Store.page(list, page, size),
                    "pager", Json.obj("currentPage", page, "pageCount", pages, "haveMorePage", page < pages));
        });

        // ?order_id=: List<UUPTOrderBean> of the order's UU deliveries, oldest first.
        r.get("v2/uupt/order_log", q -> {
            int shopId = q.shopId();
            int orderId = q.integer("order_id", 0);
            return s.store().table("uupt_logs").find(l -> Json.integer(l, "shop_id") == shopId
                    && Json.integer(l, "member_order_id") == orderId);
        });

        // List<TakeawayBean {name, status, number, amount (fen), image_url}> of the platforms: 饿了么
        // with the shop's binding (1 bound, 2 not bound, 3 under review) and its orders; 美团 not
        // offered (status 0).
        r.get("v2/ele/shop_order_info", q -> {
            int shopId = q.shopId();
            JsonObject ele = s.store().table("ele_shops").first(e -> Json.integer(e, "shop_id") == shopId);
            List<JsonObject> orders = s.store().table("ele_orders").where("shop_id", shopId);
            long amount = 0;
            for (JsonObject o : orders) amount += Json.lng(o, "amount");
            List<JsonObject> out = new ArrayList<>();
            out.add(Json.obj("name", "饿了么", "status", ele == null ? 2 : Json.integer(ele, "status"),
                    "number", String.valueOf(orders.size()), "amount", amount, "image_url", ""));
            out.add(Json.obj("name", "美团", "status", 0, "number", "0", "amount", 0, "image_url", ""));
            return out;
        });

        // JSON {phone, name}: the shop asks to bind its 饿了么 store; the binding waits for review
        // (status 3). A shop binds once.
        r.post("v2/ele/register_shop", q -> {
            int shopId = q.shopId();
            String phone = q.need("phone", "请输入手机号"), name = q.need("name", "请输入店铺名称");
            Store.Table ele = s.store().table("ele_shops");
            if (ele.first(e -> Json.integer(e, "shop_id") == shopId) != null) throw ApiError.fail("该店铺已绑定饿了么");
            ele.insert("id", Json.obj("shop_id", shopId, "status", 3, "phone", phone, "name", name, "created", s.now()));
            return null;
        });

        // The bound 饿了么 store's details, kept on its "ele_shops" row: ElmShopInfo {name,
        // shop_logo, province, city, county, address, phone, ivr_phone, service_phones,
        // invoice_support, package_box_price (fen), business_time [{start, end}], categorys,
        // delivery_region, latitude, longitude} (the lists when set).
        r.get("v2/ele/get_shop_detail", q -> {
            JsonObject e = eleShop(s, q.shopId());
            JsonObject info = Json.obj("name", Json.str(e, "name"), "shop_logo", "", "province", Json.str(e, "province"),
                    "city", Json.str(e, "city"), "county", Json.str(e, "county"), "address", Json.str(e, "address"),
                    "phone", Json.str(e, "phone"), "ivr_phone", Json.str(e, "ivr_phone"),
                    "invoice_support", Json.str(e, "invoice_support"), "package_box_price", Json.lng(e, "package_box_price"),
                    "latitude", Json.dbl(e, "latitude"), "longitude", Json.dbl(e, "longitude"));
            for (String list : new String[]{"service_phones", "business_time", "categorys", "delivery_region"}) {
                if (e.has(list)) info.add(list, e.get(list).deepCopy());
            }
            return info;
        });

        // List<ElmShopAptitudeInfo {type_1 (1 licence, 3 ID card, 5 shop photo), type2_name,
        // license_number, license_name, legal_representative_name, license_address,
        // long_term_valid, license_validdate, photos [{photo_url}]}> of the bound store (its row's
        // "aptitudes").
        r.get("v2/ele/get_shop_aptitude", q -> {
            JsonObject e = eleShop(s, q.shopId());
            return e.has("aptitudes") ? e.get("aptitudes").deepCopy() : new ArrayList<>();
        });

        // ElmShopStatusInfo {status} of the review of the store's changed details: 5 waiting,
        // 6 refused, 0 none (the row's "audit_status").
        r.get("v2/ele/shop_audit_status", q -> Json.obj("status", Json.integer(eleShop(s, q.shopId()), "audit_status")));

        // JSON with one group of the store's details (contact: phone, ivr_phone, service_phones;
        // business: invoice_support 1/2, package_box_price, business_time; basic: name, shop_logo;
        // delivery_region): stored, and the change waits for the platform's review (status 5).
        // None may be sent while one is waiting.
        r.post("v2/ele/shop_update", q -> {
            JsonObject e = eleShop(s, q.shopId());
            JsonObject body = q.body;
            synchronized (s.lock) {
                if (Json.integer(e, "audit_status") == 5) throw ApiError.fail("资料正在审核中，请审核后再修改");
                if (body.has("phone") && q.str("phone", "").isEmpty()) throw ApiError.fail("请填写商户电话");
                if (body.has("phone") && !body.has("service_phones")) throw ApiError.fail("请填写客服电话");
                if (body.has("package_box_price") && q.integer("package_box_price", 0) < 0) throw ApiError.fail("包装费不能小于0");
                if (body.has("business_time")) {
                    for (com.google.gson.JsonElement t : body.getAsJsonArray("business_time")) {
                        String start = Json.str(t.getAsJsonObject(), "start"), end = Json.str(t.getAsJsonObject(), "end");
                        if (start == null || end == null || start.compareTo(end) >= 0) throw ApiError.fail("营业时间不正确");
                    }
                }
                for (String key : new String[]{"phone", "ivr_phone", "service_phones", "invoice_support",
                        "package_box_price", "business_time", "name", "shop_logo", "delivery_region"}) {
                    if (body.has(key)) e.add(key, body.get(key).deepCopy());
                }
                e.addProperty("audit_status", 5);
            }
            return null;
        });

        // ElmShopStatusInfo {status} of the bound store's business: 3 open, 1 paused (the row's
        // "business_status", open when never set).
        r.get("v2/ele/shop_business_status", q -> {
            JsonObject e = eleShop(s, q.shopId());
            return Json.obj("status", e.has("business_status") ? Json.integer(e, "business_status") : 3);
        });

        // JSON {status: 1 open, 2 pause}: the bound store's business status.
        r.post("v2/ele/update_shop_status", q -> {
            JsonObject e = eleShop(s, q.shopId());
            int status = q.integer("status", 0);
            if (status != 1 && status != 2) throw ApiError.fail("营业状态错误");
            synchronized (s.lock) {
                e.addProperty("business_status", status == 1 ? 3 : 1);
            }
            return null;
        });

        // ElmAnnouncementInfo {description, content} of the bound store.
        r.get("v2/ele/get_shop_announcement", q -> {
            JsonObject e = eleShop(s, q.shopId());
            return Json.obj("description", Json.str(e, "description"), "content", Json.str(e, "content"));
        });

        // JSON {description, content}: the bound store's introduction and announcement.
        r.post("v2/ele/set_shop_announcement", q -> {
            JsonObject e = eleShop(s, q.shopId());
            String content = q.str("content", "");
            if (content.length() > 500) throw ApiError.fail("公告不能超过500字");
            synchronized (s.lock) {
                e.addProperty("description", q.str("description", ""));
                e.addProperty("content", content);
            }
            return null;
        });

        eleProducts(r, s);
        shopOrders(r, s);
        legacyOrders(r, s);
    }

    /**
     * The shop's orders by day (table "shop_orders": ListOrderbean rows {order_id, shop_id,
     * member_id, member_name, pay_way, pay_ways (the names shown), mark, desc, sale_price, actual_price,
     * profit, cashier, order_time (epoch seconds), is_batch_refund, is_send}).
     */
    static void shopOrders(Router r, BackendServer s) {
        Store.Table orders = s.store().table("shop_orders");

        // {shop_id, limit, page, begin_time?, end_time?, keywords?, pay_ways (repeated; none or 0 =
        // every way)}: CustomerOrderMstNewListBean
        // {pager {currentPage, pageCount}, list [{day "yyyy-MM-dd 星期X", count, orders}]}, the
        // newest first; keywords match the mark or the description.
        r.get("v2/Statistics/order/list", q -> {
            int shopId = q.shopId();
            long begin = q.lng("begin_time", 0), end = q.lng("end_time", 0);
            String keywords = q.str("keywords", "");
            List<Integer> ways = new ArrayList<>();
            for (com.google.gson.JsonElement w : q.array("pay_ways")) ways.add(w.getAsInt());
            boolean anyWay = ways.isEmpty() || ways.contains(0);
            List<JsonObject> found = orders.find(o -> Json.integer(o, "shop_id") == shopId
                    && (begin <= 0 || Json.lng(o, "order_time") >= begin) && (end <= 0 || Json.lng(o, "order_time") < end)
                    && (anyWay || ways.contains(Json.integer(o, "pay_way")))
                    && (keywords.isEmpty() || String.valueOf(Json.str(o, "mark")).contains(keywords)
                        || String.valueOf(Json.str(o, "desc")).contains(keywords)));
            found.sort(Comparator.comparingLong((JsonObject o) -> Json.lng(o, "order_time")).reversed());
            int size = Math.max(1, q.integer("limit", 30));
            List<JsonObject> page = Store.page(found, q.page(), size);
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject o : page) byDay.computeIfAbsent(day(Json.lng(o, "order_time")), k -> new ArrayList<>()).add(o);
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
                list.add(Json.obj("day", e.getKey(), "count", e.getValue().size(), "orders", e.getValue()));
            }
            int pages = Math.max(1, (found.size() + size - 1) / size);
            return Json.obj("pager", Json.obj("currentPage", q.page(), "pageCount", pages), "list", list);
        });

        // JSON {shopId, orderId, mark}: the shop's order's note (only the shop owner may change it).
        r.post("v2/Order/updateMark", q -> {
            int shopId = q.shopId();
            if (Json.integer(q.membership(), "type") != Shops.OWNER) throw ApiError.fail("仅店长可修改");
            int orderId = q.integer("orderId|order_id", 0);
            JsonObject o = orders.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "order_id") == orderId);
            if (o == null) throw ApiError.fail("订单不存在");
            synchronized (s.lock) {
                o.addProperty("mark", q.str("mark", ""));
            }
            return null;
        });

        // {shopId, startTime, endTime}: CustomerOrderMsg {memberCount, otherMemberCount} of the
        // shop's orders in the range (a member's orders and walk-in orders).
        r.get("v2/Statistics/countSpendingMembersAndOtherMembers", q -> {
            int shopId = q.shopId();
            long begin = q.lng("startTime", 0), end = q.lng("endTime", 0);
            List<JsonObject> found = orders.find(o -> Json.integer(o, "shop_id") == shopId
                    && (begin <= 0 || Json.lng(o, "order_time") >= begin) && (end <= 0 || Json.lng(o, "order_time") < end));
            long members = found.stream().filter(o -> Json.integer(o, "member_id") > 0).map(o -> Json.integer(o, "member_id")).distinct().count();
            long others = found.stream().filter(o -> Json.integer(o, "member_id") <= 0).count();
            return Json.obj("memberCount", members, "otherMemberCount", others);
        });
    }

    /**
     * The older cashier's orders (loopj): an order is a row of "shop_orders" (with refund_price)
     * and its lines rows of "order_products" (with product_id, category_name, out_price and,
     * for a once card's uses, card_number), as the newer order lists read them.
     */
    static void legacyOrders(Router r, BackendServer s) {
        Store.Table orders = s.store().table("shop_orders");
        Store.Table lines = s.store().table("order_products");
        // the checkout's "cash_orders" and these orders share one count: their lines in
        // "order_products" answer to (shop_id, order_id)
        orders.shareIds(s.store().table("cash_orders"));

        // JSON {shopId, memberId? (none: a walk-in), optUserId, payWay (1 Alipay, 2 WeChat, 3 cash,
        // 4 card, 5 the member's balance), orderTime (seconds), products [{productId, number, price
        // (the line's amount due), cardNumber? (uses of the member's once card)}]}: the order; the
        // goods' stock is taken off, the balance (way 5) and the card's uses are taken from the
        // member. Answers the order id.
        r.post("v2/Order/build", q -> {
            int shopId = q.shopId();
            int payWay = q.integer("payWay", 0);
            if (payWay < 1 || payWay > 5) throw ApiError.fail("请选择支付方式");
            com.google.gson.JsonArray items = q.array("products");
            if (items.size() == 0) throw ApiError.fail("请选择商品");
            int memberId = q.integer("memberId", 0);
            synchronized (s.lock) {
                JsonObject member = null;
                if (memberId > 0) {
                    member = s.store().table("members").first(m -> Json.integer(m, "member_id") == memberId
                            && Json.integer(m, "shop_id") == shopId);
                    if (member == null) throw ApiError.fail("会员不存在");
                } else if (payWay == 5) {
                    throw ApiError.fail("非会员不能使用余额支付");
                }
                double sale = 0, actual = 0, cost = 0;
                List<JsonObject> sold = new ArrayList<>(), held = new ArrayList<>();
                StringBuilder desc = new StringBuilder();
                for (com.google.gson.JsonElement e : items) {
                    JsonObject item = e.getAsJsonObject();
                    int productId = Json.integer(item, "productId"), number = Json.integer(item, "number");
                    JsonObject p = s.store().table("products").get(productId);
                    if (p == null || Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
                    if (number <= 0) throw ApiError.fail("商品数量不正确");
                    int uses = Json.integer(item, "cardNumber");
                    JsonObject card = uses <= 0 ? null : onceCardFor(s, shopId, memberId, productId);
                    if (uses > 0 && (card == null || Json.integer(card, "balance") < uses)) throw ApiError.fail("次卡次数不足");
                    held.add(card);
                    sale += Json.dbl(p, "out_price") * number;
                    actual += Json.dbl(item, "price");
                    cost += Json.dbl(p, "in_price") * number;
                    sold.add(p);
                    desc.append(desc.length() == 0 ? "" : "、").append(Json.str(p, "name")).append("×").append(number);
                }
                if (payWay == 5 && Json.dbl(member, "balance") < actual) throw ApiError.fail("会员余额不足");
                long time = q.lng("orderTime", s.now());
                JsonObject order = orders.insert("id", shopOrder(s, shopId, Json.integer(s.accounts().publicUser(q.integer("optUserId", q.userId())), "user_id"),
                        memberId, member, payWay, way(payWay), "", desc.toString(), sale, actual, actual - cost, time));
                int orderId = Json.integer(order, "id");
                order.addProperty("order_id", orderId);
                for (int i = 0; i < items.size(); i++) {
                    JsonObject item = items.get(i).getAsJsonObject(), p = sold.get(i);
                    int number = Json.integer(item, "number"), uses = Json.integer(item, "cardNumber");
                    if (Json.integer(p, "is_server") == 0) p.addProperty("stocks", Json.integer(p, "stocks") - number);
                    if (uses > 0) held.get(i).addProperty("balance", Json.integer(held.get(i), "balance") - uses);
                    lines.insert("id", Json.obj("shop_id", shopId, "order_id", orderId, "member_id", memberId,
                            "product_id", Json.integer(p, "product_id"), "name", Json.str(p, "name"),
                            "category_name", Json.str(p, "category_name"), "out_price", Json.dbl(p, "out_price"),
                            "order_number", number, "actual_price", Json.dbl(item, "price"), "deduction_price", 0,
                            "refund_price", 0, "is_refund", 0, "card_number", uses, "order_time", time, "order_mark", "",
                            "pay_way", payWay));
                }
                if (payWay == 5) member.addProperty("balance", Math.round((Json.dbl(member, "balance") - actual) * 100) / 100.0);
                return orderId;
            }
        });

        // ?shopId=&startTime=&endTime= (seconds; the end not included)[&memberId=][&payWay= |
        // &payWays[]= (none or 0: any way)][&is_refund=1 (only orders with a refund)]: the shop's orders in the range by day, the
        // newest first: [{day "yyyy-MM-dd", week, memberCount (the members and walk-ins served), list
        // [{order_id, price, actual_price, refund_price, pay_way, order_time, member_id, desc, mark,
        // profit, pay_ways [{type 1, pay_way}], is_batch_refund, member {member_id, name, sex, phone}
        // ([] for a walk-in), user {truename, type}, products [{order_id, product_id, name,
        // category_name, out_price, order_number, actual_price, is_refund, images}]}]}].
        r.get("v2/Statistics/getOrderListGroupByDay", q -> {
            int shopId = q.shopId(), member = q.integer("memberId", 0), payWay = q.integer("payWay", 0);
            long begin = q.lng("startTime", 0), end = q.lng("endTime", Long.MAX_VALUE);
            List<Integer> ways = new ArrayList<>();
            q.array("payWays").forEach(w -> ways.add(w.getAsInt()));
            boolean refunded = q.integer("is_refund", 0) == 1;
            List<JsonObject> found = orders.find(o -> Json.integer(o, "shop_id") == shopId
                    && Json.lng(o, "order_time") >= begin && Json.lng(o, "order_time") < end
                    && (member <= 0 || Json.integer(o, "member_id") == member)
                    && (payWay <= 0 || Json.integer(o, "pay_way") == payWay)
                    && (ways.isEmpty() || ways.contains(0) || ways.contains(Json.integer(o, "pay_way")))
                    && (!refunded || Json.dbl(o, "refund_price") > 0));
            found.sort(Comparator.comparingLong((JsonObject o) -> Json.lng(o, "order_time")).reversed());
            Map<LocalDate, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject o : found) {
                byDay.computeIfAbsent(localDay(Json.lng(o, "order_time")), d -> new ArrayList<>()).add(o);
            }
            List<JsonObject> days = new ArrayList<>();
            byDay.forEach((day, list) -> {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : list) {
                    int memberId = Json.integer(o, "member_id"), orderId = Json.integer(o, "order_id");
                    JsonObject m = memberId <= 0 ? null : s.store().table("members").first(x -> Json.integer(x, "member_id") == memberId);
                    JsonObject staff = s.shops().members.first(x -> Json.integer(x, "shop_id") == shopId
                            && Json.integer(x, "user_id") == Json.integer(o, "opt_user_id"));
                    List<JsonObject> products = new ArrayList<>();
                    for (JsonObject l : lines.find(l -> Json.integer(l, "shop_id") == shopId && Json.integer(l, "order_id") == orderId)) {
                        JsonObject p = s.store().table("products").get(Json.integer(l, "product_id"));
                        products.add(Json.obj("order_id", orderId, "product_id", Json.integer(l, "product_id"),
                                "name", Json.str(l, "name"), "category_name", Json.str(l, "category_name"),
                                "out_price", Json.dbl(l, "out_price"), "order_number", Json.integer(l, "order_number"),
                                "actual_price", Json.dbl(l, "actual_price"), "is_refund", Json.integer(l, "is_refund"),
                                "images", p != null && p.has("logo_images") ? p.get("logo_images") : new com.google.gson.JsonArray()));
                    }
                    out.add(Json.obj("order_id", orderId, "price", Json.dbl(o, "sale_price"), "actual_price", Json.dbl(o, "actual_price"),
                            "refund_price", Json.dbl(o, "refund_price"), "pay_way", Json.integer(o, "pay_way"),
                            "order_time", Json.lng(o, "order_time"), "member_id", memberId, "desc", Json.str(o, "desc"),
                            "mark", Json.str(o, "mark"), "profit", Json.dbl(o, "profit"),
                            "pay_ways", Json.arr(List.of(Json.obj("type", 1, "pay_way", String.valueOf(Json.integer(o, "pay_way"))))),
                            "is_batch_refund", Json.integer(o, "is_batch_refund"),
                            "member", m == null ? new com.google.gson.JsonArray() : Json.obj("member_id", memberId,
                                    "name", Json.str(m, "name"), "sex", Json.integer(m, "sex"), "phone", Json.str(m, "phone")),
                            "user", Json.obj("truename", Json.str(o, "cashier"), "type", staff == null ? 0 : Json.integer(staff, "type")),
                            "products", products));
                }
                long served = list.stream().filter(o -> Json.integer(o, "member_id") > 0).map(o -> Json.integer(o, "member_id")).distinct().count()
                        + list.stream().filter(o -> Json.integer(o, "member_id") <= 0).count();
                days.add(Json.obj("day", day.toString(), "week", week(day),
                        "memberCount", served, "list", out));
            });
            return days;
        });

        // {shopId, orderId}: the shop's order and its lines are deleted, a checkout's row of
        // "cash_orders" (which the figures read) with them.
        r.post("v2/Order/del", q -> {
            int shopId = q.shopId(), orderId = q.integer("orderId", 0);
            synchronized (s.lock) {
                JsonObject o = orders.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "order_id") == orderId);
                if (o == null) throw ApiError.fail("订单不存在");
                orders.remove(Json.integer(o, "id"));
                s.store().table("cash_orders").remove(orderId);
                for (JsonObject l : lines.find(l -> Json.integer(l, "shop_id") == shopId && Json.integer(l, "order_id") == orderId)) {
                    lines.remove(Json.integer(l, "id"));
                }
            }
            return null;
        });

        // {shopId, orderId, productId, refundPrice}: the order's line of that product is refunded
        // (at most its amount paid): marked so, the order's refund_price grows, a row of
        // "refund_records" is kept, the goods go back into stock and, paid from the balance (way 5),
        // the money back to the member's balance.
        r.post("v2/Order/refund", q -> {
            int shopId = q.shopId(), orderId = q.integer("orderId", 0), productId = q.integer("productId", 0);
            double price = q.dbl("refundPrice", -1);
            synchronized (s.lock) {
                JsonObject o = orders.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "order_id") == orderId);
                JsonObject l = lines.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "order_id") == orderId
                        && Json.integer(x, "product_id") == productId);
                if (o == null || l == null) throw ApiError.fail("订单不存在");
                if (Json.integer(l, "is_refund") == 1) throw ApiError.fail("该商品已退货");
                if (price < 0 || price > Json.dbl(l, "actual_price")) throw ApiError.fail("退款金额不正确");
                l.addProperty("is_refund", 1);
                l.addProperty("refund_price", price);
                o.addProperty("refund_price", Json.dbl(o, "refund_price") + price);
                int way = Json.integer(o, "pay_way");
                s.store().table("refund_records").insert("id", Json.obj("shop_id", shopId, "order_id", orderId,
                        "member_name", Json.str(o, "member_name"), "pay_way", way, "pay_way_name", way(way),
                        "refund_opt_user_name", Json.str(s.accounts().publicUser(q.userId()), "truename"),
                        "refund_price", price, "refund_type", 1, "name", Json.str(l, "name"), "specifications", Json.str(l, "specifications") == null ? "" : Json.str(l, "specifications"),
                        "order_number", Json.integer(l, "order_number"), "order_time", s.now()));
                JsonObject p = s.store().table("products").get(productId);
                if (p != null && Json.integer(p, "is_server") == 0) {
                    p.addProperty("stocks", Json.integer(p, "stocks") + Json.integer(l, "order_number"));
                }
                if (way == 5) {
                    JsonObject m = s.store().table("members").first(x -> Json.integer(x, "member_id") == Json.integer(o, "member_id"));
                    if (m != null) m.addProperty("balance", Math.round((Json.dbl(m, "balance") + price) * 100) / 100.0);
                }
            }
            return null;
        });
    }

    /** The way's name; "其他" for a way outside WAYS (an arrears order's 6, 8, 9...). */
    private static String way(int way) {
        return way > 0 && way < WAYS.length ? WAYS[way] : WAYS[0];
    }

    /** The member's once card (a row of "member_once_cards") whose card covers the product, or null. */
    private static JsonObject onceCardFor(BackendServer s, int shopId, int memberId, int productId) {
        for (JsonObject held : s.store().table("member_once_cards").find(c -> Json.integer(c, "shop_id") == shopId
                && Json.integer(c, "member_id") == memberId)) {
            JsonObject card = s.store().table("once_cards").get(Json.integer(held, "card_id"));
            if (card == null || !card.has("products")) continue;
            for (com.google.gson.JsonElement p : card.getAsJsonArray("products")) {
                if (Json.integer(p.getAsJsonObject(), "product_id") == productId) return held;
            }
        }
        return null;
    }

    /**
     * The bound store's products on 饿了么 (table "ele_products": ProductBean rows {product_id,
     * shop_id, name, bar_code, category_id, category_name, specifications, is_server, weight,
     * ele_price (fen), ele_status: 0 off sale, 1 waiting for the platform's review, 2 on sale}).
     */
    static void eleProducts(Router r, BackendServer s) {
        Store.Table products = s.store().table("ele_products");

        // {product_id}: ProductBean of the store's product.
        r.get("v2/ele/product_detail", q -> eleProduct(s, products, q.shopId(), q.integer("product_id", 0)));

        // JSON {status: 1 on sale, 2 not on sale (off or waiting)}: List<CategoryInfo {category_id,
        // name}> of the store's products in that state, in the order first met.
        r.post("v2/ele/category_list", q -> {
            int shopId = q.shopId();
            eleShop(s, shopId);
            boolean onSale = q.integer("status", 1) == 1;
            Map<Integer, JsonObject> categories = new LinkedHashMap<>();
            for (JsonObject p : products.where("shop_id", shopId)) {
                if ((Json.integer(p, "ele_status") == 2) != onSale) continue;
                categories.putIfAbsent(Json.integer(p, "category_id"), Json.obj("category_id", Json.integer(p, "category_id"),
                        "name", Json.str(p, "category_name")));
            }
            return new ArrayList<>(categories.values());
        });

        // JSON {status (as category_list), category_id | keywords, page, limit}: MarketProductListBean
        // {list, pager {currentPage, pageCount}} of the store's products in that state.
        r.post("v2/ele/product_list", q -> {
            int shopId = q.shopId();
            eleShop(s, shopId);
            boolean onSale = q.integer("status", 1) == 1;
            int category = q.integer("category_id", 0);
            String keywords = q.str("keywords", "");
            List<JsonObject> found = products.find(p -> Json.integer(p, "shop_id") == shopId
                    && (Json.integer(p, "ele_status") == 2) == onSale
                    && (keywords.isEmpty() ? Json.integer(p, "category_id") == category : String.valueOf(Json.str(p, "name")).contains(keywords)));
            int size = Math.max(1, q.integer("limit", 15));
            int pages = Math.max(1, (found.size() + size - 1) / size);
            return Json.obj("list", Store.page(found, q.page(), size), "pager", Json.obj("currentPage", q.page(), "pageCount", pages));
        });

        // JSON {product_id: [ids]} or {category_id} (the category's products off sale): asks to put
        // the products on sale; those without a bar code are not sent. Answers ElmOnProductBean
        // {no_bar_code_product_list, bar_code_product_list}.
        r.post("v2/ele/product_online", q -> {
            int shopId = q.shopId();
            List<Integer> without = new ArrayList<>(), with = new ArrayList<>();
            synchronized (s.lock) {
                for (int id : eleIds(s, products, q, shopId, 0)) {
                    JsonObject p = eleProduct(s, products, shopId, id);
                    String code = Json.str(p, "bar_code");
                    if (code == null || code.isEmpty()) {
                        without.add(id);
                    } else {
                        with.add(id);
                        p.addProperty("ele_status", 1);
                    }
                }
            }
            return Json.obj("no_bar_code_product_list", without, "bar_code_product_list", with);
        });

        // JSON {product_id: [ids]} or {category_id} (the category's products on sale): takes the
        // products off sale.
        r.post("v2/ele/product_offline", q -> {
            int shopId = q.shopId();
            synchronized (s.lock) {
                List<Integer> ids = eleIds(s, products, q, shopId, 2);
                if (ids.isEmpty()) throw ApiError.fail("请选择需要下架的商品");
                for (int id : ids) {
                    eleProduct(s, products, shopId, id).addProperty("ele_status", 0);
                }
            }
            return null;
        });

        // JSON {product_list: [ids]}: List<ProductBean> of those products of the store.
        r.post("v2/ele/get_products", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = new ArrayList<>();
            for (com.google.gson.JsonElement id : q.array("product_list")) out.add(eleProduct(s, products, shopId, id.getAsInt()));
            return out;
        });

        // JSON {product_ids: [ids], bar_code: [codes]} (the same order): the products' bar codes;
        // every product needs one.
        r.post("v2/ele/save_barcode", q -> {
            int shopId = q.shopId();
            com.google.gson.JsonArray ids = q.array("product_ids"), codes = q.array("bar_code");
            if (ids.size() == 0 || ids.size() != codes.size()) throw ApiError.fail("参数错误");
            synchronized (s.lock) {
                for (int i = 0; i < ids.size(); i++) {
                    if (codes.get(i).isJsonNull() || codes.get(i).getAsString().isBlank()) throw ApiError.fail("请补全条码");
                }
                for (int i = 0; i < ids.size(); i++) {
                    eleProduct(s, products, shopId, ids.get(i).getAsInt()).addProperty("bar_code", codes.get(i).getAsString().trim());
                }
            }
            return null;
        });

        // ?pid=: the 饿了么 regions under pid ("0" the provinces), List<ElmCityBean {city_id,
        // city_name}> (table "ele_cities" {city_id, pid, city_name}, the platform's catalogue below
        // added on first use).
        r.get("v2/ele/shop_cities", q -> {
            Store.Table cities = s.store().table("ele_cities");
            synchronized (s.lock) {
                if (cities.size() == 0) for (String[] c : ELE_CITIES) cities.insert("id", Json.obj("city_id", c[0], "pid", c[1], "city_name", c[2]));
            }
            String pid = q.str("pid", "0");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cities.where("pid", pid)) out.add(Json.obj("city_id", Json.str(c, "city_id"), "city_name", Json.str(c, "city_name")));
            return out;
        });

        // ?[level=1|2&category_id=]: the 饿了么 business categories of a level (none given: the
        // first) under the parent, List<ElmBusinessCategoryBean {category_id, category_name}>
        // (table "ele_categories" {category_id, level, parent_id, category_name}, the platform's
        // catalogue below added on first use).
        r.get("v2/ele/get_shop_categories", q -> {
            Store.Table cats = s.store().table("ele_categories");
            synchronized (s.lock) {
                if (cats.size() == 0) for (String[] c : ELE_CATEGORIES) cats.insert("id", Json.obj("category_id", c[0],
                        "level", Integer.parseInt(c[1]), "parent_id", c[2], "category_name", c[3]));
            }
            int level = q.integer("level", 0);
            String parent = level == 0 ? "0" : q.str("category_id", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cats.find(x -> Json.integer(x, "level") == level && parent.equals(Json.str(x, "parent_id")))) {
                out.add(Json.obj("category_id", Json.str(c, "category_id"), "category_name", Json.str(c, "category_name")));
            }
            return out;
        });

        // JSON {product_ids: [ids]}: gives each of those products without a bar code a system one (an
        // EAN-13 "2" + shop id + product id + check digit); those with a code keep it.
        r.post("v2/ele/auto_save_bar_code", q -> {
            int shopId = q.shopId();
            com.google.gson.JsonArray ids = q.array("product_ids");
            if (ids.size() == 0) throw ApiError.fail("请选择商品");
            synchronized (s.lock) {
                List<JsonObject> chosen = new ArrayList<>();
                for (com.google.gson.JsonElement id : ids) chosen.add(eleProduct(s, products, shopId, id.getAsInt()));
                for (JsonObject p : chosen) {
                    String code = Json.str(p, "bar_code");
                    if (code != null && !code.isBlank()) continue;
                    String digits = String.format("2%05d%06d", shopId % 100000, Json.integer(p, "product_id") % 1000000);
                    int sum = 0;
                    for (int i = 0; i < 12; i++) sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
                    p.addProperty("bar_code", digits + (10 - sum % 10) % 10);
                }
            }
            return null;
        });

        // JSON {shopId, productId, isServer, barCode?, name, categoryId, specifications?, weight,
        // ele_price, ...}: the product's details on 饿了么.
        r.post("v2/ele/update_product", q -> {
            JsonObject p = eleProduct(s, products, q.shopId(), q.integer("productId", 0));
            String name = q.need("name", "请填写商品名称");
            long price = q.lng("ele_price", -1);
            if (price <= 0) throw ApiError.fail("请填写售价");
            synchronized (s.lock) {
                p.addProperty("name", name);
                p.addProperty("ele_price", price);
                if (q.has("barCode")) p.addProperty("bar_code", q.str("barCode", ""));
                if (q.has("specifications")) p.addProperty("specifications", q.str("specifications", ""));
                if (q.has("weight")) p.addProperty("weight", q.dbl("weight", 0));
            }
            return null;
        });
    }

    /**
     * The lines a cash order sold (its "products"), stored as rows of "order_products": each line's
     * amount its share of the order's total (after the order's full cut, discount or amount set by
     * hand), the last line taking what is left; pay_way the order's first way, pay_way_names all;
     * and the order a row of "shop_orders" under the same order_id, taken by the user.
     */
    static void sold(BackendServer s, int storeId, int userId, JsonObject order) {
        int shopId = Json.integer(order, "shop_id"), memberId = Json.integer(order, "member_id");
        com.google.gson.JsonArray lines = order.getAsJsonArray("products"), ways = order.getAsJsonArray("pay_ways");
        double goods = 0, left = Json.dbl(order, "total_price");
        for (com.google.gson.JsonElement e : lines) goods += Json.dbl(e.getAsJsonObject(), "actual_price_sum");
        List<String> names = new ArrayList<>();
        for (com.google.gson.JsonElement w : ways) names.add(CashArea.wayName(s, shopId, Json.integer(w.getAsJsonObject(), "way")));
        JsonObject m = s.store().table("members").first(x -> memberId > 0 && Json.integer(x, "member_id") == memberId);
        StringBuilder desc = new StringBuilder();
        double sale = 0, cost = 0;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject l = lines.get(i).getAsJsonObject();
            double price = i == lines.size() - 1 ? left : goods == 0 ? 0
                    : Math.round(Json.dbl(order, "total_price") * Json.dbl(l, "actual_price_sum") / goods * 100) / 100.0;
            left = Math.round((left - price) * 100) / 100.0;
            JsonObject p = s.store().table("products").get(Json.integer(l, "product_id"));
            desc.append(desc.length() == 0 ? "" : "、").append(Json.str(l, "name")).append("×").append(Json.integer(l, "num"));
            sale += Json.dbl(l, "actual_price_sum");
            cost += p == null ? 0 : Json.dbl(p, "in_price") * Json.integer(l, "num");
            s.store().table("order_products").insert("id", Json.obj("order_id", Json.integer(order, "order_id"),
                    "shop_id", shopId, "store_id", storeId, "member_id", memberId, "member_name", m == null ? "" : Json.str(m, "name"),
                    "product_id", Json.integer(l, "product_id"), "category_name", p == null ? "" : Json.str(p, "category_name"),
                    "out_price", Json.dbl(l, "single_price"),
                    "name", Json.str(l, "name"), "specifications", p == null || Json.str(p, "specifications") == null ? "" : Json.str(p, "specifications"),
                    "order_number", Json.integer(l, "num"), "actual_price", price, "deduction_price", 0, "refund_price", 0,
                    "is_refund", 0, "order_time", Json.lng(order, "order_time"), "order_mark", Json.str(order, "mark"),
                    "pay_way", ways.size() == 0 ? 0 : Json.integer(ways.get(0).getAsJsonObject(), "way"),
                    "pay_way_names", String.join("、", names)));
        }
        // ... and the order itself a row of "shop_orders", which the order lists read
        JsonObject row = shopOrder(s, shopId, userId, memberId, m, ways.size() == 0 ? 0 : Json.integer(ways.get(0).getAsJsonObject(), "way"),
                String.join("、", names), Json.str(order, "mark"), desc.toString(), sale, Json.dbl(order, "total_price"),
                Json.dbl(order, "total_price") - cost, Json.lng(order, "order_time"));
        row.addProperty("order_id", Json.integer(order, "order_id"));
        s.store().table("shop_orders").insert("id", row);
    }

    /** An order as the order lists read it (a row of "shop_orders"), taken by the user: 店长 for the shop's owner. */
    private static JsonObject shopOrder(BackendServer s, int shopId, int userId, int memberId, JsonObject member, int payWay,
            String payWays, String mark, String desc, double sale, double actual, double profit, long time) {
        JsonObject user = s.accounts().publicUser(userId);
        JsonObject staff = s.shops().members.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "user_id") == userId);
        return Json.obj("shop_id", shopId, "member_id", memberId, "member_name", member == null ? "散客" : Json.str(member, "name"),
                "pay_way", payWay, "pay_ways", payWays, "mark", mark, "desc", desc, "sale_price", sale, "actual_price", actual,
                "refund_price", 0, "profit", profit,
                "cashier", staff != null && Json.integer(staff, "type") == Shops.OWNER ? "店长" : Json.str(user, "truename"),
                "opt_user_id", userId, "order_time", time, "is_batch_refund", 0, "is_send", 0);
    }

    /** The product ids of the request, or those of its category_id: on sale (status 2) or not (any other status). */
    private static List<Integer> eleIds(BackendServer s, Store.Table products, Req q, int shopId, int status) {
        List<Integer> ids = new ArrayList<>();
        if (q.has("product_id")) {
            for (com.google.gson.JsonElement id : q.array("product_id")) ids.add(id.getAsInt());
        } else if (q.has("category_id")) {
            int category = q.integer("category_id", 0);
            for (JsonObject p : products.where("shop_id", shopId)) {
                if (Json.integer(p, "category_id") == category && (Json.integer(p, "ele_status") == 2) == (status == 2)) {
                    ids.add(Json.integer(p, "product_id"));
                }
            }
        }
        return ids;
    }

    private static JsonObject eleProduct(BackendServer s, Store.Table products, int shopId, int id) {
        eleShop(s, shopId);
        return PurchaseArea.product(products, shopId, id);
    }

    /** The shop's bound 饿了么 store (status 1), or an answer that it is not bound. */
    private static JsonObject eleShop(BackendServer s, int shopId) {
        JsonObject e = s.store().table("ele_shops").first(r -> Json.integer(r, "shop_id") == shopId);
        if (e == null || Json.integer(e, "status") != 1) throw ApiError.fail("店铺未绑定饿了么");
        return e;
    }

    /** The shop's products sold (of the member memberId, between startTime and endTime), newest first. */
    private static List<JsonObject> legacySales(Store.Table products, Req q) {
        int shopId = q.shopId(), memberId = q.integer("memberId", 0);
        long from = q.lng("startTime", 0), to = q.lng("endTime", 0);
        List<JsonObject> sold = products.find(p -> Json.integer(p, "shop_id") == shopId
                && (memberId <= 0 || Json.integer(p, "member_id") == memberId)
                && (from <= 0 || Json.lng(p, "order_time") >= from) && (to <= 0 || Json.lng(p, "order_time") <= to));
        sold.sort(Comparator.comparingLong((JsonObject p) -> Json.lng(p, "order_time")).reversed());
        return sold;
    }

    private static String day(long seconds) {
        LocalDate d = localDay(seconds);
        return d + " " + week(d);
    }

    /** The day (in this machine's zone) of a time in epoch seconds. */
    static LocalDate localDay(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The name of the day's weekday (WEEK). */
    static String week(LocalDate day) {
        return WEEK[day.getDayOfWeek().getValue() - 1];
    }
}
