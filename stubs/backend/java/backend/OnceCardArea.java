// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Once cards (P15): the shop's cards. Cards are rows of table "once_cards" (OnceCardBean): {id,
 * shop_id, store_id, store_name, card_name, hide_in_store, is_del, products: [{product_id, number,
 * product: {name, ...}}]}. Members are rows of table "members": {member_id, shop_id, name,
 * password, is_used_psw}; the shop's reminder settings rows of "message_settings" {shop_id, key, val};
 * shopping cards rows of "shopping_cards" (ShoppingCardBean).
 */
final class OnceCardArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table cards = s.store().table("once_cards");

        // ?shopId=&hide_in_store=: the shop's cards that are not deleted, newest first.
        r.get("v2/Shop/getOnceCards", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = cards.find(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "is_del") == 0);
            return cards.newestFirst(out, "id");
        });

        Store.Table members = s.store().table("members");

        // {enable (1 on, 0 off), member_id, [password]}: the member card's password switch of a
        // member of the shop; switching it on needs a password, given now or stored before.
        r.post("v2/member/setpsw", q -> {
            int shopId = q.shopId();
            JsonObject m = members.get(q.integer("member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
            int enable = q.integer("enable", 0);
            String password = q.str("password", "");
            if (!password.isEmpty()) m.addProperty("password", password);
            if (enable == 1 && String.valueOf(Json.str(m, "password")).isEmpty()) throw ApiError.fail("请设置会员卡密码");
            m.addProperty("is_used_psw", enable);
            return null;
        });

        Store.Table shoppingCards = s.store().table("shopping_cards");

        // {shop_id, [shopping_card_id], name, exp_time_type (0 permanent, 1 days, 2 date),
        // [exp_time_days | exp_time], integral_percentage, category_list [{category_id, discount}]}:
        // creates or edits one of the shop's shopping cards; a name is unique in the shop.
        r.post("v2/shopping_card/save", q -> {
            int shopId = q.shopId();
            String name = q.need("name", "请输入购物卡名称");
            int id = q.integer("shopping_card_id", 0);
            JsonObject card = id > 0 ? shoppingCards.get(id) : null;
            if (id > 0 && (card == null || Json.integer(card, "shop_id") != shopId)) throw ApiError.fail("购物卡不存在");
            if (shoppingCards.first(c -> c != null && Json.integer(c, "shop_id") == shopId
                    && Json.integer(c, "id") != id && name.equals(Json.str(c, "name"))) != null) {
                throw ApiError.fail("购物卡名称已存在");
            }
            int type = q.integer("exp_time_type", 0);
            if (type == 1 && q.lng("exp_time_days", 0) <= 0) throw ApiError.fail("请输入过期天数");
            if (type == 2 && q.lng("exp_time", 0) <= 0) throw ApiError.fail("请选择过期日期");
            if (card == null) card = shoppingCards.insert("id", Json.obj("shop_id", shopId, "is_del", 0, "created", s.now()));
            card.addProperty("name", name);
            card.addProperty("exp_time_type", type);
            card.addProperty("exp_time_days", type == 1 ? q.lng("exp_time_days", 0) : 0);
            card.addProperty("exp_time", type == 2 ? q.lng("exp_time", 0) : 0);
            card.addProperty("integral_percentage", q.dbl("integral_percentage", 0));
            card.add("category_list", q.array("category_list"));
            return null;
        });

        // {shop_id, shopping_card_id}: deletes one of the shop's shopping cards.
        r.post("v2/shopping_card/del", q -> {
            int shopId = q.shopId();
            JsonObject card = shoppingCards.get(q.integer("shopping_card_id", 0));
            if (card == null || Json.integer(card, "shop_id") != shopId) throw ApiError.fail("购物卡不存在");
            shoppingCards.remove(Json.integer(card, "id"));
            return null;
        });

        Store.Table settings = s.store().table("message_settings");

        // ?shopId=: SMSSettingBean {setting {<key>: {val}}} of the shop's reminder settings.
        r.get("v2/Shop/getMessageSetting", q -> {
            int shopId = q.shopId();
            JsonObject setting = new JsonObject();
            for (JsonObject x : settings.where("shop_id", shopId)) {
                setting.add(Json.str(x, "key"), Json.obj("val", Json.str(x, "val")));
            }
            return Json.obj("setting", setting);
        });

        // {key, isOpen (is_open) | days}: switches one reminder on (1) or off (0), or sets its days
        // ahead (the keys ending in "_day"); answers the stored {key, val}.
        r.post("v2/Shop/openOrCloseMessage", q -> {
            int shopId = q.shopId();
            String key = q.need("key", "缺少设置项");
            String val = key.endsWith("_day") ? String.valueOf(q.lng("days", -1)) : String.valueOf(q.integer("isOpen|is_open", -1));
            if (val.equals("-1")) throw ApiError.fail("设置值不能为空");
            JsonObject row = settings.first(x -> Json.integer(x, "shop_id") == shopId && key.equals(Json.str(x, "key")));
            if (row == null) row = settings.insert("id", Json.obj("shop_id", shopId, "key", key));
            row.addProperty("val", val);
            return Json.obj("key", key, "val", val);
        });
    }
}
