// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Suppliers. Rows of table "suppliers": SupplierBean {supplier_id, shop_id, name, phone}.
 * The app sends no shop id with save, delete and lookup: the shop is the request's current shop.
 */
final class SupplierArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table suppliers = s.store().table("suppliers");

        // {shop_id, keywords?, page, limit}: SupplierListBean {list, pager}, newest first; keywords
        // match the name or the phone.
        r.get("v2/shop/supplier/list", q -> {
            int shopId = q.shopId();
            String kw = q.str("keywords", "");
            List<JsonObject> all = suppliers.newestFirst(suppliers.find(p -> Json.integer(p, "shop_id") == shopId
                    && (kw.isEmpty() || String.valueOf(Json.str(p, "name")).contains(kw)
                    || String.valueOf(Json.str(p, "phone")).contains(kw))), "supplier_id");
            int page = q.page(), size = q.pageSize();
            boolean more = page * size < all.size();
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("haveMorePage", more,
                    "currentPage", page, "requestPage", more ? page + 1 : page));
        });

        // {shop_id, keywords?}: List<String> of the shop's supplier names, newest first; keywords
        // match the name.
        r.get("v2/Product/supplier/list", q -> {
            int shopId = q.shopId();
            String kw = q.str("keywords", "");
            List<String> names = new java.util.ArrayList<>();
            for (JsonObject p : suppliers.newestFirst(suppliers.find(p -> Json.integer(p, "shop_id") == shopId
                    && (kw.isEmpty() || String.valueOf(Json.str(p, "name")).contains(kw))), "supplier_id")) {
                names.add(Json.str(p, "name"));
            }
            return names;
        });

        // {supplier_id}: SupplierBean of the shop's supplier.
        r.get("v2/shop/supplier/get_by_id", q -> supplier(suppliers, q.shopId(), q.integer("supplier_id", 0)));

        // JSON body {supplier_id (0 = new), name, phone}: creates or edits; a name is needed and is
        // unique in the shop.
        r.post("v2/shop/supplier/save", q -> {
            int shopId = q.shopId();
            String name = q.need("name", "请输入供应商名称");
            String phone = q.str("phone", "");
            int id = q.integer("supplier_id", 0);
            JsonObject same = suppliers.first(p -> Json.integer(p, "shop_id") == shopId && name.equals(Json.str(p, "name")));
            if (same != null && Json.integer(same, "supplier_id") != id) throw ApiError.fail("供应商已存在");
            if (id > 0) {
                JsonObject p = supplier(suppliers, shopId, id);
                synchronized (s.lock) {
                    p.addProperty("name", name);
                    p.addProperty("phone", phone);
                }
                return id;
            }
            return Json.integer(suppliers.insert("supplier_id", Json.obj("shop_id", shopId, "name", name,
                    "phone", phone)), "supplier_id");
        });

        // JSON body {supplier_id}: deletes the shop's supplier.
        r.post("v2/shop/supplier/delete", q -> {
            JsonObject p = supplier(suppliers, q.shopId(), q.integer("supplier_id", 0));
            suppliers.remove(Json.integer(p, "supplier_id"));
            return null;
        });
    }

    private static JsonObject supplier(Store.Table suppliers, int shopId, int id) {
        JsonObject p = suppliers.require(id, "供应商");
        if (Json.integer(p, "shop_id") != shopId) throw ApiError.fail("供应商不存在");
        return p;
    }
}
