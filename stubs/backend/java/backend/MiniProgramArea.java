// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The mini program's management: its settings menu, its code, who answers its chats, and its analysis «小程序统计分析»: trade, goods and visitors of the shop's mall over a
 * time range (?begin_time=&end_time=, seconds; both 0 for all time), worked out from its orders
 * ("mall_orders": status 2 paid, 3 on the way, 4 done count as paid, 7 refunded) and the visits
 * the mini program records ("mall_visits" {shop_id, visitor, product_id (0 the shop's pages),
 * created}). Each answer has a summary: one SummaryBean {date_str, sale_price, sale_number,
 * refund_number, visitor_count, order_count, pay_count} a day (every day of the range, or of the
 * days with data for all time).
 */
final class MiniProgramArea implements Area {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");

    @Override
    public void register(Router r, BackendServer s) {
        // The mini program's settings menu as the platform offers it, the same for every shop:
        // List<WeChatMallSettingModuleBean {name, list [WeChatMallSettingBean {category_name, desc,
        // mark, image}]}>, rows of "skin_settings" grouped by category_name in their order (the app
        // opens an entry by its desc).
        r.get("v2/skin/shop_settings", q -> {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject e : s.store().table("skin_settings").all()) {
                groups.computeIfAbsent(Json.str(e, "category_name"), k -> new ArrayList<>()).add(e);
            }
            List<JsonObject> out = new ArrayList<>();
            groups.forEach((name, list) -> out.add(Json.obj("name", name, "list", list)));
            return out;
        });

        // ?shop_id=&store_id=&type= (1 the mini program's, 2 the market's): who answers the shop's
        // customers' chats, ImSupportBean {user_id, true_name}, from "chat_supports" {shop_id,
        // type, user_id}; no data when nobody was chosen.
        r.get("v2/chat/support/get", q -> {
            int shopId = q.integer("shop_id", 0), type = q.integer("type", 1);
            JsonObject c = s.store().table("chat_supports").first(x -> Json.integer(x, "shop_id") == shopId
                    && Json.integer(x, "type") == type);
            if (c == null) return null;
            JsonObject u = s.accounts().publicUser(Json.integer(c, "user_id"));
            return Json.obj("user_id", Json.integer(c, "user_id"), "true_name", Json.str(u, "truename"));
        });

        // {type, user_id}: the shop's person (one of its staff) who answers its chats of the type.
        r.post("v2/chat/support/set", q -> {
            int shopId = q.shopId(), type = q.integer("type", 1), userId = q.integer("user_id", 0);
            if (s.shops().members.first(m -> Json.integer(m, "shop_id") == shopId && Json.integer(m, "user_id") == userId
                    && Json.integer(m, "status") == 1) == null) throw ApiError.fail("该员工不存在");
            Store.Table t = s.store().table("chat_supports");
            JsonObject c = t.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "type") == type);
            if (c == null) t.insert("id", Json.obj("shop_id", shopId, "type", type, "user_id", userId));
            else c.addProperty("user_id", userId);
            return null;
        });

        // ?shop_id=&pid=&[kind]=: List<SpcListBean {id, pid, kind (1 the official account's,
        // else the mini program's), type, desc, image, url, plus_level (1 only for the paid
        // version), expire_string, mark}> — the pages a code can be made for, as the platform
        // lists them ("qr_image_activities", the platform's rows), under pid, of the kind (0 when
        // not given), oldest first.
        r.get("v2/qr_image/activity/list", q -> {
            int pid = q.integer("pid", 0), kind = q.integer("kind", 0);
            return s.store().table("qr_image_activities").find(a -> Json.integer(a, "pid") == pid
                    && Json.integer(a, "kind") == kind);
        });

        // ?shop_id=&code=mini_program&type=: the SpcListBean of the mini program's page of that
        // type (its "mark" is the line shown under the code), or null when the platform has none.
        r.get("v2/qr_image/activity/type", q -> {
            int type = q.integer("type", 0);
            return s.store().table("qr_image_activities").first(a -> Json.integer(a, "kind") == 0
                    && Json.integer(a, "type") == type);
        });

        // ?shop_id=&type=[&product_id=|banner_id=|marketing_activity_id=|pin_id=]: the mini
        // program's path of that page (the "url" of the platform's page of the type, kind 0) for
        // the shop and the item, e.g. "pages/goods/detail?product_id=3&shop_id=5".
        r.get("v2/qr_image/wechat_path", q -> {
            int shopId = q.shopId(), type = q.integer("type", 0);
            JsonObject page = s.store().table("qr_image_activities").first(a -> Json.integer(a, "kind") == 0
                    && Json.integer(a, "type") == type);
            if (page == null || Json.str(page, "url") == null || Json.str(page, "url").isEmpty()) throw ApiError.fail("该页面暂不支持");
            StringBuilder path = new StringBuilder(Json.str(page, "url")).append('?');
            for (String k : new String[]{"product_id", "banner_id", "marketing_activity_id", "pin_id"}) {
                if (q.has(k)) path.append(k).append('=').append(q.str(k, "")).append('&');
            }
            return path.append("shop_id=").append(shopId).toString();
        });

        // WxAnalysisBusinessBean {summary, actual_sale, deal_count, customer_price (sale / buyers),
        // order_conversion_rate (buyers / visitors), pay_conversion_rate (payers / buyers),
        // store_wide_conversion_rate (payers / visitors)}.
        r.get("v2/mall/analysis/business", q -> {
            Range range = new Range(s, q);
            Totals t = range.totals(time -> true);
            return Json.obj("summary", range.summary(), "actual_sale", t.sale, "deal_count", t.deals,
                    "customer_price", ratio(t.sale, t.buyers.size()),
                    "order_conversion_rate", ratio(t.buyers.size(), t.visitors.size()),
                    "pay_conversion_rate", ratio(t.payers.size(), t.buyers.size()),
                    "store_wide_conversion_rate", ratio(t.payers.size(), t.visitors.size()));
        });

        // WxAnalysisProductBean {summary, sale_number, refund_number, sale_ranking, browse_ranking}:
        // the rankings are WxAnalysisProductSortBean {product_id, name, head_image, sale_number,
        // browse_number, is_server}, the most sold (of paid orders) and the most viewed first.
        r.get("v2/mall/analysis/product", q -> {
            Range range = new Range(s, q);
            Totals t = range.totals(time -> true);
            Map<Integer, JsonObject> goods = new LinkedHashMap<>();
            for (JsonObject o : range.orders) {
                if (!paid(o)) continue;
                for (JsonElement e : o.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject g = rank(s, goods, Json.integer(p, "product_id"), Json.str(p, "name"));
                    g.addProperty("sale_number", Json.integer(g, "sale_number") + Json.integer(p, "order_number"));
                }
            }
            for (JsonObject v : range.visits) {
                int id = Json.integer(v, "product_id");
                if (id <= 0) continue;
                JsonObject g = rank(s, goods, id, null);
                g.addProperty("browse_number", Json.integer(g, "browse_number") + 1);
            }
            List<JsonObject> sold = new ArrayList<>(), viewed = new ArrayList<>();
            for (JsonObject g : goods.values()) {
                if (Json.integer(g, "sale_number") > 0) sold.add(g);
                if (Json.integer(g, "browse_number") > 0) viewed.add(g);
            }
            sold.sort((a, b) -> Json.integer(b, "sale_number") - Json.integer(a, "sale_number"));
            viewed.sort((a, b) -> Json.integer(b, "browse_number") - Json.integer(a, "browse_number"));
            return Json.obj("summary", range.summary(), "sale_number", t.sold, "refund_number", t.refunded,
                    "sale_ranking", sold, "browse_ranking", viewed);
        });

        // WxAnalysisVisitorBean {summary, visitor_count, order_count (buyers), pay_count (payers)}.
        r.get("v2/mall/analysis/visitor", q -> {
            Range range = new Range(s, q);
            Totals t = range.totals(time -> true);
            return Json.obj("summary", range.summary(), "visitor_count", t.visitors.size(),
                    "order_count", t.buyers.size(), "pay_count", t.payers.size());
        });

        // ?[shop_id=]: whether the signed-in user may open the purchase mall applet, ResultEntity
        // {reason_code 0 yes, 2 only the shop's owner or manager, 1 the shop's real-name
        // certification first, notice}.
        r.get("v2/store/available_purchase_mall", q -> {
            JsonObject m = q.membership();
            if (Json.integer(m, "type") != Shops.OWNER) return Json.obj("reason_code", 2, "notice", "仅店长可使用");
            if (Json.integer(s.shops().shop(Json.integer(m, "shop_id")), "is_authentication") != 1) {
                return Json.obj("reason_code", 1, "notice", "采购商城需要先完成店铺认证");
            }
            return Json.obj("reason_code", 0, "notice", "");
        });
    }

    private static boolean paid(JsonObject o) {
        int st = Json.integer(o, "status");
        return st >= 2 && st <= 4;
    }

    private static double ratio(double a, double b) {
        return b == 0 ? 0 : a / b;
    }

    /** The ranking row of the product (its name and is_server from "products" when it is there). */
    private static JsonObject rank(BackendServer s, Map<Integer, JsonObject> goods, int id, String name) {
        return goods.computeIfAbsent(id, k -> {
            JsonObject p = s.store().table("products").get(id);
            return Json.obj("product_id", id, "name", p != null ? Json.str(p, "name") : name == null ? "" : name,
                    "head_image", null, "sale_number", 0, "browse_number", 0, "is_server", p == null ? 0 : Json.integer(p, "is_server"));
        });
    }

    /** What the orders and visits of a range (or of one day of it) add up to. */
    private static final class Totals {
        double sale;
        int deals, sold, refunded;
        final Set<String> buyers = new HashSet<>(), payers = new HashSet<>(), visitors = new HashSet<>();
    }

    /** The shop's orders and visits of the asked range. */
    private static final class Range {
        final long begin, end;
        final List<JsonObject> orders, visits;

        Range(BackendServer s, Req q) {
            int shopId = q.shopId();
            begin = q.lng("begin_time", 0);
            end = q.lng("end_time", 0);
            orders = s.store().table("mall_orders").find(o -> Json.integer(o, "shop_id") == shopId && in(Json.lng(o, "order_time")));
            visits = s.store().table("mall_visits").find(v -> Json.integer(v, "shop_id") == shopId && in(Json.lng(v, "created")));
        }

        boolean in(long t) {
            return (begin <= 0 || t >= begin) && (end <= 0 || t <= end);
        }

        Totals totals(java.util.function.LongPredicate when) {
            Totals t = new Totals();
            for (JsonObject o : orders) {
                if (!when.test(Json.lng(o, "order_time"))) continue;
                String buyer = String.valueOf(Json.integer(o, "member_id"));
                t.buyers.add(buyer);
                int number = 0;
                for (JsonElement e : o.getAsJsonArray("products")) number += Json.integer(e.getAsJsonObject(), "order_number");
                if (paid(o)) {
                    t.payers.add(buyer);
                    t.deals++;
                    t.sale += Json.dbl(o, "actual_price");
                    t.sold += number;
                } else if (Json.integer(o, "status") == 7) {
                    t.payers.add(buyer);
                    t.refunded += number;
                }
            }
            for (JsonObject v : visits) {
                if (when.test(Json.lng(v, "created"))) t.visitors.add(Json.str(v, "visitor"));
            }
            return t;
        }

        List<JsonObject> summary() {
            ZoneId zone = ZoneId.systemDefault();
            TreeSet<LocalDate> days = new TreeSet<>();
            if (begin > 0 && end > 0) {
                for (LocalDate d = day(begin, zone); !d.isAfter(day(end, zone)); d = d.plusDays(1)) days.add(d);
            } else {
                for (JsonObject o : orders) days.add(day(Json.lng(o, "order_time"), zone));
                for (JsonObject v : visits) days.add(day(Json.lng(v, "created"), zone));
            }
            List<JsonObject> out = new ArrayList<>();
            for (LocalDate d : days) {
                long from = d.atStartOfDay(zone).toEpochSecond(), to = d.plusDays(1).atStartOfDay(zone).toEpochSecond();
                Totals t = totals(time -> time >= from && time < to);
                out.add(Json.obj("date_str", d.format(DAY), "sale_price", t.sale, "sale_number", t.sold,
                        "refund_number", t.refunded, "visitor_count", t.visitors.size(),
                        "order_count", t.buyers.size(), "pay_count", t.payers.size()));
            }
            return out;
        }

        private static LocalDate day(long seconds, ZoneId zone) {
            return Instant.ofEpochSecond(seconds).atZone(zone).toLocalDate();
        }
    }
}
