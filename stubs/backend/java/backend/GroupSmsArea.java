// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * SMS mass messages «群发短信»: the shop's sign, whether it may send (its SMS credit, see
 * Shops.setSmsCredit), counting a message, and sending it to members. Sent messages are rows of
 * table "group_sms_logs" {log_id, shop_id, sign, tpl_id, content, member_ids, msg_count,
 * send_time, status 0 (sent), members [{member_id, member_name, status (0 sent, 1 failed),
 * reason}]}; each member's message costs its parts (70 characters a part) of the credit, and a
 * member without a phone number is not sent to (and not charged).
 */
final class GroupSmsArea implements Area {
    /** Characters of one billed message part. */
    static final int PART = 70;
    /** The reminder groups: code, name, then each item's name and key (a key ending in _day(s) holds days). */
    static final String[][] REMINDERS = {
            {"member", "会员消费", "消费提醒", "member_spending", "充值提醒", "member_loaded", "退款提醒", "refund",
                    "欠款提醒", "arrears_notice", "发券提醒", "coupon_send"},
            {"card", "卡项到期", "次卡到期提醒", "once_card_notice", "次卡提前提醒天数", "once_card_notice_day",
                    "会员卡到期提醒", "member_card_notice", "会员卡提前提醒天数", "member_card_notice_day"},
            {"task", "预约寄养", "预约提醒", "Bespoke", "预约完成提醒", "BespokeFinish", "寄养提醒", "FosterCare"},
            {"pet_birthday", "宠物生日", "宠物生日提醒会员", "shop_pet_birthday_member", "宠物生日提醒店铺", "shop_pet_birthday_admin",
                    "生日提前提醒天数", "shop_pet_birthday_days"},
            {"medicine", "疫苗驱虫", "疫苗驱虫提醒", "medicine_before", "提醒会员", "medicine_member", "提醒店铺", "medicine_shop"},
            {"shop", "店铺通知", "库存不足提醒", "message_notice_stock", "考勤不足提醒", "attendance_insufficient"}};

    @Override
    public void register(Router r, BackendServer s) {
        Store.Table logs = s.store().table("group_sms_logs");

        Store.Table signs = s.store().table("sms_signs");

        // ?shop_id=: SmsAllSignBean {default_sign {sign, status 0}, shop_sign}; the shop's name is its
        // default sign; shop_sign is the sign the shop applied for, its newest row of "sms_signs"
        // {sign_id, shop_id, sign, status (1 under review, 2 passed, 3 refused)}, null when none.
        r.get("v2/group_sms/get/sign", q -> {
            int shopId = q.shopId();
            java.util.List<JsonObject> own = signs.newestFirst(signs.where("shop_id", shopId), "sign_id");
            return Json.obj("default_sign", Json.obj("sign", shopName(s, q), "status", 0),
                    "shop_sign", own.isEmpty() ? com.google.gson.JsonNull.INSTANCE : own.get(0));
        });

        // ?shop_id=&sign_id=: one of the shop's applied signs (SmsSignBean {sign, status}).
        r.get("v2/group_sms/sign/status", q -> {
            int shopId = q.shopId();
            JsonObject sign = signs.get(q.integer("sign_id", 0));
            if (sign == null || Json.integer(sign, "shop_id") != shopId) throw ApiError.fail("签名不存在");
            return sign;
        });

        // {shop_id, user_id, text, pic (the uploaded proof picture's address)}: the shop applies for
        // its own sign, a new "sms_signs" row {sign_id, shop_id, user_id, sign, pic, status 1 (under
        // review), created}; refused while an earlier application is still under review.
        r.post("v2/group_sms/save/sign", q -> {
            int shopId = q.shopId();
            String text = q.str("text", "").trim();
            if (text.isEmpty()) throw ApiError.fail("请输入短信签名");
            String pic = q.str("pic", "").trim();
            if (pic.isEmpty()) throw ApiError.fail("请上传图片");
            if (signs.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "status") == 1) != null) {
                throw ApiError.fail("已有签名在审核中");
            }
            signs.insert("sign_id", Json.obj("shop_id", shopId, "user_id", q.integer("user_id", 0), "sign", text,
                    "pic", pic, "status", 1, "created", s.now()));
            return null;
        });

        // The SMS reminders the shop may set, in groups: "sms_setting_groups" {code, name} and their
        // items "sms_setting_items" {code, type (1 switch, 2 days), name, key} (the keys of the
        // shop's saved settings, see Shop/getMessageSetting).
        Store.Table reminderGroups = s.store().table("sms_setting_groups"), reminders = s.store().table("sms_setting_items");
        for (String[] g : REMINDERS) {
            reminderGroups.insert("id", Json.obj("code", g[0], "name", g[1]));
            for (int i = 2; i < g.length; i += 2) {
                reminders.insert("id", Json.obj("code", g[0], "type", g[i + 1].endsWith("_day") || g[i + 1].endsWith("_days") ? 2 : 1,
                        "name", g[i], "key", g[i + 1]));
            }
        }

        // ?code=: SMSSettingDetailEntity {templates, list [{type, name, key, value}], desc} of one
        // group of the shop's SMS reminders: the group's items are rows of "sms_setting_items"
        // {code, type (1 switch, 2 days), name, key}, their values the shop's "message_settings"
        // rows (see Shop/openOrCloseMessage), 0 when unset.
        r.get("v2/shop/message_setting/info", q -> {
            int shopId = q.shopId();
            String code = q.need("code", "缺少设置项");
            JsonArray list = new JsonArray();
            for (JsonObject item : s.store().table("sms_setting_items").where("code", code)) {
                String key = Json.str(item, "key");
                JsonObject set = s.store().table("message_settings").first(x -> Json.integer(x, "shop_id") == shopId
                        && key.equals(Json.str(x, "key")));
                String val = set == null ? "0" : Json.str(set, "val");
                list.add(Json.obj("type", Json.integer(item, "type"), "name", Json.str(item, "name"), "key", key,
                        "value", Integer.parseInt(val)));
            }
            return Json.obj("templates", new JsonArray(), "list", list, "desc", "");
        });

        // ?shop_id=: the message categories (SmsTemplateBean {id, name}), rows of "sms_categories".
        r.get("v2/group_sms/get/category", q -> {
            q.shopId();
            return s.store().table("sms_categories").all();
        });

        // ?shop_id=&category_id=: the message templates (SmsTemplateMsg {id, template, variable
        // "店铺名称,日期"}) of the category (all without one), rows of "sms_templates".
        r.get("v2/group_sms/get/tpl", q -> {
            q.shopId();
            int category = q.integer("category_id", 0);
            return s.store().table("sms_templates").find(t -> category == 0 || Json.integer(t, "category_id") == category);
        });

        // ?shop_id=&store_id=&activity_type=&activity_id=: SmsActivityBean {tpl {id, template,
        // variable}, values [{data, value}]} to tell members of one of the shop's marketing
        // activities: the activity message template (a "sms_templates" row {kind "activity"},
        // made once) with the shop's name, the activity's name and its days as its values.
        r.get("v2/group_sms/msg/activity", q -> {
            int shopId = q.shopId();
            JsonObject act = s.store().table("marketing_activities").get(q.integer("activity_id", 0));
            if (act == null || Json.integer(act, "shop_id") != shopId) throw ApiError.fail("活动不存在");
            Store.Table tpls = s.store().table("sms_templates");
            JsonObject tpl;
            synchronized (s.lock) {
                tpl = tpls.first(x -> "activity".equals(Json.str(x, "kind")));
                if (tpl == null) tpl = tpls.insert("id", Json.obj("category_id", 0, "kind", "activity",
                        "template", "{店铺名称}的{活动名称}活动进行中，{活动时间}，欢迎到店选购", "variable", "店铺名称,活动名称,活动时间"));
            }
            java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("M月d日").withZone(java.time.ZoneId.systemDefault());
            String days = day.format(java.time.Instant.ofEpochSecond(Json.lng(act, "begin_time"))) + "至"
                    + day.format(java.time.Instant.ofEpochSecond(Json.lng(act, "end_time")));
            return Json.obj("tpl", Json.obj("id", Json.integer(tpl, "id"), "template", Json.str(tpl, "template"),
                    "variable", Json.str(tpl, "variable")), "values", java.util.List.of(Json.obj("data", "店铺名称", "value", shopName(s, q)),
                    Json.obj("data", "活动名称", "value", Json.str(act, "name")), Json.obj("data", "活动时间", "value", days)));
        });

        // SmsConfigEntity {open, reason}: the shop may send while it has SMS credit.
        r.get("v2/group_sms/config", q -> {
            boolean open = s.shops().smsCredit(q.shopId()) > 0;
            return Json.obj("open", open ? 1 : 0, "reason", open ? "" : "短信余额不足，请先充值");
        });

        // {shop_id, member_number, tpl_id, data, content}: AdjustSmsBean {text, word_number, msg_count
        // (parts a member), sum_msg_count (parts of all members)}. With tpl_id the text is the
        // template filled in: its {变量} in order by data (the template's values).
        r.post("v2/group_sms/msg/count", q -> {
            String text = q.str("content", "");
            JsonObject tpl = s.store().table("sms_templates").get(q.integer("tpl_id", 0));
            if (tpl != null) {
                text = Json.str(tpl, "template");
                for (JsonElement p : q.array("data")) {
                    text = text.replaceFirst("\\{[^}]*\\}", java.util.regex.Matcher.quoteReplacement(p.getAsString()));
                }
            }
            int parts = parts(shopName(s, q), text);
            return Json.obj("text", text, "word_number", text.length(), "msg_count", parts,
                    "sum_msg_count", parts * Math.max(0, q.integer("member_number", 0)));
        });

        // {shop_id, sign, tpl_id, msg_count, member_ids, params (a template's values), content}: sends the content to the
        // members, as far as the credit goes; answers the expected delivery time (seconds, as text).
        r.post("v2/group_sms/send", q -> {
            int shopId = q.shopId();
            JsonArray members = q.array("member_ids");
            if (members.isEmpty()) throw ApiError.fail("请选择发送对象");
            String content = q.str("content", "");
            if (content.isEmpty() && q.integer("tpl_id", 0) == 0) throw ApiError.fail("请填写发送内容");
            int parts = parts(q.str("sign", ""), content);
            int credit = s.shops().smsCredit(shopId);
            if (parts * members.size() > credit) throw ApiError.fail("短信余额不足，请先充值");
            JsonArray delivered = new JsonArray();
            int sent = 0;
            for (JsonElement m : members) {
                JsonObject d = deliver(s, shopId, m.getAsInt());
                if (Json.integer(d, "status") == 0) sent++;
                delivered.add(d);
            }
            s.shops().setSmsCredit(shopId, credit - parts * sent);
            long sendTime = s.now() + 60;
            logs.insert("log_id", Json.obj("shop_id", shopId, "sign", q.str("sign", ""), "tpl_id", q.integer("tpl_id", 0),
                    "content", content, "params", q.array("params"), "member_ids", members, "msg_count", parts * sent, "parts", parts,
                    "send_time", sendTime, "status", 0, "members", delivered, "created", s.now()));
            return String.valueOf(sendTime);
        });

        // ?shop_id=&page=&limit=[&member_id=]: SmsRecordListBean {list [{id (log_id), content, tpl_id,
        // tpl_name, status, sms_number, fail_number, created}], pager} of the shop's mass messages
        // (those that went to the member), newest first.
        r.get("v2/group_sms/log", q -> {
            int shopId = q.shopId(), member = q.integer("member_id", 0);
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject l : logs.newestFirst(logs.where("shop_id", shopId), "log_id")) {
                JsonArray members = l.has("members") ? l.getAsJsonArray("members") : new JsonArray();
                int failed = 0;
                boolean reached = member <= 0;
                for (JsonElement e : members) {
                    if (Json.integer(e.getAsJsonObject(), "status") != 0) failed++;
                    if (Json.integer(e.getAsJsonObject(), "member_id") == member) reached = true;
                }
                if (!reached) continue;
                JsonObject tpl = s.store().table("sms_templates").get(Json.integer(l, "tpl_id"));
                rows.add(Json.obj("id", Json.integer(l, "log_id"), "content", Json.str(l, "content"),
                        "tpl_id", Json.integer(l, "tpl_id"), "tpl_name", tpl == null ? "" : Json.str(tpl, "template"),
                        "status", Json.integer(l, "status"), "sms_number", String.valueOf(members.size()),
                        "fail_number", String.valueOf(failed), "created", String.valueOf(Json.lng(l, "created"))));
            }
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (rows.size() + size - 1) / size);
            return Json.obj("list", Store.page(rows, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", pages, "haveMorePage", page < pages));
        });

        // ?shop_id=&log_id=: SMSRecordDetailEntity {content, tpl_id, status, fail_reason, list
        // [{member_name, tx_sms_log_id, member_id, status, reason}]}.
        r.get("v2/group_sms/sms_send_log", q -> {
            JsonObject log = log(logs, q.shopId(), q.integer("log_id", 0));
            JsonArray list = new JsonArray();
            for (JsonElement e : log.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("tx_sms_log_id", Json.integer(log, "log_id"));
                list.add(m);
            }
            return Json.obj("content", Json.str(log, "content"), "tpl_id", Json.integer(log, "tpl_id"),
                    "status", Json.integer(log, "status"), "fail_reason", "", "list", list);
        });

        // {shop_id, sms_log_id, member_ids}: sends the message again to those of its members it
        // failed to reach, charging the credit for each one reached now.
        r.post("v2/group_sms/repeat/send", q -> {
            int shopId = q.shopId();
            JsonObject log = log(logs, shopId, q.integer("sms_log_id", 0));
            JsonArray ids = q.array("member_ids");
            if (ids.isEmpty()) throw ApiError.fail("请选择补发的会员");
            int parts = Json.integer(log, "parts");
            JsonArray members = log.getAsJsonArray("members");
            for (JsonElement id : ids) {
                for (int i = 0; i < members.size(); i++) {
                    JsonObject m = members.get(i).getAsJsonObject();
                    if (Json.integer(m, "member_id") != id.getAsInt() || Json.integer(m, "status") == 0) continue;
                    int credit = s.shops().smsCredit(shopId);
                    if (parts > credit) throw ApiError.fail("短信余额不足，请先充值");
                    JsonObject d = deliver(s, shopId, id.getAsInt());
                    if (Json.integer(d, "status") == 0) s.shops().setSmsCredit(shopId, credit - parts);
                    members.set(i, d);
                }
            }
            return null;
        });

        Store.Table sent = s.store().table("sms_send_logs");

        // ?shopId=&types=&status=&send_type=&sms_type=&phone=&keywords=&startTime=&endTime=: the
        // shop's sent messages (rows of "sms_send_logs" {id, shop_id, out_id, created, content, phone,
        // member {name}, send_number (0 for a single message), send_fail_number, status (2 sent,
        // 3 failed), reason, send_type (1 sent, 2 sent again), types}) of the time span, grouped by
        // day, newest first: [{day, list}]. "0" (or nothing) leaves a filter out; sms_type 1 keeps
        // single messages, 2 mass ones.
        r.get("v2/Shop/findSmsSendLog", q -> {
            int shopId = q.shopId();
            long from = q.lng("startTime", 0), to = q.lng("endTime", Long.MAX_VALUE);
            String phone = q.str("phone", ""), keywords = q.str("keywords", "");
            String types = q.str("types", "0"), status = q.str("status", "0");
            String sendType = q.str("send_type", "0"), smsType = q.str("sms_type", "0");
            java.util.List<JsonObject> rows = sent.newestFirst(sent.find(x -> Json.integer(x, "shop_id") == shopId
                    && Json.lng(x, "created") >= from && Json.lng(x, "created") <= to
                    && (phone.isEmpty() || phone.equals(Json.str(x, "phone")))
                    && (keywords.isEmpty() || String.valueOf(Json.str(x, "content")).contains(keywords)
                        || keywords.equals(Json.str(x, "phone")))
                    && ("0".equals(types) || java.util.Arrays.asList(types.split(",")).contains(String.valueOf(Json.integer(x, "types"))))
                    && ("0".equals(status) || status.equals(String.valueOf(Json.integer(x, "status"))))
                    && ("0".equals(sendType) || sendType.equals(String.valueOf(Json.integer(x, "send_type"))))
                    && ("0".equals(smsType) || ("1".equals(smsType) == (Json.integer(x, "send_number") == 0)))), "id");
            java.util.Map<String, JsonArray> days = new java.util.LinkedHashMap<>();
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
            for (JsonObject x : rows) {
                days.computeIfAbsent(f.format(new java.util.Date(Json.lng(x, "created") * 1000)), k -> new JsonArray()).add(x);
            }
            JsonArray out = new JsonArray();
            days.forEach((day, list) -> out.add(Json.obj("day", day, "list", list)));
            return out;
        });

        // ?shopId=&phone=: MsgRecordCountBean {count (messages sent), group_count (mass sends),
        // balance (the SMS credit), fail_count} of the shop, or of one phone number.
        r.get("v2/Shop/findSmsSendLogCount", q -> {
            int shopId = q.shopId();
            String phone = q.str("phone", "");
            java.util.List<JsonObject> rows = sent.find(x -> Json.integer(x, "shop_id") == shopId
                    && (phone.isEmpty() || phone.equals(Json.str(x, "phone"))));
            long groups = rows.stream().filter(x -> Json.integer(x, "send_number") > 0).count();
            long failed = rows.stream().filter(x -> Json.integer(x, "status") == 3).count();
            return Json.obj("count", String.valueOf(rows.size()), "group_count", String.valueOf(groups),
                    "balance", String.valueOf(s.shops().smsCredit(shopId)), "fail_count", failed);
        });

        // ?page=&limit=: SMSRechargeLogEntity {message_numbers (the SMS credit), list [{day, list
        // [{number, current_number, source, created "yyyy-MM-dd HH:mm"}]}], pager {page,
        // haveMorePage, requestPage}} of the shop's recharges (Shops.rechargeSms), newest first.
        r.get("v2/shop/sms_balance_log", q -> {
            int shopId = q.shopId();
            int page = q.integer("page", 1), limit = q.integer("limit", 15);
            Store.Table balanceLogs = s.store().table("sms_balance_logs");
            java.util.List<JsonObject> all = balanceLogs.newestFirst(balanceLogs.where("shop_id", shopId), "id");
            java.util.Map<String, JsonArray> days = new java.util.LinkedHashMap<>();
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA);
            for (JsonObject x : Store.page(all, page, limit)) {
                String created = f.format(new java.util.Date(Json.lng(x, "created") * 1000));
                days.computeIfAbsent(created.substring(0, 10), k -> new JsonArray()).add(Json.obj("number",
                        Json.integer(x, "number"), "current_number", Json.integer(x, "current_number"),
                        "source", Json.str(x, "source"), "created", created));
            }
            JsonArray list = new JsonArray();
            days.forEach((day, l) -> list.add(Json.obj("day", day, "list", l)));
            boolean more = page * limit < all.size();
            return Json.obj("message_numbers", s.shops().smsCredit(shopId), "list", list,
                    "pager", Json.obj("page", page, "haveMorePage", more, "requestPage", more ? page + 1 : page));
        });

        // {shopId, id}: sends a failed single message again (status 2, send_type 2), one credit.
        r.post("v2/Shop/reSendMsg", q -> {
            int shopId = q.shopId();
            JsonObject x = sent.get(q.integer("id", 0));
            if (x == null || Json.integer(x, "shop_id") != shopId) throw ApiError.fail("短信记录不存在");
            if (Json.integer(x, "status") != 3) throw ApiError.fail("该短信已发送成功");
            String phone = Json.str(x, "phone");
            if (phone == null || phone.isEmpty()) throw ApiError.fail("手机号为空，无法补发");
            int credit = s.shops().smsCredit(shopId);
            if (credit < 1) throw ApiError.fail("短信余额不足，请先充值");
            s.shops().setSmsCredit(shopId, credit - 1);
            x.addProperty("status", 2);
            x.addProperty("send_type", 2);
            return null;
        });
    }

    /** One member's delivery: sent (status 0) when the shop's member has a phone number. */
    private static JsonObject deliver(BackendServer s, int shopId, int memberId) {
        JsonObject m = s.store().table("members").get(memberId);
        if (m == null || Json.integer(m, "shop_id") != shopId) {
            return Json.obj("member_id", memberId, "member_name", "", "status", 1, "reason", "会员不存在");
        }
        String phone = Json.str(m, "phone");
        boolean ok = phone != null && !phone.isEmpty();
        return Json.obj("member_id", memberId, "member_name", Json.str(m, "name"), "status", ok ? 0 : 1,
                "reason", ok ? "" : "会员未填写手机号");
    }

    private static JsonObject log(Store.Table logs, int shopId, int logId) {
        JsonObject log = logs.get(logId);
        if (log == null || Json.integer(log, "shop_id") != shopId) throw ApiError.fail("发送记录不存在");
        return log;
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
