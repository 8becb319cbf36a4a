// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Shop activities (P16): the list of marketing activities. Activities are rows of table
 * "marketing_activities" (MarketingBean.ListBean): {activity_id, shop_id, name, kind, platform,
 * status, begin_time, end_time, amount, condition_value, discount_value, ...}.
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
    }
}
