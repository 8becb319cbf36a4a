// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Shop activities: the list of marketing activities. Activities are rows of table
 * "marketing_activities" (MarketingBean.ListBean): {activity_id, shop_id, name, kind, platform,
 * status, begin_time, end_time, amount, condition_value, discount_value, ...}; the coupons given
 * to members are rows of "member_coupons" (MemberCouponBean {log_id, activity_id, member_id, ...}).
 */
final class MarketingArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table acts = s.store().table("marketing_activities");

        // ?shop_id=&platform=&status=&kinds=&activity_ids=&page=: {list, pager {currentPage, pageCount, count}};
        // platform, status (0 or 100: all), kinds ("2,3": one of them) and activity_ids ("12,30,": the
        // cashier's set meals of a product) filter when given.
        r.get("v2/marketing_activity/list", q -> {
            int shopId = q.shopId();
            int platform = q.integer("platform", 0), status = q.integer("status", 0);
            List<String> kinds = q.str("kinds", "").isEmpty() ? List.of() : List.of(q.str("kinds", "").split(","));
            boolean byIds = q.has("activity_ids");
            List<String> ids = List.of(q.str("activity_ids", "").split(","));
            List<JsonObject> all = acts.newestFirst(acts.find(a -> Json.integer(a, "shop_id") == shopId
                    && (platform == 0 || Json.integer(a, "platform") == platform)
                    && (kinds.isEmpty() || kinds.contains(String.valueOf(Json.integer(a, "kind"))))
                    && (!byIds || ids.contains(String.valueOf(Json.integer(a, "activity_id"))))
                    && (status == 0 || status == 100 || Json.integer(a, "status") == status)), "activity_id");
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size),
                    "pager", Json.obj("currentPage", page, "pageCount", pages, "count", all.size()));
        });

        Store.Table products = s.store().table("products");

        // The create/edit body of every activity editor (kind 1 coupon, 2/3 full cut/gift, 4 limited
        // discount, 5 set meal, ...): {shop_id, [activity_id], kind, name, begin_time, end_time,
        // amount, per_amount, condition_value, discount_value, platform, member_level_ids,
        // is_all_product, products [{product_id, num}] | category_ids, ...}. A new activity is
        // stored (left_amount = amount, status -1 before its begin time, else 1); with activity_id
        // the shop's activity is rewritten. Answers the activity id.
        r.post("v2/marketing_activity/save", q -> {
            int shopId = q.shopId();
            long begin = q.lng("begin_time", 0), end = q.lng("end_time", 0);
            if (begin <= 0 || end <= 0 || begin > end) throw ApiError.fail("活动时间不正确");
            JsonObject row = q.body.deepCopy();
            row.remove("member_level_ids");
            row.remove("products");
            row.addProperty("shop_id", shopId);
            row.addProperty("left_amount", q.lng("amount", 0));
            row.addProperty("status", begin > s.now() ? -1 : 1);
            JsonArray levels = new JsonArray();
            for (JsonElement l : q.array("member_level_ids")) {
                levels.add(Json.obj("level_id", l.getAsInt(), "name", l.getAsInt() == 0 ? "所有会员" : "等级" + l.getAsInt()));
            }
            row.add("activity_levels", levels);
            JsonArray chosen = new JsonArray();
            for (JsonElement e : q.array("products")) {
                JsonObject pick = e.getAsJsonObject();
                int productId = Json.integer(pick, "product_id");
                JsonObject p = products.get(productId);
                JsonObject product = p != null ? p.deepCopy() : Json.obj("product_id", productId);
                chosen.add(Json.obj("product_id", productId, "per_amount", Json.integer(pick, "num"),
                        "kind", q.integer("kind", 0), "product", product));
            }
            row.add("activity_products", chosen);
            int id = q.integer("activity_id", 0);
            if (id > 0) {
                JsonObject old = acts.get(id);
                if (old == null || Json.integer(old, "shop_id") != shopId) throw ApiError.fail("活动不存在");
                for (String k : row.keySet()) old.add(k, row.get(k));
                return id;
            }
            row.addProperty("created", s.now());
            return Json.integer(acts.insert("activity_id", row), "activity_id");
        });

        // ?shop_id=&activity_id=&version=1: {data: the activity} (MarketingDetailBean).
        r.get("v2/marketing_activity/id", q -> Json.obj("data", activity(acts, q)));

        // ?shop_id=&activity_id=[&keywords=&product_kind=&page=&limit=]: MarketingProductBean
        // {list, pager {count, currentPage, pageCount}} of the activity's products (product_kind 0:
        // its gifts, arrive_gift_activity_gift_products; else arrive_gift_activity_products of a
        // full-gift (kind 3), activity_products of the others), each with the product as it is now;
        // keywords match the product's name.
        r.get("v2/marketing_activity/product/list", q -> {
            JsonObject act = activity(acts, q);
            String field = q.integer("product_kind", 1) == 0 ? "arrive_gift_activity_gift_products"
                    : Json.integer(act, "kind") == 3 ? "arrive_gift_activity_products" : "activity_products";
            String keywords = q.str("keywords", "");
            List<JsonObject> all = new java.util.ArrayList<>();
            if (act.has(field) && act.get(field).isJsonArray()) {
                for (JsonElement e : act.getAsJsonArray(field)) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    JsonObject now = products.get(Json.integer(row, "product_id"));
                    if (now != null) row.add("product", now.deepCopy());
                    JsonObject product = row.has("product") ? row.getAsJsonObject("product") : new JsonObject();
                    if (keywords.isEmpty() || String.valueOf(Json.str(product, "name")).contains(keywords)) all.add(row);
                }
            }
            int page = Math.max(1, q.page()), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size),
                    "pager", Json.obj("count", all.size(), "currentPage", page, "pageCount", pages));
        });

        // {shop_id, activity_id}: takes the activity off (status -2, 已失效); answers its id.
        r.post("v2/marketing_activity/edit/off", q -> {
            JsonObject act = activity(acts, q);
            if (Json.integer(act, "status") == -2) throw ApiError.fail("该活动已下架");
            act.addProperty("status", -2);
            return Json.integer(act, "activity_id");
        });

        // The editors' «自动生成» body (as save): the activity's details, written from its values;
        // a 第N件N折 (kind 7) names its nth item (condition_value) and discount (discount_value, 折).
        r.post("v2/marketing_activity/info", q -> {
            String name = q.str("name", "");
            String money = num(q.dbl("discount_value", 0)), limit = num(q.dbl("condition_value", 0));
            String offer = q.integer("kind", 0) == 7 ? "购买第" + limit + "件可享" + money + "折"
                    : (q.dbl("condition_value", 0) > 0 ? "满" + limit + "元" : "") + "可享优惠" + money;
            return (name.isEmpty() ? "" : name + "：") + "活动期间" + offer
                    + (q.integer("per_amount", 0) > 0 ? "，每人限" + q.integer("per_amount", 0) + "次" : "") + "。";
        });

        Store.Table coupons = s.store().table("member_coupons");

        // {member_ids, shop_id, store_id, activity_id, amount}: gives each member `amount` coupons
        // of the shop's coupon activity, as far as the activity's amount (the coupons it issues)
        // has coupons left.
        r.post("v2/marketing_activity/send_coupon_to_members", q -> {
            int shopId = q.shopId();
            JsonObject act = acts.get(q.integer("activity_id", 0));
            if (act == null || Json.integer(act, "shop_id") != shopId) throw ApiError.fail("优惠券不存在");
            long amount = q.lng("amount", 0);
            if (amount <= 0) throw ApiError.fail("发券张数至少为1张");
            JsonArray memberIds = q.array("member_ids");
            if (memberIds.isEmpty()) throw ApiError.fail("请选择会员");
            int id = Json.integer(act, "activity_id");
            long left = Json.integer(act, "amount") - coupons.where("activity_id", id).size();
            if (amount * memberIds.size() > left) throw ApiError.fail("优惠券剩余数量不足");
            long now = s.now();
            for (JsonElement m : memberIds) {
                for (int i = 0; i < amount; i++) {
                    coupons.insert("log_id", Json.obj("shop_id", shopId, "store_id", q.storeId(),
                            "member_id", m.getAsInt(), "activity_id", id, "activity_name", Json.str(act, "name"),
                            "platform", Json.integer(act, "platform"), "discount_type", Json.integer(act, "discount_type"),
                            "discount_value", Json.dbl(act, "discount_value"), "condition_value", Json.dbl(act, "condition_value"),
                            "status", 1, "action_time", now, "expire_time", Json.lng(act, "end_time"), "created", now));
                }
            }
            return null;
        });

        // ?shop_id=&type=&width=[&marketing_activity_id= | product_id= | banner_id= | pin_id= | need_id= ...]:
        // the address (a string) of the shop's mini-program code that opens the page of that type
        // and target; rows of "spc_codes" {id, shop_id, type, target, width, url}, one per shop,
        // type and target, so asking again gives the same code.
        r.get("v2/mall/we_chat_qr_image", q -> {
            int shopId = q.shopId(), type = q.integer("type", 0);
            String target = "";
            for (String k : new String[]{"marketing_activity_id", "product_id", "spu_id", "banner_id", "pin_id", "need_id", "id_str"}) {
                if (q.has(k)) target = k + "=" + q.str(k, "");
            }
            String key = target;
            Store.Table codes = s.store().table("spc_codes");
            JsonObject code = codes.first(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "type") == type
                    && key.equals(Json.str(c, "target")));
            if (code == null) {
                code = codes.insert("id", Json.obj("shop_id", shopId, "type", type, "target", key,
                        "width", q.integer("width", 430)));
                code.addProperty("url", s.baseUrl() + "spc/" + Json.integer(code, "id") + ".png");
            }
            return Json.str(code, "url");
        });

        // The picture of a code made above ("spc/<id>.png", fetched without the token as an image
        // loader does): a square PNG of the code's width, light with a dark frame.
        r.get("spc/{file}", q -> {
            String file = q.vars.get("file");
            JsonObject code = file.matches("\\d+\\.png") ? s.store().table("spc_codes")
                    .get(Integer.parseInt(file.substring(0, file.length() - 4))) : null;
            if (code == null) throw new ApiError(ApiError.NOT_FOUND, "小程序码不存在");
            int w = Math.max(1, Json.integer(code, "width"));
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, w, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < w; y++) {
                    boolean frame = Math.min(Math.min(x, y), Math.min(w - 1 - x, w - 1 - y)) < Math.max(1, w / 10);
                    img.setRGB(x, y, frame ? 0x222222 : 0xFFFFFF);
                }
            }
            return Router.Raw.png(img);
        }).open();

        // ?shop_id=&member_id=&status=&activity_id=&platform=: List<MemberCouponBean> of the
        // member; status, activity_id (above 0) and platform (0 or more) filter.
        r.get("v2/marketing_coupon/list_new", q -> coupons.newestFirst(memberCoupons(coupons, q), "log_id"));

        // ?shop_id=&is_set_member=1&member_id=&status=&page=[&platform=&activity_id=]: {list, pager}
        // of the member's coupons (every member's without member_id), newest first.
        r.get("v2/marketing_coupon/list", q -> {
            List<JsonObject> all = coupons.newestFirst(memberCoupons(coupons, q), "log_id");
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", pages, "count", all.size(), "haveMorePage", page < pages));
        });

        // ?shop_id=&store_id=&activity_id=&page=&limit=: GiveCouponLogListBean {list, pager} of the
        // times the coupon was given to members, rows of "coupon_send_logs" {id, shop_id, activity_id,
        // name, price, single_amount, total_sheets, member_total, time_validity, created}, newest first.
        r.get("v2/shop_coupon/get_send_logs", q -> {
            int shopId = q.shopId(), activity = q.integer("activity_id", 0);
            Store.Table logs = s.store().table("coupon_send_logs");
            List<JsonObject> all = logs.newestFirst(logs.find(l -> Json.integer(l, "shop_id") == shopId
                    && (activity <= 0 || Json.integer(l, "activity_id") == activity)), "id");
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", pages, "haveMorePage", page < pages));
        });

        // {shop_id, coupon_log_id, member_id}: takes one coupon back from the member.
        r.post("v2/marketing_activity/del/member_coupon", q -> {
            int shopId = q.shopId();
            JsonObject c = coupons.get(q.integer("coupon_log_id", 0));
            if (c == null || Json.integer(c, "shop_id") != shopId
                    || Json.integer(c, "member_id") != q.integer("member_id", 0)) {
                throw ApiError.fail("优惠券不存在");
            }
            coupons.remove(Json.integer(c, "log_id"));
            return null;
        });
    }

    /** 10.0 as "10", 9.5 as "9.5". */
    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** The current shop's activity of activity_id, or an answer «活动不存在». */
    private static JsonObject activity(Store.Table acts, Req q) {
        JsonObject act = acts.get(q.integer("activity_id", 0));
        if (act == null || Json.integer(act, "shop_id") != q.shopId()) throw ApiError.fail("活动不存在");
        return act;
    }

    /** The current shop's coupons of member_id, filtered by status, activity_id and platform when given. */
    private static List<JsonObject> memberCoupons(Store.Table coupons, Req q) {
        int shopId = q.shopId();
        int member = q.integer("member_id", 0), status = q.integer("status", 0);
        int activity = q.integer("activity_id", 0), platform = q.integer("platform", -1);
        return coupons.find(c -> Json.integer(c, "shop_id") == shopId && (member <= 0 || Json.integer(c, "member_id") == member)
                && (status <= 0 || Json.integer(c, "status") == status)
                && (activity <= 0 || Json.integer(c, "activity_id") == activity)
                && (platform < 0 || Json.integer(c, "platform") == platform));
    }
}
