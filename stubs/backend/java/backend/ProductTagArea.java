// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Product tags. Rows of table "product_tags": ProductTagBean {tag_id, shop_id, name,
 * product_num, product_name_desc}. Also the shop's product categories (table "categories":
 * GoodsCategoryBean {category_id, shop_id, name, list}) and adding/editing products (table
 * "products", shared with PurchaseArea: ProductBean {product_id, shop_id, name, category_id,
 * in_price, out_price, bar_code, specifications, mark, is_server, stocks}).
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

        Store.Table categories = s.store().table("categories");
        Store.Table products = s.store().table("products");

        // {shopId, hide}: List<GoodsCategoryBean> of the shop (each with its sub-categories, and
        // products_num, how many of the shop's products are in them), the highest "sort"
        // first (unsorted ones 0, in the order they were added).
        r.get("v2/Shop/getCategories", q -> {
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject k : bySort(categories.where("shop_id", q.shopId()))) {
                JsonObject c = k.deepCopy();
                java.util.Set<Integer> ids = new java.util.HashSet<>(List.of(Json.integer(c, "category_id")));
                if (c.has("list") && c.get("list").isJsonArray()) {
                    for (com.google.gson.JsonElement e : c.getAsJsonArray("list")) {
                        int id = Json.integer(e.getAsJsonObject(), "category_id");
                        ids.add(id);
                        e.getAsJsonObject().addProperty("products_num", products.find(p -> Json.integer(p, "shop_id") == q.shopId()
                                && Json.integer(p, "category_id") == id).size());
                    }
                }
                c.addProperty("products_num", products.find(p -> Json.integer(p, "shop_id") == q.shopId()
                        && ids.contains(Json.integer(p, "category_id"))).size());
                out.add(c);
            }
            return out;
        });

        // One product, one code «一物一码»: the shop's prints of codes (table "product_code_prints"
        // {shop_id, product_id, product_name, user_name, print_num, created (seconds)}).
        Store.Table prints = s.store().table("product_code_prints");

        // {shop_id, product_id (0 = all), begin_time, end_time (seconds), page, limit}: ProductCodeRecordBean
        // {current_count (copies printed in the range), list (newest first), pager}.
        // ?shop_id=&product_id=&print_num=: print_num new codes of the shop's product, one a label
        // (table "product_codes" {shop_id, product_id, code}).
        r.get("v2/product/scan_code/print", q -> {
            int shopId = q.shopId();
            JsonObject p = PurchaseArea.product(products, shopId, q.integer("product_id", 0));
            int n = q.integer("print_num", 0);
            if (n <= 0) throw ApiError.fail("打印数量需大于0");
            Store.Table codes = s.store().table("product_codes");
            List<String> made = new java.util.ArrayList<>();
            synchronized (s.lock) {
                for (int i = 0; i < n; i++) {
                    JsonObject c = codes.insert("id", Json.obj("shop_id", shopId, "product_id", Json.integer(p, "product_id")));
                    String code = "P" + Json.integer(p, "product_id") + "-" + Json.integer(c, "id");
                    c.addProperty("code", code);
                    made.add(code);
                }
            }
            return made;
        });

        // JSON body {shop_id, product_id, print_num}: a print of the shop's product's codes, by the
        // signed-in user, joins the records.
        r.post("v2/product/scan_code/print/save", q -> {
            int shopId = q.shopId();
            JsonObject p = PurchaseArea.product(products, shopId, q.integer("product_id", 0));
            int n = q.integer("print_num", 0);
            if (n <= 0) throw ApiError.fail("打印数量需大于0");
            prints.insert("id", Json.obj("shop_id", shopId, "product_id", Json.integer(p, "product_id"),
                    "product_name", Json.str(p, "name"), "user_name", Json.str(s.accounts().publicUser(q.userId()), "truename"),
                    "print_num", n, "created", s.now()));
            return null;
        });

        r.get("v2/product/scan_code/print/get", q -> {
            int shopId = q.shopId();
            int productId = q.integer("product_id", 0);
            long begin = q.lng("begin_time", 0), end = q.lng("end_time", Long.MAX_VALUE);
            List<JsonObject> all = prints.newestFirst(prints.find(x -> Json.integer(x, "shop_id") == shopId
                    && (productId == 0 || Json.integer(x, "product_id") == productId)
                    && Json.lng(x, "created") >= begin && Json.lng(x, "created") <= end), "id");
            int count = 0;
            for (JsonObject x : all) count += Json.integer(x, "print_num");
            int page = q.page(), size = q.pageSize();
            boolean more = page * size < all.size();
            return Json.obj("current_count", count, "list", Store.page(all, page, size),
                    "pager", Json.obj("haveMorePage", more, "currentPage", page));
        });

        // Cloud products «云端添加商品» (tables "cloud_categories" {id, brand_id, name} and "cloud_products"
        // {id, name, specifications, bar_code, category_id, brand_id}; brands in "brands").
        // ?shop_id&brand_id: List<CloudCategoryInfo {id, name}> of the brand (0 = every brand).
        Store.Table cloudCategories = s.store().table("cloud_categories");
        Store.Table cloudProducts = s.store().table("cloud_products");
        r.get("v2/cloud_product/category/list", q -> {
            int brand = q.integer("brand_id", 0);
            return cloudCategories.find(c -> brand <= 0 || Json.integer(c, "brand_id") == brand);
        });

        // JSON body {shop_id, category_id?, brand_id?, keywords? (name or bar code), page, limit}:
        // CloudProductInfo {list [ProductBean {id, name, specifications, bar_code, category_id,
        // brand_info {id, name}}], pager}.
        r.post("v2/cloud_product/product/list", q -> {
            int category = q.integer("category_id", 0), brand = q.integer("brand_id", 0);
            String kw = q.str("keywords", "");
            List<JsonObject> all = cloudProducts.find(p -> (category <= 0 || Json.integer(p, "category_id") == category)
                    && (brand <= 0 || Json.integer(p, "brand_id") == brand)
                    && (kw.isEmpty() || String.valueOf(Json.str(p, "name")).contains(kw) || kw.equals(Json.str(p, "bar_code"))));
            List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject p : all) {
                JsonObject b = s.store().table("brands").get(Json.integer(p, "brand_id"));
                JsonObject row = p.deepCopy();
                row.add("brand_info", b == null ? null : Json.obj("id", Json.integer(b, "id"), "name", Json.str(b, "name")));
                list.add(row);
            }
            int page = q.page(), size = q.pageSize();
            boolean more = page * size < list.size();
            return Json.obj("list", Store.page(list, page, size), "pager", Json.obj("haveMorePage", more, "currentPage", page));
        });

        // JSON body {shop_id, cloud_product_id}: one cloud product (ProductBean {id, name,
        // specifications, bar_code, category_id, brand_info {id, name}, logos [url], p_list [url]}),
        // which a shop product is updated from.
        r.post("v2/cloud_product/product/id", q -> {
            JsonObject row = cloudProducts.require(q.integer("cloud_product_id|id", 0), "商品").deepCopy();
            JsonObject b = s.store().table("brands").get(Json.integer(row, "brand_id"));
            row.add("brand_info", b == null ? null : Json.obj("id", Json.integer(b, "id"), "name", Json.str(b, "name")));
            for (String k : new String[]{"logos", "p_list"}) if (!row.has(k)) row.add(k, new com.google.gson.JsonArray());
            return row;
        });

        // JSON body {shopId, data [{categoryId, name, sort}]}: the shop's big categories' order.
        r.post("v2/Category/updateSort", q -> {
            int shopId = q.shopId();
            synchronized (s.lock) {
                for (com.google.gson.JsonElement e : q.array("data")) {
                    JsonObject k = categories.require(Json.integer(e.getAsJsonObject(), "categoryId"), "分类");
                    if (Json.integer(k, "shop_id") != shopId) throw ApiError.fail("分类不存在");
                }
                for (com.google.gson.JsonElement e : q.array("data")) {
                    categories.get(Json.integer(e.getAsJsonObject(), "categoryId"))
                            .addProperty("sort", Json.integer(e.getAsJsonObject(), "sort"));
                }
            }
            return null;
        });

        // JSON body {shopId, data [{productId, sort}]}: the order of the shop's products (Product/getList
        // lists the highest "sort" first).
        r.post("v2/Product/updateSort", q -> {
            int shopId = q.shopId();
            synchronized (s.lock) {
                for (com.google.gson.JsonElement e : q.array("data")) {
                    PurchaseArea.product(products, shopId, Json.integer(e.getAsJsonObject(), "productId"));
                }
                for (com.google.gson.JsonElement e : q.array("data")) {
                    products.get(Json.integer(e.getAsJsonObject(), "productId"))
                            .addProperty("sort", Json.integer(e.getAsJsonObject(), "sort"));
                }
            }
            return null;
        });

        // JSON body {shopId, productId, and the fields that change: name, categoryId, inPrice,
        // outPrice, barCode, specifications, mark, isServer, is_common_goods (1 a cashier's common
        // good)}. The cashier's entry of the product (a "cash_products" row whose cash_sku_data names
        // it) takes the new price and common mark.
        r.post("v2/Product/update", q -> {
            int shopId = q.shopId();
            JsonObject p = PurchaseArea.product(products, shopId, q.integer("productId|product_id", 0));
            synchronized (s.lock) {
                fill(p, q, shopId, categories);
                if (q.has("is_common_goods")) p.addProperty("is_common_goods", q.integer("is_common_goods", 0) == 1 ? 1 : 0);
                for (JsonObject c : s.store().table("cash_products").find(c -> Json.integer(c, "shop_id") == shopId
                        && c.has("cash_sku_data") && Json.integer(c.getAsJsonObject("cash_sku_data"), "product_id") == Json.integer(p, "product_id"))) {
                    if (q.has("outPrice")) {
                        c.addProperty("price", Json.dbl(p, "out_price"));
                        c.addProperty("price_desc", String.format("¥%.2f", Json.dbl(p, "out_price")));
                    }
                    if (q.has("is_common_goods")) c.getAsJsonObject("cash_sku_data").addProperty("is_common_goods", Json.integer(p, "is_common_goods"));
                }
            }
            if (Json.str(p, "name") == null || Json.str(p, "name").isEmpty()) throw ApiError.fail("请填写商品名称");
            return null;
        });

        // JSON body {shopId, categoryId (0 = a new big category, else the big category a small one
        // goes under), name}: adds the category; a name is unique among its siblings. A small
        // category's id is allocated in table "sub_categories" (offset by 50000).
        r.post("v2/Category/addCategory", q -> {
            int shopId = q.shopId();
            String name = q.need("name", "请输入分类名称");
            int parent = q.integer("categoryId|category_id", 0);
            synchronized (s.lock) {
                if (parent == 0) {
                    if (categories.first(k -> Json.integer(k, "shop_id") == shopId && name.equals(Json.str(k, "name"))) != null) {
                        throw ApiError.fail("分类已存在");
                    }
                    categories.insert("category_id", Json.obj("shop_id", shopId, "name", name, "list", new java.util.ArrayList<>()));
                    return null;
                }
                JsonObject big = categories.first(k -> Json.integer(k, "shop_id") == shopId && Json.integer(k, "category_id") == parent);
                if (big == null) throw ApiError.fail("分类不存在");
                if (!big.has("list") || !big.get("list").isJsonArray()) big.add("list", new com.google.gson.JsonArray());
                for (com.google.gson.JsonElement e : big.getAsJsonArray("list")) {
                    if (name.equals(Json.str(e.getAsJsonObject(), "name"))) throw ApiError.fail("分类已存在");
                }
                int id = 50000 + Json.integer(s.store().table("sub_categories").insert("id",
                        Json.obj("shop_id", shopId, "parent_id", parent, "name", name)), "id");
                big.getAsJsonArray("list").add(Json.obj("category_id", id, "name", name));
                return null;
            }
        });

        // {shopId, categoryId? (a small category, or a big one: p_category_id), keywords?, isServer? | is_server? (0 goods, 1 services), is_new?, page, tags "3,7," +
        // tag_is_in (1 = having one of the tags, 0 = having none), order_by, is_order_asc}: CashierProductsBean {products, pager {count, currentPage,
        // pageCount}} of the shop's products (20 a page); a product's tags are its "tag_ids"; mall_status (1 on
        // the mall's shelf, 0 off) keeps those whose "mall_status" is it; category_ids_string ("5,8": an
        // activity's categories, big or small) keeps the products of one of them.
        r.get("v2/Product/getList", q -> {
            int shopId = q.shopId();
            int category = q.integer("categoryId", 0);
            List<String> categoryIds = q.str("category_ids_string", "").isEmpty() ? List.of()
                    : List.of(q.str("category_ids_string", "").split(","));
            String keywords = q.str("keywords", "");
            List<Integer> wanted = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement t : q.array("tags")) wanted.add(t.getAsInt());
            boolean in = q.integer("tag_is_in", 1) == 1;
            int isServer = q.integer("isServer|is_server", -1);
            int mallStatus = q.integer("mall_status", -1);
            // is_new 1: only products added in the last three days
            long since = q.integer("is_new", 0) == 1 ? s.now() - 3 * 86400L : 0;
            List<JsonObject> list = products.find(p -> Json.integer(p, "shop_id") == shopId
                    && (since == 0 || Json.lng(p, "created") >= since)
                    && (mallStatus < 0 || Json.integer(p, "mall_status") == mallStatus)
                    && (category == 0 || Json.integer(p, "category_id") == category || Json.integer(p, "p_category_id") == category)
                    && (categoryIds.isEmpty() || categoryIds.contains(String.valueOf(Json.integer(p, "category_id")))
                            || categoryIds.contains(String.valueOf(Json.integer(p, "p_category_id"))))
                    && (isServer < 0 || Json.integer(p, "is_server") == isServer)
                    && (keywords.isEmpty() || String.valueOf(Json.str(p, "name")).contains(keywords))
                    && (wanted.isEmpty() || in == wanted.stream().anyMatch(t -> tagIds(p).contains(t))));
            list = bySort(list);
            // order_by (a numeric product field, e.g. out_price, stocks) with is_order_asc (1 up, else down)
            String orderBy = q.str("order_by", "");
            if (!orderBy.isEmpty()) {
                java.util.Comparator<JsonObject> by = java.util.Comparator.comparingDouble(p -> Json.dbl(p, orderBy));
                list.sort(q.integer("is_order_asc", 0) == 1 ? by : by.reversed());
            }
            int size = 20, pages = Math.max(1, (list.size() + size - 1) / size);
            List<JsonObject> shown = new java.util.ArrayList<>();
            for (JsonObject p : Store.page(list, q.page(), size)) {
                JsonObject row = p.deepCopy();
                // the specification as the server answers it ("" for none)
                if (Json.str(row, "specifications") == null) row.addProperty("specifications", "");
                shown.add(row);
            }
            return Json.obj("products", shown,
                    "pager", Json.obj("count", list.size(), "currentPage", q.page(), "pageCount", pages));
        });

        // JSON body {shop_id, list [{tag_id, action (0 = add the tag), product_ids}]}: tags the
        // shop's products.
        r.post("v2/product_tags/set_tags", q -> {
            int shopId = q.shopId();
            synchronized (s.lock) {
                for (com.google.gson.JsonElement e : q.array("list")) {
                    JsonObject entry = e.getAsJsonObject();
                    JsonObject tag = tags.require(Json.integer(entry, "tag_id"), "标签");
                    if (Json.integer(tag, "shop_id") != shopId) throw ApiError.fail("标签不存在");
                    for (com.google.gson.JsonElement id : entry.getAsJsonArray("product_ids")) {
                        JsonObject p = PurchaseArea.product(products, shopId, id.getAsInt());
                        List<Integer> ids = tagIds(p);
                        if (!ids.contains(Json.integer(tag, "tag_id"))) ids.add(Json.integer(tag, "tag_id"));
                        p.add("tag_ids", Json.arr(ids));
                    }
                    countTag(tag, products);
                }
            }
            return null;
        });

        // JSON body {shop_id, tag_id, product_id}: takes the tag off the product.
        r.post("v2/product_tags/del_product", q -> {
            int shopId = q.shopId();
            synchronized (s.lock) {
                JsonObject tag = tags.require(q.integer("tag_id", 0), "标签");
                JsonObject p = products.require(q.integer("product_id", 0), "商品");
                if (Json.integer(tag, "shop_id") != shopId || Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
                List<Integer> ids = tagIds(p);
                if (!ids.remove(Integer.valueOf(Json.integer(tag, "tag_id")))) throw ApiError.fail("商品没有该标签");
                p.add("tag_ids", Json.arr(ids));
                countTag(tag, products);
            }
            return null;
        });

        // JSON body {shopId, categoryId, name}: renames the shop's big or small category.
        r.post("v2/Category/updateName", q -> {
            int shopId = q.shopId();
            int id = q.integer("categoryId|category_id", 0);
            String name = q.need("name", "请输入分类名称");
            synchronized (s.lock) {
                for (JsonObject k : categories.where("shop_id", shopId)) {
                    if (Json.integer(k, "category_id") == id) {
                        k.addProperty("name", name);
                        return null;
                    }
                    if (k.has("list") && k.get("list").isJsonArray()) {
                        for (com.google.gson.JsonElement e : k.getAsJsonArray("list")) {
                            if (Json.integer(e.getAsJsonObject(), "category_id") == id) {
                                e.getAsJsonObject().addProperty("name", name);
                                return null;
                            }
                        }
                    }
                }
            }
            throw ApiError.fail("分类不存在");
        });

        // {shopId, categoryId}: whether the shop has products in the category (or its small ones).
        r.get("v2/Category/hasProducts", q -> {
            int shopId = q.shopId();
            int id = q.integer("categoryId|category_id", 0);
            return inCategory(products, categories, shopId, id);
        });

        // JSON body {shopId, categoryId}: deletes the shop's big or small category; one that has
        // products is not deleted.
        r.post("v2/Category/del", q -> {
            int shopId = q.shopId();
            int id = q.integer("categoryId|category_id", 0);
            synchronized (s.lock) {
                if (inCategory(products, categories, shopId, id)) throw ApiError.fail("此分类下已有商品，无法进行删除");
                for (JsonObject k : categories.where("shop_id", shopId)) {
                    if (Json.integer(k, "category_id") == id) {
                        categories.remove(id);
                        return null;
                    }
                    if (k.has("list") && k.get("list").isJsonArray()) {
                        com.google.gson.JsonArray list = k.getAsJsonArray("list");
                        for (int i = 0; i < list.size(); i++) {
                            if (Json.integer(list.get(i).getAsJsonObject(), "category_id") == id) {
                                list.remove(i);
                                return null;
                            }
                        }
                    }
                }
            }
            throw ApiError.fail("分类不存在");
        });

        // {shop_id, category_id? (-1 = all), keywords?, store_id?, page}: ChainProductBean {list,
        // pager {currentPage, pageCount}} of the shop's products taken off sale (is_off 1) that may
        // be put on sale again (20 a page).
        r.get("v2/product/list", q -> {
            int shopId = q.shopId();
            int category = q.integer("category_id", 0);
            String keywords = q.str("keywords", "");
            List<JsonObject> list = products.find(p -> Json.integer(p, "shop_id") == shopId && Json.integer(p, "is_off") == 1
                    && (category <= 0 || Json.integer(p, "category_id") == category
                        || categories.first(k -> Json.integer(k, "category_id") == category && Json.integer(k, "shop_id") == shopId
                            && hasCategory(k, Json.integer(p, "category_id"))) != null)
                    && (keywords.isEmpty() || String.valueOf(Json.str(p, "name")).contains(keywords)));
            int size = 20, pages = Math.max(1, (list.size() + size - 1) / size);
            return Json.obj("list", Store.page(list, q.page(), size),
                    "pager", Json.obj("currentPage", q.page(), "pageCount", pages, "page", q.page(), "page_count", pages));
        });

        // JSON body {product_ids: [ids]} or {category_id (-1 = all)}: puts the shop's off-sale
        // products (those, or those of the category) on sale.
        r.post("v2/product/on_batch", q -> {
            int shopId = q.shopId();
            synchronized (s.lock) {
                List<JsonObject> chosen = new java.util.ArrayList<>();
                if (q.has("product_ids")) {
                    for (com.google.gson.JsonElement id : q.array("product_ids")) {
                        JsonObject p = PurchaseArea.product(products, shopId, id.getAsInt());
                        chosen.add(p);
                    }
                } else {
                    int category = q.integer("category_id", 0);
                    chosen = products.find(p -> Json.integer(p, "shop_id") == shopId && Json.integer(p, "is_off") == 1
                            && (category <= 0 || Json.integer(p, "category_id") == category
                                || categories.first(k -> Json.integer(k, "category_id") == category
                                    && hasCategory(k, Json.integer(p, "category_id"))) != null));
                }
                if (chosen.isEmpty()) throw ApiError.fail("请选择上架的商品");
                for (JsonObject p : chosen) p.addProperty("is_off", 0);
            }
            return null;
        });

        // {shopId, name, categoryId (a big or small category of the shop), inPrice, outPrice,
        // stocks, isServer, [barCode, specifications, mark, supplier, commissions], imageList ("url,url",
        // the older form) or logo_images [url]}: adds a product (ProductBean row of "products",
        // p_category_id its big category, logo_images [{image_url}]); answers its id.
        r.post("v2/Product/add", q -> {
            int shopId = q.shopId();
            String name = q.need("name", "请填写商品名称").trim();
            int category = q.integer("categoryId", 0);
            JsonObject big = categories.first(k -> Json.integer(k, "shop_id") == shopId && hasCategory(k, category));
            if (big == null) throw ApiError.fail("请选择分类");
            com.google.gson.JsonArray images = new com.google.gson.JsonArray();
            List<String> urls = new java.util.ArrayList<>();
            if (q.has("logo_images")) for (com.google.gson.JsonElement e : q.array("logo_images")) urls.add(e.getAsString());
            for (String u : q.str("imageList", "").split(",")) if (!u.isBlank()) urls.add(u.trim());
            for (String u : urls) images.add(Json.obj("image_url", u));
            synchronized (s.lock) {
                JsonObject p = Json.obj("shop_id", shopId, "name", name, "p_category_id", Json.integer(big, "category_id"),
                        "in_price", 0, "out_price", 0, "stocks", q.dbl("stocks", 0), "is_server", 0, "is_off", 0, "mall_status", 0,
                        "supplier", q.str("supplier", ""), "commissions", q.dbl("commissions", 0),
                        "logo_images", images, "image_url", urls.isEmpty() ? "" : urls.get(0), "created", s.now());
                fill(p, q, shopId, categories);
                return Json.integer(products.insert("product_id", p), "product_id");
            }
        });

        // ?shopId=&barCode=[&is_find_cloud=1]: the shop's product of the bar code (ProductBean with
        // its shop_id), else (with is_find_cloud=1 at once) the cloud product of it as a ProductBean
        // {shop_id 0, cloud_product_id, name, bar_code, specifications, brand_id, brand_name,
        // logo_images [{image_url}], detail_images}; "未匹配" when neither has it.
        r.get("v2/Product/getByBarCode", q -> {
            int shopId = q.shopId();
            String code = q.need("barCode|bar_code", "请输入条码").trim();
            if (q.integer("is_find_cloud", 0) != 1) {
                JsonObject mine = products.first(p -> Json.integer(p, "shop_id") == shopId && code.equals(Json.str(p, "bar_code")));
                if (mine != null) return mine;
            }
            JsonObject c = cloudProducts.first(p -> code.equals(Json.str(p, "bar_code")));
            if (c == null) throw ApiError.fail("未匹配");
            JsonObject b = s.store().table("brands").get(Json.integer(c, "brand_id"));
            com.google.gson.JsonArray logos = new com.google.gson.JsonArray(), details = new com.google.gson.JsonArray();
            if (c.has("logos")) for (com.google.gson.JsonElement u : c.getAsJsonArray("logos")) logos.add(Json.obj("image_url", u.getAsString()));
            if (c.has("p_list")) for (com.google.gson.JsonElement u : c.getAsJsonArray("p_list")) details.add(Json.obj("image_url", u.getAsString()));
            return Json.obj("shop_id", 0, "cloud_product_id", Json.integer(c, "id"), "name", Json.str(c, "name"),
                    "bar_code", code, "specifications", Json.str(c, "specifications"), "brand_id", Json.integer(c, "brand_id"),
                    "brand_name", b == null ? "" : Json.str(b, "name"), "logo_images", logos, "detail_images", details);
        });

        // {productId, shopId}: deletes one of the shop's products.
        r.post("v2/Product/del", q -> {
            int shopId = q.shopId();
            JsonObject p = PurchaseArea.product(products, shopId, q.integer("productId|product_id", 0));
            products.remove(Json.integer(p, "product_id"));
            return null;
        });

        // JSON body {shop_id, product_ids: "1,2,3"}: deletes the shop's products.
        r.post("v2/Product/delByIds", q -> {
            int shopId = q.shopId();
            String ids = q.need("product_ids", "请选择商品");
            synchronized (s.lock) {
                for (String id : ids.split(",")) {
                    PurchaseArea.product(products, shopId, Integer.parseInt(id.trim()));
                }
                for (String id : ids.split(",")) products.remove(Integer.parseInt(id.trim()));
            }
            return null;
        });

        // JSON body {shopId, productId, is_off (1 = take down, 0 = put on sale), and on putting a
        // new one on sale its fields}: the product's sale state.
        r.post("v2/product/on", q -> {
            int shopId = q.shopId();
            JsonObject p = PurchaseArea.product(products, shopId, q.integer("productId|product_id", 0));
            synchronized (s.lock) {
                p.addProperty("is_off", q.integer("is_off", 0));
            }
            return null;
        });
    }

    /** The rows, the highest "sort" first (a stable order: rows without one count 0). */
    private static List<JsonObject> bySort(List<JsonObject> rows) {
        List<JsonObject> out = new java.util.ArrayList<>(rows);
        out.sort((a, b) -> Integer.compare(Json.integer(b, "sort"), Json.integer(a, "sort")));
        return out;
    }

    /** Whether the shop has a product in the category or in one of its small categories. */
    private static boolean inCategory(Store.Table products, Store.Table categories, int shopId, int id) {
        JsonObject big = categories.first(k -> Json.integer(k, "shop_id") == shopId && Json.integer(k, "category_id") == id);
        return products.first(p -> Json.integer(p, "shop_id") == shopId && (Json.integer(p, "category_id") == id
                || big != null && hasCategory(big, Json.integer(p, "category_id")))) != null;
    }

    /** The ids of the product's tags (its "tag_ids"), a list that may be changed. */
    private static List<Integer> tagIds(JsonObject p) {
        List<Integer> ids = new java.util.ArrayList<>();
        if (p.has("tag_ids") && p.get("tag_ids").isJsonArray()) {
            for (com.google.gson.JsonElement e : p.getAsJsonArray("tag_ids")) ids.add(e.getAsInt());
        }
        return ids;
    }

    /** The tag's product_num and product_name_desc from the products that have it. */
    private static void countTag(JsonObject tag, Store.Table products) {
        int id = Json.integer(tag, "tag_id");
        List<JsonObject> with = products.find(p -> Json.integer(p, "shop_id") == Json.integer(tag, "shop_id") && tagIds(p).contains(id));
        List<String> names = new java.util.ArrayList<>();
        for (JsonObject p : with) names.add(Json.str(p, "name"));
        tag.addProperty("product_num", with.size());
        tag.addProperty("product_name_desc", String.join("、", names));
    }

    /** Copies the sent product fields into the row; a category must be one of the shop's. */
    private static void fill(JsonObject p, Req q, int shopId, Store.Table categories) {
        if (q.has("name")) p.addProperty("name", q.str("name", "").trim());
        if (q.has("categoryId")) {
            int c = q.integer("categoryId", 0);
            if (c != 0 && categories.first(k -> Json.integer(k, "shop_id") == shopId && hasCategory(k, c)) == null) {
                throw ApiError.fail("分类不存在");
            }
            p.addProperty("category_id", c);
        }
        if (q.has("inPrice")) p.addProperty("in_price", q.dbl("inPrice", 0));
        if (q.has("outPrice")) p.addProperty("out_price", q.dbl("outPrice", 0));
        for (String[] f : new String[][]{{"barCode", "bar_code"}, {"specifications", "specifications"}, {"mark", "mark"}}) {
            if (q.has(f[0])) p.addProperty(f[1], q.str(f[0], ""));
        }
        if (q.has("isServer")) p.addProperty("is_server", q.integer("isServer", 0));
    }

    /** Whether the category or one of its sub-categories has the id. */
    private static boolean hasCategory(JsonObject k, int id) {
        if (Json.integer(k, "category_id") == id) return true;
        if (k.has("list") && k.get("list").isJsonArray()) {
            for (com.google.gson.JsonElement e : k.getAsJsonArray("list")) {
                if (e.isJsonObject() && Json.integer(e.getAsJsonObject(), "category_id") == id) return true;
            }
        }
        return false;
    }
}
