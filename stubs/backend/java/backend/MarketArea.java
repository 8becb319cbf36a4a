// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Market (part P13): buy requests the shop has published. Rows of table "market_buy_requests":
 * MarketBuyDetailBean {id, shop_id, product_name, number, total_price, expired_time, created,
 * status, province, city, buy_store_name, image, ...}; the shop's market shop (rows of
 * "market_shops") and its order exports (rows of "market_order_exports").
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

        Store.Table marketShops = s.store().table("market_shops");

        // ?shop_id=&sell_store_id=: the shop's market shop (MarketShopInfo {shop_id, name, phone,
        // province_id, address, we_chat, logo, we_chat_image, ...}); no data before it is saved.
        r.get("v2/market/market_shop/get", q -> {
            int shopId = q.shopId();
            return marketShops.first(m -> Json.integer(m, "shop_id") == shopId);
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
}
