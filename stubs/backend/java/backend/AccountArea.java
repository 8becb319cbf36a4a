// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

/**
 * Sign-in and the account: server time, verification codes, password / code login, register,
 * forgotten password, WeChat (answers "not bound": no sign-in service here), user info and its
 * edits, phone change, push alias, feedback, user actions.
 */
final class AccountArea implements Area {
    /** Owner transfers and owner phone changes a shop may make (table "transfer_log" counts them). */
    static final int TRANSFER_TIMES = 3;

    static int transfersLeft(BackendServer s, int shopId) {
        return Math.max(0, TRANSFER_TIMES - s.store().table("transfer_log").where("shop_id", shopId).size());
    }

    @Override
    public void register(Router r, BackendServer s) {
        Accounts acc = s.accounts();

        // Server time as epoch seconds in data (ServerTimeBean.data / BaseEntity<Long>).
        r.get("v2/now", q -> s.now()).open();

        // {phone, type, send_method}: 1 register, 2 login, 3 reset password, 4 new phone, 9 export...
        r.post("v2/verify/send_sms_code", q -> {
            String phone = q.need("phone", "请输入正确的11位手机号码");
            int type = q.integer("type", 0);
            boolean known = acc.byPhone(phone) != null;
            if ((type == Accounts.CODE_REGISTER || type == Accounts.CODE_NEW_PHONE) && known) {
                throw ApiError.fail("该手机号已注册");
            }
            if ((type == Accounts.CODE_RESET_PASSWORD || type == Accounts.CODE_LOGIN) && !known) {
                throw ApiError.fail("该手机号尚未注册");
            }
            acc.sendCode(phone, type, q.integer("send_method", 0));
            return Json.obj(); // data present: the screens that count down read a sent code as data
        }).open();
        // Legacy login code (form: phone).
        r.post("v2/User/sendLoginCode", q -> {
            String phone = q.need("phone", "请输入正确的11位手机号码");
            if (acc.byPhone(phone) == null) throw ApiError.fail("该手机号尚未注册");
            acc.sendCode(phone, Accounts.CODE_LOGIN, 0);
            return null;
        }).open();
        // Codes sent to a phone by finance screens (checked by the finance area).
        r.get("v2/bank_auth/phone_code", q -> {
            acc.sendCode(q.need("bank_phone|phone", "请输入银行预留手机号"), 5, 0);
            return null;
        });
        r.get("v2/shop/withdrawals/send_code", q -> {
            acc.sendCode(q.need("phone", "请输入手机号"), 6, 0);
            return null;
        });

        // {phone, code} (SMS login) or {phone, password} -> LoginInfoBean {token:{token}, user}.
        Router.Handler login = q -> {
            String phone = q.need("phone", "请输入手机号");
            JsonObject u = acc.byPhone(phone);
            String code = q.str("code");
            if (code != null && !code.isBlank()) {
                if (u == null) throw ApiError.fail("该手机号尚未注册");
                acc.useCode(phone, code);
            } else {
                String password = q.need("password", "请输入密码");
                if (u == null || !password.equals(Json.str(u, "password"))) throw ApiError.fail("账号或密码错误");
            }
            return acc.loginInfo(Json.integer(u, "user_id"));
        };
        r.post("v2/Passport/login", login).open();
        r.post("v2/User/login", login).open();

        // {phone, code, password?, nickname?, head_img_url?, sex, inviteCode?, open_id?...} -> LoginInfoBean.
        r.post("v2/user/register", q -> {
            String phone = q.need("phone", "请输入正确的11位手机号码");
            if (acc.byPhone(phone) != null) throw ApiError.fail("该手机号已注册，请直接登录");
            acc.useCode(phone, q.need("code", "请输入接收到的验证码"));
            JsonObject profile = Json.obj("nickname", q.str("nickname", ""), "head_img_url", q.str("head_img_url", ""),
                    "sex", q.integer("sex", 0), "invite_code", q.str("inviteCode", ""), "city", q.str("city", ""));
            if (q.has("open_id")) {
                profile.addProperty("open_id", q.str("open_id"));
                profile.addProperty("is_bind_wx", 1);
            }
            JsonObject u = acc.register(phone, q.str("password", ""), profile);
            return acc.loginInfo(Json.integer(u, "user_id"));
        }).open();

        // Forgotten password {phone, code, password}: sets it and ends the user's sessions.
        r.post("v2/Passport/getBakPassword", q -> {
            String phone = q.need("phone", "请输入正确的11位手机号码");
            JsonObject u = acc.byPhone(phone);
            if (u == null) throw ApiError.fail("该手机号尚未注册");
            String code = q.need("code", "请输入接收到的验证码");
            String password = q.need("password", "请输入密码");
            if (password.length() < 6) throw ApiError.fail("密码至少6位");
            acc.useCode(phone, code);
            u.addProperty("password", password);
            acc.revokeTokens(Json.integer(u, "user_id"));
            return null;
        }).open();

        // WeChat: no sign-in service behind this stand-in, so a WeChat account is never bound.
        r.post("v2/User/wx/login", q -> {
            throw ApiError.fail("该微信尚未绑定账号，请使用手机号登录");
        }).open();
        r.get("v2/wx/user_info", q -> {
            throw ApiError.fail("微信授权失败，请稍后再试");
        });
        r.post("v2/Passport/binding/wx", q -> {
            JsonObject u = acc.user(q.userId());
            u.addProperty("open_id", q.need("open_id|unionid", "微信授权失败"));
            u.addProperty("is_bind_wx", 1);
            return null;
        });
        r.post("v2/Passport/unbinding/wx", q -> {
            JsonObject u = acc.user(q.userId());
            if (Json.integer(u, "is_bind_wx") != 1) throw ApiError.fail("当前账号未绑定微信");
            u.addProperty("is_bind_wx", 0);
            u.addProperty("open_id", "");
            return null;
        });

        // UserInfoBean {user_id, phone, truename, nickname, head_img_url, sex, is_bind_wx, shops[]}.
        r.get("v2/User/getUserInfo", q -> acc.userInfo(q.userId()));

        // {head_url_img_url (sic) | head_img_url, truename, nickname, sex}; absent fields stay.
        r.post("v2/User/base_info/update", q -> {
            JsonObject u = acc.user(q.userId());
            String head = q.str("head_img_url|head_url_img_url");
            if (head != null) u.addProperty("head_img_url", head);
            if (q.has("truename")) u.addProperty("truename", q.str("truename").trim());
            if (q.has("nickname")) u.addProperty("nickname", q.str("nickname").trim());
            if (q.has("sex")) u.addProperty("sex", q.integer("sex", 0));
            return null;
        });

        // {shop_id, phone, code}: the code was sent to the new phone (type 4); a shop owner's change uses one of the shop's transfer times.
        r.post("v2/user/update/phone", q -> {
            JsonObject u = acc.user(q.userId());
            String phone = q.need("phone", "请输入新手机号");
            if (!phone.matches("1\\d{10}")) throw ApiError.fail("请输入正确的11位手机号码");
            if (phone.equals(Json.str(u, "phone"))) throw ApiError.fail("新手机号不能与原手机号相同");
            if (acc.byPhone(phone) != null) throw ApiError.fail("该手机号已注册");
            JsonObject owner = q.has("shop_id|shopId") ? q.membership() : null;
            boolean counted = owner != null && Json.integer(owner, "type") == Shops.OWNER;
            if (counted && transfersLeft(s, Json.integer(owner, "shop_id")) <= 0) {
                throw ApiError.fail("店长转移或店长手机号修改可用次数已用完");
            }
            acc.useCode(phone, q.need("code", "请输入验证码"));
            u.addProperty("phone", phone);
            if (counted) {
                s.store().table("transfer_log").insert("id", Json.obj("shop_id", Json.integer(owner, "shop_id"),
                        "user_id", q.userId(), "kind", "phone", "created", s.now()));
            }
            return null;
        });

        // TransferTimesEntity {total_times, current_times}: owner transfers / owner phone changes the shop has left.
        r.get("v2/store/transfer_times", q -> {
            int shopId = q.shopId();
            return Json.obj("total_times", TRANSFER_TIMES, "current_times", transfersLeft(s, shopId));
        });

        // Push alias of the signed-in user (a string).
        r.get("v2/message/get_alias", q -> "user_" + q.userId());

        // {shopId, content} -> stored in table "feedback"; the new feedback's {id} (the printer
        // feedback screen waits for data).
        r.post("v2/User/addFeedback", q -> {
            String content = q.need("content", "请输入您的意见或建议");
            JsonObject f = s.store().table("feedback").insert("id", Json.obj("user_id", q.userId(),
                    "shop_id", q.has("shopId|shop_id") ? q.shopId() : 0, "content", content, "created", s.now()));
            return Json.obj("id", Json.integer(f, "id"));
        });

        // Task-centre user action (any body) -> stored in table "user_actions".
        r.put("api/task/user/v1/action", q -> {
            JsonObject row = Json.merge(new JsonObject(), q.body);
            row.addProperty("user_id", q.userId());
            row.addProperty("created", s.now());
            s.store().table("user_actions").insert("id", row);
            return null;
        });
    }
}
