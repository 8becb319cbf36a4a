// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Market (part P13): buy requests the shop has published. Rows of table "market_buy_requests":
 * MarketBuyDetailBean {id, shop_id, product_name, number, total_price, expired_time, created,
 * status, province, city, buy_store_name, image, ...}.
 */
final class MarketArea implements Area {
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
    }
}
