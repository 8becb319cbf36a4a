// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * SMS mass messages «群发短信» (P17): the shop's sign, whether it may send (its SMS credit, see
 * Shops.setSmsCredit), counting a message, and sending it to members. Sent messages are rows of
 * table "group_sms_logs" {log_id, shop_id, sign, tpl_id, content, member_ids, msg_count,
 * send_time}; each member's message costs its parts (70 characters a part) of the credit.
 */
final class GroupSmsArea implements Area {
    /** Characters of one billed message part. */
    static final int PART = 70;

    @Override
    public void register(Router r, BackendServer s) {
        Store.Table logs = s.store().table("group_sms_logs");

        // ?shop_id=: SmsAllSignBean {default_sign {sign, status}, shop_sign}; the shop's name is its sign.
        r.get("v2/group_sms/get/sign", q -> {
            JsonObject sign = Json.obj("sign", shopName(s, q), "status", 1);
            return Json.obj("default_sign", sign, "shop_sign", sign);
        });

        // ?shop_id=: the message categories (SmsTemplateBean); the stand-in has none.
        r.get("v2/group_sms/get/category", q -> new JsonArray());

        // SmsConfigEntity {open, reason}: the shop may send while it has SMS credit.
        r.get("v2/group_sms/config", q -> {
            boolean open = s.shops().smsCredit(q.shopId()) > 0;
            return Json.obj("open", open ? 1 : 0, "reason", open ? "" : "短信余额不足，请先充值");
        });

        // {shop_id, member_number, tpl_id, content}: AdjustSmsBean {text, word_number, msg_count
        // (parts a member), sum_msg_count (parts of all members)}.
        r.post("v2/group_sms/msg/count", q -> {
            String text = q.str("content", "");
            int parts = parts(shopName(s, q), text);
            return Json.obj("text", text, "word_number", text.length(), "msg_count", parts,
                    "sum_msg_count", parts * Math.max(0, q.integer("member_number", 0)));
        });

        // {shop_id, sign, tpl_id, msg_count, member_ids, params, content}: sends the content to the
        // members, as far as the credit goes; answers the expected delivery time (seconds, as text).
        r.post("v2/group_sms/send", q -> {
            int shopId = q.shopId();
            JsonArray members = q.array("member_ids");
            if (members.isEmpty()) throw ApiError.fail("请选择发送对象");
            String content = q.str("content", "");
            if (content.isEmpty() && q.integer("tpl_id", 0) == 0) throw ApiError.fail("请填写发送内容");
            int cost = parts(q.str("sign", ""), content) * members.size();
            int credit = s.shops().smsCredit(shopId);
            if (cost > credit) throw ApiError.fail("短信余额不足，请先充值");
            s.shops().setSmsCredit(shopId, credit - cost);
            long sendTime = s.now() + 60;
            logs.insert("log_id", Json.obj("shop_id", shopId, "sign", q.str("sign", ""), "tpl_id", q.integer("tpl_id", 0),
                    "content", content, "member_ids", members, "msg_count", cost, "send_time", sendTime, "created", s.now()));
            return String.valueOf(sendTime);
        });
    }

    private static String shopName(BackendServer s, Req q) {
        String name = Json.str(s.store().table("shops").get(q.shopId()), "name");
        return name == null ? "" : name;
    }

    /** Billed parts of the signed content: 【sign】content, 70 characters a part. */
    private static int parts(String sign, String content) {
        int length = content.isEmpty() ? 0 : content.length() + sign.length() + 2;
        return (length + PART - 1) / PART;
    }
}
