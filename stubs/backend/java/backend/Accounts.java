// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Users, passwords, tokens and SMS codes. Tests use {@link #create}, {@link #smsCode} and
 * {@link #signIn}; the account endpoints use the rest.
 */
public final class Accounts {
    /** Verification code types the app sends (NetModuleTwo.getCode callers). */
    public static final int CODE_REGISTER = 1, CODE_LOGIN = 2, CODE_RESET_PASSWORD = 3, CODE_NEW_PHONE = 4;
    static final long CODE_TTL_SECONDS = 600;

    /** What {@link #create} made: the user and, when a shop name was given, its shop and store. */
    public record Account(int userId, String phone, int shopId, int storeId) {
    }

    private record Code(String code, int type, long issued) {
    }

    private final BackendServer server;
    private final Object lock;
    final Store.Table users;
    final Store.Table smsLog;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(BackendServer server) {
        this.server = server;
        this.lock = server.lock;
        this.users = server.store().table("users");
        this.smsLog = server.store().table("sms_log");
    }

    // ---- Java API for tests and the start command ---------------------------------------------

    /** Creates a user with a password; with a non-null shop name also a shop (the user owns it). */
    public Account create(String phone, String password, String shopName) {
        synchronized (lock) {
            JsonObject u = register(phone, password, null);
            int uid = Json.integer(u, "user_id");
            if (shopName == null) return new Account(uid, phone, 0, 0);
            JsonObject m = server.shops().create(uid, shopName, 1, null);
            return new Account(uid, phone, Json.integer(m, "shop_id"), Json.integer(m, "store_id"));
        }
    }

    /** The last code sent to that phone and not yet used, or null. */
    public String smsCode(String phone) {
        synchronized (lock) {
            Code c = codes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** Every code message sent so far, oldest first: {phone, code, type, send_method, created}. */
    public List<JsonObject> smsSent() {
        return smsLog.all();
    }

    /** Signs in without the app (as a password login would) and returns a valid token. */
    public String signIn(String phone) {
        synchronized (lock) {
            JsonObject u = byPhone(phone);
            if (u == null) throw new IllegalArgumentException("no account " + phone);
            return issueToken(Json.integer(u, "user_id"));
        }
    }

    /** The stored user row (user_id, phone, password, truename, nickname, head_img_url, sex, ...). */
    public JsonObject user(int userId) {
        return users.get(userId);
    }

    public JsonObject byPhone(String phone) {
        return phone == null ? null : users.first(u -> phone.equals(Json.str(u, "phone")));
    }

    /** Makes every token of the user invalid (as when signed in elsewhere). */
    public void revokeTokens(int userId) {
        synchronized (lock) {
            tokens.values().removeIf(id -> id == userId);
        }
    }

    // ---- used by the endpoints ---------------------------------------------------------------

    JsonObject register(String phone, String password, JsonObject profile) {
        synchronized (lock) {
            if (phone == null || !phone.matches("1\\d{10}")) throw ApiError.fail("请输入正确的11位手机号码");
            if (byPhone(phone) != null) throw ApiError.fail("该手机号已注册，请直接登录");
            JsonObject u = Json.obj("phone", phone, "password", password == null ? "" : password,
                    "truename", "", "nickname", "", "head_img_url", "", "sex", 0, "is_bind_wx", 0,
                    "open_id", "", "city", "", "created", server.now());
            Json.merge(u, profile);
            return users.insert("user_id", u);
        }
    }

    String issueToken(int userId) {
        synchronized (lock) {
            String t = UUID.randomUUID().toString().replace("-", "");
            tokens.put(t, userId);
            return t;
        }
    }

    /** The user of a token, or 0. */
    int userOf(String token) {
        synchronized (lock) {
            Integer id = token == null ? null : tokens.get(token.trim());
            return id == null ? 0 : id;
        }
    }

    /** Sends (records) a new 6-digit code for the phone, replacing an older one. */
    String sendCode(String phone, int type, int sendMethod) {
        synchronized (lock) {
            if (phone == null || !phone.matches("1\\d{10}")) throw ApiError.fail("请输入正确的11位手机号码");
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(phone, new Code(code, type, server.now()));
            smsLog.insert("id", Json.obj("phone", phone, "code", code, "type", type,
                    "send_method", sendMethod, "created", server.now()));
            return code;
        }
    }

    /** Checks and uses up the code sent to the phone; the "wrong code" answer otherwise. */
    void useCode(String phone, String code) {
        synchronized (lock) {
            Code c = phone == null ? null : codes.get(phone);
            if (c == null || code == null || !c.code.equals(code.trim())) throw ApiError.fail("验证码错误");
            if (server.now() - c.issued > CODE_TTL_SECONDS) throw ApiError.fail("验证码已过期，请重新获取");
            codes.remove(phone);
        }
    }

    /** The user as the app's UserInfoBean / LoginInfoBean.user reads it, with the user's shops. */
    JsonObject userInfo(int userId) {
        synchronized (lock) {
            JsonObject u = publicUser(userId);
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject m : server.shops().memberships(userId)) shops.add(server.shops().shopsBean(m));
            u.add("shops", Json.arr(shops));
            return u;
        }
    }

    /** The user's public fields (no password, no shops). */
    JsonObject publicUser(int userId) {
        JsonObject u = users.require(userId, "用户");
        return Json.obj("user_id", userId, "phone", Json.str(u, "phone"), "truename", Json.str(u, "truename"),
                "nickname", Json.str(u, "nickname"), "head_img_url", Json.str(u, "head_img_url"),
                "sex", Json.integer(u, "sex"), "is_bind_wx", Json.integer(u, "is_bind_wx"),
                "city", Json.str(u, "city"), "created", Json.lng(u, "created"));
    }

    /** LoginInfoBean: {token: {token}, user: UserInfoBean}. */
    JsonObject loginInfo(int userId) {
        String t = issueToken(userId);
        return Json.obj("token", Json.obj("token", t, "user_id", userId), "user", userInfo(userId));
    }
}
