// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

/**
 * Product tags (part P11). Rows of table "product_tags": ProductTagBean {tag_id, shop_id, name,
 * product_num, product_name_desc}.
 */
final class ProductTagArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table tags = s.store().table("product_tags");

        // List<ProductTagBean> of the shop.
        r.get("v2/product_tags/list", q -> tags.where("shop_id", q.shopId()));

        // {shop_id, tag_id (0 = new), name}: the tag's id; a name is unique in a shop.
        r.post("v2/product_tags/save", q -> {
            int shopId = q.shopId();
            String name = q.need("name", "请输入标签名称").trim();
            if (name.isEmpty()) throw ApiError.fail("请输入标签名称");
            int id = q.integer("tag_id", 0);
            JsonObject same = tags.first(t -> Json.integer(t, "shop_id") == shopId && name.equals(Json.str(t, "name")));
            if (same != null && Json.integer(same, "tag_id") != id) throw ApiError.fail("标签已存在");
            if (id > 0) {
                JsonObject t = tags.require(id, "标签");
                if (Json.integer(t, "shop_id") != shopId) throw ApiError.fail("标签不存在");
                t.addProperty("name", name);
                return id;
            }
            return Json.integer(tags.insert("tag_id", Json.obj("shop_id", shopId, "name", name,
                    "product_num", 0, "product_name_desc", "")), "tag_id");
        });

        // JSON body {shop_id, tag_id}: deletes the shop's tag.
        r.post("v2/product_tags/del", q -> {
            int shopId = q.shopId();
            JsonObject t = tags.require(q.integer("tag_id", 0), "标签");
            if (Json.integer(t, "shop_id") != shopId) throw ApiError.fail("标签不存在");
            tags.remove(Json.integer(t, "tag_id"));
            return null;
        });
    }
}
