// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Shop activities (P16): the list of marketing activities. Activities are rows of table
 * "marketing_activities" (MarketingBean.ListBean): {activity_id, shop_id, name, kind, platform,
 * status, begin_time, end_time, amount, condition_value, discount_value, ...}; the coupons given
 * to members are rows of "member_coupons" (MemberCouponBean {log_id, activity_id, member_id, ...}).
 */
final class MarketingArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table acts = s.store().table("marketing_activities");

        // ?shop_id=&platform=&status=&page=: {list, pager {currentPage, pageCount, count}}; platform
        // and status filter when given.
        r.get("v2/marketing_activity/list", q -> {
            int shopId = q.shopId();
            int platform = q.integer("platform", 0), status = q.integer("status", 0);
            List<JsonObject> all = acts.newestFirst(acts.find(a -> Json.integer(a, "shop_id") == shopId
                    && (platform == 0 || Json.integer(a, "platform") == platform)
                    && (status == 0 || Json.integer(a, "status") == status)), "activity_id");
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size),
                    "pager", Json.obj("currentPage", page, "pageCount", pages, "count", all.size()));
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

        // ?shop_id=&member_id=&status=&activity_id=&platform=: List<MemberCouponBean> of the
        // member; status, activity_id (above 0) and platform (0 or more) filter.
        r.get("v2/marketing_coupon/list_new", q -> coupons.newestFirst(memberCoupons(coupons, q), "log_id"));

        // ?shop_id=&is_set_member=1&member_id=&status=&page=[&platform=]: {list, pager} of the
        // member's coupons, newest first.
        r.get("v2/marketing_coupon/list", q -> {
            List<JsonObject> all = coupons.newestFirst(memberCoupons(coupons, q), "log_id");
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", pages, "count", all.size(), "haveMorePage", page < pages));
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

    /** The current shop's coupons of member_id, filtered by status, activity_id and platform when given. */
    private static List<JsonObject> memberCoupons(Store.Table coupons, Req q) {
        int shopId = q.shopId();
        int member = q.integer("member_id", 0), status = q.integer("status", 0);
        int activity = q.integer("activity_id", 0), platform = q.integer("platform", -1);
        return coupons.find(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "member_id") == member
                && (status <= 0 || Json.integer(c, "status") == status)
                && (activity <= 0 || Json.integer(c, "activity_id") == activity)
                && (platform < 0 || Json.integer(c, "platform") == platform));
    }
}
