// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Purchasing (part P12): the shop's delivery addresses. Rows of table "shop_addresses":
 * ShopAddressBean {id, shop_id, name, phone, province, city, district, address, is_default}.
 */
final class PurchaseArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table addresses = s.store().table("shop_addresses");

        // {shop_id, is_default (optional, 1 = only the default)}: List<ShopAddressBean>.
        r.get("v2/shop_address/list", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = addresses.where("shop_id", shopId);
            if (q.integer("is_default", 0) == 1) out.removeIf(a -> Json.integer(a, "is_default") != 1);
            return out;
        });

        // {shop_id, address_id}: that address becomes the shop's only default; answers the address.
        r.post("v2/shop_address/set/default", q -> {
            int shopId = q.shopId();
            JsonObject chosen = addresses.require(q.integer("address_id", 0), "地址");
            if (Json.integer(chosen, "shop_id") != shopId) throw ApiError.fail("地址不存在");
            for (JsonObject a : addresses.where("shop_id", shopId)) a.addProperty("is_default", a == chosen ? 1 : 0);
            return chosen;
        });
    }
}
