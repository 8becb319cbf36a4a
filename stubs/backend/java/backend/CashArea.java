// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier (part P05): cash categories and products, and the shop's cash cart. Categories live
 * in table "cash_categories" (CategoryInfo rows {category_id, shop_id, name, list}), products in
 * "cash_products" (CashProductEntity rows {shop_id, category_id, name, stock, price, is_server,
 * cash_product_type, cash_sku_data {product_id, ...}}), cart lines in "cash_cart_lines"
 * ({shop_id, cart_type, out_id, product_id, num}).
 */
final class CashArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        // List<CategoryInfo> of the shop.
        r.get("v2/spu/cash_category", q -> {
            int shopId = q.shopId();
            return s.store().table("cash_categories").find(c -> Json.integer(c, "shop_id") == shopId);
        });

        // List<CashActivityInfo> of running activities: none in the stand-in.
        r.get("v2/marketing_activity/name/list", q -> {
            q.shopId();
            return new ArrayList<>();
        });

        // Number of pending (held) orders: none in the stand-in.
        r.get("v2/cart/count", q -> {
            q.shopId();
            return 0;
        });

        // CashProductListEntity {list} (one page; no pager = the last page); spu_category_id and
        // keywords filter.
        r.get("v2/spu/cash_list", q -> {
            int shopId = q.shopId();
            int category = q.integer("spu_category_id", 0);
            String keywords = q.str("keywords", "");
            List<JsonObject> list = s.store().table("cash_products").find(p -> Json.integer(p, "shop_id") == shopId
                    && (category == 0 || Json.integer(p, "category_id") == category)
                    && (keywords.isEmpty() || String.valueOf(Json.str(p, "name")).contains(keywords)));
            return Json.obj("list", Store.page(list, q.page(), q.pageSize()));
        });

        // CashCartInfo of the shop's cart of that type and bill.
        r.get("v2/carts/list", q -> cart(s, q.shopId(), q.integer("cart_type", 0), q.integer("out_id", 0)));

        // JSON body {shop_id, product_id, activity_id, cart_type, out_id, num}: sets the product's
        // count in the cart (0 removes it); answers the cart.
        r.post("v2/carts/add_product", q -> {
            int shopId = q.shopId();
            int cartType = q.integer("cart_type", 0), outId = q.integer("out_id", 0);
            int productId = q.integer("product_id", 0), num = q.integer("num", 0);
            if (num < 0) throw ApiError.fail("数量不能小于0");
            JsonObject product = product(s, shopId, productId);
            if (product == null) throw ApiError.fail("商品不存在");
            if (Json.integer(product, "is_server") != 1 && num > Json.integer(product, "stock")) {
                throw ApiError.fail("\"" + Json.str(product, "name") + "\"库存不足!");
            }
            Store.Table lines = s.store().table("cash_cart_lines");
            synchronized (s.lock) {
                JsonObject line = lines.first(l -> Json.integer(l, "shop_id") == shopId
                        && Json.integer(l, "cart_type") == cartType && Json.integer(l, "out_id") == outId
                        && Json.integer(l, "product_id") == productId);
                if (line == null && num > 0) {
                    lines.insert("id", Json.obj("shop_id", shopId, "cart_type", cartType, "out_id", outId,
                            "product_id", productId, "num", num));
                } else if (line != null && num > 0) {
                    line.addProperty("num", num);
                } else if (line != null) {
                    lines.remove(Json.integer(line, "id"));
                }
            }
            return cart(s, shopId, cartType, outId);
        });
    }

    private static JsonObject product(BackendServer s, int shopId, int productId) {
        return s.store().table("cash_products").first(p -> Json.integer(p, "shop_id") == shopId
                && p.has("cash_sku_data") && Json.integer(p.getAsJsonObject("cash_sku_data"), "product_id") == productId);
    }

    private static JsonObject cart(BackendServer s, int shopId, int cartType, int outId) {
        List<JsonObject> products = new ArrayList<>();
        int totalNum = 0;
        double totalPrice = 0;
        for (JsonObject l : s.store().table("cash_cart_lines").find(l -> Json.integer(l, "shop_id") == shopId
                && Json.integer(l, "cart_type") == cartType && Json.integer(l, "out_id") == outId)) {
            JsonObject p = product(s, shopId, Json.integer(l, "product_id"));
            int num = Json.integer(l, "num");
            double price = Json.dbl(p, "price");
            totalNum += num;
            totalPrice += price * num;
            products.add(Json.obj("product_id", Json.integer(l, "product_id"), "shop_id", shopId, "num", num,
                    "name", Json.str(p, "name"), "single_price", price, "actual_price_sum", price * num,
                    "category_id", Json.integer(p, "category_id"), "is_server", Json.integer(p, "is_server")));
        }
        return Json.obj("shop_id", shopId, "member_id", 0, "cart_type", cartType, "out_id", outId,
                "total_num", totalNum, "total_price", totalPrice, "products", products, "notice_vip_kind", 0);
    }
}
