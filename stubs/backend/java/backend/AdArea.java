// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Start-screen ads: the list the app caches for the splash (AdBannerBean), and the count of views
 * and clicks the splash reports. Ads are rows of table "ad_banners" (none unless a test or the
 * start command inserts some): {id, images, url, type, page_name, out_id, is_login, is_hidden_down,
 * province, city, is_all, is_publish, begin_time, expire_time, button_*}.
 */
final class AdArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table ads = s.store().table("ad_banners");

        // ?province=&city=[&shop_id=]: published ads in their time window, for all regions or this one.
        r.get("v2/ad_banners/list", q -> {
            String province = q.str("province", ""), city = q.str("city", "");
            long now = s.now();
            List<JsonObject> out = ads.find(a -> Json.integer(a, "is_publish") == 1
                    && Json.lng(a, "begin_time") <= now && Json.lng(a, "expire_time") > now
                    && (Json.integer(a, "is_all") == 1
                    || (province.equals(Json.str(a, "province")) && (city.isEmpty() || city.equals(Json.str(a, "city"))))));
            return out;
        }).open();

        // {id, is_clicked (0 shown, 1 clicked), shop_id?, user_id?, province?, city?}
        r.post("v2/ad_banners/see", q -> {
            JsonObject ad = ads.require(q.integer("id", 0), "广告");
            String field = q.integer("is_clicked", 0) == 1 ? "clicked_count" : "see_count";
            ad.addProperty(field, Json.integer(ad, field) + 1);
            return null;
        }).open();

        // {shopId, province, city, address, lat, lon}: where the shop's device found itself; the
        // shop's latest location (rows of "shop_locations" {shop_id, user_id, province, city,
        // address, lat, lon, created}).
        r.post("v2/location/add", q -> {
            int shopId = q.shopId();
            s.store().table("shop_locations").insert("id", Json.obj("shop_id", shopId, "user_id", q.userId(),
                    "province", q.str("province", ""), "city", q.str("city", ""), "address", q.str("address", ""),
                    "lat", q.dbl("lat", 0), "lon", q.dbl("lon", 0), "created", s.now()));
            return null;
        });

        // ?shopId=[&code=]: List<ActivityBean {code, url, mark, image, desc}> of the configured
        // links (table "activity_links"), those of the code when given.
        r.get("v2/Basic/activityList", q -> {
            String code = q.str("code", "");
            return s.store().table("activity_links").find(a -> code.isEmpty() || code.equals(Json.str(a, "code")));
        });
    }
}
