// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The shop's staff: one clerk's details with the power tree, adding, editing (powers,
 * title, salary, freezing) and deleting a clerk. A clerk is the user's user_shops row (type 2,
 * powers a comma list of power codes) with the staff fields on it (title, basic_salary,
 * entry_time, able_order, commission_type, ...).
 */
final class StaffArea implements Area {
    /** The power tree (StaffPowerBean): groups of powers, each power by its code. */
    static final Object[][] POWERS = {
            {100, "收银", "开单收银与退款", new Object[][]{{101, "收银开单"}, {102, "订单退款"}}},
            {200, "会员", "查看与编辑会员资料", new Object[][]{{201, "查看会员"}, {202, "编辑会员"}}},
            {300, "报表", "查看店铺报表", new Object[][]{{301, "营业报表"}, {302, "提成报表"}}},
    };

    /** Staff fields the app sends and reads back on the clerk's row. */
    static final List<String> FIELDS = List.of("title", "able_order|ableOrder", "basic_salary", "entry_time",
            "commission_type", "product_percentage", "server_percentage", "once_card_percentage",
            "balance_percentage", "category_commission");

    @Override
    public void register(Router r, BackendServer s) {
        Shops shops = s.shops();

        // JSON {phone, user_id, code (sent to that phone), source_code (sent to the owner's phone)}:
        // the shop's owner hands the shop to one of its clerks, who becomes the owner (type 1,
        // 店长) while the old owner stays on as a clerk; uses one of the shop's transfer times.
        r.post("v2/shop/modify_shopkeeper", q -> {
            JsonObject me = q.membership();
            if (Json.integer(me, "type") != Shops.OWNER) throw ApiError.fail("只有店长可以转移店长");
            int shopId = Json.integer(me, "shop_id"), uid = q.integer("user_id", 0);
            JsonObject to = s.shops().members.first(m -> Json.integer(m, "shop_id") == shopId
                    && Json.integer(m, "user_id") == uid && Json.integer(m, "status") == 1);
            if (to == null || uid == q.userId()) throw ApiError.fail("请选择店员");
            String phone = Json.str(s.accounts().user(uid), "phone");
            if (!phone.equals(q.str("phone", ""))) throw ApiError.fail("店员手机号不一致");
            if (AccountArea.transfersLeft(s, shopId) <= 0) throw ApiError.fail("店长转移或店长手机号修改可用次数已用完");
            s.accounts().useCode(phone, q.need("code", "请输入验证码"));
            s.accounts().useCode(Json.str(s.accounts().user(q.userId()), "phone"), q.need("source_code", "请输入验证码"));
            synchronized (s.lock) {
                to.addProperty("type", Shops.OWNER);
                to.addProperty("title", "店长");
                me.addProperty("type", Shops.CLERK);
                me.addProperty("title", "店员");
                s.shops().shop(shopId).addProperty("create_user_id", uid);
                s.store().table("transfer_log").insert("id", Json.obj("shop_id", shopId, "user_id", q.userId(),
                        "to_user_id", uid, "kind", "shopkeeper", "created", s.now()));
            }
            return null;
        });

        // {shop_id, user_id}: ShopsBean of the clerk with staff_powers (is_choice 1 for the
        // clerk's powers); user_id 0 gives the form of a new clerk (no user, no power chosen).
        r.get("v2/shop/get/staff/detail", q -> {
            int shopId = q.shopId();
            int userId = q.integer("user_id|userId", 0);
            if (userId <= 0) return Json.obj("user_id", 0, "shop_id", shopId, "type", Shops.CLERK, "status", 1,
                    "staff_powers", powers(""));
            JsonObject m = clerk(shops, shopId, userId);
            JsonObject b = shops.shopsBean(m);
            b.add("staff_powers", powers(Json.str(m, "powers")));
            return b;
        });

        // JSON {shopId, name, phone, title, sex, ableOrder, powers, basic_salary, entry_time,
        // send_sms, commission...}: the phone's user (registered on the spot when new) joins the
        // shop's main store as a clerk.
        r.post("v2/Shop/addStaff", q -> {
            int shopId = q.shopId();
            owner(q);
            String name = q.need("name", "请输入员工姓名");
            String phone = q.need("phone", "请输入员工电话");
            if (!phone.matches("1\\d{10}")) throw ApiError.fail("请输入正确的11位手机号码");
            synchronized (s.lock) {
                JsonObject u = s.accounts().byPhone(phone);
                int userId = u != null ? Json.integer(u, "user_id")
                        : Json.integer(s.accounts().users.insert("user_id", Json.obj("phone", phone, "password", "",
                        "truename", name, "nickname", name, "head_img_url", "", "sex", q.integer("sex", 1),
                        "is_bind_wx", 0, "open_id", "", "city", "", "created", s.now())), "user_id");
                if (shops.members.first(x -> Json.integer(x, "user_id") == userId
                        && Json.integer(x, "shop_id") == shopId && Json.integer(x, "status") != 0) != null) {
                    throw ApiError.fail("该手机号已是本店店员");
                }
                JsonObject m = shops.join(userId, shopId, Json.integer(q.membership(), "store_id"), Shops.CLERK,
                        q.str("powers", ""));
                staffFields(q, m);
                m.addProperty("truename", name);
                m.addProperty("send_sms", q.integer("send_sms", 0));
                JsonObject user = s.accounts().users.get(userId);
                if (Json.str(user, "truename") == null || Json.str(user, "truename").isEmpty()) {
                    user.addProperty("truename", name);
                }
            }
            return null;
        });

        // JSON {shopId, userId, name, title, sex, ableOrder, powers, status (-1 frozen / 0),
        // basic_salary, entry_time, commission...}: edits the clerk.
        r.post("v2/Shop/updateStaffPowers", q -> {
            int shopId = q.shopId();
            owner(q);
            synchronized (s.lock) {
                JsonObject m = clerk(shops, shopId, q.integer("userId|user_id", 0));
                if (Json.integer(m, "type") != Shops.OWNER) m.addProperty("powers", q.str("powers", ""));
                staffFields(q, m);
                if (q.has("name")) m.addProperty("truename", q.str("name"));
                m.addProperty("status", q.integer("status", 0) == -1 ? -1 : 1);
            }
            return null;
        });

        // JSON {shopId, userId}: the clerk leaves the shop.
        r.post("v2/Shop/deleteStaff", q -> {
            int shopId = q.shopId();
            owner(q);
            synchronized (s.lock) {
                JsonObject m = clerk(shops, shopId, q.integer("userId|user_id", 0));
                if (Json.integer(m, "type") == Shops.OWNER) throw ApiError.fail("不能删除店长");
                m.addProperty("status", 0);
            }
            return null;
        });

        // {shop_id, begin_time?, end_time? (s; none = all time)}: ClerkSalaryBean of each of the
        // shop's people: the monthly basic salary, the commissions earned in the range (table
        // "staff_commissions" {shop_id, user_id, amount, created}), and what is still owed after
        // the wages paid in the range (expenses of type 4 in "spendings"); last_time is the
        // latest wage payment.
        r.get("v2/shop/get/salary/statistics/uid", q -> {
            int shopId = q.shopId();
            long b = q.lng("begin_time", 0), e = q.lng("end_time", 0);
            java.util.function.LongPredicate inRange = t -> (b == 0 || t >= b) && (e == 0 || t <= e);
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject m : shops.members.find(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "status") == 1)) {
                int uid = Json.integer(m, "user_id");
                double basic = Json.dbl(m, "basic_salary"), commission = 0, paid = 0;
                long last = 0;
                for (JsonObject c : s.store().table("staff_commissions").find(x -> Json.integer(x, "shop_id") == shopId
                        && Json.integer(x, "user_id") == uid && inRange.test(Json.lng(x, "created")))) {
                    commission += Json.dbl(c, "amount");
                }
                for (JsonObject w : s.store().table("spendings").find(x -> Json.integer(x, "shop_id") == shopId
                        && "4".equals(Json.str(x, "type")) && Json.integer(x, "user_id") == uid)) {
                    if (inRange.test(Json.lng(w, "action_time"))) paid += Json.dbl(w, "amount");
                    last = Math.max(last, Json.lng(w, "created"));
                }
                JsonObject u = s.accounts().publicUser(uid);
                String name = Json.str(m, "truename");
                out.add(Json.obj("user_id", uid, "uid_str", String.valueOf(uid),
                        "user_name", name == null || name.isEmpty() ? Json.str(u, "truename") : name,
                        "head_image", Json.str(u, "head_img_url"), "begin_time", b, "end_time", e,
                        "total_basic_salary", String.format(java.util.Locale.ROOT, "%.2f", basic), "total_commission", String.format(java.util.Locale.ROOT, "%.2f", commission),
                        "should_salary", String.format(java.util.Locale.ROOT, "%.2f", basic + commission - paid), "last_time", last));
            }
            return out;
        });

        // ?shop_id&user_id&begin_time&end_time (s; 0 = open): SalaryMarkBean {total_salary, mark} of
        // one of the shop's people for a wage bill: the monthly basic salary and the commissions
        // earned in the range ("staff_commissions"), the mark naming both.
        r.get("v2/shop/auto/salary/mark", q -> {
            int shopId = q.shopId(), uid = q.integer("user_id", 0);
            long b = q.lng("begin_time", 0), e = q.lng("end_time", 0);
            JsonObject m = clerk(shops, shopId, uid);
            double basic = Json.dbl(m, "basic_salary"), commission = 0;
            for (JsonObject c : s.store().table("staff_commissions").find(x -> Json.integer(x, "shop_id") == shopId
                    && Json.integer(x, "user_id") == uid && (b == 0 || Json.lng(x, "created") >= b) && (e == 0 || Json.lng(x, "created") <= e))) {
                commission += Json.dbl(c, "amount");
            }
            return Json.obj("total_salary", basic + commission, "mark",
                    String.format(java.util.Locale.ROOT, "基本工资%.2f元，提成%.2f元", basic, commission));
        });

        // ?shop_id, user_id, kind (1 sales, 2 once cards, 3 balance top-ups), begin_time?, end_time?:
        // ClerkCentimeterBean of what the clerk earned in the range ("staff_commissions" rows that
        // also carry kind (none = 1), order_id / loaded_water_id, category_id (sales), card_id and
        // card_name (once cards), member_id (top-ups), name, number, actual_price, gross_profit,
        // mark): the totals, and per category / card / member {category_id, card_id, member_id,
        // name, total_actual_price, total_gross_profit, total_commissions}, the most earned first.
        r.get("v2/Shop/Staff/sale_performance_new", q -> {
            int kind = q.integer("kind", 1);
            List<JsonObject> rows = performance(s, q, kind);
            java.util.Map<Integer, JsonObject> groups = new java.util.LinkedHashMap<>();
            double price = 0, profit = 0, commission = 0;
            for (JsonObject c : rows) {
                int key = Json.integer(c, kind == 1 ? "category_id" : kind == 2 ? "card_id" : "member_id");
                JsonObject g = groups.computeIfAbsent(key, k -> Json.obj("category_id", kind == 1 ? k : 0,
                        "card_id", kind == 2 ? k : 0, "member_id", kind == 3 ? k : 0, "name", groupName(s, kind, c),
                        "total_actual_price", 0.0, "total_gross_profit", 0.0, "total_commissions", 0.0));
                g.addProperty("total_actual_price", Json.dbl(g, "total_actual_price") + Json.dbl(c, "actual_price"));
                g.addProperty("total_gross_profit", Json.dbl(g, "total_gross_profit") + Json.dbl(c, "gross_profit"));
                g.addProperty("total_commissions", Json.dbl(g, "total_commissions") + Json.dbl(c, "amount"));
                price += Json.dbl(c, "actual_price");
                profit += Json.dbl(c, "gross_profit");
                commission += Json.dbl(c, "amount");
            }
            List<JsonObject> list = new java.util.ArrayList<>(groups.values());
            list.sort((x, y) -> Double.compare(Json.dbl(y, "total_commissions"), Json.dbl(x, "total_commissions")));
            return Json.obj("total_commissions", commission, "total_actual_price", kind == 1 ? price : 0,
                    "total_gross_profit", kind == 1 ? profit : 0, "once_card_recharge", kind == 2 ? price : 0,
                    "balance_recharge", kind == 3 ? price : 0, "list", list);
        });

        // ?shop_id, user_id? (none = all the shop's people), start_time?, end_time? (s; none = open):
        // ClerkCommisssionBean of the sales earnings (kind 1 "staff_commissions" rows) by month, the
        // newest first: {start_time, end_time (the month's, within the range), total_number,
        // total_salary (the people's monthly basic salaries), total_commissions, total_actual_price,
        // commissions (the month's by category, as v2/Shop/Staff/sale)}.
        r.get("v2/Shop/Staff/sale_performance", q -> {
            int shopId = q.shopId(), uid = q.integer("user_id", 0);
            long b = q.lng("start_time", 0), e = q.lng("end_time", 0);
            double salary = 0;
            for (JsonObject m : shops.members.find(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "status") == 1
                    && (uid == 0 || Json.integer(x, "user_id") == uid))) {
                salary += Json.dbl(m, "basic_salary");
            }
            java.time.ZoneId zone = java.time.ZoneId.systemDefault();
            java.util.Map<java.time.YearMonth, List<JsonObject>> months = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            for (JsonObject c : sales(s, shopId, uid, b, e)) {
                months.computeIfAbsent(java.time.YearMonth.from(java.time.Instant.ofEpochSecond(Json.lng(c, "created")).atZone(zone)),
                        k -> new java.util.ArrayList<>()).add(c);
            }
            List<JsonObject> out = new java.util.ArrayList<>();
            for (java.util.Map.Entry<java.time.YearMonth, List<JsonObject>> month : months.entrySet()) {
                long from = month.getKey().atDay(1).atStartOfDay(zone).toEpochSecond();
                long to = month.getKey().plusMonths(1).atDay(1).atStartOfDay(zone).toEpochSecond() - 1;
                List<JsonObject> cats = byCategory(s, month.getValue());
                double price = 0, commission = 0;
                int number = 0;
                for (JsonObject g : cats) {
                    price += Json.dbl(g, "actual_price");
                    commission += Json.dbl(g, "total_commissions");
                    number += Json.integer(g, "total_number");
                }
                out.add(Json.obj("start_time", Math.max(from, b), "end_time", e > 0 ? Math.min(to, e) : to,
                        "total_number", number, "total_salary", salary, "total_commissions", commission,
                        "total_actual_price", price, "commissions", cats));
            }
            return out;
        });

        // ?shopId, userId (0 = all the shop's people), startTime, endTime (s; 0 = open): CommissionsMsg
        // of the sales earnings by category, the most earned first: {category_id, category_name,
        // total_number, actual_price, total_commissions, products [{name, number, order_id,
        // order_number, amount}]}.
        r.get("v2/Shop/Staff/sale", q -> byCategory(s, sales(s, q.shopId(), q.integer("userId|user_id", 0),
                q.lng("startTime|start_time", 0), q.lng("endTime|end_time", 0))));

        // ?shop_id, user_id, kind, category_id (1) / once_card_id (2) / member_id (3), page, limit,
        // begin_time, end_time (0 = open): ClerkCentimeterDetailBean of those earnings, newest first,
        // a page of them under their days {date (the day's start), week, total_actual_price,
        // total_gross_profit, total_commission, list [{order_id, loaded_water_id, actual_price,
        // commission, total_gross_profit, created_time, name, number, mark}]}; name is the group's.
        r.get("v2/Shop/Staff/get_performance/list", q -> {
            int kind = q.integer("kind", 1);
            String field = kind == 1 ? "category_id" : kind == 2 ? "card_id" : "member_id";
            int id = q.integer(kind == 1 ? "category_id" : kind == 2 ? "once_card_id" : "member_id", 0);
            List<JsonObject> rows = new java.util.ArrayList<>(performance(s, q, kind));
            rows.removeIf(c -> Json.integer(c, field) != id);
            rows.sort((x, y) -> Long.compare(Json.lng(y, "created"), Json.lng(x, "created")));
            int limit = Math.max(1, q.integer("limit", 15)), page = Math.max(1, q.integer("page", 1));
            java.time.ZoneId zone = java.time.ZoneId.systemDefault();
            java.util.Map<Long, JsonObject> days = new java.util.LinkedHashMap<>();
            for (JsonObject c : Store.page(rows, page, limit)) {
                java.time.LocalDate day = OrderArea.localDay(Json.lng(c, "created"));
                JsonObject d = days.computeIfAbsent(day.atStartOfDay(zone).toEpochSecond(), t -> Json.obj("date", String.valueOf(t),
                        "week", OrderArea.week(day), "total_actual_price", 0.0, "total_gross_profit", 0.0,
                        "total_commission", 0.0, "list", new com.google.gson.JsonArray()));
                d.addProperty("total_actual_price", Json.dbl(d, "total_actual_price") + Json.dbl(c, "actual_price"));
                d.addProperty("total_gross_profit", Json.dbl(d, "total_gross_profit") + Json.dbl(c, "gross_profit"));
                d.addProperty("total_commission", Json.dbl(d, "total_commission") + Json.dbl(c, "amount"));
                d.getAsJsonArray("list").add(Json.obj("order_id", Json.integer(c, "order_id"),
                        "loaded_water_id", Json.integer(c, "loaded_water_id"), "actual_price", Json.dbl(c, "actual_price"),
                        "commission", Json.dbl(c, "amount"), "total_gross_profit", Json.dbl(c, "gross_profit"),
                        "created_time", String.valueOf(Json.lng(c, "created")), "name", Json.str(c, "name"),
                        "number", Json.str(c, "number"), "mark", Json.str(c, "mark")));
            }
            return Json.obj("name", rows.isEmpty() ? "" : groupName(s, kind, rows.get(0)), "list", new java.util.ArrayList<>(days.values()),
                    "pager", Json.obj("currentPage", page, "pageCount", Math.max(1, (rows.size() + limit - 1) / limit)));
        });

        // ?shop_id=: RoyaltyInfoBean {shop_id, product_is_origin, server_is_origin,
        // once_card_is_origin, activity_is_origin, commission_average, shopping_card_order,
        // task_combination} of the shop's commission rules («员工提成», table "commission_settings"),
        // each 0 (off) until set.
        Store.Table royalty = s.store().table("commission_settings");
        r.get("v2/shop/get/setting/commission", q -> {
            int shopId = q.shopId();
            JsonObject row = royalty.first(x -> Json.integer(x, "shop_id") == shopId);
            JsonObject out = Json.obj("shop_id", shopId);
            for (String k : ROYALTY) out.addProperty(k, row == null ? 0 : Json.integer(row, k));
            return out;
        });

        // JSON RoyaltyInfoBean: sets the shop's commission rules (each 1 on, 0 off; absent ones stay).
        r.post("v2/shop/setting/commission", q -> {
            int shopId = q.shopId();
            JsonObject row = royalty.first(x -> Json.integer(x, "shop_id") == shopId);
            if (row == null) row = royalty.insert("id", Json.obj("shop_id", shopId));
            for (String k : ROYALTY) {
                if (q.has(k)) row.addProperty(k, q.integer(k, 0) == 1 ? 1 : 0);
            }
            row.addProperty("updated", s.now());
            return null;
        });
    }

    /** The switches of the shop's commission rules (RoyaltyInfoBean). */
    static final List<String> ROYALTY = List.of("product_is_origin", "server_is_origin", "once_card_is_origin",
            "activity_is_origin", "commission_average", "shopping_card_order", "task_combination");

    /** The clerk's earnings of the kind in the request's range (begin_time / end_time; 0 or none = open). */
    private static List<JsonObject> performance(BackendServer s, Req q, int kind) {
        int shopId = q.shopId(), uid = q.integer("user_id", 0);
        long b = q.lng("begin_time", 0), e = q.lng("end_time", 0);
        return s.store().table("staff_commissions").find(c -> Json.integer(c, "shop_id") == shopId
                && Json.integer(c, "user_id") == uid && Math.max(1, Json.integer(c, "kind")) == kind
                && (b <= 0 || Json.lng(c, "created") >= b) && (e <= 0 || Json.lng(c, "created") <= e));
    }

    /** The shop's sales earnings (kind 1) of one person (0 = all) in the range (0 = open). */
    private static List<JsonObject> sales(BackendServer s, int shopId, int uid, long b, long e) {
        return s.store().table("staff_commissions").find(c -> Json.integer(c, "shop_id") == shopId
                && (uid == 0 || Json.integer(c, "user_id") == uid) && Math.max(1, Json.integer(c, "kind")) == 1
                && (b <= 0 || Json.lng(c, "created") >= b) && (e <= 0 || Json.lng(c, "created") <= e));
    }

    /** Earnings summed by category, each with its products sold, the most earned first. */
    private static List<JsonObject> byCategory(BackendServer s, List<JsonObject> rows) {
        java.util.Map<Integer, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject c : rows) {
            JsonObject g = groups.computeIfAbsent(Json.integer(c, "category_id"), k -> Json.obj("category_id", k,
                    "category_name", groupName(s, 1, c), "total_number", 0, "actual_price", 0.0,
                    "total_commissions", 0.0, "products", new JsonArray()));
            int number = Json.str(c, "number") == null ? 1 : Json.integer(c, "number");
            g.addProperty("total_number", Json.integer(g, "total_number") + number);
            g.addProperty("actual_price", Json.dbl(g, "actual_price") + Json.dbl(c, "actual_price"));
            g.addProperty("total_commissions", Json.dbl(g, "total_commissions") + Json.dbl(c, "amount"));
            g.getAsJsonArray("products").add(Json.obj("name", Json.str(c, "name"), "number", String.valueOf(number),
                    "order_id", Json.integer(c, "order_id"), "order_number", String.valueOf(Json.integer(c, "order_id")),
                    "amount", Json.dbl(c, "amount")));
        }
        List<JsonObject> list = new java.util.ArrayList<>(groups.values());
        list.sort((x, y) -> Double.compare(Json.dbl(y, "total_commissions"), Json.dbl(x, "total_commissions")));
        return list;
    }

    /** The name of an earning's group: its category, its once card, or its member. */
    private static String groupName(BackendServer s, int kind, JsonObject c) {
        if (kind == 2) return Json.str(c, "card_name");
        JsonObject g = kind == 1 ? s.store().table("categories").get(Json.integer(c, "category_id"))
                : s.store().table("members").first(m -> Json.integer(m, "member_id") == Json.integer(c, "member_id"));
        return g == null ? "" : Json.str(g, "name");
    }

    private static void owner(Req q) {
        if (Json.integer(q.membership(), "type") != Shops.OWNER) throw ApiError.fail("没有操作权限");
    }

    private static JsonObject clerk(Shops shops, int shopId, int userId) {
        JsonObject m = shops.members.first(x -> Json.integer(x, "user_id") == userId
                && Json.integer(x, "shop_id") == shopId && Json.integer(x, "status") != 0);
        if (m == null) throw ApiError.fail("店员不存在");
        return m;
    }

    private static void staffFields(Req q, JsonObject m) {
        for (String f : FIELDS) {
            if (q.has(f)) m.add(f.split("\\|")[0], q.el(f));
        }
        if (q.has("sex")) m.addProperty("sex", q.integer("sex", 1));
    }

    /** The power tree with the codes in the comma list chosen. */
    static JsonArray powers(String chosen) {
        Set<String> on = new HashSet<>(Arrays.asList((chosen == null ? "" : chosen).split(",")));
        JsonArray out = new JsonArray();
        for (Object[] g : POWERS) {
            JsonArray subs = new JsonArray();
            boolean all = true;
            for (Object[] p : (Object[][]) g[3]) {
                boolean c = on.contains(String.valueOf(p[0]));
                all &= c;
                subs.add(Json.obj("powers_int", p[0], "title", p[1], "is_choice", c ? 1 : 0, "mark", ""));
            }
            out.add(Json.obj("powers_int", g[0], "title", g[1], "mark", g[2], "is_choice", all ? 1 : 0, "powers", subs));
        }
        return out;
    }
}
