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

        // JSON body LiveDeviceBean {id (0 = new), shop_id, name, zb_hls_url, zb_rtmp_url}: binds a
        // new device or edits the shop's device of that id; a name and one stream address are needed.
        r.post("v2/foster/add_device", q -> {
            int shopId = q.shopId();
            String name = q.need("name", "请填写设备名称");
            String hls = q.str("zb_hls_url", ""), rtmp = q.str("zb_rtmp_url", "");
            if (hls.isBlank() && rtmp.isBlank()) throw ApiError.fail("请填写HLS直播地址或RTMP直播地址");
            int id = q.integer("id", 0);
            if (id > 0) {
                JsonObject d = devices.require(id, "设备");
                if (Json.integer(d, "shop_id") != shopId) throw ApiError.fail("设备不存在");
                synchronized (s.lock) {
                    d.addProperty("name", name);
                    d.addProperty("zb_hls_url", hls);
                    d.addProperty("zb_rtmp_url", rtmp);
                }
                return id;
            }
            return Json.integer(devices.insert("id", Json.obj("shop_id", shopId, "name", name,
                    "zb_hls_url", hls, "zb_rtmp_url", rtmp)), "id");
        });

        // JSON body {shop_id, id}: unbinds the shop's device.
        r.post("v2/foster/del_device", q -> {
            int shopId = q.shopId();
            JsonObject d = devices.require(q.integer("id", 0), "设备");
            if (Json.integer(d, "shop_id") != shopId) throw ApiError.fail("设备不存在");
            devices.remove(Json.integer(d, "id"));
            return null;
        });
    }
}
