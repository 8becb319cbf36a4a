// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Finance: the shop's bank card for withdrawals, its funds and its withdrawals. Cards
 * live in table "bank_cards" (rows {shop_id, status, is_read, bank_name, bank_number, name, reason}),
 * funds in "shop_funds" (CapitalAccountBean {shop_id, total_funds, current_funds, applying_funds,
 * applied_funds, waiting_funds}, in fen), withdrawals in "withdrawals" ({id, shop_id, amount (fen),
 * status 1 under review / 2 approved / -1 refused, apply_time, reply_time, reason, phone}).
 */
final class FinanceArea implements Area {
    /** Fees of a withdrawal: normal and unlimited (fen), and the daily limit (yuan). */
    static final List<String> FEE = List.of("100", "200", "50000");
    /** Names of the pay ways in the reports. */
    static final java.util.Map<Integer, String> WAY_NAMES = java.util.Map.of(1, "支付宝", 2, "微信", 3, "现金", 4, "刷卡", 5, "余额");

    @Override
    public void register(Router r, BackendServer s) {
        // ?page, limit, begin_time, end_time (0 = any), pay_way ("" = any), out_kind (-1 = any),
        // trade_type (0 = any, 1 payment, 2 refund, 3 payment with a refund), can_bind_order (1 = only
        // those no order holds yet): YqbListEntity of the shop's Ping An payments, newest first (table "yqb_orders" rows
        // {shop_id, amount (fen), pay_way, time, refund_time, subject, trade_order_no, trade_type,
        // out_kind, order_id (0 = not bound)}), with their sums and the pager.
        r.get("v2/yqb/order_record", q -> {
            int shopId = q.shopId();
            long b = q.lng("begin_time", 0), e = q.lng("end_time", 0);
            String way = q.str("pay_way", "");
            int kind = q.integer("out_kind", -1), trade = q.integer("trade_type", 0);
            boolean free = q.integer("can_bind_order", 0) == 1;
            Store.Table yqb = s.store().table("yqb_orders");
            List<JsonObject> rows = yqb.newestFirst(yqb.find(o -> Json.integer(o, "shop_id") == shopId
                    && (b <= 0 || Json.lng(o, "time") >= b) && (e <= 0 || Json.lng(o, "time") <= e)
                    && (way.isEmpty() || way.equals(Json.str(o, "pay_way"))) && (kind < 0 || Json.integer(o, "out_kind") == kind)
                    && (trade <= 0 || Json.integer(o, "trade_type") == trade) && (!free || Json.integer(o, "order_id") == 0)), "id");
            double total = 0, refunded = 0;
            for (JsonObject o : rows) {
                total += Json.dbl(o, "amount");
                if (Json.lng(o, "refund_time") > 0) refunded += Json.dbl(o, "amount");
            }
            int limit = Math.max(1, q.integer("limit", 15)), page = Math.max(1, q.integer("page", 1));
            return Json.obj("total", Json.obj("total_amount", String.valueOf(total), "total_refund_amount", String.valueOf(refunded)),
                    "list", Store.page(rows, page, limit), "pager", Json.obj("page", page, "limit", limit, "total", rows.size(),
                            "page_count", (rows.size() + limit - 1) / limit, "haveMorePage", page * limit < rows.size()));
        });

        // ?shop_id, date_time (a time in the month): MemberRankBean of the month, the shop's
        // members by what they spent in cash orders ("cash_orders" with a member_id, by
        // order_time) from most to least: {member_id, ranking, amount, name, level_name, sex}.
        r.get("v2/analysis/member/ranking", q -> {
            int shopId = q.shopId();
            long[] month = month(s, q);
            List<java.util.Map.Entry<Integer, Double>> ranked = new java.util.ArrayList<>(memberSpending(s, shopId, month[0], month[1]).entrySet());
            ranked.sort((a, b2) -> Double.compare(b2.getValue(), a.getValue()));
            List<JsonObject> list = new java.util.ArrayList<>();
            for (java.util.Map.Entry<Integer, Double> e : ranked) {
                JsonObject m = s.store().table("members").first(x -> Json.integer(x, "member_id") == e.getKey());
                list.add(Json.obj("member_id", e.getKey(), "ranking", list.size() + 1, "amount", String.valueOf(e.getValue()),
                        "name", m == null ? "" : Json.str(m, "name"), "level_name", m == null ? null : Json.str(m, "level_name"),
                        "sex", m == null ? 1 : Json.integer(m, "sex")));
            }
            return Json.obj("list", list);
        });

        // ?shop_id, date_time (a time in the month): List<ProductRankBean> of the month, the shop's
        // goods and services by how many were sold in cash orders (their "products" lines
        // {product_id, name, num, single_price}, by order_time), most first: {product_id,
        // product_name, is_server (from table "products"), sale_number, sale_amount, ranking}.
        r.get("v2/analysis/product/ranking", q -> {
            int shopId = q.shopId();
            long[] month = month(s, q);
            java.util.Map<Integer, JsonObject> sold = new java.util.LinkedHashMap<>();
            for (JsonObject o : cashOrders(s, shopId, month[0], month[1] - 1, "products")) {
                for (com.google.gson.JsonElement e : o.getAsJsonArray("products")) {
                    JsonObject l = e.getAsJsonObject();
                    int id = Json.integer(l, "product_id"), num = Math.max(1, Json.integer(l, "num"));
                    JsonObject p = s.store().table("products").get(id);
                    JsonObject row = sold.computeIfAbsent(id, k -> Json.obj("product_id", k, "product_name", Json.str(l, "name"),
                            "is_server", p == null ? 0 : Json.integer(p, "is_server"), "sale_number", 0, "sale_amount", 0.0));
                    row.addProperty("sale_number", Json.integer(row, "sale_number") + num);
                    row.addProperty("sale_amount", Json.dbl(row, "sale_amount") + num * Json.dbl(l, "single_price"));
                }
            }
            List<JsonObject> list = new java.util.ArrayList<>(sold.values());
            list.sort((a, b2) -> Integer.compare(Json.integer(b2, "sale_number"), Json.integer(a, "sale_number")));
            for (int i = 0; i < list.size(); i++) list.get(i).addProperty("ranking", i + 1);
            return list;
        });

        // ?shop_id, product_id, is_base_info: ProductAnalysisBean of the shop's product (table
        // "products") from its lines in the shop's cash orders: basic {name, is_server, up_days (since
        // "created"), total_sales_number, member_count, stock, total_sales} and month_sales of the last
        // six months, oldest first: MonthSalesBean {month (yyyy-MM), sale_number, sale_amount,
        // member_count (members buying it), single_/repeatedly_member_count and _price (members buying
        // it once / more often), repeatedly_count and _price (walk-in purchases), stock (left at the
        // month's end: today's stock and what sold since) and last_month_stock (left at the end of the
        // month before: stock and what sold in the month), ranking (by
        // units among the month's goods), member_raking [{member_id, name, sex, level_name, buy_number}]}.
        r.get("v2/analysis/product", q -> {
            int shopId = q.shopId(), productId = q.integer("product_id", 0);
            JsonObject p = s.store().table("products").get(productId);
            if (p == null || Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
            java.time.ZoneId zone = java.time.ZoneId.systemDefault();
            java.time.YearMonth now = java.time.YearMonth.from(OrderArea.localDay(s.now()));
            List<JsonObject> orders = cashOrders(s, shopId, 0, 0, "products");
            int units = 0;
            double amount = 0;
            java.util.Set<Integer> buyers = new java.util.HashSet<>();
            for (JsonObject o : orders) {
                for (com.google.gson.JsonElement e : o.getAsJsonArray("products")) {
                    JsonObject l = e.getAsJsonObject();
                    if (Json.integer(l, "product_id") != productId) continue;
                    units += Math.max(1, Json.integer(l, "num"));
                    amount += Math.max(1, Json.integer(l, "num")) * Json.dbl(l, "single_price");
                    if (Json.integer(o, "member_id") > 0) buyers.add(Json.integer(o, "member_id"));
                }
            }
            List<JsonObject> months = new java.util.ArrayList<>();
            for (int back = 5; back >= 0; back--) {
                java.time.YearMonth ym = now.minusMonths(back);
                long from = ym.atDay(1).atStartOfDay(zone).toEpochSecond(), to = ym.plusMonths(1).atDay(1).atStartOfDay(zone).toEpochSecond();
                java.util.Map<Integer, Integer> sold = new java.util.HashMap<>();
                java.util.Map<Integer, int[]> memberBuys = new java.util.LinkedHashMap<>();
                java.util.Map<Integer, Double> memberPaid = new java.util.HashMap<>();
                int number = 0, walkIns = 0, soldSince = 0;
                double saleAmount = 0, walkInPaid = 0;
                for (JsonObject o : orders) {
                    long t = Json.lng(o, "order_time");
                    for (com.google.gson.JsonElement e : o.getAsJsonArray("products")) {
                        JsonObject l = e.getAsJsonObject();
                        int id = Json.integer(l, "product_id"), num = Math.max(1, Json.integer(l, "num"));
                        if (id == productId && t >= to) soldSince += num;
                        if (t < from || t >= to) continue;
                        sold.merge(id, num, Integer::sum);
                        if (id != productId) continue;
                        number += num;
                        double paid = num * Json.dbl(l, "single_price");
                        saleAmount += paid;
                        int memberId = Json.integer(o, "member_id");
                        if (memberId > 0) {
                            int[] c = memberBuys.computeIfAbsent(memberId, k -> new int[2]);
                            c[0]++;
                            c[1] += num;
                            memberPaid.merge(memberId, paid, Double::sum);
                        } else {
                            walkIns++;
                            walkInPaid += paid;
                        }
                    }
                }
                int single = 0, repeated = 0;
                double singlePaid = 0, repeatedPaid = 0;
                List<JsonObject> rank = new java.util.ArrayList<>();
                for (java.util.Map.Entry<Integer, int[]> e : memberBuys.entrySet()) {
                    if (e.getValue()[0] > 1) {
                        repeated++;
                        repeatedPaid += memberPaid.get(e.getKey());
                    } else {
                        single++;
                        singlePaid += memberPaid.get(e.getKey());
                    }
                    JsonObject m = s.store().table("members").first(x -> Json.integer(x, "member_id") == e.getKey());
                    rank.add(Json.obj("member_id", e.getKey(), "name", m == null ? "" : Json.str(m, "name"),
                            "sex", m == null ? 1 : Json.integer(m, "sex"), "level_name", m == null ? null : Json.str(m, "level_name"),
                            "buy_number", e.getValue()[1]));
                }
                rank.sort((a, b2) -> Integer.compare(Json.integer(b2, "buy_number"), Json.integer(a, "buy_number")));
                int ranking = 0;
                if (number > 0) {
                    final int mine = number;
                    ranking = 1 + (int) sold.values().stream().filter(n -> n > mine).count();
                }
                int left = Json.integer(p, "is_server") == 1 ? 0 : Json.integer(p, "stocks") + soldSince;
                months.add(Json.obj("product_id", productId, "product_name", Json.str(p, "name"), "is_server",
                        Json.integer(p, "is_server"), "month", ym.toString(), "month_int", ym.getMonthValue(),
                        "member_count", memberBuys.size(), "sale_number", number, "stock", left,
                        "last_month_stock", Json.integer(p, "is_server") == 1 ? 0 : left + number,
                        "sale_amount", saleAmount, "single_member_count", single, "single_member_price", singlePaid,
                        "repeatedly_member_count", repeated, "repeatedly_member_price", repeatedPaid,
                        "repeatedly_count", walkIns, "repeatedly_price", walkInPaid, "ranking", ranking, "member_raking", Json.arr(rank)));
            }
            long created = Json.lng(p, "created");
            return Json.obj("basic", Json.obj("name", Json.str(p, "name"), "is_server", Json.integer(p, "is_server"),
                    "up_days", created > 0 ? (s.now() - created) / 86400 : 0, "total_sales_number", units,
                    "member_count", buyers.size(), "stock", Json.integer(p, "stocks"), "total_sales", amount),
                    "analysis_time", s.now(), "month_sales", Json.arr(months));
        });

        // ?shopId, startTime, endTime (0 = open), kind (0 all, 1 balance top-ups, 2 once-card
        // top-ups, 10 card returns, 11 shopping cards) or kind_new (repeated, instead of kind), payWay
        // (0 = any), page, limit: ShopLoadedLogBean {list [{day (yyyy-MM-dd), week, memberCount, list
        // [RechargeRecordBean.ListBean]}], pager {currentPage, pageCount}} of the shop's member top-ups,
        // newest first (see loadedRows); without page (the older screens' call) the day groups alone.
        r.get("v2/Statistics/getShopLoadedLogs", q -> {
            List<JsonObject> rows = loadedRows(s, q);
            int limit = Math.max(1, q.integer("limit", 15)), page = q.page();
            if (!q.has("page")) limit = Math.max(1, rows.size());
            java.util.Map<String, JsonObject> days = new java.util.LinkedHashMap<>();
            for (JsonObject row : Store.page(rows, page, limit)) {
                java.time.LocalDate day = OrderArea.localDay(Json.lng(row, "created"));
                JsonObject g = days.computeIfAbsent(day.toString(), k -> Json.obj("day", k,
                        "week", OrderArea.week(day), "memberCount", 0, "list", new com.google.gson.JsonArray()));
                g.getAsJsonArray("list").add(row);
            }
            for (JsonObject g : days.values()) {
                java.util.Set<Integer> people = new java.util.HashSet<>();
                for (com.google.gson.JsonElement e : g.getAsJsonArray("list")) people.add(Json.integer(e.getAsJsonObject(), "member_id"));
                g.addProperty("memberCount", people.size());
            }
            if (!q.has("page")) return Json.arr(days.values());
            return Json.obj("list", Json.arr(days.values()), "pager", Json.obj("currentPage", page,
                    "pageCount", Math.max(1, (rows.size() + limit - 1) / limit)));
        });

        // ?shopId, startTime, endTime, kind, payWay (as getShopLoadedLogs): SpendingBean of the same
        // top-ups: balanceAmount (balance top-ups paid), giveAmount (their gifts), cardAmount (once-card
        // top-ups), shoppingCardAmount (shopping cards given), return_amount (card returns paid back),
        // amount (the top-ups paid) and spending (the shop's cash orders of that time).
        r.get("v2/Statistics/monthAmountAndSpending", q -> {
            int shopId = q.shopId();
            double balance = 0, give = 0, card = 0, shopping = 0, returned = 0, spending = 0;
            for (JsonObject row : loadedRows(s, q)) {
                switch (Json.integer(row, "kind")) {
                    case 1 -> {
                        balance += Json.dbl(row, "amount");
                        give += Json.dbl(row, "give_number");
                    }
                    case 2 -> card += Json.dbl(row, "amount");
                    case 10 -> returned += Json.dbl(row, "amount");
                    default -> shopping += Json.dbl(row, "amount");
                }
            }
            long b = q.lng("startTime", 0), e = q.lng("endTime", 0);
            for (JsonObject o : cashOrders(s, shopId, b, e, null)) {
                spending += Json.dbl(o, "total_price");
            }
            return Json.obj("balanceAmount", balance, "giveAmount", give, "cardAmount", card, "shoppingCardAmount", shopping,
                    "return_amount", returned, "amount", balance + card, "spending", spending);
        });

        // ?shop_id, for (1 = the cashier's scan payments): the shop's payments received by scan
        // that no order holds yet, newest first (table "unbound_payments" ReceivedMoneyBean rows
        // {shop_id, for, platform (wechat / alipay), amount (fen), transaction_id, created,
        // trade_no, order_id (0 = not bound)}).
        r.get("v2/funds/no_bind_payments", q -> {
            int shopId = q.shopId(), type = q.integer("for", 1);
            Store.Table unbound = s.store().table("unbound_payments");
            return unbound.newestFirst(unbound.find(p -> Json.integer(p, "shop_id") == shopId
                    && Json.integer(p, "for") == type && Json.integer(p, "order_id") == 0), "id");
        });

        // ?shopId, [startTime], [endTime] (seconds; 0 or absent = open): ReportSaleBean of the
        // shop's cash orders in that time ("cash_orders" by order_time): total {out_price,
        // actual_price (both the orders' total_price), refund_price 0}, income, order_count.
        r.get("v2/Statistics/reportSaleV2", q -> {
            int shopId = q.shopId();
            long b = q.lng("startTime", 0), e = q.lng("endTime", 0);
            double sum = 0;
            int count = 0;
            for (JsonObject o : cashOrders(s, shopId, b, e, null)) {
                sum += Json.dbl(o, "total_price");
                count++;
            }
            return Json.obj("total", Json.obj("out_price", sum, "actual_price", sum, "refund_price", 0),
                    "income", sum, "spending", 0, "order_count", count);
        });

        // ?shopId, startTime, endTime (seconds; 0 = open), page, limit: ConsumptionRankingListEntity,
        // the shop's members by what they spent in cash orders of that time, most first: {member_id,
        // name, sex, level {name} (the member's card), sum_sales}, with the pager {page, haveMorePage}.
        r.get("v2/Members/getBySales", q -> {
            int shopId = q.shopId();
            long b = q.lng("startTime", 0), e = q.lng("endTime", 0);
            java.util.Map<Integer, Double> spent = new java.util.HashMap<>();
            for (JsonObject o : cashOrders(s, shopId, b, e, null)) {
                if (Json.integer(o, "member_id") > 0) spent.merge(Json.integer(o, "member_id"), Json.dbl(o, "total_price"), Double::sum);
            }
            List<java.util.Map.Entry<Integer, Double>> ranked = new java.util.ArrayList<>(spent.entrySet());
            ranked.sort((a, b2) -> Double.compare(b2.getValue(), a.getValue()));
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (java.util.Map.Entry<Integer, Double> entry : ranked) {
                JsonObject m = s.store().table("members").first(x -> Json.integer(x, "member_id") == entry.getKey());
                JsonObject level = m != null && m.has("level") && m.get("level").isJsonObject() ? m.getAsJsonObject("level") : null;
                rows.add(Json.obj("member_id", entry.getKey(), "name", m == null ? "" : Json.str(m, "name"),
                        "sex", m == null ? 1 : Json.integer(m, "sex"), "sum_sales", String.format("%.2f", entry.getValue()),
                        "level", level == null ? null : Json.obj("name", Json.str(level, "name"))));
            }
            int limit = Math.max(1, q.integer("limit", 15)), page = Math.max(1, q.integer("page", 1));
            return Json.obj("list", Store.page(rows, page, limit), "pager", Json.obj("page", page,
                    "haveMorePage", page * limit < rows.size()));
        });

        // ?shopId, startTime, endTime (seconds; 0 = open), sort_by: ReportProductsBean of what the
        // shop's cash orders of that time sold (their "products" lines {product_id, num,
        // single_price}; goods or service and category from table "products", names from
        // "categories"): goods and service takings (products_sum_price, server_sum_price), their
        // lines (products_sum_num, server_sum_num) and shares (product_percent, server_percent),
        // and per category {category_id, category {category_id, name}, number, sell_num,
        // actual_price, out_price, percent}, the highest takings first.
        r.get("v2/Statistics/reportProductNew", q -> {
            int shopId = q.shopId();
            long b = q.lng("startTime", 0), e = q.lng("endTime", 0);
            double goods = 0, services = 0;
            int goodsLines = 0, serviceLines = 0;
            java.util.Map<Integer, JsonObject> byCategory = new java.util.LinkedHashMap<>();
            for (JsonObject o : cashOrders(s, shopId, b, e, "products")) {
                for (com.google.gson.JsonElement el : o.getAsJsonArray("products")) {
                    JsonObject l = el.getAsJsonObject();
                    JsonObject p = s.store().table("products").get(Json.integer(l, "product_id"));
                    int num = Math.max(1, Json.integer(l, "num")), categoryId = p == null ? 0 : Json.integer(p, "category_id");
                    double price = num * Json.dbl(l, "single_price");
                    if (p != null && Json.integer(p, "is_server") == 1) {
                        services += price;
                        serviceLines++;
                    } else {
                        goods += price;
                        goodsLines++;
                    }
                    JsonObject c = s.store().table("categories").get(categoryId);
                    JsonObject row = byCategory.computeIfAbsent(categoryId, k -> Json.obj("category_id", k, "category",
                            c == null ? null : Json.obj("category_id", k, "name", Json.str(c, "name")),
                            "number", 0, "sell_num", 0, "actual_price", 0.0, "out_price", 0.0));
                    row.addProperty("number", Json.integer(row, "number") + 1);
                    row.addProperty("sell_num", Json.integer(row, "sell_num") + num);
                    row.addProperty("actual_price", Json.dbl(row, "actual_price") + price);
                    row.addProperty("out_price", Json.dbl(row, "out_price") + price);
                }
            }
            double all = goods + services;
            List<JsonObject> list = new java.util.ArrayList<>(byCategory.values());
            list.sort((x, y) -> Double.compare(Json.dbl(y, "actual_price"), Json.dbl(x, "actual_price")));
            for (JsonObject row : list) {
                row.addProperty("percent", all == 0 ? 0 : Math.round(Json.dbl(row, "actual_price") / all * 10000) / 100.0);
            }
            return Json.obj("products_sum_price", goods, "server_sum_price", services, "products_sum_num", goodsLines,
                    "server_sum_num", serviceLines, "product_percent", all == 0 ? 0 : Math.round(goods / all * 10000) / 100.0,
                    "server_percent", all == 0 ? 0 : Math.round(services / all * 10000) / 100.0, "list", list);
        });

        // ?shopId, startTime, endTime (seconds; "" = open): the older product report, per category
        // of what the shop's cash orders of that time sold ("products" lines): {category
        // {category_id, name}, number (lines), out_price (takings), in_price (cost)}.
        r.get("v2/Statistics/reportProduct", q -> {
            java.util.Map<Integer, JsonObject> byCategory = new java.util.LinkedHashMap<>();
            for (JsonObject o : cashOrders(s, q.shopId(), q.lng("startTime", 0), q.lng("endTime", 0), "products")) {
                for (com.google.gson.JsonElement el : o.getAsJsonArray("products")) {
                    JsonObject l = el.getAsJsonObject(), p = s.store().table("products").get(Json.integer(l, "product_id"));
                    int num = Math.max(1, Json.integer(l, "num")), categoryId = p == null ? 0 : Json.integer(p, "category_id");
                    JsonObject c = s.store().table("categories").get(categoryId);
                    JsonObject row = byCategory.computeIfAbsent(categoryId, k -> Json.obj("category", Json.obj("category_id", k,
                            "name", c == null ? "" : Json.str(c, "name")), "number", 0, "out_price", 0.0, "in_price", 0.0));
                    row.addProperty("number", Json.integer(row, "number") + 1);
                    row.addProperty("out_price", Json.dbl(row, "out_price") + num * Json.dbl(l, "single_price"));
                    row.addProperty("in_price", Json.dbl(row, "in_price") + num * Json.dbl(p, "in_price"));
                }
            }
            return new java.util.ArrayList<>(byCategory.values());
        });

        // ?shopId, categoryId, startTime, endTime (seconds; "" = open): the older category report's
        // sales, each line of the shop's cash orders of that time ("products" {product_id, num,
        // single_price}) whose product is of that category, newest first: {created, out_price (the
        // line's takings), member_id, order_id, order_time, member {name, member_id, sex} (null for
        // a walk-in)}.
        r.get("v2/Statistics/reportProductByCategoryId", q -> {
            int shopId = q.shopId(), category = q.integer("categoryId", 0);
            long b = q.lng("startTime", 0), e = q.lng("endTime", 0);
            List<JsonObject> orders = new java.util.ArrayList<>(cashOrders(s, shopId, b, e, "products"));
            orders.sort((x, y) -> Long.compare(Json.lng(y, "order_time"), Json.lng(x, "order_time")));
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject o : orders) {
                int memberId = Json.integer(o, "member_id");
                JsonObject m = memberId > 0 ? s.store().table("members").first(x -> Json.integer(x, "member_id") == memberId) : null;
                for (com.google.gson.JsonElement el : o.getAsJsonArray("products")) {
                    JsonObject l = el.getAsJsonObject();
                    JsonObject p = s.store().table("products").get(Json.integer(l, "product_id"));
                    if (p == null || Json.integer(p, "category_id") != category) continue;
                    rows.add(Json.obj("created", o.has("created") ? Json.lng(o, "created") : Json.lng(o, "order_time"),
                            "out_price", Math.max(1, Json.integer(l, "num")) * Json.dbl(l, "single_price"), "member_id", memberId,
                            "order_id", Json.integer(o, "order_id"), "order_time", Json.lng(o, "order_time"),
                            "member", m == null ? null : Json.obj("name", Json.str(m, "name"), "member_id", memberId, "sex", Json.integer(m, "sex"))));
                }
            }
            return rows;
        });

        // ?shop_id, one of category_id / tag_id (a product's "tag_ids") / brand_id / is_server,
        // begin_time, end_time (seconds; 0 = open), sort_by (0 takings, 1 profit, 2 count),
        // is_group_by_member, page, limit: ReportProductTotalBean of what the shop's cash orders of
        // that time sold of those products ("products" lines {product_id, num, single_price}; cost
        // from the product's in_price), per product {product_id, product_name, is_server, total,
        // profit, num} or per buyer {member_id (0 = walk-in), member_name, sex, ...}, most first,
        // with the pager {page, haveMorePage}.
        r.get("v2/statistics/report_shop/product", q -> {
            int shopId = q.shopId(), category = q.integer("category_id", 0), tag = q.integer("tag_id", 0);
            int brand = q.integer("brand_id", 0), server = q.integer("is_server", 0), sort = q.integer("sort_by", 0);
            boolean byMember = q.integer("is_group_by_member", 0) == 1;
            long b = q.lng("begin_time", 0), e = q.lng("end_time", 0);
            java.util.Map<Integer, JsonObject> rows = new java.util.LinkedHashMap<>();
            for (JsonObject o : cashOrders(s, shopId, b, e, "products")) {
                for (com.google.gson.JsonElement el : o.getAsJsonArray("products")) {
                    JsonObject l = el.getAsJsonObject();
                    JsonObject p = s.store().table("products").get(Json.integer(l, "product_id"));
                    if (p == null || (category > 0 ? Json.integer(p, "category_id") != category
                            : tag > 0 ? !(p.has("tag_ids") && p.getAsJsonArray("tag_ids").contains(new com.google.gson.JsonPrimitive(tag)))
                            : brand > 0 ? Json.integer(p, "brand_id") != brand : Json.integer(p, "is_server") != server)) continue;
                    int num = Math.max(1, Json.integer(l, "num")), memberId = Json.integer(o, "member_id");
                    double price = num * Json.dbl(l, "single_price");
                    JsonObject row = rows.computeIfAbsent(byMember ? memberId : Json.integer(p, "product_id"), k -> {
                        JsonObject m = s.store().table("members").first(x -> Json.integer(x, "member_id") == memberId);
                        return byMember ? Json.obj("member_id", memberId, "member_name", m == null ? "散客" : Json.str(m, "name"),
                                "sex", m == null ? 1 : Json.integer(m, "sex"), "total", 0.0, "profit", 0.0, "num", 0)
                                : Json.obj("product_id", k, "product_name", Json.str(p, "name"), "is_server",
                                Json.integer(p, "is_server"), "total", 0.0, "profit", 0.0, "num", 0);
                    });
                    row.addProperty("total", Json.dbl(row, "total") + price);
                    row.addProperty("profit", Json.dbl(row, "profit") + price - num * Json.dbl(p, "in_price"));
                    row.addProperty("num", Json.integer(row, "num") + num);
                }
            }
            String key = sort == 1 ? "profit" : sort == 2 ? "num" : "total";
            List<JsonObject> list = new java.util.ArrayList<>(rows.values());
            list.sort((x, y) -> Double.compare(Json.dbl(y, key), Json.dbl(x, key)));
            int limit = Math.max(1, q.integer("limit", 15)), page = Math.max(1, q.integer("page", 1));
            return Json.obj("list", Store.page(list, page, limit), "pager", Json.obj("page", page,
                    "haveMorePage", page * limit < list.size()));
        });

        // ?shop_id, begin_time, end_time (seconds; 0 = open), sort_by (0 takings, 1 profit, 2 count):
        // ReportProductTagListBean of what the shop's cash orders of that time sold, per tag of the
        // products sold (a product's "tag_ids", names from "product_tags") or per brand ("brand_id",
        // names from "brands"): list [{tag_id | brand_id, name, order_num, total, profit, sell_num,
        // percent, profit_percent, sell_percent (of all sold)}] most first, with the totals of all sold.
        r.get("v2/statistics/report_product/tags", q -> productGroups(s, q, true));
        r.get("v2/Statistics/report_product/brand", q -> productGroups(s, q, false));

        // ?shopId, [startTime, endTime] (seconds): PaymentReportListBean of the shop's cash orders
        // in that time, what came in by each pay way (the orders' pay_ways [{way, price}]):
        // payment_title, payment_total, payment_pay_ways [{PayWay, PayWayName, Payment, Sum}] by way.
        r.get("v2/Statistics/report/pw/new", q -> {
            int shopId = q.shopId();
            long b = q.lng("startTime", 0), e = q.lng("endTime", 0);
            java.util.Map<Integer, Double> byWay = new java.util.TreeMap<>();
            for (JsonObject o : cashOrders(s, shopId, b, e, "pay_ways")) {
                for (com.google.gson.JsonElement w : o.getAsJsonArray("pay_ways")) {
                    byWay.merge(Json.integer(w.getAsJsonObject(), "way"), Json.dbl(w.getAsJsonObject(), "price"), Double::sum);
                }
            }
            List<JsonObject> ways = new java.util.ArrayList<>();
            double total = 0;
            for (java.util.Map.Entry<Integer, Double> w : byWay.entrySet()) {
                ways.add(Json.obj("PayWay", w.getKey(), "PayWayName", WAY_NAMES.getOrDefault(w.getKey(), "其他"),
                        "Payment", w.getValue(), "Sum", w.getValue()));
                total += w.getValue();
            }
            return Json.obj("payment_title", "销售收款", "payment_total", total, "payment_pay_ways", ways);
        });

        // ?shop_id, type (1 sales), pay_way, page, limit, [begin_time, end_time]: PayWayReportListBean
        // of the shop's cash orders paid (partly) that way in that time, newest first: {type,
        // order_id, out_id, order_time, price (of that way), member_name, opt_user_name, pay_way}.
        r.get("v2/Statistics/pay_way", q -> {
            int shopId = q.shopId(), way = q.integer("pay_way", 0), type = q.integer("type", 1);
            long b = q.lng("begin_time", 0), e = q.lng("end_time", 0);
            List<JsonObject> rows = new java.util.ArrayList<>();
            Store.Table orders = s.store().table("cash_orders");
            for (JsonObject o : orders.newestFirst(orders.find(o -> Json.integer(o, "shop_id") == shopId
                    && (b <= 0 || Json.lng(o, "order_time") >= b) && (e <= 0 || Json.lng(o, "order_time") <= e)
                    && o.has("pay_ways") && o.get("pay_ways").isJsonArray()), "order_id")) {
                double price = 0;
                boolean paid = false;
                for (com.google.gson.JsonElement w : o.getAsJsonArray("pay_ways")) {
                    if (Json.integer(w.getAsJsonObject(), "way") == way) {
                        price += Json.dbl(w.getAsJsonObject(), "price");
                        paid = true;
                    }
                }
                if (!paid) continue;
                JsonObject m = s.store().table("members").first(x -> Json.integer(x, "member_id") == Json.integer(o, "member_id"));
                rows.add(Json.obj("type", type, "order_id", Json.integer(o, "order_id"), "out_id", Json.integer(o, "out_id"),
                        "order_time", String.valueOf(Json.lng(o, "order_time")), "price", String.valueOf(price),
                        "member_name", m == null ? "散客" : Json.str(m, "name"), "opt_user_name", Json.str(o, "opt_user_name"),
                        "pay_way", String.valueOf(way)));
            }
            int limit = Math.max(1, q.integer("limit", 15)), page = Math.max(1, q.integer("page", 1));
            return Json.obj("list", Store.page(rows, page, limit), "pager", Json.obj("currentPage", page,
                    "pageCount", Math.max(1, (rows.size() + limit - 1) / limit)));
        });

        // ?id, trade_type: YqbDeatilEntity of one of the shop's Ping An payments ("yqb_orders"
        // row; amount in fen): {id, amount, pay_way, pay_time, refund_time, trade_order_no,
        // trade_type, out_kind, out_id (the order that holds it, 0 = none), mark, store_name,
        // operate_user_name, refund_list [{id, refund_amount, time}] (its refunds: rows whose
        // refund_of is this id)}.
        r.get("v2/yqb/order_detail", q -> {
            int shopId = q.shopId();
            Store.Table yqb = s.store().table("yqb_orders");
            JsonObject o = yqb.get(q.integer("id", 0));
            if (o == null || Json.integer(o, "shop_id") != shopId) throw ApiError.fail("交易不存在");
            int id = Json.integer(o, "id");
            List<JsonObject> refunds = new java.util.ArrayList<>();
            for (JsonObject f : yqb.find(f -> Json.integer(f, "refund_of") == id)) {
                refunds.add(Json.obj("id", Json.integer(f, "id"), "refund_amount", Json.dbl(f, "amount"), "time", Json.lng(f, "time")));
            }
            return Json.obj("id", id, "amount", Json.dbl(o, "amount"), "pay_way", Json.str(o, "pay_way"),
                    "pay_time", Json.lng(o, "time"), "refund_time", Json.lng(o, "refund_time"),
                    "trade_order_no", Json.str(o, "trade_order_no"), "trade_type", Json.integer(o, "trade_type"),
                    "out_kind", Json.integer(o, "out_kind"), "out_id", Json.integer(o, "order_id"), "mark", Json.str(o, "mark"),
                    "store_name", Json.str(o, "store_name"), "operate_user_name", Json.str(o, "operate_user_name"),
                    "refund_list", refunds);
        });

        // ?shop_id, [start_time], [end_time] (seconds; absent = open): ReportMemberBean
        // {statistics_report_member} of the shop's members ("members"): with and without a card
        // (shop_level_id), their balances (member_deposit), whose card or once cards have run out
        // (as v2/statistics/member_expire/list), and what members and others spent in cash orders
        // of that time (member_consumption, other_consumption, average_consumption per member).
        r.get("v2/Statistics/member", q -> {
            int shopId = q.shopId();
            long b = q.lng("start_time", 0), e = q.lng("end_time", 0), now = s.now();
            int card = 0, noCard = 0, expired = 0, onceExpired = 0;
            double deposit = 0;
            for (JsonObject m : s.store().table("members").find(m -> Json.integer(m, "shop_id") == shopId)) {
                if (Json.integer(m, "shop_level_id") > 0) card++; else noCard++;
                deposit += Json.dbl(m, "balance");
                JsonObject level = m.has("level") && m.get("level").isJsonObject() ? m.getAsJsonObject("level") : null;
                long exp = level == null ? 0 : Json.lng(level, "exp_time");
                if (exp > 0 && exp <= now) expired++;
                int id = Json.integer(m, "member_id");
                onceExpired += s.store().table("member_once_cards").find(c -> Json.integer(c, "member_id") == id
                        && Json.lng(c, "exp_time") > 0 && Json.lng(c, "exp_time") <= now).size();
            }
            double members = 0, others = 0;
            java.util.Set<Integer> buyers = new java.util.HashSet<>();
            for (JsonObject o : cashOrders(s, shopId, b, e, null)) {
                if (Json.integer(o, "member_id") > 0) {
                    members += Json.dbl(o, "total_price");
                    buyers.add(Json.integer(o, "member_id"));
                } else {
                    others += Json.dbl(o, "total_price");
                }
            }
            return Json.obj("statistics_report_member", Json.obj("member_count", card + noCard, "card_member_count", card,
                    "not_card_member_count", noCard, "expire_count", expired, "once_card_expire_count", onceExpired,
                    "member_deposit", deposit, "member_consumption", members, "other_consumption", others,
                    "average_consumption", buyers.isEmpty() ? 0 : members / buyers.size()));
        });

        // ?shop_id, kind (0 member cards, else once cards), page: ReportMemberExpiredBean of the
        // shop's cards whose time is up: members whose card level ("members" row
        // "level" {name, exp_time}) has run out, or once cards ("member_once_cards" rows
        // {member_id, card_id, card_name, balance, exp_time}) that have, the latest first; 15 a page.
        r.get("v2/statistics/member_expire/list", q -> {
            int shopId = q.shopId(), kind = q.integer("kind", 0);
            long now = s.now();
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject m : s.store().table("members").find(m -> Json.integer(m, "shop_id") == shopId)) {
                int id = Json.integer(m, "member_id");
                if (kind == 0) {
                    JsonObject level = m.has("level") && m.get("level").isJsonObject() ? m.getAsJsonObject("level") : null;
                    long exp = level == null ? 0 : Json.lng(level, "exp_time");
                    if (exp > 0 && exp <= now) {
                        rows.add(Json.obj("member_id", id, "member_name", Json.str(m, "name"), "phone", Json.str(m, "phone"),
                                "level_id", Json.integer(m, "shop_level_id"), "level_name", Json.str(level, "name"), "exp_time", exp));
                    }
                } else {
                    for (JsonObject c : s.store().table("member_once_cards").find(c -> Json.integer(c, "member_id") == id
                            && Json.lng(c, "exp_time") > 0 && Json.lng(c, "exp_time") <= now)) {
                        rows.add(Json.obj("member_id", id, "member_name", Json.str(m, "name"), "phone", Json.str(m, "phone"),
                                "card_id", Json.integer(c, "card_id"), "card_name", Json.str(c, "card_name"),
                                "balance", Json.dbl(c, "balance"), "exp_time", Json.lng(c, "exp_time")));
                    }
                }
            }
            rows.sort((a, b2) -> Long.compare(Json.lng(b2, "exp_time"), Json.lng(a, "exp_time")));
            int page = Math.max(1, q.integer("page", 1)), pages = Math.max(1, (rows.size() + 14) / 15);
            return Json.obj("list", Store.page(rows, page, 15), "Pager", Json.obj("currentPage", page, "pageCount", pages));
        });

        Store.Table withdrawals = s.store().table("withdrawals");

        // BankCardBean.DataBean of the shop's card, or null when none is bound.
        r.get("v2/bank_auth/by_shop_id", q -> {
            int shopId = q.shopId();
            return s.store().table("bank_cards").first(c -> Json.integer(c, "shop_id") == shopId);
        });

        // CapitalAccountBean of the shop (all 0 until the shop has funds).
        r.get("v2/shop/funds", q -> funds(s, q.shopId()));

        // {shop_id, for (0 = all, else the payment's "for"), status (a comma list; "" = all),
        // start_time / end_time (s; 0 = open), max_id (0 = from the newest, else older ids), limit}:
        // the shop's payment log (OrderFundsBean rows of "order_funds"), newest first.
        r.get("v2/order/funds/peyment_log/list", q -> {
            int shopId = q.shopId(), forType = q.integer("for", 0), maxId = q.integer("max_id", 0);
            List<String> status = Arrays.asList(q.str("status", "").split(","));
            long b = q.lng("start_time", 0), e = q.lng("end_time", 0);
            Store.Table funds = s.store().table("order_funds");
            List<JsonObject> rows = funds.newestFirst(funds.find(f -> Json.integer(f, "shop_id") == shopId
                    && (forType == 0 || Json.integer(f, "for") == forType)
                    && (status.contains("") || status.contains(String.valueOf(Json.integer(f, "status"))))
                    && (b <= 0 || Json.lng(f, "created") >= b) && (e <= 0 || Json.lng(f, "created") <= e)
                    && (maxId == 0 || Json.integer(f, "id") < maxId)), "id");
            return Store.page(rows, 1, Math.max(1, q.integer("limit", 15)));
        });

        // JSON BankCardApplyReq {shop_id, name, bank_name, bank_province, bank_city, bank_number,
        // bank_phone, code (sent by v2/bank_auth/phone_code), id_number, id_photo_on,
        // id_photo_back, license_photo}: the shop's card application, under review (status 0,
        // unread) until approved; it replaces a refused one.
        r.post("v2/bank_auth/apply", q -> {
            int shopId = q.shopId();
            String name = q.need("name", "请输入开户人姓名");
            String bank = q.need("bank_name", "请输入开户银行");
            String number = q.need("bank_number", "请输入银行卡号");
            String phone = q.need("bank_phone", "请输入银行预留手机号");
            q.need("id_number", "请输入身份证号码");
            s.accounts().useCode(phone, q.str("code", ""));
            Store.Table cards = s.store().table("bank_cards");
            synchronized (s.lock) {
                JsonObject card = cards.first(c -> Json.integer(c, "shop_id") == shopId);
                if (card != null && Json.integer(card, "status") == 0) throw ApiError.fail("银行卡正在审核中");
                if (card != null && Json.integer(card, "status") == 1) throw ApiError.fail("已绑定银行卡");
                if (card == null) card = cards.insert("id", Json.obj("shop_id", shopId));
                for (String f : new String[]{"bank_province", "bank_city", "id_number", "id_photo_on",
                        "id_photo_back", "license_photo"}) {
                    card.addProperty(f, q.str(f, ""));
                }
                card.addProperty("name", name);
                card.addProperty("bank_name", bank);
                card.addProperty("bank_number", number);
                card.addProperty("bank_phone", phone);
                card.addProperty("status", 0);
                card.addProperty("is_read", 0);
                card.addProperty("reason", "");
                card.addProperty("created", s.now());
            }
            return null;
        });

        // JSON {shopId, spendingId? (edit), actionTime (s), type (1-based expense type, 4 = wages),
        // amount (yuan), mark?, images? ("a,b"), user_id/begin_time/end_time (wages)}: records an
        // expense of the shop in table "spendings", or edits the shop's one of that id.
        r.post("v2/Shop/addSpending", q -> {
            int shopId = q.shopId();
            String type = q.need("type", "请选择一个类别");
            double amount = q.dbl("amount", 0);
            if (amount <= 0) throw ApiError.fail("请输入金额");
            if (q.lng("actionTime|action_time", 0) <= 0) throw ApiError.fail("请选择一个日期");
            if ("4".equals(type) && q.integer("user_id", 0) <= 0) throw ApiError.fail("请选择店员");
            Store.Table spendings = s.store().table("spendings");
            JsonObject row = Json.obj("shop_id", shopId, "action_time", q.lng("actionTime|action_time", 0),
                    "type", type, "amount", amount, "mark", q.str("mark", ""), "images", q.str("images", ""),
                    "user_id", q.integer("user_id", 0), "begin_time", q.lng("begin_time", 0),
                    "end_time", q.lng("end_time", 0), "op_user_id", q.userId(), "created", s.now());
            int id = q.integer("spendingId|spending_id", 0);
            if (id > 0) {
                JsonObject old = spendings.require(id, "账单");
                if (Json.integer(old, "shop_id") != shopId) throw ApiError.fail("账单不存在");
                synchronized (s.lock) {
                    Json.merge(old, row);
                }
                return null;
            }
            spendings.insert("spending_id", row);
            return null;
        });

        // ?shopId, user_id? (one clerk's wages), startTime?, endTime? (s; none = open), types
        // (repeated; none = all): ExpendBean of the shop's expenses ("spendings") by their day, the
        // newest first: {amount, dayList [{day (yyyy-MM-dd), week, amount, list (the rows)}]}.
        r.get("v2/Shop/getSpending", q -> {
            int shopId = q.shopId(), uid = q.integer("user_id", 0);
            long b = q.lng("startTime|start_time", 0), e = q.lng("endTime|end_time", 0);
            List<String> types = new java.util.ArrayList<>();
            q.array("types|types[]").forEach(t -> types.add(t.getAsString()));
            List<JsonObject> rows = s.store().table("spendings").find(x -> Json.integer(x, "shop_id") == shopId
                    && (uid == 0 || Json.integer(x, "user_id") == uid) && (types.isEmpty() || types.contains(Json.str(x, "type")))
                    && (b <= 0 || Json.lng(x, "action_time") >= b) && (e <= 0 || Json.lng(x, "action_time") <= e));
            rows.sort((x, y) -> Long.compare(Json.lng(y, "action_time"), Json.lng(x, "action_time")));
            java.util.Map<java.time.LocalDate, JsonObject> days = new java.util.LinkedHashMap<>();
            double total = 0;
            for (JsonObject x : rows) {
                java.time.LocalDate day = OrderArea.localDay(Json.lng(x, "action_time"));
                JsonObject d = days.computeIfAbsent(day, k -> Json.obj("day", k.toString(),
                        "week", OrderArea.week(k), "amount", 0.0, "list", new com.google.gson.JsonArray()));
                d.addProperty("amount", Json.dbl(d, "amount") + Json.dbl(x, "amount"));
                d.getAsJsonArray("list").add(x);
                total += Json.dbl(x, "amount");
            }
            return Json.obj("amount", total, "dayList", new java.util.ArrayList<>(days.values()));
        });

        // JSON or form {shopId, spendingId}: deletes the shop's expense of that id ("spendings").
        r.post("v2/Shop/delSpending", q -> {
            int shopId = q.shopId();
            Store.Table spendings = s.store().table("spendings");
            JsonObject row = spendings.require(q.integer("spendingId|spending_id", 0), "账单");
            if (Json.integer(row, "shop_id") != shopId) throw ApiError.fail("账单不存在");
            spendings.remove(Json.integer(row, "spending_id"));
            return null;
        });

        // JSON {option (1 = show profits, 0 = hide)}: whether the signed-in user sees the
        // profits in the reports of the current shop (kept on the user's user_shops row as
        // "profit_option"); only the shop's owner may show them.
        r.post("v2/shop/user_profit_option", q -> {
            JsonObject m = q.membership();
            int option = q.integer("option", -1);
            if (option != 0 && option != 1) throw ApiError.fail("参数错误");
            if (option == 1 && Json.integer(m, "type") != Shops.OWNER) throw ApiError.fail("没有查看利润的权限");
            synchronized (s.lock) {
                m.addProperty("profit_option", option);
            }
            return null;
        });

        // ?shop_id=: the shop's SQB (收钱吧) merchant state, the row's status in table "sqb_merchants"
        // {shop_id, status 0 not applied / 1 under review / 2 open}; 0 when the shop has none.
        r.get("v2/sqb/merchant_status", q -> {
            int shopId = q.shopId();
            JsonObject m = s.store().table("sqb_merchants").first(x -> Json.integer(x, "shop_id") == shopId);
            return m == null ? 0 : Json.integer(m, "status");
        });

        // YqbStatusEntity {status, fee, record_url} of the shop's Ping An (平安付) collection, its row
        // in table "yqb_merchants"; not open when it has none.
        r.get("v2/yqb/open_status", q -> {
            int shopId = q.shopId();
            JsonObject m = s.store().table("yqb_merchants").first(x -> Json.integer(x, "shop_id") == shopId);
            return m == null ? Json.obj("status", false, "fee", "", "record_url", "")
                    : Json.obj("status", Json.integer(m, "status") == 1, "fee", Json.str(m, "fee"), "record_url", Json.str(m, "record_url"));
        });

        // JSON body {total_amount (fen), dynamic_id (the payer's code), out_kind, mark}: the shop (its
        // Ping An collection open, see yqb/open_status) asks the payer's wallet for the amount, kept in
        // "yqb_payments" {shop_id, order_no, amount, dynamic_id, out_kind, mark, status "pending",
        // created}; YqbPayRsult {order_no, trade_order_no, is_pending, message}: pending until the
        // payer confirms (see yqb/query_order).
        r.post("v2/yqb/pay", q -> {
            int shopId = q.shopId();
            JsonObject m = s.store().table("yqb_merchants").first(x -> Json.integer(x, "shop_id") == shopId);
            if (m == null || Json.integer(m, "status") != 1) throw ApiError.fail("平安付未开通");
            long amount = q.lng("total_amount", 0);
            if (amount <= 0) throw ApiError.fail("收款金额需大于0");
            String code = q.need("dynamic_id", "请扫描付款码").trim();
            if (!code.matches("\\d{16,24}")) throw ApiError.fail("付款码无效");
            JsonObject p = s.store().table("yqb_payments").insert("id", Json.obj("shop_id", shopId, "amount", amount,
                    "dynamic_id", code, "out_kind", q.integer("out_kind", 0), "mark", q.str("mark", ""), "status", "pending",
                    "created", s.now()));
            p.addProperty("order_no", "YQB" + shopId + "x" + Json.integer(p, "id"));
            return Json.obj("order_no", Json.str(p, "order_no"), "trade_order_no", "", "is_pending", true,
                    "message", "等待用户确认支付");
        });

        // ?order_no: YqbPayStatusEntity {finally_status, yqb_status ("00" paid), yqb_trade_order_no,
        // fail_reason} of the shop's payment. Nobody confirms a payment here, so a pending one is
        // closed unpaid.
        r.get("v2/yqb/query_order", q -> {
            int shopId = q.shopId();
            String no = q.need("order_no", "订单号不能为空");
            JsonObject p = s.store().table("yqb_payments").first(x -> Json.integer(x, "shop_id") == shopId && no.equals(Json.str(x, "order_no")));
            if (p == null) throw ApiError.fail("订单不存在");
            if ("pending".equals(Json.str(p, "status"))) p.addProperty("status", "closed");
            return Json.obj("finally_status", true, "yqb_status", "paid".equals(Json.str(p, "status")) ? "00" : "02",
                    "yqb_trade_order_no", "", "fail_reason", "用户未支付");
        });

        // The shop's SQB (收钱吧) card and fee rate, SqbCardAndFeeBean {card_num, fee} (table
        // "sqb_cards"; an empty card and no fee when the shop has none).
        r.get("v2/sqb/shop_card", q -> {
            int shopId = q.shopId();
            JsonObject c = s.store().table("sqb_cards").first(x -> Json.integer(x, "shop_id") == shopId);
            return c != null ? c : Json.obj("card_num", "", "fee", 0);
        });

        // {sqb_status (-1 = all), out_kind, out_id, limit, page, payway?, begin_time?, end_time?,
        // store_id?}: SqbOrderListBean {total, list, pager} of the shop's SQB payments (table
        // "sqb_orders": SqbOrderBean rows, amounts in fen), newest first; the totals count the
        // whole filtered range: net_price_total, success_num (paid), refund_num / refund_price
        // (refund_list rows).
        r.get("v2/sqb/order_list", q -> {
            int shopId = q.shopId();
            int status = q.integer("sqb_status", -1), payway = q.integer("payway", 0), store = q.integer("store_id", 0);
            long b = q.lng("begin_time", 0), e = q.lng("end_time", 0);
            Store.Table orders = s.store().table("sqb_orders");
            List<JsonObject> rows = orders.newestFirst(orders.find(o -> Json.integer(o, "shop_id") == shopId
                    && (status < 0 || Json.integer(o, "sqb_status") == status)
                    && (payway <= 0 || Json.integer(o, "payway") == payway)
                    && (store <= 0 || Json.integer(o, "store_id") == store)
                    && (b <= 0 || (Json.lng(o, "created") >= b && Json.lng(o, "created") <= e))), "id");
            double net = 0, refunded = 0;
            int paid = 0, refunds = 0;
            for (JsonObject o : rows) {
                net += Json.dbl(o, "net_price");
                if (Json.integer(o, "sqb_status") != 0) paid++;
                if (o.has("refund_list") && o.get("refund_list").isJsonArray()) {
                    for (com.google.gson.JsonElement refund : o.getAsJsonArray("refund_list")) {
                        refunds++;
                        refunded += Json.dbl(refund.getAsJsonObject(), "refund_price");
                    }
                }
            }
            int limit = Math.max(1, q.integer("limit", 15)), page = Math.max(1, q.integer("page", 1));
            return Json.obj("total", Json.obj("net_price_total", net, "success_num", paid, "refund_num", refunds,
                    "refund_price", refunded), "list", Store.page(rows, page, limit),
                    "pager", Json.obj("page", page, "limit", limit, "total", rows.size(),
                            "page_count", (rows.size() + limit - 1) / limit, "haveMorePage", page * limit < rows.size()));
        });

        // {client_sn, is_delay?, is_refund?}: SqbOrderBean of the shop's payment. With is_delay=1 a
        // pending payment's answer is held, as the real service holds it, until it is no longer
        // pending or 5 s have passed (the code screen asks again as soon as it is answered). Only
        // BackendServer.markSqbPaid wakes it: a revoke does not, since the code screen stops asking
        // on the revoke's answer, and the revoked payment's answer racing it would close the screen.
        r.get("v2/sqb/order", q -> {
            int shopId = q.shopId();
            String sn = q.need("client_sn", "参数错误");
            JsonObject o = s.store().table("sqb_orders").first(x -> Json.integer(x, "shop_id") == shopId
                    && sn.equals(Json.str(x, "client_sn")));
            if (o == null) throw ApiError.fail("订单不存在");
            long end = System.nanoTime() + 5_000_000_000L;
            while (q.integer("is_delay", 0) == 1 && Json.integer(o, "is_pending") == 1 && System.nanoTime() < end) {
                s.lock.wait(Math.max(1, (end - System.nanoTime()) / 1_000_000));
            }
            return o;
        });

        r.get("v2/transaction/withdrawals/fee", q -> FEE);

        // {shop_id, status ("" = all, else one status), max_id (0 = from the newest), limit}:
        // WithdrawalsRecordBean rows, newest first.
        r.get("v2/shop/withdrawals/list", q -> {
            int shopId = q.shopId();
            String status = q.str("status", "");
            int maxId = q.integer("max_id", 0);
            List<JsonObject> out = withdrawals.newestFirst(withdrawals.find(w -> Json.integer(w, "shop_id") == shopId
                    && (status.isEmpty() || status.equals(Json.str(w, "status")))
                    && (maxId == 0 || Json.integer(w, "id") < maxId)), "id");
            return Store.page(out, 1, q.integer("limit", 15));
        });

        // {shop_id, withdrawal_id}: WithdrawalsBean of the shop's withdrawal.
        r.get("v2/transaction/withdrawals/details", q -> {
            int shopId = q.shopId();
            JsonObject w = withdrawals.require(q.integer("withdrawal_id", 0), "提现记录");
            if (Json.integer(w, "shop_id") != shopId) throw ApiError.fail("提现记录不存在");
            return w;
        });

        // Form {shop_id, amount (fen), phone, code (sent by v2/shop/withdrawals/send_code)}: applies
        // for a withdrawal to the shop's approved card; the amount moves from current to applying.
        r.post("v2/shop/withdrawals/apply", q -> {
            int shopId = q.shopId();
            int amount = q.integer("amount", 0);
            if (amount <= 0) throw ApiError.fail("请输入提现金额");
            JsonObject card = s.store().table("bank_cards").first(c -> Json.integer(c, "shop_id") == shopId);
            if (card == null || Json.integer(card, "status") != 1) throw ApiError.fail("请先绑定银行卡");
            String phone = q.need("phone", "请输入手机号");
            s.accounts().useCode(phone, q.str("code", ""));
            synchronized (s.lock) {
                JsonObject f = funds(s, shopId);
                if (amount > Json.integer(f, "current_funds")) throw ApiError.fail("可提现余额不足");
                f.addProperty("current_funds", Json.integer(f, "current_funds") - amount);
                f.addProperty("applying_funds", Json.integer(f, "applying_funds") + amount);
            }
            return Json.integer(withdrawals.insert("id", Json.obj("shop_id", shopId, "amount", amount, "status", 1,
                    "apply_time", String.valueOf(s.now()), "reply_time", "", "reason", "", "phone", phone)), "id");
        });
    }

    /** What each of the shop's members spent in its cash orders from from (inclusive) to to (exclusive). */
    static java.util.Map<Integer, Double> memberSpending(BackendServer s, int shopId, long from, long to) {
        java.util.Map<Integer, Double> spent = new java.util.HashMap<>();
        for (JsonObject o : cashOrders(s, shopId, from, to - 1, null)) {
            if (Json.integer(o, "member_id") > 0) spent.merge(Json.integer(o, "member_id"), Json.dbl(o, "total_price"), Double::sum);
        }
        return spent;
    }

    /** The month holding ?date_time (default now): its first second and the next month's. */
    private static long[] month(BackendServer s, Req q) {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDate first = java.time.Instant.ofEpochSecond(q.lng("date_time", s.now())).atZone(zone).toLocalDate().withDayOfMonth(1);
        return new long[]{first.atStartOfDay(zone).toEpochSecond(), first.plusMonths(1).atStartOfDay(zone).toEpochSecond()};
    }

    /** The shop's cash orders with an order_time in b..e (0 = open), only those holding the array {@code lines} unless null. */
    private static List<JsonObject> cashOrders(BackendServer s, int shopId, long b, long e, String lines) {
        return s.store().table("cash_orders").find(o -> Json.integer(o, "shop_id") == shopId
                && (b <= 0 || Json.lng(o, "order_time") >= b) && (e <= 0 || Json.lng(o, "order_time") <= e)
                && (lines == null || o.has(lines) && o.get(lines).isJsonArray()));
    }

    private static JsonObject funds(BackendServer s, int shopId) {
        Store.Table funds = s.store().table("shop_funds");
        synchronized (s.lock) {
            JsonObject f = funds.first(r -> Json.integer(r, "shop_id") == shopId);
            if (f == null) {
                f = funds.insert("id", Json.obj("shop_id", shopId, "total_funds", 0, "current_funds", 0,
                        "applying_funds", 0, "applied_funds", 0, "waiting_funds", 0, "updated", s.now()));
            }
            return f;
        }
    }

    /**
     * The shop's member top-ups of the request's time, kind and pay way as RechargeRecordBean.ListBean
     * rows with their kind, newest first: balance top-ups (kind 1) and card returns (kind 10, action 10)
     * from "balance_logs" (actions 1 and 5), once-card top-ups (kind 2) from "once_card_logs" (action 7
     * adding uses), shopping cards given or issued (kind 11) from "shopping_card_logs" (actions 11, 12).
     */
    private static List<JsonObject> loadedRows(BackendServer s, Req q) {
        int shopId = q.shopId(), payWay = q.integer("payWay|pay_way", 0);
        long b = q.lng("startTime", 0), e = q.lng("endTime", 0);
        java.util.Set<Integer> kinds = new java.util.HashSet<>();
        for (com.google.gson.JsonElement k : q.array("kind_new")) kinds.add(Req.parseInt(k.getAsString()));
        if (kinds.isEmpty() && q.integer("kind", 0) > 0) kinds.add(q.integer("kind", 0));
        List<JsonObject> rows = new java.util.ArrayList<>();
        java.util.function.Predicate<JsonObject> when = l -> Json.integer(l, "shop_id") == shopId
                && (b <= 0 || Json.lng(l, "created") >= b) && (e <= 0 || Json.lng(l, "created") <= e);
        for (JsonObject l : s.store().table("balance_logs").find(when.and(l -> Json.integer(l, "action") == 1 || Json.integer(l, "action") == 5))) {
            boolean back = Json.integer(l, "action") == 5;
            JsonObject level = s.store().table("member_levels").get(Json.integer(l, "member_level_id"));
            rows.add(loadedRow(s, l, back ? 10 : 1, back ? 10 : 1, back ? -Json.dbl(l, "amount") : Json.dbl(l, "number"),
                    "memberCard", level == null || Json.integer(l, "member_level_id") == 0 ? null : Json.obj("name", Json.str(level, "name"))));
        }
        for (JsonObject l : s.store().table("once_card_logs").find(when.and(l -> Json.integer(l, "action") == 7 && Json.integer(l, "number") > 0))) {
            JsonObject c = s.store().table("once_cards").get(Json.integer(l, "card_id"));
            rows.add(loadedRow(s, l, 2, 7, Json.dbl(l, "amount"), "card", Json.obj("card_id", Json.integer(l, "card_id"),
                    "card_name", c == null ? "" : Json.str(c, "card_name"))));
        }
        for (JsonObject l : s.store().table("shopping_card_logs").find(when.and(l -> Json.integer(l, "action") == 11 || Json.integer(l, "action") == 12))) {
            rows.add(loadedRow(s, l, 11, Json.integer(l, "action"), Json.dbl(l, "amount"), "shopping_card_name", Json.str(l, "shopping_card_name")));
        }
        rows.removeIf(r -> (!kinds.isEmpty() && !kinds.contains(Json.integer(r, "kind"))) || (payWay > 0 && Json.integer(r, "pay_way") != payWay));
        rows.sort((x, y) -> Long.compare(Json.lng(y, "created"), Json.lng(x, "created")));
        return rows;
    }

    private static JsonObject loadedRow(BackendServer s, JsonObject log, int kind, int action, double amount, String key, Object value) {
        JsonObject m = s.store().table("members").get(Json.integer(log, "member_id"));
        JsonObject u = s.store().table("users").get(Json.integer(log, "opt_user_id"));
        JsonObject row = Json.obj("id", Json.integer(log, "id"), "kind", kind, "action", action, "member_id", Json.integer(log, "member_id"),
                "member", Json.obj("name", m == null ? Json.str(log, "member_name") : Json.str(m, "name"), "sex", m == null ? 1 : Json.integer(m, "sex")),
                "amount", amount, "give_number", Json.dbl(log, "give_number"), "number", Json.str(log, "number"),
                "pre_number", Json.str(log, "pre_number"), "current_number", Json.str(log, "current_number"),
                "pay_way", Json.integer(log, "pay_way"), "card_id", kind == 2 ? Json.integer(log, "card_id") : 0,
                "shopping_card_id", kind == 11 ? Json.integer(log, "shopping_card_id") : 0,
                "opt_user_name", log.has("opt_user_name") ? Json.str(log, "opt_user_name") : u == null ? "" : Json.str(u, "truename"),
                "created", Json.lng(log, "created"));
        if (value != null) row.add(key, Json.tree(value));
        return row;
    }

    /** See v2/statistics/report_product/tags and v2/Statistics/report_product/brand. */
    private static JsonObject productGroups(BackendServer s, Req q, boolean byTag) {
        int shopId = q.shopId(), sort = q.integer("sort_by", 0);
        long b = q.lng("begin_time", 0), e = q.lng("end_time", 0);
        java.util.Map<Integer, JsonObject> rows = new java.util.LinkedHashMap<>();
        java.util.Map<Integer, java.util.Set<Integer>> orders = new java.util.HashMap<>();
        double total = 0, profit = 0;
        int sold = 0;
        for (JsonObject o : cashOrders(s, shopId, b, e, "products")) {
            for (com.google.gson.JsonElement el : o.getAsJsonArray("products")) {
                JsonObject l = el.getAsJsonObject();
                JsonObject p = s.store().table("products").get(Json.integer(l, "product_id"));
                if (p == null) continue;
                int num = Math.max(1, Json.integer(l, "num"));
                double price = num * Json.dbl(l, "single_price"), gain = price - num * Json.dbl(p, "in_price");
                total += price;
                profit += gain;
                sold += num;
                List<Integer> groups = new java.util.ArrayList<>();
                if (!byTag && Json.integer(p, "brand_id") > 0) groups.add(Json.integer(p, "brand_id"));
                if (byTag && p.has("tag_ids")) p.getAsJsonArray("tag_ids").forEach(t -> groups.add(t.getAsInt()));
                for (int id : groups) {
                    JsonObject named = s.store().table(byTag ? "product_tags" : "brands").get(id);
                    if (named == null) continue;
                    JsonObject row = rows.computeIfAbsent(id, k -> Json.obj(byTag ? "tag_id" : "brand_id", k,
                            "name", Json.str(named, "name"), "total", 0.0, "profit", 0.0, "sell_num", 0));
                    row.addProperty("total", Json.dbl(row, "total") + price);
                    row.addProperty("profit", Json.dbl(row, "profit") + gain);
                    row.addProperty("sell_num", Json.integer(row, "sell_num") + num);
                    orders.computeIfAbsent(id, k -> new java.util.HashSet<>()).add(Json.integer(o, "order_id"));
                }
            }
        }
        String key = sort == 1 ? "profit" : sort == 2 ? "sell_num" : "total";
        List<JsonObject> list = new java.util.ArrayList<>(rows.values());
        list.sort((x, y) -> Double.compare(Json.dbl(y, key), Json.dbl(x, key)));
        for (JsonObject row : list) {
            int id = Json.integer(row, byTag ? "tag_id" : "brand_id");
            row.addProperty("order_num", orders.get(id).size());
            row.addProperty("percent", total == 0 ? 0 : Math.round(Json.dbl(row, "total") / total * 10000) / 100.0);
            row.addProperty("profit_percent", profit == 0 ? 0 : Math.round(Json.dbl(row, "profit") / profit * 10000) / 100.0);
            row.addProperty("sell_percent", sold == 0 ? 0 : Math.round(Json.dbl(row, "sell_num") * 10000.0 / sold) / 100.0);
            row.addProperty("total", String.format("%.2f", Json.dbl(row, "total")));
            row.addProperty("profit", String.format("%.2f", Json.dbl(row, "profit")));
        }
        return Json.obj("list", list, "total", total, "profit", profit, "sell_num", sold,
                "mark", byTag ? "按商品标签统计所售商品，一件商品有多个标签时计入每个标签" : "按商品品牌统计所售商品，未设品牌的商品不计入");
    }
}
