// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shops, their stores, who belongs to which (user_shops rows, as the app's ShopsBean), what each
 * shop has bought, SMS credit and certification. Nothing is bought unless a test calls
 * {@link #markBought}; the app's paid checks therefore stay in force.
 */
public final class Shops {
    /**
     * Paid features, answered as the failure code of an endpoint that needs them (10001-19999 make
     * the app offer the purchase). The code is 10000 + the service type the app knows
     * (UserShopEntity.Plus.type 8 = general version, vas_info type 103 = own official account).
     */
    public static final int PLUS = 10008, CHAIN = 10009, FAMILY = 10010, ZHU = 10011, POSTER = 10012, WX_PUBLIC = 10103;
    public static final Map<Integer, String> FEATURES = new LinkedHashMap<>();

    static {
        FEATURES.put(PLUS, "高级版");
        FEATURES.put(CHAIN, "连锁版");
        FEATURES.put(FAMILY, "全家福");
        FEATURES.put(ZHU, "营销大师");
        FEATURES.put(POSTER, "多屏宝");
        FEATURES.put(WX_PUBLIC, "定制公众号");
    }

    /** shop.shop_type of the personal "shop" made by skip_create_shop (UserHelper.isSkipShopUser). */
    public static final int SHOP_TYPE_PERSON = 21;
    /** user_shops.type of the owner / store manager (CustomApp.type "1" has every power). */
    public static final int OWNER = 1, CLERK = 2;

    private final BackendServer server;
    private final Object lock;
    final Store.Table shops, stores, members, bought, certifications;

    Shops(BackendServer server) {
        this.server = server;
        this.lock = server.lock;
        Store st = server.store();
        shops = st.table("shops");
        stores = st.table("stores");
        members = st.table("user_shops");
        bought = st.table("bought");
        certifications = st.table("certifications");
    }

    // ---- Java API for tests -------------------------------------------------------------------

    /** Creates a shop with its main store, owned by the user; returns the owner's user_shops row. */
    public JsonObject create(int ownerUserId, String name, int shopType, JsonObject extra) {
        synchronized (lock) {
            if (name == null || name.isBlank()) throw ApiError.fail("请输入店铺名称");
            JsonObject owner = server.accounts().users.require(ownerUserId, "用户");
            JsonObject shop = Json.obj("name", name.trim(), "shop_type", shopType, "create_user_id", ownerUserId,
                    "shop_phone", Json.str(owner, "phone"), "is_authentication", 0, "province", "", "city", "",
                    "district", "", "address", "", "logo", "", "sms_count", 0, "created", server.now());
            Json.merge(shop, extra);
            int shopId = Json.integer(shops.insert("shop_id", shop), "shop_id");
            JsonObject store = stores.insert("store_id", Json.obj("shop_id", shopId, "store_name", name.trim(),
                    "store_phone", Json.str(owner, "phone"), "store_address", "", "is_main", 1, "created", server.now()));
            store.addProperty("invite_code", String.format("S%05d", Json.integer(store, "store_id")));
            return join(ownerUserId, shopId, Json.integer(store, "store_id"), OWNER, "");
        }
    }

    /** Adds the user to a shop's store (type OWNER or CLERK, powers as a comma list of codes). */
    public JsonObject join(int userId, int shopId, int storeId, int type, String powers) {
        synchronized (lock) {
            boolean first = memberships(userId).stream().noneMatch(m -> Json.integer(m, "is_default") == 1);
            return members.insert("user_shop_id", Json.obj("user_id", userId, "shop_id", shopId,
                    "store_id", storeId, "type", type, "powers", powers == null ? "" : powers,
                    "title", type == OWNER ? "店长" : "店员", "is_default", first ? 1 : 0, "status", 1,
                    "created", server.now()));
        }
    }

    /** Marks a paid feature (see the constants) as bought for a year. */
    public void markBought(int shopId, int featureCode) {
        markBought(shopId, featureCode, server.now() + 365L * 24 * 3600);
    }

    /** Marks a paid feature as bought until the given time (epoch seconds). */
    public void markBought(int shopId, int featureCode, long overTime) {
        synchronized (lock) {
            if (featureCode < 10001 || featureCode > 19999) throw new IllegalArgumentException("feature codes are 10001-19999");
            bought.find(b -> Json.integer(b, "shop_id") == shopId && Json.integer(b, "code") == featureCode)
                    .forEach(b -> bought.remove(Json.integer(b, "id")));
            bought.insert("id", Json.obj("shop_id", shopId, "code", featureCode, "over_time", overTime, "created", server.now()));
        }
    }

    public boolean isBought(int shopId, int featureCode) {
        return boughtRow(shopId, featureCode) != null;
    }

    public void setSmsCredit(int shopId, int count) {
        synchronized (lock) {
            shops.require(shopId, "店铺").addProperty("sms_count", count);
        }
    }

    public int smsCredit(int shopId) {
        return Json.integer(shops.require(shopId, "店铺"), "sms_count");
    }

    /**
     * SMS credit bought or given (a test's own call): adds it to the shop's credit and logs it in
     * table "sms_balance_logs" {shop_id, number, current_number (the credit after), source, created}.
     */
    public void rechargeSms(int shopId, int number, String source) {
        synchronized (lock) {
            int credit = smsCredit(shopId) + number;
            setSmsCredit(shopId, credit);
            server.store().table("sms_balance_logs").insert("id", Json.obj("shop_id", shopId, "number", number,
                    "current_number", credit, "source", source, "created", server.now()));
        }
    }

    /** Decides a certification applied for (status 2 approved, -1 rejected with the reason). */
    public void certify(int shopId, boolean approved, String reason) {
        synchronized (lock) {
            JsonObject c = certifications.first(r -> Json.integer(r, "shop_id") == shopId);
            if (c == null) c = certifications.insert("id", Json.obj("shop_id", shopId, "created", server.now()));
            c.addProperty("status", approved ? 2 : -1);
            c.addProperty("reason", reason == null ? "" : reason);
            c.addProperty("is_read", 0);
            shops.require(shopId, "店铺").addProperty("is_authentication", approved ? 1 : 0);
        }
    }

    /** An activation code (as sold on cards) that POST v2/activation/plus turns into the feature. */
    public void addActivationCode(String code, int featureCode, int days) {
        synchronized (lock) {
            server.store().table("activation_codes").insert("id", Json.obj("code", code, "feature", featureCode,
                    "days", days, "shop_id", 0, "used_time", 0));
        }
    }

    /** An activation code the shop holds (as listed on «我的激活码»), unused until the shop uses it. */
    public void addShopActivationCode(int shopId, String code, int featureCode, int days, String mark) {
        synchronized (lock) {
            server.store().table("activation_codes").insert("id", Json.obj("code", code, "feature", featureCode,
                    "days", days, "owner_shop_id", shopId, "mark", mark, "shop_id", 0, "used_time", 0,
                    "created", server.now()));
        }
    }

    public JsonObject shop(int shopId) {
        return shops.get(shopId);
    }

    public JsonObject store(int storeId) {
        return stores.get(storeId);
    }

    // ---- used by the endpoints ---------------------------------------------------------------

    /** The bought row if still running, else null. */
    JsonObject boughtRow(int shopId, int code) {
        return bought.first(b -> Json.integer(b, "shop_id") == shopId && Json.integer(b, "code") == code
                && Json.lng(b, "over_time") > server.now());
    }

    /** The answer a paid endpoint gives when the shop hasn't bought the feature. */
    void require(int shopId, int code) {
        if (!isBought(shopId, code)) {
            throw new ApiError(code, "该功能需开通「" + FEATURES.getOrDefault(code, "增值服务") + "」后使用，是否立即购买？");
        }
    }

    void requireCertified(int shopId) {
        if (Json.integer(shops.require(shopId, "店铺"), "is_authentication") != 1) {
            throw new ApiError(ApiError.CERTIFICATION, "请完成实名认证");
        }
    }

    List<JsonObject> memberships(int userId) {
        return members.find(m -> Json.integer(m, "user_id") == userId && Json.integer(m, "status") == 1);
    }

    JsonObject defaultOf(int userId) {
        List<JsonObject> all = memberships(userId);
        for (JsonObject m : all) if (Json.integer(m, "is_default") == 1) return m;
        return all.isEmpty() ? null : all.get(0);
    }

    /** The user's row for the shop (0 = the default one); "create a shop" / "no access" otherwise. */
    JsonObject membershipOrFail(int userId, int shopId) {
        synchronized (lock) {
            if (shopId <= 0) {
                JsonObject m = defaultOf(userId);
                if (m == null) throw new ApiError(ApiError.CREATE_SHOP, "您还没有店铺，请先创建店铺");
                return m;
            }
            for (JsonObject m : memberships(userId)) if (Json.integer(m, "shop_id") == shopId) return m;
            if (memberships(userId).isEmpty()) throw new ApiError(ApiError.CREATE_SHOP, "您还没有店铺，请先创建店铺");
            throw ApiError.fail("您不是该店铺的成员");
        }
    }

    void setDefault(int userId, int shopId) {
        synchronized (lock) {
            JsonObject target = membershipOrFail(userId, shopId);
            for (JsonObject m : memberships(userId)) m.addProperty("is_default", m == target ? 1 : 0);
        }
    }

    /** A paid feature as the app's HighVersionBean / ShopPlusBean, or null when not bought. */
    JsonObject plusJson(int shopId, int code) {
        JsonObject b = boughtRow(shopId, code);
        if (b == null) return null;
        long over = Json.lng(b, "over_time"), now = server.now();
        return Json.obj("id", Json.integer(b, "id"), "shop_id", shopId, "store_id", 0, "over_time", over,
                "type", code - 10000, "type_string", FEATURES.get(code), "plus_level", 1, "level", 1, "source", 0,
                "out_id", 0, "shop_num", 1, "created", Json.lng(b, "created"), "sys_timed", now,
                "is_need_warm", over - now < 30L * 24 * 3600 ? 1 : 0, "is_forever", 0, "renewal_price", 0);
    }

    /** One user_shops row as the app's ShopsBean (GET v2/Shop/getDefaultShop, user.shops[]). */
    JsonObject shopsBean(JsonObject m) {
        synchronized (lock) {
            int shopId = Json.integer(m, "shop_id"), storeId = Json.integer(m, "store_id");
            int userId = Json.integer(m, "user_id"), type = Json.integer(m, "type");
            JsonObject shop = shops.require(shopId, "店铺"), store = stores.require(storeId, "门店");
            int auth = Json.integer(shop, "is_authentication");
            JsonObject plus = plusJson(shopId, PLUS);
            JsonObject b = Json.merge(new JsonObject(), m);
            b.addProperty("is_main_store", Json.integer(store, "is_main"));
            b.addProperty("is_authentication", auth);
            b.addProperty("show_profit", type == OWNER ? 1 : 0);
            b.add("user", server.accounts().publicUser(userId));
            // the old screens read the shop's name, address and phone on the row itself
            b.addProperty("name", Json.str(shop, "name"));
            b.addProperty("address", Json.str(shop, "address"));
            b.addProperty("shop_phone", Json.str(shop, "shop_phone"));
            b.add("shop", Json.obj("shop_id", shopId, "create_user_id", Json.integer(shop, "create_user_id"),
                    "name", Json.str(shop, "name"), "shop_type", Json.integer(shop, "shop_type"),
                    "shop_phone", Json.str(shop, "shop_phone"), "logo", Json.str(shop, "logo"),
                    "address", Json.str(shop, "address"), "province", Json.str(shop, "province"),
                    "city", Json.str(shop, "city"), "district", Json.str(shop, "district"),
                    "is_authentication", auth, "is_chain", isBought(shopId, CHAIN) ? 1 : 0,
                    "chain_plus", plusJson(shopId, CHAIN), "customer_mini", 0, "public_wx_pay", 0, "public_gid", "",
                    "created", Json.lng(shop, "created")));
            b.add("store_shop", Json.obj("store_id", storeId, "shop_id", shopId,
                    "store_name", Json.str(store, "store_name"), "store_phone", Json.str(store, "store_phone"),
                    "store_address", Json.str(store, "store_address"), "store_province", Json.str(shop, "province"),
                    "store_city", Json.str(shop, "city"), "store_district", Json.str(shop, "district"),
                    "store_logo", or(store, "store_logo", ""), "store_weixin", "", "qr_code", or(store, "qr_code", ""), "invite_code", Json.str(store, "invite_code"),
                    "print_slogan", or(store, "print_slogan", ""), "print", or(store, "print", ""), "auto_print_number", or(store, "auto_print_number", 1), "paper_size", or(store, "paper_size", "50*30"),
                    "receipt_size", or(store, "receipt_size", "58"), "print_brand_type", or(store, "print_brand_type", 0), "task_sort", Json.integer(store, "task_sort"), "is_authentication", auth,
                    "shop_is_authentication", auth, "plus", plus, "shop_plus", plus, "created", Json.lng(store, "created")));
            return b;
        }
    }

    /** The store row's value of a key, or the default while it was never set. */
    private static Object or(JsonObject store, String key, Object def) {
        com.google.gson.JsonElement e = store.get(key);
        if (e == null || e.isJsonNull()) return def;
        return def instanceof Integer ? e.getAsInt() : e.getAsString();
    }

    /** The paid levels of a shop as UserShopEntity.Plus (expired_time 0 = not bought). */
    List<JsonObject> plusList(int shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, String> f : FEATURES.entrySet()) {
            JsonObject b = boughtRow(shopId, f.getKey());
            out.add(Json.obj("type", f.getKey() - 10000, "name", f.getValue(), "level", 1, "icon", "",
                    "expired_time", b == null ? 0 : Json.lng(b, "over_time"), "is_forever", false, "is_package", false));
        }
        return out;
    }
}
