// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Purchasing: the shop's delivery addresses. Rows of table "shop_addresses":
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

        // JSON body {shopId, mark, data [{productId, number, inPrice}]}: takes in every product of
        // the list at once (each sets its average purchase price), one "stock_logs" row each.
        r.post("v2/product/update/lotStock", q -> {
            int shopId = q.shopId();
            JsonArray data = q.array("data");
            if (data.isEmpty()) throw ApiError.fail("请添加入库商品");
            List<JsonObject> lines = new java.util.ArrayList<>();
            for (JsonElement e : data) {
                JsonObject line = e.getAsJsonObject();
                product(products, shopId, Json.integer(line, "productId"));
                if (Json.integer(line, "number") <= 0) throw ApiError.fail("入库数量必须大于0");
                lines.add(line);
            }
            synchronized (s.lock) {
                for (JsonObject line : lines) {
                    JsonObject p = product(products, shopId, Json.integer(line, "productId"));
                    int stocks = Json.integer(p, "stocks"), number = Json.integer(line, "number");
                    double before = Json.dbl(p, "in_price"), inPrice = Json.dbl(line, "inPrice");
                    double avg = (Math.max(0, stocks) * before + number * inPrice) / (Math.max(0, stocks) + number);
                    p.addProperty("in_price", Math.round(avg * 100) / 100.0);
                    p.addProperty("stocks", stocks + number);
                    s.store().table("stock_logs").insert("id", Json.obj("shop_id", shopId, "type", 0, "product_id",
                            Json.integer(p, "product_id"), "number", number, "in_price", inPrice, "out_of_price", 0,
                            "mark", q.str("mark", ""), "supplier_id", 0, "created", s.now(), "before_in_price", before,
                            "avg_in_price", Json.dbl(p, "in_price"), "current_stock", Json.integer(p, "stocks"),
                            "shelf_life", 0, "production_time", 0, "exp_time", 0));
                }
            }
            return null;
        });

        // JSON body {shopId, productId, number (negative = out), mark, out_of_price, inPrice,
        // production_time, exp_time, shelf_life, supplier, supplier_id}: changes the stock; taking
        // in also sets the average purchase price.
        r.post("v2/product/update/stocks", q -> {
            int shopId = q.shopId();
            JsonObject p = product(products, shopId, q.integer("productId|product_id", 0));
            int number = q.integer("number", 0);
            if (number == 0) throw ApiError.fail("请输入出入库数量");
            double before = Json.dbl(p, "in_price");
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
            s.store().table("stock_logs").insert("id", Json.obj("shop_id", shopId, "type", number < 0 ? 1 : q.integer("supplier_id", 0) > 0 ? 4 : 0, "product_id",
                    Json.integer(p, "product_id"), "number", number, "in_price", q.dbl("inPrice", 0),
                    "out_of_price", q.dbl("out_of_price", 0), "mark", q.str("mark", ""),
                    "supplier_id", q.integer("supplier_id", 0), "created", s.now(), "before_in_price", before,
                    "avg_in_price", Json.dbl(p, "in_price"), "current_stock", Json.integer(p, "stocks"),
                    "shelf_life", q.integer("shelf_life", 0), "production_time", q.lng("production_time", 0),
                    "exp_time", q.lng("exp_time", 0)));
            return null;
        });
 
        // {shop_id, id}: StockLogBean.ListBean, one stock change of the shop ("stock_logs" row: number
        // is the adjustment, in_price the price taken in at, avg_in_price the average after it).
        Store.Table logs = s.store().table("stock_logs");
        r.get("v2/product/stock/log", q -> logView(s, stockLog(logs, q.shopId(), q.integer("id", 0))));

        // {shopId, productId?, type?, keywords? (product name, bar code or supplier), startTime?,
        // endTime?, supplier_id?, is_out? (0 in, 1 out), page}: StockLogBean {list (newest first, 20 a
        // page), pager}.
        r.get("v2/product/stocks/log", q -> {
            List<JsonObject> found = logs.newestFirst(stockLogs(s, logs, q), "id");
            int page = q.page();
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject l : Store.page(found, page, 20)) out.add(logView(s, l));
            return Json.obj("list", out, "pager", Json.obj("limit", 20, "currentPage", page, "pageCount",
                    Math.max(1, (found.size() + 19) / 20), "offset", (page - 1) * 20, "count", found.size()));
        });

        // The same filters: StockNumBean {in, in_price (cost taken in), out, out_price, current (the
        // stock now of the products concerned), undelivered_quantity, procurement_total_price}.
        r.get("v2/product/stocks/sum", q -> {
            int in = 0, out = 0;
            double inPrice = 0, outPrice = 0;
            for (JsonObject l : stockLogs(s, logs, q)) {
                int n = Json.integer(l, "number");
                if (n > 0) {
                    in += n;
                    inPrice += n * Json.dbl(l, "in_price");
                } else {
                    out -= n;
                    outPrice -= n * Json.dbl(l, "out_of_price");
                }
            }
            int productId = q.integer("productId|product_id", 0), current = 0;
            for (JsonObject p : products.where("shop_id", q.shopId())) {
                if (productId == 0 || Json.integer(p, "product_id") == productId) current += Json.integer(p, "stocks");
            }
            return Json.obj("in", String.valueOf(in), "in_price", String.valueOf(money(inPrice)), "out", String.valueOf(out),
                    "out_price", String.valueOf(money(outPrice)), "current", String.valueOf(current),
                    "undelivered_quantity", "0", "procurement_total_price", String.valueOf(money(inPrice)));
        });

        // JSON body {shop_id, id, production_time?, exp_time?, shelf_life?, supplier_id?}: the
        // given (positive) values of the stock change; expiry may not come before production.
        r.post("v2/product/stock/log/save", q -> {
            JsonObject l = stockLog(logs, q.shopId(), q.integer("id", 0));
            long made = q.lng("production_time", Json.lng(l, "production_time")), exp = q.lng("exp_time", Json.lng(l, "exp_time"));
            if (made > 0 && exp > 0 && exp < made) throw ApiError.fail("过期日期不能小于生产日期");
            for (String k : new String[]{"production_time", "exp_time", "shelf_life", "supplier_id"}) {
                if (q.lng(k, 0) > 0) l.addProperty(k, q.lng(k, 0));
            }
            return null;
        });

        // Batch stock-in of cloud products «批量入库»: JSON body {shop_id, cloud_products [{brand_product_id,
        // in_price, out_price, stock, category_id}]}: each cloud product ("cloud_products" row {id, name,
        // specifications, bar_code}) becomes a product of the shop in that category, with that stock.
        r.post("v2/cloud_product/product/batch_add", q -> {
            int shopId = q.shopId();
            JsonArray list = q.array("cloud_products");
            if (list.size() == 0) throw ApiError.fail("请选择商品");
            List<JsonObject> made = new java.util.ArrayList<>();
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject();
                JsonObject cloud = s.store().table("cloud_products").require(Json.integer(c, "brand_product_id"), "云商品");
                int categoryId = Json.integer(c, "category_id");
                if (!shopCategory(s.store().table("categories"), shopId, categoryId)) throw ApiError.fail("请选择商品分类");
                if (Json.integer(c, "stock") < 0) throw ApiError.fail("库存不能小于0");
                made.add(Json.obj("shop_id", shopId, "name", Json.str(cloud, "name"), "specifications",
                        Json.str(cloud, "specifications"), "bar_code", Json.str(cloud, "bar_code"), "category_id", categoryId,
                        "in_price", Json.dbl(c, "in_price"), "out_price", Json.dbl(c, "out_price"), "stocks",
                        Json.integer(c, "stock"), "is_server", 0, "cloud_product_id", Json.integer(cloud, "id")));
            }
            for (JsonObject p : made) {
                products.insert("product_id", p);
                if (Json.integer(p, "stocks") > 0) {
                    logs.insert("id", Json.obj("shop_id", shopId, "type", 0, "product_id", Json.integer(p, "product_id"), "number",
                            Json.integer(p, "stocks"), "in_price", Json.dbl(p, "in_price"), "out_of_price", 0, "mark", "批量入库",
                            "supplier_id", 0, "created", s.now(), "before_in_price", 0, "avg_in_price", Json.dbl(p, "in_price"),
                            "current_stock", Json.integer(p, "stocks"), "shelf_life", 0, "production_time", 0, "exp_time", 0));
                }
            }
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

        // Products of a stocktaking: rows of "stocktaking_products" (InventoryProductListBean.ListBean
        // {id, stocktaking_id, shop_id, product_id, name, specifications, pre_stocks (stock when
        // added), now_stocks (counted), stocks_deviation, price_deviation, in_price, is_filled}).
        Store.Table counted = s.store().table("stocktaking_products");

        // {shop_id, stocktaking_id, keywords, is_filled (optional), page}: InventoryProductListBean
        // {list, pager {pageCount, count, currentPage}}, 20 a page.
        r.get("v2/shop/stocktaking/product/list", q -> {
            JsonObject t = taking(takings, q.shopId(), q.integer("stocktaking_id", 0));
            String key = q.str("keywords", "");
            int filled = q.integer("is_filled", -1);
            List<JsonObject> rows = counted.find(p -> Json.integer(p, "stocktaking_id") == Json.integer(t, "stocktaking_id")
                    && (key.isEmpty() || Json.str(p, "name").contains(key))
                    && (filled < 0 || Json.integer(p, "is_filled") == filled));
            int page = q.page();
            return Json.obj("list", Store.page(rows, page, 20), "pager", Json.obj("pageCount",
                    Math.max(1, (rows.size() + 19) / 20), "count", rows.size(), "currentPage", page));
        });

        // JSON body {shop_id, stocktaking_id, id, now_stocks}: the counted stock of that product.
        r.post("v2/shop/stocktaking/product/do", q -> {
            JsonObject t = taking(takings, q.shopId(), q.integer("stocktaking_id", 0));
            if (Json.integer(t, "status") == 2) throw ApiError.fail("盘点单已完成");
            JsonObject p = counted.require(q.integer("id", 0), "盘点商品");
            if (Json.integer(p, "stocktaking_id") != Json.integer(t, "stocktaking_id")) throw ApiError.fail("盘点商品不存在");
            if (!q.has("now_stocks") || q.integer("now_stocks", 0) < 0) throw ApiError.fail("请输入盘点数量");
            int now = q.integer("now_stocks", 0), deviation = now - Json.integer(p, "pre_stocks");
            p.addProperty("now_stocks", now);
            p.addProperty("stocks_deviation", deviation);
            p.addProperty("price_deviation", String.valueOf(Math.round(deviation * Json.dbl(p, "in_price") * 100) / 100.0));
            return null;
        });

        // Form {id, shop_id, stocktaking_id}: takes the product off the stocktaking.
        r.post("v2/shop/stocktaking/product/del", q -> {
            JsonObject t = taking(takings, q.shopId(), q.integer("stocktaking_id", 0));
            JsonObject p = counted.require(q.integer("id", 0), "盘点商品");
            if (Json.integer(p, "stocktaking_id") != Json.integer(t, "stocktaking_id")) throw ApiError.fail("盘点商品不存在");
            counted.remove(Json.integer(p, "id"));
            return null;
        });

        // JSON body {shop_id, stocktaking_id, status (1 draft, 2 finished)}: a finished
        // stocktaking stays finished.
        r.post("v2/shop/stocktaking/status/update", q -> {
            JsonObject t = taking(takings, q.shopId(), q.integer("stocktaking_id", 0));
            int status = q.integer("status", 0);
            if (status != 1 && status != 2) throw ApiError.fail("状态错误");
            if (Json.integer(t, "status") == 2) throw ApiError.fail("盘点单已完成");
            t.addProperty("status", status);
            return null;
        });

        // {shop_id, stocktaking_id}: InventoryDetailBean, the stocktaking with its counts (profit =
        // counted above the stock, loss = below).
        r.get("v2/shop/stocktaking/id", q -> {
            JsonObject t = taking(takings, q.shopId(), q.integer("stocktaking_id", 0));
            int profit = 0, loss = 0, notFilled = 0, notFilledStock = 0;
            double priceProfit = 0, priceLoss = 0;
            for (JsonObject p : counted.where("stocktaking_id", Json.integer(t, "stocktaking_id"))) {
                int d = Json.integer(p, "now_stocks") - Json.integer(p, "pre_stocks");
                if (d > 0) {
                    profit += d;
                    priceProfit += d * Json.dbl(p, "in_price");
                } else {
                    loss += d;
                    priceLoss += d * Json.dbl(p, "in_price");
                }
                if (Json.integer(p, "is_filled") == 0) {
                    notFilled++;
                    notFilledStock += Math.abs(d);
                }
            }
            JsonObject out = t.deepCopy();
            out.addProperty("product_stocks_profit", profit);
            out.addProperty("product_stocks_loss", loss);
            out.addProperty("price_profit", Math.round(priceProfit * 100) / 100.0);
            out.addProperty("price_loss", Math.round(priceLoss * 100) / 100.0);
            out.addProperty("not_filled_product_num", notFilled);
            out.addProperty("not_filled_stock_num", notFilledStock);
            return out;
        });

        // JSON body {shop_id, stocktaking_id, ids, is_all_filled}: the chosen (or all) counted
        // products are filled «补齐»: the product's stock becomes the counted number (kept in
        // "stock_logs"), and the stocktaking counts them as filled.
        r.post("v2/shop/stocktaking/product/filled", q -> {
            int shopId = q.shopId();
            JsonObject t = taking(takings, shopId, q.integer("stocktaking_id", 0));
            if (Json.integer(t, "status") == 2) throw ApiError.fail("盘点单已完成");
            java.util.Set<Integer> ids = new java.util.HashSet<>();
            for (JsonElement e : q.array("ids")) ids.add(e.getAsInt());
            boolean all = q.integer("is_all_filled", 0) == 1;
            List<JsonObject> rows = counted.find(p -> Json.integer(p, "stocktaking_id") == Json.integer(t, "stocktaking_id")
                    && Json.integer(p, "is_filled") == 0 && (all || ids.contains(Json.integer(p, "id"))));
            if (rows.isEmpty()) throw ApiError.fail("未选择商品");
            double price = 0;
            for (JsonObject p : rows) {
                JsonObject product = products.get(Json.integer(p, "product_id"));
                if (product != null && Json.integer(product, "shop_id") == shopId) {
                    int change = Json.integer(p, "now_stocks") - Json.integer(product, "stocks");
                    product.addProperty("stocks", Json.integer(p, "now_stocks"));
                    s.store().table("stock_logs").insert("id", Json.obj("shop_id", shopId, "type", 3, "order_id",
                            Json.integer(t, "stocktaking_id"), "product_id", Json.integer(product, "product_id"), "number", change, "in_price", Json.dbl(product, "in_price"),
                            "out_of_price", 0, "mark", "盘点补齐", "supplier_id", 0, "created", s.now()));
                }
                p.addProperty("is_filled", 1);
                price += (Json.integer(p, "now_stocks") - Json.integer(p, "pre_stocks")) * Json.dbl(p, "in_price");
            }
            t.addProperty("product_count_filled", Json.integer(t, "product_count_filled") + rows.size());
            t.addProperty("not_filled_product_num", Math.max(0, Json.integer(t, "not_filled_product_num") - rows.size()));
            t.addProperty("price_filled", money(Json.dbl(t, "price_filled") + price));
            return null;
        });

        // JSON body {id, name, mark, user_id}: a new open stocktaking of that name with the same
        // products, their stock as it is now and not yet counted; answers its id.
        r.post("v2/shop/stocktaking/copy", q -> {
            int shopId = q.shopId();
            JsonObject from = taking(takings, shopId, q.integer("id", 0));
            String name = q.need("name", "清单名称不能为空");
            int userId = q.integer("user_id", 0);
            if (userId <= 0) throw ApiError.fail("制单人不能为空");
            JsonObject u = s.accounts().user(userId);
            JsonObject copy = takings.insert("stocktaking_id", Json.obj("shop_id", shopId, "user_id", userId,
                    "name", name, "mark", q.str("mark", ""), "status", 1, "created", String.valueOf(s.now()),
                    "not_filled_product_num", 0, "product_count_filled", 0, "price_filled", 0,
                    "maker_info", Json.obj("truename", u == null ? "" : Json.str(u, "truename"))));
            int n = 0;
            for (JsonObject p : counted.where("stocktaking_id", Json.integer(from, "stocktaking_id"))) {
                JsonObject c = p.deepCopy();
                c.remove("id");
                c.addProperty("stocktaking_id", Json.integer(copy, "stocktaking_id"));
                JsonObject product = products.get(Json.integer(p, "product_id"));
                if (product != null && Json.integer(product, "shop_id") == shopId) c.addProperty("pre_stocks", Json.integer(product, "stocks"));
                c.addProperty("now_stocks", Json.integer(c, "pre_stocks"));
                c.addProperty("stocks_deviation", 0);
                c.addProperty("price_deviation", "0");
                c.addProperty("is_filled", 0);
                counted.insert("id", c);
                n++;
            }
            copy.addProperty("not_filled_product_num", n);
            return Json.integer(copy, "stocktaking_id");
        });

        // JSON body {stocktaking_id, shop_id, product_ids or category_ids}: puts the shop's products on a draft
        // stocktaking (stock when added = the product's stock, not yet counted); a product already
        // on it is not added twice.
        r.post("v2/shop/stocktaking/product/add", q -> {
            int shopId = q.shopId();
            JsonObject t = taking(takings, shopId, q.integer("stocktaking_id", 0));
            if (Json.integer(t, "status") == 2) throw ApiError.fail("盘点单已完成");
            // or {category_ids}: the shop's products in those (small) categories
            List<Integer> ids = new java.util.ArrayList<>();
            for (JsonElement e : q.array("product_ids")) ids.add(e.getAsInt());
            for (JsonElement e : q.array("category_ids")) {
                for (JsonObject inCategory : products.find(p -> Json.integer(p, "shop_id") == shopId && Json.integer(p, "category_id") == e.getAsInt())) {
                    ids.add(Json.integer(inCategory, "product_id"));
                }
            }
            if (ids.isEmpty()) throw ApiError.fail("请选择商品");
            int id = Json.integer(t, "stocktaking_id");
            synchronized (s.lock) {
                for (int productId : ids) {
                    JsonObject product = product(products, shopId, productId);
                    int pid = Json.integer(product, "product_id");
                    if (!counted.find(p -> Json.integer(p, "stocktaking_id") == id && Json.integer(p, "product_id") == pid).isEmpty()) continue;
                    int stocks = Json.integer(product, "stocks");
                    counted.insert("id", Json.obj("stocktaking_id", id, "shop_id", shopId, "product_id", pid,
                            "name", Json.str(product, "name"), "specifications", product.has("specifications") ? Json.str(product, "specifications") : "",
                            "pre_stocks", stocks, "now_stocks", stocks, "stocks_deviation", 0, "price_deviation", "0",
                            "in_price", String.valueOf(Json.dbl(product, "in_price")), "is_filled", 0));
                    t.addProperty("not_filled_product_num", Json.integer(t, "not_filled_product_num") + 1);
                }
            }
            return null;
        });

        // JSON body {shop_id, kind (1 one stocktaking, 0 those made in a period), stocktaking_id or
        // start_time and end_time, email, phone, code}: the code sent to the phone (type 9) is
        // checked and used up; the stocktakings are queued for the e-mail (rows of
        // "stocktaking_exports" {shop_id, user_id, email, stocktaking_ids, created}).
        r.post("v2/shop_stocktaking/export", q -> {
            int shopId = q.shopId();
            String email = q.need("email", "请填写邮箱");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.fail("邮箱格式不正确");
            List<JsonObject> chosen;
            if (q.integer("kind", 0) == 1) {
                chosen = List.of(taking(takings, shopId, q.integer("stocktaking_id", 0)));
            } else {
                long start = q.lng("start_time", 0), end = q.lng("end_time", 0);
                if (start <= 0 || end <= start) throw ApiError.fail("请选择时间");
                chosen = takings.find(k -> Json.integer(k, "shop_id") == shopId && Json.lng(k, "created") >= start && Json.lng(k, "created") <= end);
            }
            s.accounts().useCode(q.need("phone", "请输入手机号"), q.str("code"));
            JsonArray ids = new JsonArray();
            for (JsonObject k : chosen) ids.add(Json.integer(k, "stocktaking_id"));
            s.store().table("stocktaking_exports").insert("id", Json.obj("shop_id", shopId, "user_id", q.userId(),
                    "email", email, "stocktaking_ids", ids, "created", s.now()));
            return null;
        });

        purchaseMall(r, s, addresses);
        brandLibrary(r, s);
    }

    /**
     * The brand purchase mall «品牌直购»: brands' products in "purchase_products" (ProductBean {id,
     * brand_id, name, logos, price_range, specifications_list [{id, name, out_price, stocks, weight}]}),
     * the shop's cart lines in "purchase_carts" {shop_id, brand_id, product_id, specifications_id, num,
     * is_choice}, orders in "purchase_orders" (PurchaseOrderDetailBean {order_id, shop_id, brand_id,
     * status 1 unpaid / 2 paid / 5 cancelled, price, actual_price, freight_price, total_weight,
     * product_number, mark, pay_way_name, order_time, order_address, products}); paying from the shop's
     * funds takes the price off "shop_funds" current_funds (fen, as FinanceArea keeps them).
     */
    private static void purchaseMall(Router r, BackendServer s, Store.Table addresses) {
        Store.Table products = s.store().table("purchase_products");
        Store.Table carts = s.store().table("purchase_carts");
        Store.Table inits = s.store().table("purchase_inits");
        Store.Table orders = s.store().table("purchase_orders");

        // {shop_id, province?, page, limit}: PurchaseHomeProductBean {brand_list (the brands that sell in
        // the mall, i.e. have products there), location_brand_list (none), pager {currentPage, pageCount}}.
        r.get("v2/purchase_mall/get/brand_list", q -> {
            int limit = Math.max(1, q.integer("limit", 15));
            List<JsonObject> selling = s.store().table("brands").find(b -> !products.where("brand_id", Json.integer(b, "id")).isEmpty());
            return Json.obj("brand_list", Store.page(selling, q.page(), limit), "location_brand_list", null,
                    "pager", Json.obj("currentPage", q.page(), "pageCount", Math.max(1, (selling.size() + limit - 1) / limit)));
        });

        // {shop_id, brand_id}: PurchaseBrandBean {brand (the "brands" row), product_num, category (the
        // brand's "purchase_categories" rows {id, brand_id, name}), purchase_setting {phone, we_chat}}.
        r.get("v2/purchase_mall/get/brand_info", q -> {
            JsonObject b = s.store().table("brands").require(q.integer("brand_id", 0), "品牌");
            int brandId = Json.integer(b, "id");
            return Json.obj("brand", b, "product_num", products.where("brand_id", brandId).size(),
                    "category", s.store().table("purchase_categories").where("brand_id", brandId),
                    "purchase_setting", Json.obj("phone", Json.str(b, "phone"), "we_chat", Json.str(b, "we_chat"),
                            "we_chat_qr_code", Json.str(b, "we_chat_qr_code")));
        });

        // {shop_id, brand_id, category_id?, page, limit}: PurchaseProductBean {list (the brand's
        // products, with cart_num of the shop's cart), pager {currentPage, pageCount}}.
        r.get("v2/purchase_mall/product/get/list", q -> {
            int shopId = q.shopId(), brandId = q.integer("brand_id", 0), categoryId = q.integer("category_id", 0);
            int limit = Math.max(1, q.integer("limit", 15));
            List<JsonObject> found = products.find(p -> Json.integer(p, "brand_id") == brandId
                    && (categoryId == 0 || Json.integer(p, "category_id") == categoryId));
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject p : Store.page(found, q.page(), limit)) {
                JsonObject row = p.deepCopy();
                int num = 0;
                for (JsonObject c : carts.find(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "product_id") == Json.integer(p, "id"))) {
                    num += Json.integer(c, "num");
                }
                row.addProperty("cart_num", num);
                out.add(row);
            }
            return Json.obj("list", out, "pager", Json.obj("currentPage", q.page(), "pageCount",
                    Math.max(1, (found.size() + limit - 1) / limit)));
        });

        // {shop_id, brand_id, product_id}: ProductBean of the brand's product.
        r.get("v2/purchase_mall/product/get/detail", q -> {
            JsonObject p = products.require(q.integer("product_id", 0), "商品");
            if (Json.integer(p, "brand_id") != q.integer("brand_id", 0)) throw ApiError.fail("商品不存在");
            return p;
        });

        // {shop_id, brand_id}: PurchaseCartBean of the shop's cart at that brand.
        r.get("v2/purchase_mall/order/carts/get", q -> cart(products, carts, q.shopId(), q.integer("brand_id", 0)));

        // JSON body {shop_id, brand_id, product_id, specifications_list [{specifications_id, num}],
        // and one of: is_add_carts (1 adds the numbers, 0 sets them; 0 takes the line out),
        // is_choice (of the listed specs, or of the whole product), all_choice, cancel_all_choice}:
        // answers the cart.
        r.post("v2/purchase_mall/order/carts/add_product", q -> {
            int shopId = q.shopId(), brandId = q.integer("brand_id", 0), productId = q.integer("product_id", 0);
            List<JsonObject> mine = carts.find(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "brand_id") == brandId);
            if (q.has("all_choice") || q.has("cancel_all_choice")) {
                for (JsonObject c : mine) c.addProperty("is_choice", q.integer("all_choice", 0) == 1 ? 1 : 0);
                return cart(products, carts, shopId, brandId);
            }
            JsonArray specs = q.array("specifications_list");
            if (q.has("is_choice")) {
                for (JsonObject c : mine) {
                    if (Json.integer(c, "product_id") != productId) continue;
                    boolean listed = specs.size() == 0;
                    for (JsonElement e : specs) {
                        listed |= Json.integer(e.getAsJsonObject(), "specifications_id") == Json.integer(c, "specifications_id");
                    }
                    if (listed) c.addProperty("is_choice", q.integer("is_choice", 0) == 1 ? 1 : 0);
                }
                return cart(products, carts, shopId, brandId);
            }
            JsonObject product = products.require(productId, "商品");
            if (Json.integer(product, "brand_id") != brandId) throw ApiError.fail("商品不存在");
            boolean add = q.integer("is_add_carts", 0) == 1;
            for (JsonElement e : specs) {
                int specId = Json.integer(e.getAsJsonObject(), "specifications_id"), num = Json.integer(e.getAsJsonObject(), "num");
                JsonObject spec = spec(product, specId);
                JsonObject line = null;
                for (JsonObject c : mine) {
                    if (Json.integer(c, "product_id") == productId && Json.integer(c, "specifications_id") == specId) line = c;
                }
                int total = (add && line != null ? Json.integer(line, "num") : 0) + num;
                if (total > Json.integer(spec, "stocks")) throw ApiError.fail("库存不足");
                if (total <= 0) {
                    if (line != null) carts.remove(Json.integer(line, "id"));
                } else if (line == null) {
                    carts.insert("id", Json.obj("shop_id", shopId, "brand_id", brandId, "product_id", productId,
                            "specifications_id", specId, "num", total, "is_choice", 1));
                } else {
                    line.addProperty("num", total);
                }
            }
            return cart(products, carts, shopId, brandId);
        });

        // JSON body {shop_id, brand_id, type (1 the cart's chosen lines, 2 the product_id's
        // specifications_list)}: PurchaseOrderBean to confirm; kept for build/order.
        r.post("v2/purchase_mall/order/init", q -> {
            int shopId = q.shopId(), brandId = q.integer("brand_id", 0), type = q.integer("type", 1);
            JsonArray lines = new JsonArray();
            if (type == 2) {
                for (JsonElement e : q.array("specifications_list")) {
                    JsonObject l = e.getAsJsonObject();
                    lines.add(Json.obj("product_id", q.integer("product_id", 0), "specifications_id",
                            Json.integer(l, "specifications_id"), "num", Json.integer(l, "num")));
                }
            } else {
                for (JsonObject c : carts.find(c -> Json.integer(c, "shop_id") == shopId
                        && Json.integer(c, "brand_id") == brandId && Json.integer(c, "is_choice") == 1)) {
                    lines.add(Json.obj("product_id", Json.integer(c, "product_id"), "specifications_id",
                            Json.integer(c, "specifications_id"), "num", Json.integer(c, "num")));
                }
            }
            if (lines.size() == 0) throw ApiError.fail("请选择商品");
            for (JsonObject old : inits.find(i -> Json.integer(i, "shop_id") == shopId && Json.integer(i, "brand_id") == brandId
                    && Json.integer(i, "type") == type)) {
                inits.remove(Json.integer(old, "id"));
            }
            inits.insert("id", Json.obj("shop_id", shopId, "brand_id", brandId, "type", type, "lines", lines));
            return order(products, addresses, shopId, brandId, lines);
        });

        // {shop_id, brand_id, type}: the kept order again (e.g. after another address was chosen).
        r.get("v2/purchase_mall/order/get/init", q -> {
            JsonObject init = init(inits, q.shopId(), q.integer("brand_id", 0), q.integer("type", 1));
            return order(products, addresses, q.shopId(), q.integer("brand_id", 0), init.getAsJsonArray("lines"));
        });

        // JSON body {shop_id, brand_id, type, mark?}: the kept order is placed, unpaid (status 1);
        // an order from the cart takes its lines out of the cart. Answers {order_id, price}.
        r.post("v2/purchase_mall/order/build/order", q -> {
            int shopId = q.shopId(), brandId = q.integer("brand_id", 0), type = q.integer("type", 1);
            JsonObject init = init(inits, shopId, brandId, type);
            JsonObject o = order(products, addresses, shopId, brandId, init.getAsJsonArray("lines"));
            if (Json.str(o, "address") == null) throw ApiError.fail("请选择收货地址");
            if (type == 1) {
                for (JsonElement e : init.getAsJsonArray("lines")) {
                    JsonObject l = e.getAsJsonObject();
                    for (JsonObject c : carts.find(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "brand_id") == brandId
                            && Json.integer(c, "specifications_id") == Json.integer(l, "specifications_id"))) {
                        carts.remove(Json.integer(c, "id"));
                    }
                }
            }
            inits.remove(Json.integer(init, "id"));
            JsonObject placed = orders.insert("order_id", Json.obj("shop_id", shopId, "brand_id", brandId, "status", 1,
                    "price", o.getAsJsonPrimitive("product_price"), "actual_price", o.getAsJsonPrimitive("actual_price"), "freight_price", o.getAsJsonPrimitive("freight_price"),
                    "total_weight", o.getAsJsonPrimitive("total_weight"), "product_number", o.getAsJsonPrimitive("total_num"), "mark", q.str("mark", ""),
                    "pay_way", 0, "pay_way_name", "", "order_time", s.now(), "created", s.now(),
                    "order_address", o.getAsJsonObject("address"), "products", o.getAsJsonArray("products"), "brand_name", "", "brand_phone", ""));
            return Json.obj("order_id", Json.integer(placed, "order_id"), "price", Json.dbl(placed, "actual_price"));
        });

        // JSON body {shop_id, order_id}: pays the unpaid order from the shop's funds (status 2).
        r.post("v2/purchase_mall/order/shop_funds_pay", q -> {
            JsonObject o = purchaseOrder(orders, q.shopId(), q.integer("order_id", 0));
            if (Json.integer(o, "status") != 1) throw ApiError.fail("订单不是待付款状态");
            int fen = (int) Math.round(Json.dbl(o, "actual_price") * 100);
            JsonObject f = s.store().table("shop_funds").first(x -> Json.integer(x, "shop_id") == q.shopId());
            if (f == null || Json.integer(f, "current_funds") < fen) throw ApiError.fail("资金账户余额不足");
            f.addProperty("current_funds", Json.integer(f, "current_funds") - fen);
            f.addProperty("total_funds", Json.integer(f, "total_funds") - fen);
            o.addProperty("status", 2);
            o.addProperty("pay_way", 3);
            o.addProperty("pay_way_name", "资金账户");
            return Json.obj("order_id", Json.integer(o, "order_id"));
        });

        // JSON body {shop_id, order_id, pay_way (alipay or wechat)}: starts paying the unpaid order:
        // PayInfo {alipay_body, app_id, wx_resp}, the request kept in "purchase_payments". The payment
        // itself is answered by the pay service, so the order stays unpaid here.
        r.post("v2/purchase_mall/order/app_payment", q -> {
            JsonObject o = purchaseOrder(orders, q.shopId(), q.integer("order_id", 0));
            String way = q.str("pay_way", "");
            if (!way.equals("alipay") && !way.equals("wechat")) throw ApiError.fail("请选择支付方式");
            if (Json.integer(o, "status") != 1) throw ApiError.fail("订单不是待付款状态");
            double total = Json.dbl(o, "actual_price");
            s.store().table("purchase_payments").insert("id", Json.obj("shop_id", q.shopId(), "order_id",
                    Json.integer(o, "order_id"), "pay_way", way, "amount", total, "created", s.now()));
            return Json.obj("alipay_body", way.equals("alipay") ? "total_amount=" + total : "", "app_id", "wx_stand_in",
                    "wx_resp", way.equals("wechat") ? Json.obj("partnerid", "p1", "prepayid", "wx" + s.now(),
                            "packageX", "Sign=WXPay", "noncestr", "n" + s.now(), "timestamp", String.valueOf(s.now()), "sign", "stand-in") : null);
        });

        // {shop_id, status (0 all), pay_way (0 all, 1 alipay, 2 wechat, 3 funds), brand_id?, start_time?,
        // end_time?, keywords? (a product's name or the order number), page, limit}:
        // PurchaseOrderListBean {list (newest first), pager {currentPage, pageCount}}.
        r.get("v2/purchase_mall/order/get_list", q -> {
            int shopId = q.shopId(), status = q.integer("status", 0), payWay = q.integer("pay_way", 0);
            int brandId = q.integer("brand_id", 0), limit = Math.max(1, q.integer("limit", 15));
            long start = q.lng("start_time", 0), end = q.lng("end_time", 0);
            String key = q.str("keywords", "");
            List<JsonObject> found = orders.newestFirst(orders.find(o -> Json.integer(o, "shop_id") == shopId
                    && (status == 0 || Json.integer(o, "status") == status) && (payWay == 0 || Json.integer(o, "pay_way") == payWay)
                    && (brandId == 0 || Json.integer(o, "brand_id") == brandId)
                    && (start == 0 || Json.lng(o, "order_time") >= start) && (end == 0 || Json.lng(o, "order_time") <= end)
                    && (key.isEmpty() || key.equals(String.valueOf(Json.integer(o, "order_id")))
                        || String.valueOf(o.getAsJsonArray("products")).contains(key))), "order_id");
            return Json.obj("list", Store.page(found, q.page(), limit), "pager", Json.obj("currentPage", q.page(),
                    "pageCount", Math.max(1, (found.size() + limit - 1) / limit)));
        });

        // {shop_id, order_id}: PurchaseOrderDetailBean.
        r.get("v2/purchase_mall/order/get_detail", q -> purchaseOrder(orders, q.shopId(), q.integer("order_id", 0)));

        // JSON body {shop_id, order_id}: the sent order (status 3) is received, done (status 4).
        r.post("v2/purchase_mall/receiving_goods", q -> {
            JsonObject o = purchaseOrder(orders, q.shopId(), q.integer("order_id", 0));
            if (Json.integer(o, "status") != 3) throw ApiError.fail("订单不是配送中状态");
            o.addProperty("status", 4);
            return null;
        });

        // JSON body {shop_id, order_id}: an unpaid or not yet sent order is cancelled (status 5);
        // a paid one goes back to the funds it was paid from.
        r.post("v2/purchase_mall/order/cancel", q -> {
            JsonObject o = purchaseOrder(orders, q.shopId(), q.integer("order_id", 0));
            int status = Json.integer(o, "status");
            if (status != 1 && status != 2) throw ApiError.fail("订单不能取消");
            if (status == 2 && Json.integer(o, "pay_way") == 3) {
                int fen = (int) Math.round(Json.dbl(o, "actual_price") * 100);
                JsonObject f = s.store().table("shop_funds").first(x -> Json.integer(x, "shop_id") == q.shopId());
                f.addProperty("current_funds", Json.integer(f, "current_funds") + fen);
                f.addProperty("total_funds", Json.integer(f, "total_funds") + fen);
            }
            o.addProperty("status", 5);
            return null;
        });
    }

    /**
     * The brand library «品牌库»: brands in "brands" (BrandBean.ListBean {id, name, logo, background,
     * intro, publish_count, productNum}); a shop's collected brands in "brand_collections" {shop_id,
     * brand_id, created}.
     */
    private static void brandLibrary(Router r, BackendServer s) {
        Store.Table brands = s.store().table("brands");
        Store.Table collections = s.store().table("brand_collections");

        // A brand's materials "brand_fodders" (BrandMaterialBean.ListBean {id, brand_id, brand_info
        // {name, logo}, content, source_type, url_list, created, comment_times}) and their comments
        // "brand_fodder_comments" {id, fodder_id, user_id, content, created, user_info}.
        Store.Table fodders = s.store().table("brand_fodders");
        Store.Table fodderComments = s.store().table("brand_fodder_comments");

        // ?fodder_id=: one material.
        r.get("v2/merchant/fodder/info", q -> fodders.require(q.integer("fodder_id", 0), "素材"));

        // ?fodder_id=&page=&limit=: BrandCommentBean {list (newest first), pager {page, page_count}}.
        r.get("v2/merchant/brand/fodder/comment/list", q -> {
            int fodderId = q.integer("fodder_id", 0), limit = q.integer("limit", 0) > 0 ? q.integer("limit", 0) : 20;
            List<JsonObject> all = fodderComments.newestFirst(fodderComments.where("fodder_id", fodderId), "id");
            return Json.obj("list", Store.page(all, q.page(), limit), "pager", Json.obj("page", q.page(),
                    "page_count", Math.max(1, (all.size() + limit - 1) / limit)));
        });

        // JSON body {content, fodder_id, reply_id, shop_id}: the signed-in user's comment on a
        // material (BrandMaterailCommentBean {id, user_id, content, created, user_info}).
        r.post("v2/merchant/brand/fodder/comment", q -> {
            String content = q.str("content", "").trim();
            if (content.isEmpty()) throw ApiError.fail("请输入评论内容");
            JsonObject fodder = fodders.require(q.integer("fodder_id", 0), "素材");
            int uid = q.userId();
            JsonObject u = s.accounts().publicUser(uid);
            String nickname = String.valueOf(Json.str(u, "nickname")).isEmpty() ? Json.str(u, "phone") : Json.str(u, "nickname");
            JsonObject c = fodderComments.insert("id", Json.obj("fodder_id", Json.integer(fodder, "id"), "user_id", uid,
                    "content", content, "created", String.valueOf(s.now()), "user_info", Json.obj("user_id", uid,
                            "nickname", nickname, "truename", Json.str(u, "truename"), "head_img_url", Json.str(u, "head_img_url"))));
            fodder.addProperty("comment_times", Json.integer(fodder, "comment_times") + 1);
            return c;
        });

        // JSON body {comment_id}: deletes one of the signed-in user's comments.
        r.post("v2/merchant/brand/fodder/comment/del", q -> {
            JsonObject c = fodderComments.get(q.integer("comment_id", 0));
            if (c == null) throw ApiError.fail("评论不存在");
            if (Json.integer(c, "user_id") != q.userId()) throw ApiError.fail("只能删除自己的评论");
            fodderComments.remove(Json.integer(c, "id"));
            JsonObject fodder = fodders.get(Json.integer(c, "fodder_id"));
            if (fodder != null) fodder.addProperty("comment_times", Math.max(0, Json.integer(fodder, "comment_times") - 1));
            return null;
        });

        // Brand categories "brand_categories" (BrandCategoryBean {id, name}): all of them.
        r.get("v2/merchant/category/list", q -> s.store().table("brand_categories").all());

        // {category_id?, kw?, page, limit?}: BrandBean {list (brands of the category whose name has
        // kw), pager {page, page_count}}.
        r.get("v2/merchant/brand/list", q -> {
            int categoryId = q.integer("category_id", 0), limit = q.integer("limit", 0) > 0 ? q.integer("limit", 0) : 20;
            String kw = q.str("kw", "");
            List<JsonObject> found = brands.find(b -> (categoryId == 0 || Json.integer(b, "category_id") == categoryId)
                    && (kw.isEmpty() || String.valueOf(Json.str(b, "name")).contains(kw)));
            return Json.obj("list", Store.page(found, q.page(), limit), "pager", Json.obj("page", q.page(),
                    "page_count", Math.max(1, (found.size() + limit - 1) / limit)));
        });

        // JSON body {add_brand_name, add_brand_category_id}: a brand the shop asks to add, kept in
        // "brand_reviews" {shop_id, name, category_id, status 0 (waiting for review)}.
        r.post("v2/add/brand/ready_review", q -> {
            String name = q.need("add_brand_name", "请输入品牌名称");
            if (brands.first(b -> name.equals(Json.str(b, "name"))) != null) throw ApiError.fail("该品牌已在品牌库中");
            s.store().table("brand_reviews").insert("id", Json.obj("shop_id", q.shopId(), "name", name,
                    "category_id", q.integer("add_brand_category_id", 0), "status", 0, "created", s.now()));
            return null;
        });

        // {shop_id, id}: the brand, with is_collection 1 when the shop has collected it.
        r.get("v2/merchant/brand/info", q -> {
            JsonObject b = brands.require(q.integer("id", 0), "品牌");
            JsonObject out = b.deepCopy();
            out.addProperty("is_collection", collected(collections, q.shopId(), Json.integer(b, "id")) == null ? 0 : 1);
            return out;
        });

        // JSON body {shop_id, brand_id, flag (1 collect, -1 no longer)}.
        r.post("v2/merchant/brand/collection", q -> {
            int shopId = q.shopId();
            JsonObject b = brands.require(q.integer("brand_id", 0), "品牌");
            JsonObject mine = collected(collections, shopId, Json.integer(b, "id"));
            int flag = q.integer("flag", 0);
            if (flag == 1) {
                if (mine != null) throw ApiError.fail("已收藏该品牌");
                collections.insert("id", Json.obj("shop_id", shopId, "brand_id", Json.integer(b, "id"), "created", s.now()));
            } else if (flag == -1) {
                if (mine == null) throw ApiError.fail("未收藏该品牌");
                collections.remove(Json.integer(mine, "id"));
            } else {
                throw ApiError.fail("参数错误");
            }
            return null;
        });

        // {shop_id, page}: BrandBean {list (the collected brands, newest first, 20 a page), pager}.
        r.get("v2/merchant/brand/collection/my", q -> {
            List<JsonObject> mine = collections.newestFirst(collections.where("shop_id", q.shopId()), "id");
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject c : Store.page(mine, q.page(), 20)) {
                JsonObject b = brands.get(Json.integer(c, "brand_id"));
                if (b == null) continue;
                JsonObject row = b.deepCopy();
                row.addProperty("is_collection", 1);
                out.add(row);
            }
            return Json.obj("list", out, "pager", Json.obj("page", q.page(), "page_count", Math.max(1, (mine.size() + 19) / 20)));
        });

        // The selling points' brands «我的品牌» {shop_id, category_id? (0 = all), kw?, page, limit}:
        // BrandBean {list (the shop's collected brands, newest first), pager {page, page_count}}. A
        // keyword counts as a search of the day in "brand_searches" {kw, day, times}.
        Store.Table searches = s.store().table("brand_searches");
        r.get("v2/merchant/brand/fodder/get/my/brand_list", q -> {
            int categoryId = q.integer("category_id", 0), limit = q.integer("limit", 0) > 0 ? q.integer("limit", 0) : 15;
            String kw = q.str("kw", "");
            if (!kw.isEmpty()) {
                long day = s.now() / 86400;
                JsonObject seen = searches.first(x -> kw.equals(Json.str(x, "kw")) && Json.lng(x, "day") == day);
                if (seen == null) searches.insert("id", Json.obj("kw", kw, "day", day, "times", 1));
                else seen.addProperty("times", Json.integer(seen, "times") + 1);
            }
            List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonObject c : collections.newestFirst(collections.where("shop_id", q.shopId()), "id")) {
                JsonObject b = brands.get(Json.integer(c, "brand_id"));
                if (b != null && (categoryId <= 0 || Json.integer(b, "category_id") == categoryId)
                        && (kw.isEmpty() || String.valueOf(Json.str(b, "name")).contains(kw))) found.add(b);
            }
            return Json.obj("list", Store.page(found, q.page(), limit), "pager", Json.obj("page", q.page(),
                    "page_count", Math.max(1, (found.size() + limit - 1) / limit)));
        });

        // ?kind=: List<BrandHotBean {message}>, the words searched today, the most searched first.
        r.get("v2/merchant/brand/fodder/get/today/hot_search", q -> {
            long day = s.now() / 86400;
            List<JsonObject> today = searches.find(x -> Json.lng(x, "day") == day);
            today.sort((a, b) -> Json.integer(b, "times") - Json.integer(a, "times"));
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject x : today.subList(0, Math.min(10, today.size()))) out.add(Json.obj("message", Json.str(x, "kw")));
            return out;
        });

        // A brand's agents "brand_agents" {brand_id, name, telephone, address}: {shop_id, brand_id,
        // kw? (name or address), page}: BrandContactListBean {list, pager {currentPage, pageCount}}.
        r.get("v2/merchant/brand/agent/list", q -> {
            int brandId = q.integer("brand_id", 0);
            String kw = q.str("kw", "");
            List<JsonObject> found = s.store().table("brand_agents").find(a -> Json.integer(a, "brand_id") == brandId
                    && (kw.isEmpty() || String.valueOf(Json.str(a, "name")).contains(kw) || String.valueOf(Json.str(a, "address")).contains(kw)));
            int page = Math.max(1, q.page());
            return Json.obj("list", Store.page(found, page, 20), "pager", Json.obj("currentPage", page,
                    "pageCount", Math.max(1, (found.size() + 19) / 20)));
        });

        // ?id=: a brand's product, a row of "cloud_products" (BrandProductBean.ListBean {name, price,
        // intro, logos, p_list}).
        r.get("v2/merchant/brand/product/info", q -> s.store().table("cloud_products").require(q.integer("id", 0), "商品"));

        // A brand's goods categories "brand_goods_categories" {brand_id, name}: ?brand_id=:
        // List<SellingPointGoodsCategoryBean {id, name}> (every brand's without brand_id).
        Store.Table goodsCategories = s.store().table("brand_goods_categories");
        r.get("v2/merchant/brand/category/relation", q -> {
            int brandId = q.integer("brand_id", 0);
            return goodsCategories.find(c -> brandId == 0 || Json.integer(c, "brand_id") == brandId);
        });

        // ?product_name=: the brands (rows of "brands" BrandBean.ListBean {id, name, logo, ...}) whose
        // name the product name holds, the longest name first.
        r.get("v2/merchant/brand/get/by_product_name", q -> {
            String name = q.str("product_name|name", "").trim();
            List<JsonObject> found = s.store().table("brands").find(b -> !name.isEmpty()
                    && Json.str(b, "name") != null && !Json.str(b, "name").isEmpty() && name.contains(Json.str(b, "name")));
            found.sort((a, b) -> Integer.compare(Json.str(b, "name").length(), Json.str(a, "name").length()));
            return found;
        });

        // The goods of a brand category «商品» ?pid= (0 = all), kw?: List<SellingPointGoodsCategoryBean
        // {id, name, product_list [{name, logos, brand_info {id, name}}]}>: the goods categories of
        // the category's brands, each with its cloud products (named with kw), those with any.
        r.get("v2/merchant/category/kind/list", q -> {
            int pid = q.integer("pid", 0);
            String kw = q.str("kw", "");
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject c : goodsCategories.all()) {
                JsonObject b = brands.get(Json.integer(c, "brand_id"));
                if (b == null || pid > 0 && Json.integer(b, "category_id") != pid) continue;
                com.google.gson.JsonArray goods = new com.google.gson.JsonArray();
                for (JsonObject p : s.store().table("cloud_products").find(p -> Json.integer(p, "category_id") == Json.integer(c, "id")
                        && String.valueOf(Json.str(p, "name")).contains(kw))) {
                    goods.add(Json.obj("name", Json.str(p, "name"), "logos", p.get("logos"),
                            "brand_info", Json.obj("id", Json.integer(b, "id"), "name", Json.str(b, "name"))));
                }
                if (goods.size() > 0) out.add(Json.obj("id", Json.integer(c, "id"), "name", Json.str(c, "name"), "product_list", goods));
            }
            return out;
        });

        // JSON body {brand_id, cid, content, product_id, shop_id, type (1 pictures, 2 a video, 3 text),
        // url [{url, cover?}], user_id}: the shop's material for the brand, kept in "brand_fodders"
        // waiting for review (status 1; 2 is passed).
        r.post("v2/merchant/brand/fodder/publish", q -> {
            String content = q.str("content", "").trim();
            if (content.isEmpty()) throw ApiError.fail("请输入素材内容");
            JsonObject b = brands.require(q.integer("brand_id", 0), "品牌");
            JsonObject c = goodsCategories.get(q.integer("cid|category_id", 0));
            if (c == null || Json.integer(c, "brand_id") != Json.integer(b, "id")) throw ApiError.fail("请选择商品分类");
            return Json.integer(fodders.insert("id", Json.obj("brand_id", Json.integer(b, "id"), "brand_name", Json.str(b, "name"),
                    "brand_info", Json.obj("name", Json.str(b, "name"), "logo", Json.str(b, "logo")), "content", content,
                    "source_type", q.integer("type", 3), "url_list", q.array("url"), "cid", Json.integer(c, "id"),
                    "category_info", Json.obj("name", Json.str(c, "name")), "brand_product_id", q.integer("product_id", 0),
                    "shop_id", q.shopId(), "user_id", q.userId(), "status", 1, "created", String.valueOf(s.now()),
                    "comment_times", 0, "share_times", 0, "colletion_times", 0)), "id");
        });
    }

    private static JsonObject collected(Store.Table collections, int shopId, int brandId) {
        return collections.first(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "brand_id") == brandId);
    }

    private static JsonObject purchaseOrder(Store.Table orders, int shopId, int orderId) {
        JsonObject o = orders.require(orderId, "订单");
        if (Json.integer(o, "shop_id") != shopId) throw ApiError.fail("订单不存在");
        return o;
    }

    private static JsonObject init(Store.Table inits, int shopId, int brandId, int type) {
        JsonObject init = inits.first(i -> Json.integer(i, "shop_id") == shopId && Json.integer(i, "brand_id") == brandId
                && Json.integer(i, "type") == type);
        if (init == null) throw ApiError.fail("请重新结算");
        return init;
    }

    private static JsonObject spec(JsonObject product, int specId) {
        for (JsonElement e : product.getAsJsonArray("specifications_list")) {
            if (Json.integer(e.getAsJsonObject(), "id") == specId) return e.getAsJsonObject();
        }
        throw ApiError.fail("规格不存在");
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The cart (PurchaseCartBean): per product its lines' specs with num and is_choice; chosen lines count. */
    private static JsonObject cart(Store.Table products, Store.Table carts, int shopId, int brandId) {
        JsonArray out = new JsonArray();
        double total = 0;
        int count = 0;
        for (JsonObject p : products.where("brand_id", brandId)) {
            List<JsonObject> lines = carts.find(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "brand_id") == brandId
                    && Json.integer(c, "product_id") == Json.integer(p, "id"));
            if (lines.isEmpty()) continue;
            JsonArray specs = new JsonArray();
            int num = 0, chosen = 0;
            double sum = 0;
            for (JsonObject l : lines) {
                JsonObject spec = spec(p, Json.integer(l, "specifications_id")).deepCopy();
                spec.addProperty("num", Json.integer(l, "num"));
                spec.addProperty("is_choice", Json.integer(l, "is_choice"));
                specs.add(spec);
                num += Json.integer(l, "num");
                if (Json.integer(l, "is_choice") == 1) {
                    chosen++;
                    sum += Json.integer(l, "num") * Json.dbl(spec, "out_price");
                    count += Json.integer(l, "num");
                }
            }
            total += sum;
            JsonObject row = p.deepCopy();
            row.add("specifications_list", specs);
            row.addProperty("cart_num", num);
            row.addProperty("actual_price_sum", money(sum));
            row.addProperty("is_choice", chosen == lines.size() ? 1 : 0);
            out.add(row);
        }
        return Json.obj("actual_price", String.valueOf(money(total)), "total_num", count, "products", out);
    }

    /** The order to confirm (PurchaseOrderBean) of the lines, to the shop's default address. */
    private static JsonObject order(Store.Table products, Store.Table addresses, int shopId, int brandId, JsonArray lines) {
        JsonArray out = new JsonArray();
        double price = 0, weight = 0;
        int count = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject p = products.require(Json.integer(l, "product_id"), "商品");
            JsonObject spec = spec(p, Json.integer(l, "specifications_id")).deepCopy();
            int num = Json.integer(l, "num");
            if (num > Json.integer(spec, "stocks")) throw ApiError.fail("库存不足");
            spec.addProperty("num", num);
            price += num * Json.dbl(spec, "out_price");
            weight += num * Json.dbl(spec, "weight");
            count += num;
            JsonObject row = null;
            for (JsonElement o : out) {
                if (Json.integer(o.getAsJsonObject(), "id") == Json.integer(p, "id")) row = o.getAsJsonObject();
            }
            if (row == null) {
                row = p.deepCopy();
                row.add("specifications_list", new JsonArray());
                out.add(row);
            }
            row.getAsJsonArray("specifications_list").add(spec);
        }
        JsonObject address = addresses.first(a -> Json.integer(a, "shop_id") == shopId && Json.integer(a, "is_default") == 1);
        return Json.obj("brand_id", brandId, "shop_id", shopId, "product_price", money(price), "actual_price", money(price),
                "total_num", count, "freight_price", 0, "total_weight", money(weight), "address", address, "products", out);
    }

    /** StockLogBean.ListBean of a "stock_logs" row (number is the adjustment; total_in_price its cost, as the sum counts it). */
    private static JsonObject logView(BackendServer s, JsonObject l) {
        JsonObject supplier = s.store().table("suppliers").get(Json.integer(l, "supplier_id"));
        return Json.obj("id", Json.integer(l, "id"), "shop_id", Json.integer(l, "shop_id"), "product_id",
                Json.integer(l, "product_id"), "type", Json.integer(l, "type"), "order_id", Json.integer(l, "order_id"),
                "adjustment", Json.integer(l, "number"), "adjustment_time", Json.lng(l, "created"),
                "do_in_price", Json.dbl(l, "in_price"), "before_in_price", Json.dbl(l, "before_in_price"),
                "in_price", Json.dbl(l, "avg_in_price"), "current_stock", Json.integer(l, "current_stock"),
                "total_in_price", money(Math.abs(Json.integer(l, "number")) * Json.dbl(l, Json.integer(l, "number") > 0 ? "in_price" : "out_of_price")),
                "mark", Json.str(l, "mark"), "shelf_life", Json.integer(l, "shelf_life"),
                "production_time", Json.lng(l, "production_time"), "exp_time", Json.lng(l, "exp_time"),
                "supplier_id", Json.integer(l, "supplier_id"), "supplier_name", supplier == null ? "" : Json.str(supplier, "name"),
                "product", s.store().table("products").get(Json.integer(l, "product_id")));
    }

    /** The shop's stock changes that pass the record filters of the request. */
    private static List<JsonObject> stockLogs(BackendServer s, Store.Table logs, Req q) {
        int shopId = q.shopId(), productId = q.integer("productId|product_id", 0), type = q.integer("type", -1);
        int supplierId = q.integer("supplier_id", 0), isOut = q.integer("is_out", -1);
        long start = q.lng("startTime", 0), end = q.lng("endTime", 0);
        String key = q.str("keywords", "");
        return logs.find(l -> {
            if (Json.integer(l, "shop_id") != shopId) return false;
            if (productId != 0 && Json.integer(l, "product_id") != productId) return false;
            if (type >= 0 && Json.integer(l, "type") != type) return false;
            if (supplierId > 0 && Json.integer(l, "supplier_id") != supplierId) return false;
            if (isOut == 0 && Json.integer(l, "number") <= 0 || isOut == 1 && Json.integer(l, "number") >= 0) return false;
            if (start > 0 && Json.lng(l, "created") < start || end > 0 && Json.lng(l, "created") > end) return false;
            if (key.isEmpty()) return true;
            JsonObject p = s.store().table("products").get(Json.integer(l, "product_id"));
            JsonObject supplier = s.store().table("suppliers").get(Json.integer(l, "supplier_id"));
            return p != null && (String.valueOf(Json.str(p, "name")).contains(key) || key.equals(Json.str(p, "bar_code")))
                    || supplier != null && String.valueOf(Json.str(supplier, "name")).contains(key);
        });
    }

    private static JsonObject stockLog(Store.Table logs, int shopId, int id) {
        JsonObject l = logs.require(id, "出入库记录");
        if (Json.integer(l, "shop_id") != shopId) throw ApiError.fail("出入库记录不存在");
        return l;
    }

    /** Whether the category (or a sub-category in its list) is one of the shop's. */
    private static boolean shopCategory(Store.Table categories, int shopId, int categoryId) {
        for (JsonObject c : categories.where("shop_id", shopId)) {
            if (Json.integer(c, "category_id") == categoryId) return true;
            if (Json.str(c, "list") != null && Json.str(c, "list").startsWith("[")) {
                for (JsonElement sub : c.getAsJsonArray("list")) {
                    if (Json.integer(sub.getAsJsonObject(), "category_id") == categoryId) return true;
                }
            }
        }
        return false;
    }

    private static JsonObject taking(Store.Table takings, int shopId, int id) {
        JsonObject t = takings.require(id, "盘点单");
        if (Json.integer(t, "shop_id") != shopId) throw ApiError.fail("盘点单不存在");
        return t;
    }

    /** The shop's product of that id (a row of "products", or of another table of products), or "商品不存在". */
    static JsonObject product(Store.Table products, int shopId, int productId) {
        JsonObject p = products.require(productId, "商品");
        if (Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
        return p;
    }
}
