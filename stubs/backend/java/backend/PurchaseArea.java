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

        // Stock in and out (StockActivity). Products are rows of table "products": ProductBean
        // {product_id, shop_id, name, stocks, in_price, shelf_life, ...}; every change is kept in
        // "stock_logs" {shop_id, product_id, number, in_price, out_of_price, mark, supplier_id, created}.
        Store.Table products = s.store().table("products");

        // {shopId, productId}: ProductBean of the shop's product.
        r.get("v2/Product/getDetail", q -> product(products, q.shopId(), q.integer("productId|product_id", 0)));

        // {shop_id, product_id, in, in_price}: the average purchase price after taking in that many
        // at that price (weighted by the current stock).
        r.get("v2/product/compute/in_price", q -> {
            JsonObject p = product(products, q.shopId(), q.integer("product_id", 0));
            int stocks = Math.max(0, Json.integer(p, "stocks")), in = q.integer("in", 0);
            if (in <= 0) throw ApiError.fail("请输入入库数量");
            double avg = (stocks * Json.dbl(p, "in_price") + in * q.dbl("in_price", 0)) / (stocks + in);
            return Math.round(avg * 100) / 100.0;
        });

        // JSON body {shopId, productId, number (negative = out), mark, out_of_price, inPrice,
        // production_time, exp_time, shelf_life, supplier, supplier_id}: changes the stock; taking
        // in also sets the average purchase price.
        r.post("v2/product/update/stocks", q -> {
            int shopId = q.shopId();
            JsonObject p = product(products, shopId, q.integer("productId|product_id", 0));
            int number = q.integer("number", 0);
            if (number == 0) throw ApiError.fail("请输入出入库数量");
            synchronized (s.lock) {
                int stocks = Json.integer(p, "stocks");
                if (number < 0 && stocks + number < 0) throw ApiError.fail("出库数量不能大于当前库存");
                if (number > 0) {
                    double avg = (Math.max(0, stocks) * Json.dbl(p, "in_price") + number * q.dbl("inPrice", 0))
                            / (Math.max(0, stocks) + number);
                    p.addProperty("in_price", Math.round(avg * 100) / 100.0);
                    if (q.integer("shelf_life", 0) > 0) p.addProperty("shelf_life", q.integer("shelf_life", 0));
                }
                p.addProperty("stocks", stocks + number);
            }
            s.store().table("stock_logs").insert("id", Json.obj("shop_id", shopId, "product_id",
                    Json.integer(p, "product_id"), "number", number, "in_price", q.dbl("inPrice", 0),
                    "out_of_price", q.dbl("out_of_price", 0), "mark", q.str("mark", ""),
                    "supplier_id", q.integer("supplier_id", 0), "created", s.now()));
            return null;
        });
 
        // Stocktakings (盘点单): rows of "stocktakings" (InventoryListBean.ListBean {stocktaking_id,
        // shop_id, user_id, name, mark, status 1 open / 2 finished, created, not_filled_product_num,
        // product_count_filled, price_filled, maker_info {truename}}).
        Store.Table takings = s.store().table("stocktakings");

        // {shop_id, user_id (0 = anyone's), status (0 = all), begin_time, end_time (0 = open)}:
        // InventoryListBean {list (newest first), draft, finish}.
        r.get("v2/shop/stocktaking/list", q -> {
            int shopId = q.shopId();
            int userId = q.integer("user_id", 0), status = q.integer("status", 0);
            long begin = q.lng("begin_time", 0), end = q.lng("end_time", 0);
            List<JsonObject> mine = takings.find(t -> Json.integer(t, "shop_id") == shopId
                    && (userId == 0 || Json.integer(t, "user_id") == userId)
                    && (begin == 0 || Json.lng(t, "created") >= begin) && (end == 0 || Json.lng(t, "created") <= end));
            int draft = 0, finish = 0;
            for (JsonObject t : mine) {
                if (Json.integer(t, "status") == 2) finish++;
                else draft++;
            }
            mine.removeIf(t -> status != 0 && Json.integer(t, "status") != status);
            return Json.obj("list", takings.newestFirst(mine, "stocktaking_id"), "draft", draft, "finish", finish);
        });

        // JSON body {shop_id, stocktaking_id (0 = new), user_id, name, mark}: creates or renames a
        // stocktaking; answers its id.
        r.post("v2/shop/stocktaking/save", q -> {
            int shopId = q.shopId();
            String name = q.need("name", "清单名称不能为空");
            int id = q.integer("stocktaking_id", 0);
            if (id > 0) {
                JsonObject t = taking(takings, shopId, id);
                synchronized (s.lock) {
                    t.addProperty("name", name);
                    t.addProperty("mark", q.str("mark", ""));
                }
                return id;
            }
            int userId = q.integer("user_id", 0);
            if (userId <= 0) throw ApiError.fail("制单人不能为空");
            JsonObject u = s.accounts().user(userId);
            return Json.integer(takings.insert("stocktaking_id", Json.obj("shop_id", shopId, "user_id", userId,
                    "name", name, "mark", q.str("mark", ""), "status", 1, "created", String.valueOf(s.now()),
                    "not_filled_product_num", 0, "product_count_filled", 0, "price_filled", 0,
                    "maker_info", Json.obj("truename", u == null ? "" : Json.str(u, "truename")))), "stocktaking_id");
        });

        // Form {stocktaking_id, shop_id}: deletes the shop's stocktaking.
        r.post("v2/shop/stocktaking/del", q -> {
            JsonObject t = taking(takings, q.shopId(), q.integer("stocktaking_id", 0));
            takings.remove(Json.integer(t, "stocktaking_id"));
            return null;
        });
    }

    private static JsonObject taking(Store.Table takings, int shopId, int id) {
        JsonObject t = takings.require(id, "盘点单");
        if (Json.integer(t, "shop_id") != shopId) throw ApiError.fail("盘点单不存在");
        return t;
    }

    private static JsonObject product(Store.Table products, int shopId, int productId) {
        JsonObject p = products.require(productId, "商品");
        if (Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
        return p;
    }
}
