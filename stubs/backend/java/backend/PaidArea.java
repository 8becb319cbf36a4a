// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What a shop has paid for: plus levels, value-added services, renewal reminders, activation
 * codes, SMS credit, the purchase page. A shop has bought nothing unless a test's own call marked
 * it ({@link Shops#markBought}) or a test-made activation code was used.
 */
final class PaidArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Shops shops = s.shops();

        // PlusBean {vip_plus, chain_plus, poster_plus, family_plus, zhu_plus}: HighVersionBean or null.
        r.get("v2/activation/plus/info", q -> {
            int shopId = q.shopId();
            return Json.obj("vip_plus", shops.plusJson(shopId, Shops.PLUS),
                    "chain_plus", shops.plusJson(shopId, Shops.CHAIN),
                    "poster_plus", shops.plusJson(shopId, Shops.POSTER),
                    "family_plus", shops.plusJson(shopId, Shops.FAMILY),
                    "zhu_plus", shops.plusJson(shopId, Shops.ZHU));
        });

        // ShopVasInfo of one service type (feature code = 10000 + type): over_time 0 = not bought.
        r.get("v2/shop_plus/vas_info", q -> {
            int shopId = q.shopId();
            int code = 10000 + q.integer("type", Shops.PLUS - 10000);
            JsonObject b = shops.boughtRow(shopId, code);
            return Json.obj("shop_id", shopId, "type", code - 10000,
                    "title", Shops.FEATURES.getOrDefault(code, "增值服务"),
                    "over_time", b == null ? 0 : Json.lng(b, "over_time"), "is_open", b == null ? 0 : 1, "price", 0);
        });

        // List<ShopPlusTipEntity>: bought levels running out within 30 days, in the reminder's
        // colours (the app parses them: an empty colour shows no reminder).
        r.get("v2/shop_plus/renewal_warm", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, String> f : Shops.FEATURES.entrySet()) {
                JsonObject p = shops.plusJson(shopId, f.getKey());
                if (p == null || Json.integer(p, "is_need_warm") != 1) continue;
                long days = Math.max(0, (Json.lng(p, "over_time") - s.now()) / (24 * 3600));
                out.add(Json.obj("type", f.getKey() - 10000, "name", f.getValue(), "exp_day", days,
                        "desc", f.getValue() + "还有" + days + "天到期", "renewal_price", 0, "sms_num", 0,
                        "bg_color", "#FF7A1A", "text_color", "#E8452C", "img_url", "", "vip_level_id", 0));
            }
            return out;
        });

        // TipStringEntity (texts of the plus levels); empty texts let the app use its own defaults.
        r.get("v2/shop/plus/gift_desc", q -> {
            JsonObject tips = Json.obj("auth_tip", "", "create_shop_tip", "", "chain", "", "family", "",
                    "zhu", "", "plus", "", "wx", "", "wx_qr_code", "");
            s.store().table("config").where("key", "tips").forEach(c -> Json.merge(tips, c.getAsJsonObject("value")));
            return tips;
        }).open();

        // ?kind (a feature type)&type: GoodsServiceEntity {mall_path}, the purchase page of that kind
        // (table "goods_services" {kind, type, mall_path}; none unless a test adds one: nothing opens).
        r.get("service/v1/goods_service/{id}", q -> {
            int kind = q.integer("kind", 0);
            String type = q.str("type", "");
            JsonObject page = s.store().table("goods_services").first(g -> Json.integer(g, "kind") == kind
                    && type.equals(Json.str(g, "type")));
            return Json.obj("mall_path", page == null ? "" : Json.str(page, "mall_path"));
        });

        // ?type=: the paid services of that kind on sale (table "services" {type, name, intro,
        // server_tip, video, list [{id, price, first_price, desc}]}; none unless a test adds one).
        r.get("v2/service/list", q -> s.store().table("services").where("type", q.integer("type", 0)));

        // {shop_id, type (5 a TV box service), for (alipay | wechat), number, server_id (an option of
        // "services")}: an unpaid order of the option ("plus_orders" {shop_id, type, pay_way,
        // server_id, number, price (the first-time price when there is one), status 0, created})
        // and PayInfo {order_id, alipay_body, app_id, wx_resp} to pay it with. The pay service
        // answers the payment: the order stays unpaid here and nothing is bought.
        r.post("v2/shop_plus/build/order", q -> {
            int shopId = q.shopId(), serverId = q.integer("server_id", 0), number = Math.max(1, q.integer("number", 1));
            String way = q.str("for", "");
            if (!way.equals("alipay") && !way.equals("wechat")) throw ApiError.fail("请选择支付方式");
            JsonObject option = null;
            for (JsonObject service : s.store().table("services").where("type", q.integer("type", 0))) {
                for (com.google.gson.JsonElement e : service.getAsJsonArray("list")) {
                    if (Json.integer(e.getAsJsonObject(), "id") == serverId) option = e.getAsJsonObject();
                }
            }
            if (option == null) throw ApiError.fail("服务不存在");
            double price = Json.dbl(option, "first_price") > 0 ? Json.dbl(option, "first_price") : Json.dbl(option, "price");
            JsonObject order = s.store().table("plus_orders").insert("order_id", Json.obj("shop_id", shopId,
                    "type", q.integer("type", 0), "pay_way", way, "server_id", serverId, "number", number,
                    "price", price * number, "status", 0, "created", s.now()));
            return Json.obj("order_id", Json.integer(order, "order_id"),
                    "alipay_body", way.equals("alipay") ? "total_amount=" + price * number : "", "app_id", "wx_stand_in",
                    "wx_resp", way.equals("wechat") ? Json.obj("partnerid", "p1", "prepayid", "wx" + Json.integer(order, "order_id"),
                            "packageX", "Sign=WXPay", "noncestr", "n" + s.now(), "timestamp", String.valueOf(s.now()), "sign", "stand-in") : null);
        });

        // {shopId, code}: a code made by a test gives its feature; any other code is invalid (7001).
        r.post("v2/activation/plus", q -> {
            int shopId = q.shopId();
            String code = q.need("code", "请输入激活码");
            JsonObject c = s.store().table("activation_codes").first(x -> code.equalsIgnoreCase(Json.str(x, "code")));
            if (c == null) throw new ApiError(ApiError.ACTIVATION_INVALID, "激活码无效");
            if (Json.integer(c, "shop_id") != 0) throw new ApiError(ApiError.ACTIVATION_INVALID, "激活码已被使用");
            int owner = Json.integer(c, "owner_shop_id");
            if (owner != 0 && owner != shopId) throw new ApiError(ApiError.ACTIVATION_INVALID, "激活码无效");
            int feature = Json.integer(c, "feature");
            JsonObject b = shops.boughtRow(shopId, feature);
            long from = b == null ? s.now() : Json.lng(b, "over_time");
            shops.markBought(shopId, feature, from + Json.lng(c, "days") * 24 * 3600);
            c.addProperty("shop_id", shopId);
            c.addProperty("used_time", s.now());
            return null;
        });
        // List<ActivationCodeBean>: the codes the shop holds or has used (ttl in seconds, is_used 1 = used).
        r.get("v2/activation/shop/cards", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.store().table("activation_codes").find(x -> Json.integer(x, "shop_id") == shopId
                    || Json.integer(x, "owner_shop_id") == shopId)) {
                long created = Json.lng(c, "created");
                out.add(Json.obj("id", Json.integer(c, "id"), "code", Json.str(c, "code"), "plus_level", 1,
                        "ttl", Json.lng(c, "days") * 24 * 3600, "created", created,
                        "is_used", Json.integer(c, "shop_id") != 0 ? 1 : 0, "shop_id", Json.integer(c, "shop_id"),
                        "start_time", created, "over_time", created + 365L * 24 * 3600, "mark", Json.str(c, "mark"),
                        "name", Shops.FEATURES.get(Json.integer(c, "feature")), "days", Json.integer(c, "days"),
                        "used_time", Json.lng(c, "used_time")));
            }
            return out;
        });

        // SMSSettingEntity {sms_count (SMS credit, 0 unless a test set it), list [{name, code}]}: the
        // groups of SMS reminders (table "sms_setting_groups", see GroupSmsArea), each opening its
        // settings (v2/shop/message_setting/info?code=) with the shop's saved values.
        r.get("v2/shop/message_setting/list", q -> {
            int shopId = q.shopId();
            return Json.obj("sms_count", shops.smsCredit(shopId),
                    "list", s.store().table("sms_setting_groups").all());
        });
    }
}
