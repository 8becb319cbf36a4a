// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Once cards: the shop's cards. Cards are rows of table "once_cards" (OnceCardBean): {id,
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
            for (JsonObject c : out) {
                if (!c.has("card_id")) c.addProperty("card_id", Json.integer(c, "id"));
            }
            return cards.newestFirst(out, "id");
        });

        // JSON body {shopId, cardName, productId, exp_time_type (0 permanent, 1 days, 2 date),
        // [exp_time_days | exp_time], hide_in_store, hide_in_mini_program}, or the older screens'
        // form {shopId, cardName, productId}: a new card of the shop for one of its products (its
        // products [{product_id, card_id, number, name, product}]); answers the card's id.
        r.post("v2/Shop/addOnceCards", q -> {
            int shopId = q.shopId();
            String name = q.need("cardName", "请输入次卡名称");
            JsonObject product = s.store().table("products").get(q.integer("productId", 0));
            if (product == null || Json.integer(product, "shop_id") != shopId) throw ApiError.fail("请选择关联服务");
            JsonObject store = s.shops().store(q.storeId());
            JsonObject card = cards.insert("id", Json.obj("shop_id", shopId, "store_id", q.storeId(),
                    "store_name", store == null ? "" : Json.str(store, "store_name"), "card_name", name, "is_del", 0,
                    "opt_user_id", q.userId(), "created", s.now()));
            int id = Json.integer(card, "id");
            card.addProperty("card_id", id);
            card.add("products", Json.arr(List.of(Json.obj("product_id", Json.integer(product, "product_id"), "card_id", id,
                    "shop_id", shopId, "number", 0, "name", Json.str(product, "name"), "product", product.deepCopy()))));
            cardSettings(card, q);
            return id;
        });

        // JSON body {shopId, cardId, cardName, exp_time_type, [exp_time_days | exp_time],
        // hide_in_store, hide_in_mini_program}, or the older screens' form {shopId, cardId,
        // cardName}: renames one of the shop's cards and sets its expiry and where it is hidden
        // (its product stays).
        r.post("v2/Shop/updateCardName", q -> {
            JsonObject card = shopCard(s, q);
            card.addProperty("card_name", q.need("cardName", "请输入次卡名称"));
            if (q.has("exp_time_type")) cardSettings(card, q);
            card.addProperty("updated", s.now());
            return null;
        });

        // {shopId, cardId}: deletes one of the shop's cards (is_del 1: the members' cards of it stay).
        r.post("v2/Shop/delOnceCard", q -> {
            shopCard(s, q).addProperty("is_del", 1);
            return null;
        });

        // ?shopId=&productId=: List<ProductCardOnceBean {card_id, card_name}> of the shop's cards
        // (not deleted) for that product.
        r.get("v2/Shop/product/cards", q -> {
            int shopId = q.shopId(), productId = q.integer("productId", 0);
            JsonArray out = new JsonArray();
            for (JsonObject c : cards.find(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "is_del") == 0 && c.has("products"))) {
                for (JsonElement p : c.getAsJsonArray("products")) {
                    if (Json.integer(p.getAsJsonObject(), "product_id") == productId) {
                        out.add(Json.obj("card_id", Json.integer(c, "id"), "card_name", Json.str(c, "card_name")));
                        break;
                    }
                }
            }
            return out;
        });

        Store.Table memberCards = s.store().table("member_once_cards");
        Store.Table cardLogs = s.store().table("once_card_logs");

        // ?shopId=&memberId=: the member's once cards (OnceCardBean {id, member_id, card_id,
        // card_name, balance (times left), exp_time, is_freeze}).
        r.get("v2/Members/getMemberOnceCards", q -> {
            int shopId = q.shopId(), memberId = q.integer("memberId|member_id", 0);
            return memberCards.find(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "member_id") == memberId);
        });

        Store.Table batches = s.store().table("once_card_batches");

        // ?shop_id=&member_id=&[card_id]=: OnceCardBatchBean {card_id, card_name, card_balance,
        // list} — the member's batches of that once card (rows of "once_card_batches" as
        // OnceCardBean {id, member_id, card_id, card_name, balance, unit_price, created, exp_time,
        // is_freeze} and OcBatchDetailBean {member_balance_id (= id), opening_time, amount,
        // recharge_number, pre_number, expire_time, pay_way, opt_user_name, ...}), newest first.
        r.get("v2/Members/getMemberOnceCards/list", q -> {
            int shopId = q.shopId(), memberId = q.integer("member_id", 0), cardId = q.integer("card_id", 0);
            List<JsonObject> list = batches.newestFirst(batches.find(b -> Json.integer(b, "shop_id") == shopId
                    && Json.integer(b, "member_id") == memberId && (cardId == 0 || Json.integer(b, "card_id") == cardId)), "id");
            int left = 0;
            for (JsonObject b : list) left += Json.integer(b, "balance");
            JsonObject card = cardId == 0 ? null : cards.get(cardId);
            return Json.obj("card_id", cardId, "card_name", card == null ? "" : Json.str(card, "card_name"),
                    "card_balance", String.valueOf(left), "list", list);
        });

        // ?shopId=&keyWords=: the shop's members holding once cards, one row a member's card
        // (OneceCardListBean.DataBean {card_member {member_id, name, sex}, card_name, card_number
        // (times left), expire_number and freeze_number (its batches run out / frozen)}), the
        // member's name, phone or the card's name holding the key words, newest first.
        r.get("v2/shop/member/oncecards/list", q -> {
            int shopId = q.shopId();
            String kw = q.str("keyWords", "").trim();
            long now = s.now();
            JsonArray out = new JsonArray();
            for (JsonObject c : memberCards.newestFirst(memberCards.where("shop_id", shopId), "id")) {
                JsonObject m = s.store().table("members").get(Json.integer(c, "member_id"));
                if (m == null) continue;
                if (!kw.isEmpty() && !(String.valueOf(Json.str(m, "name")).contains(kw)
                        || String.valueOf(Json.str(m, "phone")).contains(kw) || String.valueOf(Json.str(c, "card_name")).contains(kw))) {
                    continue;
                }
                List<JsonObject> held = batches.find(b -> Json.integer(b, "shop_id") == shopId
                        && Json.integer(b, "member_id") == Json.integer(c, "member_id") && Json.integer(b, "card_id") == Json.integer(c, "card_id"));
                long expired = held.stream().filter(b -> Json.lng(b, "exp_time") > 0 && Json.lng(b, "exp_time") <= now).count();
                long frozen = held.stream().filter(b -> Json.integer(b, "is_freeze") == 1).count();
                out.add(Json.obj("card_member", Json.obj("member_id", Json.integer(m, "member_id"), "name", Json.str(m, "name"),
                        "sex", Json.integer(m, "sex")), "card_name", Json.str(c, "card_name"),
                        "card_number", String.valueOf(Json.integer(c, "balance")), "expire_number", String.valueOf(expired),
                        "freeze_number", String.valueOf(frozen)));
            }
            return out;
        });

        // ?shop_id=&id=: OcBatchDetailBean of one of the shop's batches.
        r.get("v2/Members/get/onceCard/detail", q -> {
            int shopId = q.shopId();
            JsonObject b = batches.get(q.integer("id", 0));
            if (b == null || Json.integer(b, "shop_id") != shopId) throw ApiError.fail("次卡不存在");
            return b;
        });

        // JSON body {shopId, memberId, cardId, member_balance_id, [expTime], [isFreeze]}: the
        // batch's expiry (0 = never) and whether it is frozen.
        r.post("v2/Members/setCardTime", q -> {
            int shopId = q.shopId();
            JsonObject b = batches.get(q.integer("member_balance_id", 0));
            if (b == null || Json.integer(b, "shop_id") != shopId || Json.integer(b, "member_id") != q.integer("memberId", 0)
                    || Json.integer(b, "card_id") != q.integer("cardId", 0)) {
                throw ApiError.fail("次卡不存在");
            }
            if (q.has("expTime")) {
                long exp = q.lng("expTime", 0);
                b.addProperty("expire_time", exp);
                b.addProperty("exp_time", exp);
            }
            if (q.has("isFreeze")) b.addProperty("is_freeze", q.integer("isFreeze", 0));
            return null;
        });

        // ?shop_id=&[member_id]=&[card_id]=&[member_balance_id (a batch)]=&[opt_user_id]=&status=&[start_time]=&[end_time]=&page=&limit=:
        // OnceCardRecordInfo {recharge_sum, recharge_times, cost_times, list, pager} of the shop's
        // once-card logs, newest first (status 2 top-ups, 1 spendings, 3 deductions, 0 all; action
        // 7 a top-up or deduction by the sign of number, 8 a spending); the sums are of the rows
        // found: the amount and times topped up (less those deducted) and the times spent.
        r.get("v2/shop/once_card/spending_logs", q -> {
            int shopId = q.shopId(), memberId = q.integer("member_id", 0), cardId = q.integer("card_id", 0);
            int optUserId = q.integer("opt_user_id", 0), status = q.integer("status", 0), batch = q.integer("member_balance_id", 0);
            long start = q.lng("start_time", 0), end = q.lng("end_time", 0);
            List<JsonObject> all = cardLogs.newestFirst(cardLogs.find(l -> Json.integer(l, "shop_id") == shopId
                    && (memberId == 0 || Json.integer(l, "member_id") == memberId)
                    && (cardId == 0 || Json.integer(l, "card_id") == cardId)
                    && (optUserId == 0 || Json.integer(l, "opt_user_id") == optUserId)
                    && (batch == 0 || Json.integer(l, "member_balance_id") == batch)
                    && (start == 0 || Json.lng(l, "created") >= start) && (end == 0 || Json.lng(l, "created") <= end)
                    && (status == 0 || status == (Json.integer(l, "action") == 8 ? 1 : Json.integer(l, "number") > 0 ? 2 : 3))), "id");
            double sum = 0;
            int times = 0, spent = 0;
            for (JsonObject l : all) {
                if (Json.integer(l, "action") == 8) {
                    spent += Math.abs(Json.integer(l, "number"));
                } else {
                    sum += Json.dbl(l, "amount");
                    times += Json.integer(l, "number");
                }
                JsonObject card = cards.get(Json.integer(l, "card_id"));
                l.add("card", Json.obj("card_id", Json.integer(l, "card_id"), "card_name", card == null ? "" : Json.str(card, "card_name")));
                JsonObject u = s.store().table("users").get(Json.integer(l, "opt_user_id"));
                l.addProperty("opt_user_name", u == null ? "" : Json.str(u, "truename"));
            }
            int page = q.page(), size = q.pageSize();
            return Json.obj("recharge_sum", sum, "recharge_times", times, "cost_times", spent, "list", Store.page(all, page, size),
                    "pager", Json.obj("currentPage", page, "pageCount", Math.max(1, (all.size() + size - 1) / size)));
        });

        // ?shop_id=&loaded_water_id= (a row of "once_card_logs"): OnceCardRecordInfo.ListBean of
        // one of the shop's once-card logs with its card {card_id, card_name}, member {member_id,
        // name, sex}, the card's service (once_product_name), the expiry and freeze of the
        // member's card, who did it (opt_user_name), the salesperson and the commission (its
        // percentage of the amount unless corrected).
        r.get("v2/shop/once_card/logs_details", q -> {
            int shopId = q.shopId();
            JsonObject l = cardLogs.get(q.integer("loaded_water_id", 0));
            if (l == null || Json.integer(l, "shop_id") != shopId) throw ApiError.fail("流水不存在");
            JsonObject out = l.deepCopy();
            JsonObject card = cards.get(Json.integer(l, "card_id"));
            out.add("card", Json.obj("card_id", Json.integer(l, "card_id"), "card_name", card == null ? "" : Json.str(card, "card_name")));
            JsonArray products = card == null || !card.has("products") ? new JsonArray() : card.getAsJsonArray("products");
            JsonObject product = products.size() == 0 ? null : products.get(0).getAsJsonObject().getAsJsonObject("product");
            out.addProperty("once_product_name", product == null ? null : Json.str(product, "name"));
            out.addProperty("card_name", card == null ? "" : Json.str(card, "card_name"));
            JsonObject m = s.store().table("members").get(Json.integer(l, "member_id"));
            if (m != null) out.add("member", Json.obj("member_id", Json.integer(m, "member_id"), "name", Json.str(m, "name"), "sex", Json.integer(m, "sex")));
            JsonObject held = memberCards.first(c -> Json.integer(c, "member_id") == Json.integer(l, "member_id")
                    && Json.integer(c, "card_id") == Json.integer(l, "card_id"));
            out.addProperty("exp_time", held == null ? 0 : Json.lng(held, "exp_time"));
            out.addProperty("is_freeze", held == null ? 0 : Json.integer(held, "is_freeze"));
            JsonObject u = s.store().table("users").get(Json.integer(l, "opt_user_id"));
            out.addProperty("opt_user_name", u == null ? "" : Json.str(u, "truename"));
            JsonObject sale = s.store().table("users").get(Json.integer(l, "sale_user_id"));
            out.addProperty("sale_user_name", sale == null ? "" : Json.str(sale, "truename"));
            if (!l.has("commission_amount")) {
                out.addProperty("commission_amount", Math.round(Json.dbl(l, "amount") * Json.dbl(l, "percentage")) / 100.0);
            }
            return out;
        });

        Store.Table levels = s.store().table("member_levels");

        // ?shopId=&hide_in_store=: the shop's member card levels (VipCardBean), oldest first.
        r.get("v2/Shop/getMemberLevelList", q -> {
            int shopId = q.shopId();
            return levels.find(l -> Json.integer(l, "shop_id") == shopId && Json.integer(l, "is_del") == 0);
        });

        // JSON body {[levelId], shopId, name, background, min_open_price, minPrice, price, give_type,
        // givePrice, [give_shopping_card_id], enablePlus, is_use_point, [point_scale],
        // share_discount, exp_time_type, [exp_time_days | exp_time], discountType, discount,
        // discountForService | memberLevelCategoryList, discount_for_combination,
        // discount_for_task_combination, hide_in_store, hide_in_mini_program}: creates or edits one
        // of the shop's card levels (a row of "member_levels" as VipCardBean); a name is unique in
        // the shop and a discount lies between 0 and 10.
        r.post("v2/Shop/setMemberLevel", q -> {
            int shopId = q.shopId();
            if (q.integer("levelId|level_id", 0) > 0 && !q.has("name")) {
                // {levelId, hide_in_store, hide_in_mini_program} only: a card of another store of the
                // chain, where only whether it is hidden can be changed
                JsonObject other = levels.get(q.integer("levelId|level_id", 0));
                if (other == null || Json.integer(other, "shop_id") != shopId || Json.integer(other, "is_del") == 1) {
                    throw ApiError.fail("会员卡不存在");
                }
                other.addProperty("hide_in_store", q.integer("hide_in_store", 0));
                other.addProperty("hide_in_mini_program", q.integer("hide_in_mini_program", 0));
                return null;
            }
            String name = q.need("name", "请输入会员卡名称");
            int id = q.integer("levelId|level_id", 0);
            JsonObject level = id > 0 ? levels.get(id) : null;
            if (id > 0 && (level == null || Json.integer(level, "shop_id") != shopId)) throw ApiError.fail("会员卡不存在");
            if (levels.first(l -> Json.integer(l, "shop_id") == shopId && Json.integer(l, "is_del") == 0
                    && Json.integer(l, "level_id") != id && name.equals(Json.str(l, "name"))) != null) {
                throw ApiError.fail("会员卡名称已存在");
            }
            int discountType = q.integer("discountType", 0);
            for (String k : new String[]{"discount", "discountForService", "discount_for_combination", "discount_for_task_combination"}) {
                if (discountType == 1 && (k.equals("discount") || k.equals("discountForService"))) continue;
                double d = q.dbl(k, -1);
                if (d < 0 || d > 10) throw ApiError.fail("折扣须在0到10之间");
            }
            if (level == null) {
                level = levels.insert("level_id", Json.obj("shop_id", shopId, "store_id", q.storeId(), "is_del", 0, "created", s.now()));
            }
            level.addProperty("name", name);
            level.addProperty("background", q.integer("background", 0));
            level.addProperty("min_open_price", q.dbl("min_open_price", 0));
            level.addProperty("min_price", q.dbl("minPrice", 0));
            level.addProperty("price", q.dbl("price", 0));
            level.addProperty("give_type", q.integer("give_type", 0));
            level.addProperty("give_price", q.dbl("givePrice", 0));
            level.addProperty("give_shopping_card_id", q.integer("give_shopping_card_id", 0));
            level.addProperty("enable_plus", q.integer("enablePlus", 0));
            level.addProperty("is_use_point", q.integer("is_use_point", 0));
            level.addProperty("point_scale", q.dbl("point_scale", 0));
            level.addProperty("share_discount", q.integer("share_discount", 0));
            level.addProperty("exp_time_type", q.integer("exp_time_type", 0));
            level.addProperty("exp_time_days", q.lng("exp_time_days", 0));
            level.addProperty("exp_time", q.lng("exp_time", 0));
            level.addProperty("discount_type", discountType);
            level.addProperty("discount", q.dbl("discount", 0));
            level.addProperty("discount_for_service", q.dbl("discountForService", 0));
            level.add("category_list", q.array("memberLevelCategoryList"));
            level.addProperty("discount_for_combination", q.dbl("discount_for_combination", 0));
            level.addProperty("discount_for_task_combination", q.dbl("discount_for_task_combination", 0));
            level.addProperty("hide_in_store", q.integer("hide_in_store", 0));
            level.addProperty("hide_in_mini_program", q.integer("hide_in_mini_program", 0));
            level.addProperty("updated", s.now());
            return null;
        });

        // ?level_id=: VipCardDetailBean of one of the shop's card levels.
        r.get("v2/Shop/getDetailByLevelId", q -> {
            int shopId = q.shopId();
            JsonObject level = levels.get(q.integer("level_id", 0));
            if (level == null || Json.integer(level, "shop_id") != shopId || Json.integer(level, "is_del") == 1) {
                throw ApiError.fail("会员卡不存在");
            }
            return level;
        });

        // JSON array body [{shop_id, [id], member_level_id, pid, category_id, discount}]: the
        // discounts of sub-categories on a card level that discounts by category (its
        // member_level_info [{category_id = pid, list [{id, category_id, pid, discount}]}]); an
        // entry without id is a new one. A discount lies above 0 and at most 10.
        r.post("v2/Shop/saveMemberLevelCategory", q -> {
            int shopId = q.shopId();
            if (q.bodyJson == null || !q.bodyJson.isJsonArray()) throw ApiError.fail("请选择分类");
            for (JsonElement e : q.bodyJson.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                JsonObject level = levels.get(Json.integer(d, "member_level_id"));
                if (level == null || Json.integer(level, "shop_id") != shopId) throw ApiError.fail("会员卡不存在");
                double discount = Json.dbl(d, "discount");
                if (discount <= 0 || discount > 10) throw ApiError.fail("折扣须在0到10之间");
                JsonObject item = levelCategory(level, Json.integer(d, "pid"), Json.integer(d, "id"), Json.integer(d, "category_id"));
                if (item == null) {
                    item = Json.obj("id", Json.integer(s.store().table("level_category_discounts").insert("id",
                            Json.obj("member_level_id", Json.integer(level, "level_id"))), "id"),
                            "category_id", Json.integer(d, "category_id"), "pid", Json.integer(d, "pid"), "member_level_id",
                            Json.integer(level, "level_id"));
                    levelGroup(level, Json.integer(d, "pid")).getAsJsonArray("list").add(item);
                }
                item.addProperty("discount", discount);
            }
            return null;
        });

        // JSON array body [{shopId, name, price, discount, [givePrice], discountForService,
        // [levelId]}] (the older card settings screen): creates the card levels without levelId
        // and edits those with one; all are checked before any is saved (a name, unique among the
        // batch's and the shop's other levels, a discount between 0 and 10).
        r.post("v2/Shop/batchSetMemberLevel", q -> {
            int shopId = q.shopId();
            if (q.bodyJson == null || !q.bodyJson.isJsonArray()) throw ApiError.fail("请输入卡名！");
            List<String> names = new java.util.ArrayList<>();
            List<Integer> ids = new java.util.ArrayList<>();
            for (JsonElement e : q.bodyJson.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                if (Json.str(d, "name") == null || Json.str(d, "name").isBlank()) throw ApiError.fail("请输入卡名！");
                names.add(Json.str(d, "name"));
                ids.add(Json.integer(d, "levelId"));
                for (String k : new String[]{"discount", "discountForService"}) {
                    if (Json.dbl(d, k) < 0 || Json.dbl(d, k) > 10) throw ApiError.fail("折扣须在0到10之间");
                }
                JsonObject level = Json.integer(d, "levelId") > 0 ? levels.get(Json.integer(d, "levelId")) : null;
                if (Json.integer(d, "levelId") > 0 && (level == null || Json.integer(level, "shop_id") != shopId)) {
                    throw ApiError.fail("会员卡不存在");
                }
            }
            for (JsonObject l : levels.find(l -> Json.integer(l, "shop_id") == shopId && Json.integer(l, "is_del") == 0
                    && !ids.contains(Json.integer(l, "level_id")))) names.add(Json.str(l, "name"));
            if (new java.util.HashSet<>(names).size() < names.size()) throw ApiError.fail("会员卡名称已存在");
            for (JsonElement e : q.bodyJson.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                JsonObject level = Json.integer(d, "levelId") > 0 ? levels.get(Json.integer(d, "levelId"))
                        : levels.insert("level_id", Json.obj("shop_id", shopId, "store_id", q.storeId(), "is_del", 0, "created", s.now()));
                level.addProperty("name", Json.str(d, "name"));
                level.addProperty("price", Json.dbl(d, "price"));
                level.addProperty("discount", Json.dbl(d, "discount"));
                level.addProperty("give_price", Json.dbl(d, "givePrice"));
                level.addProperty("discount_for_service", Json.dbl(d, "discountForService"));
                level.addProperty("updated", s.now());
            }
            return null;
        });

        // JSON array body [{shop_id, id, member_level_id, category_id}]: takes those category
        // discounts off the card level.
        r.post("v2/Shop/delMemberLevelCategory", q -> {
            int shopId = q.shopId();
            if (q.bodyJson == null || !q.bodyJson.isJsonArray() || q.bodyJson.getAsJsonArray().isEmpty()) {
                throw ApiError.fail("请选择要删除的分类");
            }
            for (JsonElement e : q.bodyJson.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                JsonObject level = levels.get(Json.integer(d, "member_level_id"));
                if (level == null || Json.integer(level, "shop_id") != shopId) throw ApiError.fail("会员卡不存在");
                if (!level.has("member_level_info") || !level.get("member_level_info").isJsonArray()) continue;
                for (JsonElement g : level.getAsJsonArray("member_level_info")) {
                    JsonArray list = g.getAsJsonObject().getAsJsonArray("list");
                    if (list == null) continue;
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (Json.integer(list.get(i).getAsJsonObject(), "id") == Json.integer(d, "id")) list.remove(i);
                    }
                }
            }
            return null;
        });

        // {shopId, levelId}: deletes one of the shop's card levels that no member holds.
        r.post("v2/Shop/delMemberLevel", q -> {
            int shopId = q.shopId();
            JsonObject level = levels.get(q.integer("levelId|level_id", 0));
            if (level == null || Json.integer(level, "shop_id") != shopId) throw ApiError.fail("会员卡不存在");
            int id = Json.integer(level, "level_id");
            if (s.store().table("members").first(m -> Json.integer(m, "shop_id") == shopId && Json.integer(m, "shop_level_id") == id) != null) {
                throw ApiError.fail("该会员卡下已有会员，无法删除");
            }
            level.addProperty("is_del", 1);
            return null;
        });

        // ?shop_id=: how the shop's cards grow (1 points, 2 spending, 3 top-up; the upgrade_type
        // its card levels share), 0 before a rule is set.
        r.get("v2/shop/getting/upgrade_type", q -> {
            int shopId = q.shopId();
            JsonObject any = levels.first(l -> Json.integer(l, "shop_id") == shopId && Json.integer(l, "is_del") == 0
                    && Json.integer(l, "upgrade_type") > 0);
            return any == null ? 0 : Json.integer(any, "upgrade_type");
        });

        // JSON body {shop_id, upgrade_type, level_list [{level_id, sort}]}: the order of the shop's
        // card levels (highest first) and how they grow; another growth type than before resets
        // every card's growth condition.
        r.post("v2/shop/set/upgrade/sort", q -> {
            int shopId = q.shopId(), type = q.integer("upgrade_type", 0);
            if (type < 1 || type > 3) throw ApiError.fail("请设置会员卡成长规则");
            List<JsonObject> mine = levels.find(l -> Json.integer(l, "shop_id") == shopId && Json.integer(l, "is_del") == 0);
            for (JsonElement e : q.array("level_list")) {
                JsonObject l = levels.get(Json.integer(e.getAsJsonObject(), "level_id"));
                if (l == null || !mine.contains(l)) throw ApiError.fail("会员卡不存在");
                l.addProperty("sort", Json.integer(e.getAsJsonObject(), "sort"));
            }
            for (JsonObject l : mine) {
                int old = Json.integer(l, "upgrade_type");
                if (old > 0 && old != type) {
                    l.addProperty("upgrade_condition", 0);
                    l.addProperty("upgrade_is_open", 0);
                }
                l.addProperty("upgrade_type", type);
            }
            return null;
        });

        // JSON body {shop_id, level_id, upgrade_is_open, is_open_no_card, upgrade_condition,
        // upgrade_exp_time_type (1 days, 2 date, 3 permanent), [upgrade_exp_time_days |
        // upgrade_exp_time]}: how members grow into one of the shop's card levels; an open growth
        // needs a condition above 0.
        r.post("v2/shop/set/upgrade", q -> {
            int shopId = q.shopId();
            JsonObject level = levels.get(q.integer("level_id", 0));
            if (level == null || Json.integer(level, "shop_id") != shopId) throw ApiError.fail("会员卡不存在");
            int open = q.integer("upgrade_is_open", 0);
            double condition = q.dbl("upgrade_condition", 0);
            if (open == 1 && condition <= 0) throw ApiError.fail("请输入升级所需");
            int type = q.integer("upgrade_exp_time_type", 0);
            if (type == 1 && q.lng("upgrade_exp_time_days", 0) <= 0) throw ApiError.fail("请输入有效天数");
            level.addProperty("upgrade_is_open", open);
            level.addProperty("is_open_no_card", q.integer("is_open_no_card", 0));
            level.addProperty("upgrade_condition", condition);
            level.addProperty("upgrade_exp_time_type", type);
            level.addProperty("upgrade_exp_time_days", type == 1 ? q.lng("upgrade_exp_time_days", 0) : 0);
            level.addProperty("upgrade_exp_time", type == 2 ? q.lng("upgrade_exp_time", 0) : 0);
            return null;
        });

        Store.Table memberShoppingCards = s.store().table("member_shopping_cards");

        // ?shop_id=&member_id=&page=: MemberShoppingCardListBean {list, pager} of the member's
        // shopping cards.
        r.get("v2/shopping_card/get/list/for/member", q -> {
            int shopId = q.shopId(), memberId = q.integer("member_id", 0);
            List<JsonObject> all = memberShoppingCards.find(c -> Json.integer(c, "shop_id") == shopId
                    && Json.integer(c, "member_id") == memberId);
            int page = q.page(), size = q.pageSize();
            return Json.obj("list", Store.page(all, page, size),
                    "pager", Json.obj("currentPage", page, "pageCount", Math.max(1, (all.size() + size - 1) / size)));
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

        // ?shop_id=&[page]=: ShoppingCardListBean {list, pager} of the shop's shopping cards, newest
        // first.
        r.get("v2/shopping_card/get/list", q -> {
            int shopId = q.shopId();
            List<JsonObject> all = new java.util.ArrayList<>();
            for (JsonObject c : shoppingCards.newestFirst(shoppingCards.where("shop_id", shopId), "id")) all.add(withCategories(s, c));
            int page = q.page(), size = q.pageSize();
            return Json.obj("list", Store.page(all, page, size),
                    "pager", Json.obj("currentPage", page, "pageCount", Math.max(1, (all.size() + size - 1) / size)));
        });

        // JSON body {shop_id, member_id, shopping_card_id, price}: gives a member of the shop one of
        // its shopping cards with price in it (added to the card when the member holds it already).
        r.post("v2/shopping_card/give", q -> {
            int shopId = q.shopId();
            JsonObject card = shoppingCards.get(q.integer("shopping_card_id", 0));
            if (card == null || Json.integer(card, "shop_id") != shopId) throw ApiError.fail("购物卡不存在");
            JsonObject m = members.get(q.integer("member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
            double price = q.dbl("price", 0);
            if (price <= 0) throw ApiError.fail("请输入卡内金额");
            int memberId = Json.integer(m, "member_id"), cardId = Json.integer(card, "id");
            Store.Table held = s.store().table("member_shopping_cards");
            JsonObject row = held.first(c -> Json.integer(c, "member_id") == memberId && Json.integer(c, "shopping_card_id") == cardId);
            if (row == null) {
                row = held.insert("id", Json.obj("shop_id", shopId, "member_id", memberId, "shopping_card_id", cardId,
                        "balance", 0, "exp_time_type", Json.integer(card, "exp_time_type"), "exp_time_days", Json.lng(card, "exp_time_days"),
                        "exp_time", Json.lng(card, "exp_time"), "created", s.now()));
            }
            double pre = Json.dbl(row, "balance");
            row.addProperty("balance", pre + price);
            row.add("shopping_card", card.deepCopy());
            cardWater(s, q, row, 11, price, pre, "赠送购物卡");
            return null;
        });

        // ?shop_id=&member_id=&shopping_card_id=: MemberShoppingCardBean of a card the member holds
        // (status 1 in use, 3 voided), with its shopping_card.
        r.get("v2/shopping_card/get/detail/for/member", q -> {
            JsonObject held = heldCard(s, q);
            if (held.has("shopping_card") && held.get("shopping_card").isJsonObject()) {
                JsonObject card = shoppingCards.get(Json.integer(held.getAsJsonObject("shopping_card"), "id"));
                held.add("shopping_card", withCategories(s, card != null ? card : held.getAsJsonObject("shopping_card")));
            }
            return held;
        });

        // JSON body {shop_id, member_id, shopping_card_id, exp_time_type (0 permanent, 1 days, 2
        // date), [exp_time_days | exp_time]}: changes the expiry of a card the member holds; a
        // voided card is not changed.
        r.post("v2/shopping_card/edit/member/shopping_card", q -> {
            JsonObject held = heldCard(s, q);
            if (Json.integer(held, "status") == 3) throw ApiError.fail("已作废不可操作");
            int type = q.integer("exp_time_type", 0);
            if (type == 1 && q.lng("exp_time_days", 0) <= 0) throw ApiError.fail("请输入有效期");
            held.addProperty("exp_time_type", type);
            held.addProperty("exp_time_days", type == 1 ? q.lng("exp_time_days", 0) : 0);
            held.addProperty("exp_time", type == 2 ? q.lng("exp_time", 0) : 0);
            return null;
        });

        // JSON body {shop_id, member_id, shopping_card_id}: voids a card the member holds; its
        // balance goes.
        r.post("v2/shopping_card/del/member/shopping_card", q -> {
            JsonObject held = heldCard(s, q);
            held.addProperty("status", 3);
            double pre = Json.dbl(held, "balance");
            held.addProperty("balance", 0);
            cardWater(s, q, held, 13, pre, pre, "作废购物卡");
            return null;
        });

        Store.Table cardWaters = s.store().table("shopping_card_logs");

        // ?shop_id=&member_id=&shopping_card_id=&[start_time=&end_time=]&[store_id=]&action=&page=:
        // ShoppingCardRecordListBean {give_total_amount, cost_total_amount, pager,
        // monthly_statistics [{date (yyyy年MM月), give_total_amount, cost_total_amount, total_count,
        // list}]}: the logs of a card a member holds ("shopping_card_logs", action 11 given, 12
        // issued, 13 voided, 14 spent, 15 refunded, 16 deducted; 0 all), newest first, a month's
        // page of them at a time by month; the totals are of all the logs found: given or issued,
        // and spent.
        r.get("v2/shopping_card/get/list/loaded_water", q -> {
            int shopId = q.shopId(), memberId = q.integer("member_id", 0), cardId = q.integer("shopping_card_id", 0);
            int action = q.integer("action", 0), storeId = q.integer("store_id", 0);
            long start = q.lng("start_time", 0), end = q.lng("end_time", 0);
            List<JsonObject> all = cardWaters.newestFirst(cardWaters.find(w -> Json.integer(w, "shop_id") == shopId
                    && (memberId == 0 || Json.integer(w, "member_id") == memberId)
                    && (cardId == 0 || Json.integer(w, "shopping_card_id") == cardId)
                    && (action == 0 || Json.integer(w, "action") == action)
                    && (storeId == 0 || Json.integer(w, "store_id") == storeId)
                    && (start == 0 || Json.lng(w, "created") >= start) && (end == 0 || Json.lng(w, "created") <= end)), "id");
            java.util.Map<String, List<JsonObject>> months = new java.util.LinkedHashMap<>();
            java.time.format.DateTimeFormatter month = java.time.format.DateTimeFormatter.ofPattern("yyyy年MM月");
            for (JsonObject w : all) {
                months.computeIfAbsent(java.time.Instant.ofEpochSecond(Json.lng(w, "created"))
                        .atZone(java.time.ZoneId.systemDefault()).format(month), k -> new java.util.ArrayList<>()).add(w);
            }
            List<String> keys = new java.util.ArrayList<>(months.keySet());
            int page = q.page(), size = q.pageSize();
            List<JsonObject> stats = new java.util.ArrayList<>();
            for (String key : Store.page(keys, page, size)) {
                double[] sums = waterSums(months.get(key));
                stats.add(Json.obj("date", key, "give_total_amount", sums[0], "cost_total_amount", sums[1],
                        "total_count", months.get(key).size(), "list", months.get(key)));
            }
            double[] sums = waterSums(all);
            return Json.obj("give_total_amount", sums[0], "cost_total_amount", sums[1], "monthly_statistics", stats,
                    "pager", Json.obj("currentPage", page, "pageCount", Math.max(1, (keys.size() + size - 1) / size)));
        });

        // ?shop_id=&loaded_water_id=: ShoppingCardRecordDetailBean of one of the shop's card logs.
        r.get("v2/shopping_card/get/detail/loaded_water", q -> {
            JsonObject w = cardWaters.get(q.integer("loaded_water_id", 0));
            if (w == null || Json.integer(w, "shop_id") != q.shopId()) throw ApiError.fail("流水不存在");
            return w;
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

        // ?shopId=: SMSSettingBean {setting {<key>: {key, val}}} of the shop's reminder settings,
        // and message_numbers: the messages its SMS credit has left (Shops.smsCredit) unless a row
        // of its own holds them.
        r.get("v2/Shop/getMessageSetting", q -> {
            int shopId = q.shopId();
            JsonObject setting = new JsonObject();
            for (JsonObject x : settings.where("shop_id", shopId)) {
                setting.add(Json.str(x, "key"), Json.obj("key", Json.str(x, "key"), "val", Json.str(x, "val")));
            }
            if (!setting.has("message_numbers")) {
                setting.add("message_numbers", Json.obj("key", "message_numbers", "val", String.valueOf(s.shops().smsCredit(shopId))));
            }
            return Json.obj("setting", setting);
        });

        // {key, isOpen (is_open) | days}: switches one reminder on (1) or off (0), or sets its days
        // ahead (the keys ending in "_day" / "_days"); answers the stored {key, val}.
        r.post("v2/Shop/openOrCloseMessage", q -> {
            int shopId = q.shopId();
            String key = q.need("key", "缺少设置项");
            String val = key.endsWith("_day") || key.endsWith("_days") ? String.valueOf(q.lng("days", -1)) : String.valueOf(q.integer("isOpen|is_open", -1));
            if (val.equals("-1")) throw ApiError.fail("设置值不能为空");
            JsonObject row = settings.first(x -> Json.integer(x, "shop_id") == shopId && key.equals(Json.str(x, "key")));
            if (row == null) row = settings.insert("id", Json.obj("shop_id", shopId, "key", key));
            row.addProperty("val", val);
            return Json.obj("key", key, "val", val);
        });
    }

    /**
     * Members/loaded with a cardId (called by the member area): tops up the member's once card by
     * number times (a new card for the member when it has none of that kind), with the sent
     * expiry and freeze, or takes back -number times it holds (a correction); logs it in
     * "once_card_logs" (action 7, a top-up or, by the sign of number, a correction); the log's id.
     */
    static int recharge(BackendServer s, JsonObject m, Req q) {
        int shopId = Json.integer(m, "shop_id"), memberId = Json.integer(m, "member_id");
        JsonObject card = s.store().table("once_cards").get(q.integer("cardId", 0));
        if (card == null || Json.integer(card, "shop_id") != shopId || Json.integer(card, "is_del") != 0) {
            throw ApiError.fail("次卡不存在");
        }
        int number = q.integer("number", 0);
        if (number == 0) throw ApiError.fail("请输入充值次数");
        if (q.integer("payWay|pay_way", 0) <= 0) throw ApiError.fail("请选择支付方式");
        int cardId = Json.integer(card, "id");
        Store.Table memberCards = s.store().table("member_once_cards");
        JsonObject held = memberCards.first(c -> Json.integer(c, "member_id") == memberId && Json.integer(c, "card_id") == cardId);
        if (number < 0 && (held == null || Json.integer(held, "balance") + number < 0)) throw ApiError.fail("次卡剩余次数不足");
        if (held == null) {
            held = memberCards.insert("id", Json.obj("shop_id", shopId, "member_id", memberId, "card_id", cardId,
                    "card_name", Json.str(card, "card_name"), "balance", 0, "created", s.now()));
        }
        int pre = Json.integer(held, "balance");
        held.addProperty("balance", pre + number);
        if (q.has("expTime")) held.addProperty("exp_time", q.lng("expTime", 0));
        if (q.has("isFreeze")) held.addProperty("is_freeze", q.integer("isFreeze", 0));
        JsonObject log = s.store().table("once_card_logs").insert("id", Json.obj("shop_id", shopId, "member_id", memberId,
                "member_name", Json.str(m, "name"), "card_id", cardId, "action", 7, "number", number,
                "amount", q.dbl("amount", 0), "pay_way", q.integer("payWay|pay_way", 0), "pre_number", pre,
                "current_number", pre + number, "opt_user_id", q.integer("optUserId", q.userId()),
                "sale_user_id", q.integer("sale_user_id", 0), "percentage", q.dbl("percentage", 0),
                "mark", q.str("mark", ""), "created", s.now()));
        return Json.integer(log, "id");
    }

    /** The shop's card of cardId that is not deleted, or the answer «次卡不存在». */
    private static JsonObject shopCard(BackendServer s, Req q) {
        int shopId = q.shopId();
        JsonObject card = s.store().table("once_cards").get(q.integer("cardId", 0));
        if (card == null || Json.integer(card, "shop_id") != shopId || Json.integer(card, "is_del") != 0) {
            throw ApiError.fail("次卡不存在");
        }
        return card;
    }

    /** The card's expiry (exp_time_type with its days or date) and where it is hidden, as sent. */
    private static void cardSettings(JsonObject card, Req q) {
        int type = q.integer("exp_time_type", 0);
        if (type == 1 && q.lng("exp_time_days", 0) <= 0) throw ApiError.fail("请输入有效期");
        if (type == 2 && q.lng("exp_time", 0) <= 0) throw ApiError.fail("请选择过期日期");
        card.addProperty("exp_time_type", type);
        card.addProperty("exp_time_days", type == 1 ? q.lng("exp_time_days", 0) : 0);
        card.addProperty("exp_time", type == 2 ? q.lng("exp_time", 0) : 0);
        card.addProperty("hide_in_store", q.integer("hide_in_store", 0));
        card.addProperty("hide_in_mini_program", q.integer("hide_in_mini_program", 0));
    }

    /** The group of the card level's category discounts for the parent category (made when missing). */
    private static JsonObject levelGroup(JsonObject level, int pid) {
        if (!level.has("member_level_info") || !level.get("member_level_info").isJsonArray()) {
            level.add("member_level_info", new JsonArray());
        }
        for (JsonElement g : level.getAsJsonArray("member_level_info")) {
            if (Json.integer(g.getAsJsonObject(), "category_id") == pid) return g.getAsJsonObject();
        }
        JsonObject g = Json.obj("category_id", pid, "list", new JsonArray());
        level.getAsJsonArray("member_level_info").add(g);
        return g;
    }

    /** The card level's discount entry of that id, else of that sub-category in the parent's group, or null. */
    private static JsonObject levelCategory(JsonObject level, int pid, int id, int categoryId) {
        JsonArray list = levelGroup(level, pid).getAsJsonArray("list");
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            if (id > 0 ? Json.integer(item, "id") == id : Json.integer(item, "category_id") == categoryId) return item;
        }
        return null;
    }

    /**
     * Logs a change of a card a member holds in "shopping_card_logs" (ShoppingCardRecordDetailBean
     * {id, shop_id, store_id, member_id, member_name, shopping_card_id, shopping_card_name, action,
     * amount, pre_number, current_number (the balance before and after), mark, opt_user_id,
     * opt_user_name, created}) by the signed-in user.
     */
    private static void cardWater(BackendServer s, Req q, JsonObject held, int action, double amount, double pre, String mark) {
        JsonObject m = s.store().table("members").get(Json.integer(held, "member_id"));
        JsonObject card = s.store().table("shopping_cards").get(Json.integer(held, "shopping_card_id"));
        JsonObject u = s.store().table("users").get(q.userId());
        s.store().table("shopping_card_logs").insert("id", Json.obj("shop_id", Json.integer(held, "shop_id"),
                "store_id", q.storeId(), "member_id", Json.integer(held, "member_id"), "member_name", m == null ? "" : Json.str(m, "name"),
                "shopping_card_id", Json.integer(held, "shopping_card_id"), "card_id", Json.integer(held, "shopping_card_id"),
                "shopping_card_name", card == null ? "" : Json.str(card, "name"), "action", action, "amount", amount,
                "pre_number", pre, "current_number", Json.dbl(held, "balance"), "mark", mark, "opt_user_id", q.userId(),
                "opt_user_name", u == null ? "" : Json.str(u, "truename"), "created", s.now()));
    }

    /**
     * A copy of the shopping card with its range as the app reads it: category, the shop's big
     * categories ("categories" {category_id, name, list [{category_id, name}]}) that hold a small
     * one of its category_list, each with those small ones and their discounts.
     */
    private static JsonObject withCategories(BackendServer s, JsonObject card) {
        JsonObject out = card.deepCopy();
        java.util.Map<Integer, Double> discounts = new java.util.HashMap<>();
        if (card.has("category_list") && card.get("category_list").isJsonArray()) {
            for (JsonElement e : card.getAsJsonArray("category_list")) {
                discounts.put(Json.integer(e.getAsJsonObject(), "category_id"), Json.dbl(e.getAsJsonObject(), "discount"));
            }
        }
        JsonArray groups = new JsonArray();
        for (JsonObject big : s.store().table("categories").where("shop_id", Json.integer(card, "shop_id"))) {
            JsonArray subs = new JsonArray();
            if (big.has("list") && big.get("list").isJsonArray()) {
                for (JsonElement e : big.getAsJsonArray("list")) {
                    JsonObject sub = e.getAsJsonObject();
                    Double d = discounts.get(Json.integer(sub, "category_id"));
                    if (d != null) subs.add(Json.obj("category_id", Json.integer(sub, "category_id"), "name", Json.str(sub, "name"), "discount", d));
                }
            }
            if (subs.size() > 0) groups.add(Json.obj("category_id", Json.integer(big, "category_id"), "name", Json.str(big, "name"), "list", subs));
        }
        out.add("category", groups);
        return out;
    }

    /** What the logs add up to: {given or issued, spent}. */
    private static double[] waterSums(List<JsonObject> waters) {
        double give = 0, cost = 0;
        for (JsonObject w : waters) {
            int action = Json.integer(w, "action");
            if (action == 11 || action == 12) give += Json.dbl(w, "amount");
            if (action == 14) cost += Json.dbl(w, "amount");
        }
        return new double[]{give, cost};
    }

    /** The row of "member_shopping_cards" of member_id and shopping_card_id in the shop (status 1 when unset). */
    private static JsonObject heldCard(BackendServer s, Req q) {
        int shopId = q.shopId(), memberId = q.integer("member_id", 0), cardId = q.integer("shopping_card_id", 0);
        JsonObject held = s.store().table("member_shopping_cards").first(c -> Json.integer(c, "shop_id") == shopId
                && Json.integer(c, "member_id") == memberId && Json.integer(c, "shopping_card_id") == cardId);
        if (held == null) throw ApiError.fail("购物卡不存在");
        if (!held.has("status")) held.addProperty("status", 1);
        return held;
    }
}
