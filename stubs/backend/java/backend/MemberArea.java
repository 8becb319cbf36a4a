// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

/**
 * Members (part P14): the store's member tags. Rows of table "member_tags":
 * MemberTagBean {tag_id, shop_id, store_id, name}.
 */
final class MemberArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table tags = s.store().table("member_tags");

        // {shop_id, store_id}: List<MemberTagBean> of the store.
        r.get("v2/member/tags/default_list", q -> {
            int shopId = q.shopId(), storeId = q.storeId();
            return tags.find(t -> Json.integer(t, "shop_id") == shopId && Json.integer(t, "store_id") == storeId);
        });

        // {shop_id, store_id, name}: the new tag's id; a name is unique in a store.
        r.post("v2/shop/tags/add", q -> {
            int shopId = q.shopId(), storeId = q.storeId();
            String name = q.need("name", "标签内容不能为空").trim();
            if (name.isEmpty()) throw ApiError.fail("标签内容不能为空");
            if (tags.first(t -> Json.integer(t, "store_id") == storeId && name.equals(Json.str(t, "name"))) != null) {
                throw ApiError.fail("标签已存在");
            }
            JsonObject t = tags.insert("tag_id", Json.obj("shop_id", shopId, "store_id", storeId, "name", name));
            return Json.integer(t, "tag_id");
        });
    }
}
