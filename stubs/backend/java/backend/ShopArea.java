// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shops: default shop, switching, the shop list (service/v1/user_shop), shop types,
 * creating a shop or skipping it, and the shop's real-name certification.
 */
final class ShopArea implements Area {
    /** Shop types offered when creating a shop (ShopTypeEntity {id, name}); 4 takes "other". */
    static final String[] TYPES = {"宠物店", "宠物医院", "宠物美容店", "其他"};

    @Override
    public void register(Router r, BackendServer s) {
        Shops shops = s.shops();

        // ShopsBean of the default shop; "create a shop" (9002) when the user has none.
        r.get("v2/Shop/getDefaultShop", q -> shops.shopsBean(shops.membershipOrFail(q.userId(), 0)));

        // Older clerk list {shopId, is_all? (1: the frozen ones too)}: the shop's people [{user_id,
        // truename, phone, sex, powers, type, title, status (1, -1 frozen), created}].
        r.get("v2/Shop/getStaff", q -> {
            int shopId = q.integer("shopId|shop_id", 0);
            shops.membershipOrFail(q.userId(), shopId);
            List<JsonObject> out = new ArrayList<>();
            int all = q.integer("is_all", 0);
            for (JsonObject m : shops.members.find(x -> Json.integer(x, "shop_id") == shopId
                    && (Json.integer(x, "status") == 1 || all == 1 && Json.integer(x, "status") == -1))) {
                JsonObject u = s.accounts().publicUser(Json.integer(m, "user_id"));
                out.add(Json.obj("user_id", Json.integer(m, "user_id"), "truename", Json.str(u, "truename"),
                        "phone", Json.str(u, "phone"), "sex", Json.integer(u, "sex"), "powers", Json.str(m, "powers"),
                        "type", Json.integer(m, "type"), "title", Json.str(m, "title"), "status", Json.integer(m, "status"),
                        "created", Json.lng(m, "created"),
                        // the person as the newer screens read a ShopsBean (user.truename, ...)
                        "user", u));
            }
            return out;
        });

        // ?shop_id: List<ShopsBean.StoreShopBean> of the shop's stores (table "stores"), to a member of the shop.
        r.get("v2/shop/store/list", q -> {
            int shopId = q.integer("shop_id", 0);
            shops.membershipOrFail(q.userId(), shopId);
            return shops.stores.where("shop_id", shopId);
        });

        // {shopId}
        r.post("v2/Shop/setDefaultShop", q -> {
            int shopId = q.integer("shopId|shop_id", 0);
            if (shopId <= 0) throw ApiError.fail("请选择店铺");
            shops.setDefault(q.userId(), shopId);
            return null;
        });

        // UserShopEntity {stores: [{shop_id, store_id, store_name, is_default, shop_type, user_type,
        // user_phone, is_authentication, shop_icon, invite_code, current_plus, plus_list}]}.
        r.get("service/v1/user_shop", q -> {
            int uid = q.userId();
            String phone = Json.str(s.accounts().user(uid), "phone");
            JsonObject def = shops.defaultOf(uid);
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject m : shops.memberships(uid)) {
                int shopId = Json.integer(m, "shop_id");
                JsonObject shop = shops.shop(shopId), store = shops.store(Json.integer(m, "store_id"));
                List<JsonObject> plus = shops.plusList(shopId);
                JsonObject current = plus.stream().filter(p -> Json.lng(p, "expired_time") > 0).findFirst().orElse(null);
                stores.add(Json.obj("shop_id", String.valueOf(shopId), "store_id", Json.str(m, "store_id"),
                        "store_name", Json.str(store, "store_name"), "is_default", m == def,
                        "shop_type", Json.integer(shop, "shop_type"), "user_type", Json.integer(m, "type"),
                        "user_phone", phone, "is_authentication", Json.integer(shop, "is_authentication") == 1,
                        "shop_icon", Json.str(shop, "logo"), "invite_code", Json.str(store, "invite_code"),
                        "current_plus", current, "plus_list", plus));
            }
            return Json.obj("stores", stores);
        });

        // List<ShopTypeEntity {id, name, other}>.
        r.get("v2/user/shop_type", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < TYPES.length; i++) out.add(Json.obj("id", i + 1, "name", TYPES[i], "other", ""));
            return out;
        });

        // {user_id, shop_name, opening_time, type, other (type 4)}: the new shop becomes the default.
        r.post("v2/user/create_shop", q -> {
            int uid = q.userId();
            String name = q.need("shop_name|name", "请输入店铺名称");
            int type = q.integer("type", 0);
            if (type < 1 || type > TYPES.length) throw ApiError.fail("请选择店铺类型");
            if (type == 4 && (q.str("other") == null || q.str("other").isBlank())) throw ApiError.fail("请输入店铺类型");
            JsonObject m = shops.create(uid, name, type, Json.obj("opening_time", q.lng("opening_time", 0),
                    "type_other", q.str("other", "")));
            shops.setDefault(uid, Json.integer(m, "shop_id"));
            return Json.obj("shop_id", Json.integer(m, "shop_id"), "store_id", Json.integer(m, "store_id"));
        });

        // Skip creating a shop: the user gets a personal one (shop_type 21), once.
        r.post("v2/user/skip_create_shop", q -> {
            int uid = q.userId();
            if (shops.memberships(uid).isEmpty()) {
                JsonObject u = s.accounts().user(uid);
                String nick = Json.str(u, "nickname");
                shops.create(uid, nick == null || nick.isBlank() ? "我的店铺" : nick + "的店铺", Shops.SHOP_TYPE_PERSON, null);
            }
            return null;
        });

        // CertificationBean of the shop (null when never applied); status 1 under review, 2 passed, -1 rejected.
        r.get("v2/Shop/Certification/get", q -> {
            int shopId = q.shopId();
            return shops.certifications.first(c -> Json.integer(c, "shop_id") == shopId);
        });
        // {shopId, name, phone, weixin, address, province, city, district, area, shop_type, ...images}
        r.post("v2/Shop/Certification/apply", q -> {
            int shopId = q.shopId();
            if (Json.integer(q.membership(), "type") != Shops.OWNER) throw ApiError.fail("仅店长可以提交认证");
            q.need("name", "请输入真实姓名");
            String phone = q.need("phone", "请输入联系电话");
            if (!phone.matches("1\\d{10}")) throw ApiError.fail("请输入正确的11位手机号码");
            q.need("address", "请输入店铺地址");
            JsonObject c = shops.certifications.first(x -> Json.integer(x, "shop_id") == shopId);
            if (c != null && Json.integer(c, "status") == 2) throw ApiError.fail("店铺已认证");
            if (c == null) c = shops.certifications.insert("id", Json.obj("shop_id", shopId));
            Json.merge(c, q.body);
            c.addProperty("shop_id", shopId);
            c.addProperty("status", 1);
            c.addProperty("reason", "");
            c.addProperty("is_read", 1);
            c.addProperty("created", s.now());
            JsonObject shop = shops.shop(shopId);
            for (String f : new String[]{"province", "city", "district", "address"}) {
                if (q.has(f)) shop.addProperty(f, q.str(f));
            }
            return null;
        });
    }
}
