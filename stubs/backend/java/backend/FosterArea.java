// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Foster care (part P10): the shop's live monitoring devices. Rows of table "live_devices":
 * LiveDeviceBean {id, shop_id, name, zb_hls_url, zb_rtmp_url}.
 */
final class FosterArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table devices = s.store().table("live_devices");

        // List<LiveDeviceBean> of the shop, oldest first.
        r.get("v2/foster/device_list", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = devices.where("shop_id", shopId);
            return out;
        });
    }
}
