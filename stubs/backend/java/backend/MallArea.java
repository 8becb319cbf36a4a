// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop window mall: the express companies a shop ships mall orders with; the mini
 * program's member applications (rows of "member_applications", MemberCheckListBean.ListBean) and
 * whether they wait for approval (rows of "auto_member_settings"); the shop window's details
 * (rows of "mall_shops"); the orders its mini program mall took (rows of "mall_orders") and its
 * freight setting (rows of "mall_freights").
 */
final class MallArea implements Area {
    /** The express companies offered: {code, name}. */
    static final String[][] EXPRESS = {
            {"SF", "顺丰速运"}, {"ZTO", "中通快递"}, {"YTO", "圆通速递"}, {"YD", "韵达快递"},
            {"STO", "申通快递"}, {"EMS", "EMS"}, {"JD", "京东物流"}, {"DBL", "德邦快递"}};

    @Override
    public void register(Router r, BackendServer s) {
        // ?shop_id=&keywords=&limit=&page=: {list [{express_company_id, code, name}], pager
        // {currentPage, pageCount, count}}; keywords match the name or the code.
        r.get("v2/mall/shop/express_companies/list", q -> {
            q.shopId();
            String kw = q.str("keywords", "").trim();
            List<JsonObject> all = new ArrayList<>();
            for (int i = 0; i < EXPRESS.length; i++) {
                String code = EXPRESS[i][0], name = EXPRESS[i][1];
                if (kw.isEmpty() || name.contains(kw) || code.equalsIgnoreCase(kw)) {
                    all.add(Json.obj("express_company_id", i + 1, "code", code, "name", name));
                }
            }
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size),
                    "pager", Json.obj("currentPage", page, "pageCount", pages, "count", all.size()));
        });

        Store.Table mallShops = s.store().table("mall_shops");

        // ?shop_id=: the shop window's details (WindowShopBean {desc, notice, status (1 open),
        // avatar, store_weixin, qr_code, pay_ways ("14,16": codes of the pay ways taken),
        // share_discount, ...}).
        r.get("v2/mall/shop/info", q -> {
            int shopId = q.shopId();
            JsonObject m = mallShops.first(x -> Json.integer(x, "shop_id") == shopId);
            JsonObject shown = Json.obj("shop_id", shopId, "desc", "", "notice", "", "status", 0, "pay_ways", "",
                    "share_discount", 0);
            return m != null ? Json.merge(shown, m) : shown;
        });

        // {shop_id, [notice], status, shop_introduce, [store_logo, store_weixin, qr_code], ...} or
        // {shop_id, pay_ways, share_discount} or {shop_id, is_open_commission}: saves the shop window's details; "success". A WeChat
        // id is 6 to 20 letters, digits, _ or -, starting with a letter; pay_ways holds at least one
        // of 14 (WeChat), 15 (member balance), 16 (cash on delivery).
        r.post("v2/mall/shop/save", q -> {
            int shopId = q.shopId();
            String weixin = q.str("store_weixin", "");
            String payWays = q.str("pay_ways", "");
            if (q.has("pay_ways") && !payWays.matches("(1[456])(,1[456])*")) throw ApiError.fail("请至少开启一种支付方式");
            if (!weixin.isEmpty() && !weixin.matches("[A-Za-z][-_A-Za-z0-9]{5,19}")) throw ApiError.fail("微信号格式不正确");
            JsonObject m = mallShops.first(x -> Json.integer(x, "shop_id") == shopId);
            if (m == null) m = mallShops.insert("id", Json.obj("shop_id", shopId, "desc", "", "notice", "", "status", 0));
            if (q.has("notice")) m.addProperty("notice", q.str("notice"));
            if (q.has("status")) m.addProperty("status", q.integer("status", 0));
            if (q.has("shop_introduce")) m.addProperty("desc", q.str("shop_introduce"));
            if (q.has("store_logo")) m.addProperty("avatar", q.str("store_logo"));
            if (!weixin.isEmpty()) m.addProperty("store_weixin", weixin);
            if (q.has("qr_code")) m.addProperty("qr_code", q.str("qr_code"));
            if (q.has("pay_ways")) m.addProperty("pay_ways", payWays);
            if (q.has("share_discount")) m.addProperty("share_discount", q.integer("share_discount", 0));
            if (q.has("is_open_commission")) m.addProperty("is_open_commission", q.integer("is_open_commission", 0));
            return "success";
        });

        Store.Table orders = s.store().table("mall_orders");

        // ?shop_id=: the mini program's home (MallHomeEntity {shop_introduce, actual_sale,
        // deal_count, visitor_count, wait_new_member, store_logo, status (1 open)}): the shop
        // window's details, its paid mall orders and whether a member application waits.
        r.get("v2/mall/shop/home", q -> {
            int shopId = q.shopId();
            JsonObject m = mallShops.first(x -> Json.integer(x, "shop_id") == shopId);
            double sale = 0;
            int deals = 0;
            for (JsonObject o : orders.find(x -> Json.integer(x, "shop_id") == shopId)) {
                int st = Json.integer(o, "status");
                if (st >= 2 && st <= 4) {
                    deals++;
                    sale += Json.dbl(o, "actual_price");
                }
            }
            boolean waiting = !s.store().table("member_applications").find(a -> Json.integer(a, "shop_id") == shopId
                    && Json.integer(a, "status") == 1).isEmpty();
            return Json.obj("shop_introduce", m == null ? "" : Json.str(m, "desc"),
                    "actual_sale", String.format(java.util.Locale.US, "%.2f", sale), "deal_count", deals,
                    "visitor_count", m == null ? 0 : Json.integer(m, "visitor_count"), "wait_new_member", waiting,
                    "store_logo", m == null ? "" : Json.str(m, "avatar"), "status", m == null ? 0 : Json.integer(m, "status"));
        });

        // ?shop_id=: the mini program templates on offer (MiniProgramVerListEntity {list
        // [{id, name, desc, kind, is_buy, is_use, can_buy, mall_path, ...}]}); rows of
        // "mini_program_versions", none by default.
        r.get("service/v1/mini_program/version", q -> Json.obj("list",
                s.store().table("mini_program_versions").find(v -> true)));

        // ?shop_id=&page=&limit=[&start_time=&end_time=][&status=][&pay_way=][&delivery_kind=]
        // [&member_id=][&keywords=]: the mall orders the shop's mini program took (WindowOrderBean {order_id,
        // shop_id, member_id, member {name, phone}, status 1 unpaid 2 paid 3 on the way 4 done 5
        // cancelled 6 closed 7 refunded, pay_way, delivery_kind 0 shop 1 pick-up 2 UU, order_time,
        // actual_price, order_address {name, phone, zone, address}, products, order_distribution}),
        // newest first: WindowOrderListBean {list, pager}. Keywords match the order number, the
        // buyer's name or phone or a product's name.
        r.get("v2/member/order/list", q -> {
            List<JsonObject> all = orders.newestFirst(mallOrders(orders, q), "order_id");
            int status = q.integer("status", 0), payWay = q.integer("pay_way", 0), kind = q.integer("delivery_kind", -1);
            String keywords = q.str("keywords", "").trim();
            all.removeIf(o -> status > 0 && Json.integer(o, "status") != status
                    || payWay > 0 && Json.integer(o, "pay_way") != payWay
                    || kind >= 0 && Json.integer(o, "delivery_kind") != kind
                    || !keywords.isEmpty() && !mallOrderMatches(o, keywords));
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", pages, "page", page, "page_count", pages, "haveMorePage", page < pages,
                    "requestPage", page + 1));
        });

        // ?[start_time=&end_time=][&member_id=]: MemberOrderPriceBean {order_price (paid orders'
        // total), third_price (paid by UU), not_delivered_num (orders waiting for shipping)}.
        r.get("v2/member/order_price", q -> {
            double total = 0, third = 0;
            int waiting = 0;
            for (JsonObject o : mallOrders(orders, q)) {
                int status = Json.integer(o, "status");
                if (status >= 2 && status <= 4) total += Json.dbl(o, "actual_price");
                if (status >= 2 && status <= 4 && Json.integer(o, "delivery_kind") == 2) third += Json.dbl(o, "actual_price");
                if (status == 2) waiting++;
            }
            return Json.obj("order_price", total, "third_price", third, "not_delivered_num", waiting);
        });

        // ?shop_id=&order_id=: one mall order of the shop.
        r.get("v2/member/order/detail", q -> mallOrder(orders, q));

        // {shop_id, order_id, no, express_company_id}: ships a paid order (status 2 to 3). An
        // express company of the list (EXPRESS, id = position + 1) records order_distribution
        // {exp_name, exp_code, no} and needs the tracking number; id 0 is the shop's own delivery
        // or the buyer's pick-up.
        r.post("v2/member/order/distribution", q -> {
            JsonObject o = mallOrder(orders, q);
            if (Json.integer(o, "status") != 2) throw ApiError.fail("订单当前状态不能发货");
            int company = q.integer("express_company_id", 0);
            String no = q.str("no", "").trim();
            if (company < 0 || company > EXPRESS.length) throw ApiError.fail("快递公司不存在");
            if (company > 0) {
                if (no.isEmpty()) throw ApiError.fail("请填写快递单号");
                o.add("order_distribution", Json.obj("exp_name", EXPRESS[company - 1][1],
                        "exp_code", EXPRESS[company - 1][0], "no", no));
            }
            o.addProperty("status", 3);
            return null;
        });

        // ?shop_id=&order_id=: the courier's record of a shipped mall order (WindowOrderExpBean
        // {exp_info {data [{context, time}]}}, newest first: the order's "exp_traces").
        r.get("v2/member/order/get/distribution", q -> {
            JsonObject o = mallOrder(orders, q);
            if (!o.has("order_distribution") || o.get("order_distribution").isJsonNull()) throw ApiError.fail("该订单暂无物流信息");
            com.google.gson.JsonArray traces = o.has("exp_traces") ? o.getAsJsonArray("exp_traces") : new com.google.gson.JsonArray();
            return Json.obj("exp_info", Json.obj("data", traces));
        });

        // {shop_id, order_id}: closes an unpaid order (status 1 to 6).
        r.post("v2/member/order/close", q -> {
            JsonObject o = mallOrder(orders, q);
            if (Json.integer(o, "status") != 1) throw ApiError.fail("只有待付款订单可以关闭");
            o.addProperty("status", 6);
            return null;
        });

        // JSON {shopId, shop_id, function, and one of is_open, value, price}: sets that field of the
        // shop's mini-program setting of the function (rows of "wx_functions", which
        // Shop/WechatFunctionSetting/get lists), e.g. {function "StartingAmount", price}, the least
        // a mall order must come to; a price is not below 0. Answers the setting.
        r.post("v2/Shop/WechatFunctionSetting/updateIsOpen", q -> {
            int shopId = q.shopId();
            String function = q.need("function", "参数错误");
            Store.Table functions = s.store().table("wx_functions");
            JsonObject row = functions.first(f -> Json.integer(f, "shop_id") == shopId && function.equals(Json.str(f, "function")));
            if (q.has("price") && q.dbl("price", 0) < 0) throw ApiError.fail("金额不能小于0");
            if (row == null) row = functions.insert("id", Json.obj("shop_id", shopId, "function", function));
            if (q.has("is_open")) row.addProperty("is_open", q.integer("is_open", 0));
            if (q.has("value")) row.addProperty("value", q.str("value"));
            if (q.has("price")) row.addProperty("price", q.dbl("price", 0));
            return row;
        });

        Store.Table freights = s.store().table("mall_freights");

        // ?shop_id=: the mall's freight setting (MarketFreightInfo {id, shop_id, lowest_price,
        // freight_price_type 0 fixed / 1 by weight / 2 the dearest product's, freight_price,
        // free_freight_price, basic_weight, basic_freight_price, unit_weight, unit_freight_price,
        // custom_freight_price [{id, province, province_list, basic_weight, ...}]}); none before it
        // is saved.
        r.get("v2/mall_shop/get/freight_price", q -> {
            int shopId = q.shopId();
            return freights.first(f -> Json.integer(f, "shop_id") == shopId);
        });

        // JSON {shop_id, [id], freight_price_type, and for type 0 freight_price, free_freight_price,
        // for type 1 basic_weight, basic_freight_price, unit_weight, unit_freight_price, custom_list
        // [{province ("11,12"), ...}]}: saves the mall's freight setting; amounts are not below 0,
        // a weight rule needs its base weight and each province rule its provinces.
        r.post("v2/mall_shop/setting/freight_price", q -> {
            int shopId = q.shopId();
            int type = q.integer("freight_price_type", -1);
            if (type < 0 || type > 2) throw ApiError.fail("请选择运费方式");
            JsonObject f = freights.first(x -> Json.integer(x, "shop_id") == shopId);
            if (f == null) f = freights.insert("id", Json.obj("shop_id", shopId, "lowest_price", 0, "created", s.now()));
            if (type == 0) {
                double price = q.dbl("freight_price", 0), free = q.dbl("free_freight_price", 0);
                if (price < 0 || free < 0) throw ApiError.fail("金额不能小于0");
                f.addProperty("freight_price", price);
                f.addProperty("free_freight_price", free);
            } else if (type == 1) {
                if (q.dbl("basic_weight", 0) <= 0) throw ApiError.fail("请输入基础重量");
                for (String k : new String[]{"basic_weight", "basic_freight_price", "unit_weight", "unit_freight_price"}) {
                    f.addProperty(k, q.dbl(k, 0));
                }
                com.google.gson.JsonArray custom = q.array("custom_list");
                for (com.google.gson.JsonElement c : custom) {
                    if (Json.str(c.getAsJsonObject(), "province") == null || Json.str(c.getAsJsonObject(), "province").isEmpty()) {
                        throw ApiError.fail("请选择省");
                    }
                }
                f.add("custom_freight_price", custom);
            }
            f.addProperty("freight_price_type", type);
            f.addProperty("updated", s.now());
            return null;
        });

        Store.Table settings = s.store().table("auto_member_settings");
        Store.Table applications = s.store().table("member_applications");

        // ?shop_id=: whether the mini program's member applications wait for approval (1) or not (0).
        r.get("v2/shop/setting/automember", q -> {
            int shopId = q.shopId();
            JsonObject row = settings.first(x -> Json.integer(x, "shop_id") == shopId);
            return row == null ? 0 : Json.integer(row, "is_verify_member");
        });

        // {is_verify_member, shop_id}: stores that switch.
        r.post("v2/shop/setting/automember/save", q -> {
            int shopId = q.shopId();
            int verify = q.integer("is_verify_member", -1);
            if (verify != 0 && verify != 1) throw ApiError.fail("参数错误");
            JsonObject row = settings.first(x -> Json.integer(x, "shop_id") == shopId);
            if (row == null) row = settings.insert("id", Json.obj("shop_id", shopId));
            row.addProperty("is_verify_member", verify);
            return null;
        });

        // ?shop_id=&page=&limit=[&status=]: the shop's member applications (MemberCheckListBean
        // {list [ListBean {id, status 1 pending 2 accepted 3 refused, nickname, phone, created,
        // pet_name, ...}], pager {pageCount}}), newest first.
        r.get("v2/memberwx/list", q -> {
            int shopId = q.shopId();
            int status = q.integer("status", 0);
            List<JsonObject> all = applications.newestFirst(applications.find(a -> Json.integer(a, "shop_id") == shopId
                    && (status == 0 || Json.integer(a, "status") == status)), "id");
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size),
                    "pager", Json.obj("currentPage", page, "pageCount", pages, "count", all.size()));
        });

        // ?shop_id=&member_wx_id=|member_id=: one application of the shop.
        r.get("v2/memberwx/id", q -> application(applications, q));

        // {member_wx_id, reason, shop_id, status (2 accept, 3 refuse)}: decides a pending application.
        r.post("v2/memberwx/audit", q -> {
            JsonObject a = application(applications, q);
            int status = q.integer("status", 0);
            if (status != 2 && status != 3) throw ApiError.fail("参数错误");
            if (Json.integer(a, "status") != 1) throw ApiError.fail("该申请已处理");
            a.addProperty("status", status);
            a.addProperty("reason", q.str("reason", ""));
            return null;
        });

        // JSON body {shop_id, status (1 on the shelf, 0 off), product_ids [..]} or {shop_id,
        // category_id, status}: puts the shop's products (or all of a category's) on or off the mall's
        // shelf, their "mall_status" in "products".
        r.post("v2/mall/product/update/status", q -> {
            int shopId = q.shopId();
            int status = q.integer("status", -1);
            if (status != 0 && status != 1) throw ApiError.fail("参数错误");
            Store.Table products = s.store().table("products");
            synchronized (s.lock) {
                if (q.has("product_ids")) {
                    com.google.gson.JsonArray ids = q.array("product_ids");
                    if (ids.size() == 0) throw ApiError.fail("至少选择一件商品");
                    for (com.google.gson.JsonElement id : ids) {
                        JsonObject p = products.require(id.getAsInt(), "商品");
                        if (Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
                        p.addProperty("mall_status", status);
                    }
                } else {
                    int category = q.integer("category_id", 0);
                    for (JsonObject p : products.find(x -> Json.integer(x, "shop_id") == shopId
                            && Json.integer(x, "category_id") == category)) {
                        p.addProperty("mall_status", status);
                    }
                }
            }
            return null;
        });

        // The mall home's ads (SpcBannerBean {id, image_url, title, content, desc, url, type}), rows of
        // "mall_ads" {shop_id, position, ...}. ?shopId=&position=: the shop's ads of that position.
        Store.Table ads = s.store().table("mall_ads");
        r.get("v2/ad/getByPosition", q -> {
            int shopId = q.shopId();
            int position = q.integer("position", 1);
            return ads.find(a -> Json.integer(a, "shop_id") == shopId && Json.integer(a, "position") == position);
        });
        // ?shopId=&id=: one of the shop's ads.
        r.get("v2/ad/detail", q -> shopAd(ads, q));
        // {shopId, [id], title, imageUrl, url, position, desc, content}: edits the shop's ad, or adds one.
        r.post("v2/ad/save", q -> {
            String title = q.need("title", "广告标题不能为空");
            JsonObject a = q.integer("id", 0) > 0 ? shopAd(ads, q)
                    : ads.insert("id", Json.obj("shop_id", q.shopId(), "type", 0));
            a.addProperty("title", title);
            a.addProperty("image_url", q.str("imageUrl", ""));
            a.addProperty("url", q.str("url", ""));
            a.addProperty("position", q.integer("position", 1));
            a.addProperty("desc", q.str("desc", ""));
            a.addProperty("content", q.str("content", ""));
            return null;
        });
        // {shopId, id}: deletes one of the shop's ads.
        r.post("v2/ad/delete", q -> {
            ads.remove(Json.integer(shopAd(ads, q), "id"));
            return null;
        });

        // The mall's skins (rows of "skins" SkinBean {id, code, name, logo, price, desc}) and their
        // colors (rows of "skin_colors" SkinColorDataBean {id, skin_id, code, name, color_logo,
        // desc, images [{id, skin_color_id, url, sort}]}); a shop has bought the colors of its rows
        // of "skin_color_buys" {shop_id, color_id} (those of the skin coded "default" are free) and
        // uses the color of its row of "skin_uses" {shop_id, skin_id, color_id}.
        Store.Table skins = s.store().table("skins");
        Store.Table colors = s.store().table("skin_colors");
        Store.Table buys = s.store().table("skin_color_buys");
        Store.Table uses = s.store().table("skin_uses");

        // The skins, each with is_buy (a color of it bought) and is_use (the shop uses one of its colors).
        r.get("v2/skin/list", q -> {
            int shopId = q.shopId();
            JsonObject use = uses.first(u -> Json.integer(u, "shop_id") == shopId);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : skins.all()) {
                JsonObject o = k.deepCopy();
                int id = Json.integer(k, "id");
                o.addProperty("is_use", use != null && Json.integer(use, "skin_id") == id ? 1 : 0);
                o.addProperty("is_buy", colors.where("skin_id", id).stream().anyMatch(c -> colorBought(skins, buys, shopId, c)) ? 1 : 0);
                out.add(o);
            }
            return out;
        });

        // ?skin_id=: the skin's colors, each with is_buy and is_use for the current shop.
        r.get("v2/skin/color/list", q -> {
            int shopId = q.shopId();
            JsonObject use = uses.first(u -> Json.integer(u, "shop_id") == shopId);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : colors.where("skin_id", q.integer("skin_id", 0))) {
                JsonObject o = c.deepCopy();
                o.addProperty("is_buy", colorBought(skins, buys, shopId, c) ? 1 : 0);
                o.addProperty("is_use", use != null && Json.integer(use, "color_id") == Json.integer(c, "id") ? 1 : 0);
                out.add(o);
            }
            return out;
        });

        // JSON {skin_id, color_id}: the shop's mall now uses that color of the skin (a bought one).
        r.post("v2/skin/use_skin_color", q -> {
            int shopId = q.shopId();
            JsonObject c = colors.require(q.integer("color_id", 0), "配色");
            if (Json.integer(c, "skin_id") != q.integer("skin_id", 0)) throw ApiError.fail("配色不存在");
            if (!colorBought(skins, buys, shopId, c)) throw ApiError.fail("请先购买该配色");
            JsonObject use = uses.first(u -> Json.integer(u, "shop_id") == shopId);
            if (use == null) use = uses.insert("id", Json.obj("shop_id", shopId));
            use.addProperty("skin_id", Json.integer(c, "skin_id"));
            use.addProperty("color_id", Json.integer(c, "id"));
            return null;
        });

        // The mall home's recommended goods: the shop's row of "mall_recommends" {shop_id, recommend
        // (1 the shop's own choice, 0 the default), product_ids [..]}; RecommendInfoBean {shop_id,
        // recommend, recommend_product (the chosen "products" rows, in order)}.
        Store.Table recommends = s.store().table("mall_recommends");
        r.get("v2/skin/shop_recommend", q -> {
            int shopId = q.shopId();
            JsonObject rec = recommends.first(x -> Json.integer(x, "shop_id") == shopId);
            List<JsonObject> chosen = new ArrayList<>();
            if (rec != null) {
                for (com.google.gson.JsonElement id : rec.getAsJsonArray("product_ids")) {
                    JsonObject p = s.store().table("products").get(id.getAsInt());
                    if (p != null) chosen.add(p);
                }
            }
            return Json.obj("shop_id", shopId, "recommend", rec == null ? 0 : Json.integer(rec, "recommend"),
                    "recommend_product", chosen);
        });
        // JSON {is_recommend}: the shop's own choice (1) or the default goods (0).
        r.post("v2/skin/shop_is_recommend", q -> {
            recommendRow(recommends, q.shopId()).addProperty("recommend", q.integer("is_recommend", 0) == 1 ? 1 : 0);
            return null;
        });
        // JSON {product_ids}: the shop's chosen goods (its own products).
        r.post("v2/skin/set_shop_recommend", q -> {
            int shopId = q.shopId();
            com.google.gson.JsonArray ids = q.array("product_ids");
            for (com.google.gson.JsonElement id : ids) {
                JsonObject p = s.store().table("products").get(id.getAsInt());
                if (p == null || Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
            }
            recommendRow(recommends, shopId).add("product_ids", ids);
            return null;
        });
        // JSON {product_id}: takes one product out of the shop's chosen goods.
        r.post("v2/skin/del_shop_recommend", q -> {
            JsonObject rec = recommendRow(recommends, q.shopId());
            int id = q.integer("product_id", 0);
            com.google.gson.JsonArray left = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement e : rec.getAsJsonArray("product_ids")) if (e.getAsInt() != id) left.add(e);
            rec.add("product_ids", left);
            return null;
        });

        // The mall home's category icons: the shop's big categories ("categories" rows, CategoryInfo
        // {category_id, name, skin_logo, skin_logo_code}) in their mall order ("skin_sort", then id);
        // the system icons are rows of "mall_sys_icons" WeChatMallIconBean {id, code, url}.
        Store.Table categories = s.store().table("categories");
        r.get("v2/skin/category_list", q -> mallCategories(categories, q.shopId()));
        r.get("v2/skin/category/sys_log", q -> s.store().table("mall_sys_icons").all());
        // JSON {category_id, [logo_code], [logo_url]}: the category's icon (a system icon's code and
        // address, or an uploaded picture's address).
        r.post("v2/skin/category_logo_set", q -> {
            JsonObject c = categories.require(q.integer("category_id", 0), "分类");
            if (Json.integer(c, "shop_id") != q.shopId()) throw ApiError.fail("分类不存在");
            String url = q.need("logo_url", "请选择图标");
            c.addProperty("skin_logo", url);
            c.addProperty("skin_logo_code", q.str("logo_code", ""));
            return null;
        });
        // JSON {category_id, target_category_id}: the category moves to the target's place.
        r.post("v2/skin/category/set_sort", q -> {
            int shopId = q.shopId();
            List<JsonObject> list = mallCategories(categories, shopId);
            JsonObject moved = null, target = null;
            for (JsonObject c : list) {
                if (Json.integer(c, "category_id") == q.integer("category_id", 0)) moved = c;
                if (Json.integer(c, "category_id") == q.integer("target_category_id", 0)) target = c;
            }
            if (moved == null || target == null) throw ApiError.fail("分类不存在");
            int to = list.indexOf(target);
            list.remove(moved);
            list.add(to, moved);
            for (int i = 0; i < list.size(); i++) list.get(i).addProperty("skin_sort", i + 1);
            return null;
        });

        // ?shop_id=: the mall's categories (the shop's big categories, CategoryBean {category_id,
        // name}) in their mall order, as the shop window's category order screen lists them.
        r.get("v2/mall/category/list", q -> mallCategories(categories, q.shopId()));
        // JSON {shop_id, category_list [{category_id, sort}]}: the mall's category order, the
        // highest sort first (kept as each category's "skin_sort" place); "success".
        r.post("v2/mall/category/sort", q -> {
            int shopId = q.shopId();
            List<JsonObject> sent = new ArrayList<>();
            for (com.google.gson.JsonElement e : q.array("category_list")) sent.add(e.getAsJsonObject());
            synchronized (s.lock) {
                for (JsonObject e : sent) {
                    JsonObject c = categories.get(Json.integer(e, "category_id"));
                    if (c == null || Json.integer(c, "shop_id") != shopId) throw ApiError.fail("分类不存在");
                }
                sent.sort((a, b) -> Integer.compare(Json.integer(b, "sort"), Json.integer(a, "sort")));
                for (int i = 0; i < sent.size(); i++) categories.get(Json.integer(sent.get(i), "category_id")).addProperty("skin_sort", i + 1);
            }
            return "success";
        });
        // ?shop_id=&category_id=&status=&page=[&keywords=]: the category's goods whose mall_status is
        // status (1 on the shelf), the highest "mall_sort" first: ShopWindowProductBean {list
        // [{product_id, name, sell_price, original_price, sort, images [{id, image_url}]}], pager
        // {pageCount, currentPage}}, 20 a page.
        r.get("v2/mall/product/list", q -> {
            int shopId = q.shopId();
            int category = q.integer("category_id", 0), status = q.integer("status", -1);
            String kw = q.str("keywords", "").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.store().table("products").find(p -> Json.integer(p, "shop_id") == shopId
                    && (category <= 0 || Json.integer(p, "category_id") == category || Json.integer(p, "p_category_id") == category)
                    && (status < 0 || Json.integer(p, "mall_status") == status)
                    && (kw.isEmpty() || String.valueOf(Json.str(p, "name")).contains(kw)))) {
                com.google.gson.JsonArray images = new com.google.gson.JsonArray();
                if (p.has("logo_images") && p.get("logo_images").isJsonArray()) {
                    for (com.google.gson.JsonElement i : p.getAsJsonArray("logo_images")) {
                        images.add(Json.obj("id", images.size() + 1, "image_url", i.isJsonObject() ? Json.str(i.getAsJsonObject(), "image_url") : i.getAsString()));
                    }
                }
                String price = String.format(java.util.Locale.US, "%.2f", Json.dbl(p, "out_price"));
                rows.add(Json.obj("product_id", Json.integer(p, "product_id"), "name", Json.str(p, "name"),
                        "sell_price", price, "original_price", price, "sort", Json.integer(p, "mall_sort"), "images", images));
            }
            rows.sort((a, b) -> Json.integer(b, "sort") != Json.integer(a, "sort") ? Integer.compare(Json.integer(b, "sort"), Json.integer(a, "sort"))
                    : Integer.compare(Json.integer(a, "product_id"), Json.integer(b, "product_id")));
            int page = q.page(), size = 20;
            return Json.obj("list", Store.page(rows, page, size),
                    "pager", Json.obj("pageCount", Math.max(1, (rows.size() + size - 1) / size), "currentPage", page));
        });
        // JSON {shop_id, list [{product_id, sort}]}: the mall's goods order (each product's "mall_sort").
        r.post("v2/mall/product/sort", q -> {
            int shopId = q.shopId();
            Store.Table products = s.store().table("products");
            synchronized (s.lock) {
                for (com.google.gson.JsonElement e : q.array("list")) {
                    JsonObject p = products.get(Json.integer(e.getAsJsonObject(), "product_id"));
                    if (p == null || Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
                }
                for (com.google.gson.JsonElement e : q.array("list")) {
                    products.get(Json.integer(e.getAsJsonObject(), "product_id")).addProperty("mall_sort", Json.integer(e.getAsJsonObject(), "sort"));
                }
            }
            return null;
        });

        // ?id=: one of the shop's goods as the cashier lists them (an SPU, a "cash_products" row)
        // for its poster: SpuEntity {spu_id, name, price_desc, detail, logo_images [url],
        // detail_images [url]}, the pictures those of its product (cash_sku_data.product_id).
        r.get("v2/spu/id", q -> {
            int shopId = q.shopId();
            JsonObject spu = s.store().table("cash_products").get(q.integer("id|spu_id", 0));
            if (spu == null || Json.integer(spu, "shop_id") != shopId) throw ApiError.fail("商品不存在");
            JsonObject p = spu.has("cash_sku_data") && spu.get("cash_sku_data").isJsonObject()
                    ? s.store().table("products").get(Json.integer(spu.getAsJsonObject("cash_sku_data"), "product_id")) : null;
            com.google.gson.JsonArray logos = new com.google.gson.JsonArray(), details = new com.google.gson.JsonArray();
            for (String[] k : new String[][]{{"logo_images", "l"}, {"detail_images", "d"}}) {
                if (p == null || !p.has(k[0]) || !p.get(k[0]).isJsonArray()) continue;
                for (com.google.gson.JsonElement i : p.getAsJsonArray(k[0])) {
                    String url = i.isJsonObject() ? Json.str(i.getAsJsonObject(), "image_url") : i.getAsString();
                    (k[1].equals("l") ? logos : details).add(url);
                }
            }
            String priceDesc = Json.str(spu, "price_desc");
            return Json.obj("spu_id", String.valueOf(Json.integer(spu, "id")), "name", Json.str(spu, "name"),
                    "price_desc", priceDesc != null ? priceDesc : String.format(java.util.Locale.US, "¥%.2f", Json.dbl(spu, "price")),
                    "detail", p == null || Json.str(p, "detail") == null ? "" : Json.str(p, "detail"),
                    "logo_images", logos, "detail_images", details);
        });
    }

    /** The shop's big categories in their mall order. */
    private static List<JsonObject> mallCategories(Store.Table categories, int shopId) {
        List<JsonObject> list = new ArrayList<>(categories.where("shop_id", shopId));
        list.sort(java.util.Comparator.comparingInt((JsonObject c) -> c.has("skin_sort") ? Json.integer(c, "skin_sort") : Integer.MAX_VALUE)
                .thenComparingInt(c -> Json.integer(c, "category_id")));
        return list;
    }

    /** The shop's recommendation row (made empty, the default goods, on first use). */
    private static JsonObject recommendRow(Store.Table recommends, int shopId) {
        JsonObject rec = recommends.first(x -> Json.integer(x, "shop_id") == shopId);
        return rec != null ? rec : recommends.insert("id", Json.obj("shop_id", shopId, "recommend", 0,
                "product_ids", new com.google.gson.JsonArray()));
    }

    /** Whether the shop may use the color: bought by it, or of the free "default" skin. */
    private static boolean colorBought(Store.Table skins, Store.Table buys, int shopId, JsonObject color) {
        JsonObject skin = skins.get(Json.integer(color, "skin_id"));
        if (skin != null && "default".equals(Json.str(skin, "code"))) return true;
        int id = Json.integer(color, "id");
        return buys.first(b -> Json.integer(b, "shop_id") == shopId && Json.integer(b, "color_id") == id) != null;
    }

    /** The current shop's ad of id, else the answer "广告不存在". */
    private static JsonObject shopAd(Store.Table ads, Req q) {
        JsonObject a = ads.get(q.integer("id", 0));
        if (a == null || Json.integer(a, "shop_id") != q.shopId()) throw ApiError.fail("广告不存在");
        return a;
    }

    /** The application of member_wx_id (or of member_id) when it is the current shop's. */
    private static JsonObject application(Store.Table applications, Req q) {
        int shopId = q.shopId();
        int id = q.integer("member_wx_id", 0), memberId = q.integer("member_id", 0);
        JsonObject a = id > 0 ? applications.get(id)
                : applications.first(x -> memberId > 0 && Json.integer(x, "from_m_id") == memberId);
        if (a == null || Json.integer(a, "shop_id") != shopId) throw ApiError.fail("申请记录不存在");
        return a;
    }

    /** The shop's mall orders in start_time..end_time (order_time), of member_id when given. */
    private static List<JsonObject> mallOrders(Store.Table orders, Req q) {
        int shopId = q.shopId();
        long start = q.lng("start_time", 0), end = q.lng("end_time", 0);
        int member = q.integer("member_id", 0);
        return orders.find(o -> Json.integer(o, "shop_id") == shopId
                && (start <= 0 || Json.lng(o, "order_time") >= start) && (end <= 0 || Json.lng(o, "order_time") <= end)
                && (member <= 0 || Json.integer(o, "member_id") == member));
    }

    /** The mall order of order_id when it is the current shop's. */
    private static JsonObject mallOrder(Store.Table orders, Req q) {
        int shopId = q.shopId();
        JsonObject o = orders.get(q.integer("order_id", 0));
        if (o == null || Json.integer(o, "shop_id") != shopId) throw ApiError.fail("订单不存在");
        return o;
    }

    private static boolean mallOrderMatches(JsonObject o, String keywords) {
        if (String.valueOf(Json.integer(o, "order_id")).equals(keywords)) return true;
        if (o.has("member") && o.get("member").isJsonObject()) {
            JsonObject m = o.getAsJsonObject("member");
            if (String.valueOf(Json.str(m, "name")).contains(keywords) || String.valueOf(Json.str(m, "phone")).contains(keywords)) return true;
        }
        if (o.has("products") && o.get("products").isJsonArray()) {
            for (com.google.gson.JsonElement p : o.getAsJsonArray("products")) {
                if (String.valueOf(Json.str(p.getAsJsonObject(), "name")).contains(keywords)) return true;
            }
        }
        return false;
    }
}
