// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Members: the store's member tags. Rows of table "member_tags":
 * MemberTagBean {tag_id, shop_id, store_id, name}; members (shared with the once cards) rows of "members"
 * {member_id, shop_id, name, tag_ids, ...}; the shop's points setting rows of "point_scales".
 */
final class MemberArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table tags = s.store().table("member_tags");

        // {shop_id, store_id}: List<MemberTagBean> of the store.
        r.get("v2/member/tags/default_list", q -> {
            int shopId = q.shopId(), storeId = q.storeId();
            return tags.find(t -> Json.integer(t, "shop_id") == shopId && Json.integer(t, "store_id") == storeId);
        });

        // {shop_id, store_id, name}: the new tag's id; a name is unique in a store.
        r.post("v2/shop/tags/add", q -> {
            int shopId = q.shopId(), storeId = q.storeId();
            String name = q.need("name", "标签内容不能为空").trim();
            if (name.isEmpty()) throw ApiError.fail("标签内容不能为空");
            if (tags.first(t -> Json.integer(t, "store_id") == storeId && name.equals(Json.str(t, "name"))) != null) {
                throw ApiError.fail("标签已存在");
            }
            JsonObject t = tags.insert("tag_id", Json.obj("shop_id", shopId, "store_id", storeId, "name", name));
            return Json.integer(t, "tag_id");
        });

        Store.Table members = s.store().table("members");

        // ?shop_id=&store_id=: List<MemberTagManageBean {tag_id, name, members_count, tag_members
        // [{member_name}]}> of the store; a tag's members are the shop's members whose tag_ids hold it.
        r.get("v2/member/tags/manage_list", q -> {
            int shopId = q.shopId(), storeId = q.storeId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : tags.find(t -> Json.integer(t, "shop_id") == shopId && Json.integer(t, "store_id") == storeId)) {
                int id = Json.integer(t, "tag_id");
                List<JsonObject> in = new ArrayList<>();
                for (JsonObject m : members.find(m -> Json.integer(m, "shop_id") == shopId && m.has("tag_ids")
                        && m.getAsJsonArray("tag_ids").contains(new JsonPrimitive(id)))) {
                    in.add(Json.obj("member_id", Json.integer(m, "member_id"), "member_name", Json.str(m, "name")));
                }
                out.add(Json.obj("tag_id", id, "name", Json.str(t, "name"), "members_count", in.size(), "tag_members", in));
            }
            return out;
        });

        // {tag_id, name}: renames a tag of the shop; the name is unique in its store.
        r.post("v2/shop/tags/update", q -> {
            JsonObject t = shopTag(tags, q);
            String name = q.need("name", "标签名称不能为空");
            if (tags.first(o -> o != t && Json.integer(o, "store_id") == Json.integer(t, "store_id")
                    && name.equals(Json.str(o, "name"))) != null) {
                throw ApiError.fail("标签已存在");
            }
            t.addProperty("name", name);
            return null;
        });

        // {tag_id, name}: deletes a tag of the shop.
        r.post("v2/shop/tags/del", q -> {
            tags.remove(Json.integer(shopTag(tags, q), "tag_id"));
            return null;
        });

        // JSON body {shop_id, store_id, tag_id, member_id}: takes the tag off one of the shop's
        // members (out of its tag_ids).
        r.post("v2/shop/tags/del_member", q -> {
            int tagId = Json.integer(shopTag(tags, q), "tag_id");
            JsonObject m = members.get(q.integer("member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != q.shopId()) throw ApiError.fail("会员不存在");
            if (!m.has("tag_ids") || !m.getAsJsonArray("tag_ids").remove(new JsonPrimitive(tagId))) {
                throw ApiError.fail("该会员不在此标签中");
            }
            return null;
        });

        // {shopId, name, phone, sex, [spare_phone, cardNumber, addr, mark], is_open_upgrade,
        // is_spending_msg, [member_tags "1,2,"], pets [{name, ...}]}: a new member of the shop; the
        // new member_id. A phone is a mobile number of 11 digits and names one member of the shop.
        r.post("v2/Members/add", q -> {
            int shopId = q.shopId();
            JsonObject m = members.insert("member_id", Json.obj("shop_id", shopId, "created", s.now()));
            try {
                fillMember(members, m, q);
            } catch (ApiError e) {
                members.remove(Json.integer(m, "member_id"));
                throw e;
            }
            return Json.integer(m, "member_id");
        });

        // JSON array body [{name, phone, shopId}]: contacts become members of the shop; a phone
        // already a member's (or not a mobile number) is left out. The new member_ids.
        r.post("v2/Members/batchAdd", q -> {
            int shopId = q.shopId();
            if (q.bodyJson == null || !q.bodyJson.isJsonArray() || q.bodyJson.getAsJsonArray().isEmpty()) {
                throw ApiError.fail("请选择联系人");
            }
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : q.bodyJson.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                String name = Json.str(c, "name"), phone = String.valueOf(Json.str(c, "phone")).replace(" ", "");
                if (name == null || name.isBlank() || !phone.matches("1\\d{10}")) continue;
                if (members.first(m -> Json.integer(m, "shop_id") == shopId && phone.equals(Json.str(m, "phone"))) != null) continue;
                ids.add(Json.integer(members.insert("member_id", Json.obj("shop_id", shopId, "name", name, "phone", phone,
                        "sex", 1, "shop_level_id", 0, "created", s.now())), "member_id"));
            }
            return ids;
        });

        // The same fields with memberId: edits a member of the shop; without name and phone, only
        // the card level {levelId} or its expiry {exp_time_type, [exp_time_days | exp_time]}.
        r.post("v2/Members/update", q -> {
            int shopId = q.shopId();
            JsonObject m = members.get(q.integer("memberId|member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
            if (!q.has("name") && !q.has("phone")) {
                // the member's card screen: the card level (0 none) or the held card's expiry
                // alone; a level set by hand stops the member's automatic growth.
                if (q.has("levelId")) {
                    int levelId = q.integer("levelId", 0);
                    JsonObject level = levelId == 0 ? null : s.store().table("member_levels").get(levelId);
                    if (levelId != 0 && (level == null || Json.integer(level, "shop_id") != shopId)) throw ApiError.fail("会员卡不存在");
                    if (level == null) m.remove("level"); else m.add("level", level.deepCopy());
                    levelChange(s, q, m, levelId, 0, "");
                    m.addProperty("shop_level_id", levelId);
                    m.addProperty("is_open_upgrade", 0);
                }
                if (q.has("exp_time_type")) {
                    if (!m.has("level")) throw ApiError.fail("该会员没有会员卡");
                    int type = q.integer("exp_time_type", 0);
                    if (type == 1 && q.lng("exp_time_days", 0) <= 0) throw ApiError.fail("请输入有效期");
                    JsonObject level = m.getAsJsonObject("level");
                    level.addProperty("exp_time_type", type);
                    level.addProperty("exp_time_days", type == 1 ? q.lng("exp_time_days", 0) : 0);
                    level.addProperty("exp_time", type == 2 ? q.lng("exp_time", 0) : 0);
                }
                return null;
            }
            JsonObject before = m.deepCopy();
            try {
                fillMember(members, m, q);
            } catch (ApiError e) {
                for (String k : new ArrayList<>(m.keySet())) m.remove(k);
                Json.merge(m, before);
                throw e;
            }
            return null;
        });

        // {shopId, petId}: deletes a pet of one of the shop's members (from the member's pets
        // [{member_pet_id, name, ...}] and from table "member_pets").
        r.post("v2/Members/delPet", q -> {
            int shopId = q.shopId(), petId = q.integer("petId", 0);
            boolean found = false;
            for (JsonObject m : members.where("shop_id", shopId)) {
                JsonArray pets = m.has("pets") && m.get("pets").isJsonArray() ? m.getAsJsonArray("pets") : new JsonArray();
                for (int i = pets.size() - 1; i >= 0; i--) {
                    if (petId > 0 && Json.integer(pets.get(i).getAsJsonObject(), "member_pet_id") == petId) {
                        pets.remove(i);
                        found = true;
                    }
                }
            }
            Store.Table petRows = s.store().table("member_pets");
            JsonObject row = petRows.get(petId);
            JsonObject owner = row == null ? null : members.get(Json.integer(row, "member_id"));
            if (owner != null && Json.integer(owner, "shop_id") == shopId) found = petRows.remove(petId);
            if (!found) throw ApiError.fail("宠物不存在");
            return null;
        });

        // JSON body {shop_id, memberId}: deletes a member of the shop that holds no balance and no
        // once card.
        r.post("v2/Members/del", q -> {
            int shopId = q.shopId();
            JsonObject m = members.get(q.integer("memberId|member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
            int id = Json.integer(m, "member_id");
            if (Json.dbl(m, "balance") > 0 || s.store().table("member_once_cards")
                    .first(c -> Json.integer(c, "member_id") == id && Json.integer(c, "balance") > 0) != null) {
                throw ApiError.fail("会员尚有余额或次卡，不可删除");
            }
            members.remove(id);
            return null;
        });

        Store.Table reminders = s.store().table("repurchase_reminders");

        // ?shop_id=&id=: RepurchaseBean of one of the shop's repurchase reminders (rows of
        // "repurchase_reminders" {id, shop_id, member_id, member_name, phone, pet_name,
        // species_name, reminder_date, to_member, is_expired, product_list, user_list}).
        r.get("v2/repurchase_product/get_repurchase_reminder_detail", q -> {
            int shopId = q.shopId();
            JsonObject x = reminders.get(q.integer("id", 0));
            if (x == null || Json.integer(x, "shop_id") != shopId) throw ApiError.fail("回购提醒不存在");
            return x;
        });

        // JSON body {shop_id, repurchase_reminder_id}: deletes one of the shop's reminders.
        r.post("v2/repurchase_reminder/del_repurchase_reminder", q -> {
            int shopId = q.shopId();
            JsonObject x = reminders.get(q.integer("repurchase_reminder_id", 0));
            if (x == null || Json.integer(x, "shop_id") != shopId) throw ApiError.fail("回购提醒不存在");
            reminders.remove(Json.integer(x, "id"));
            return null;
        });

        // ?shopId=&page=&orderBy=&is_order_asc=&[keywords]=&[level_ids]=...: VipBean {members, pager
        // {currentPage, pageCount, count}} of the shop's members whose name, phone or card number
        // holds the keywords and whose card level is one of level_ids, newest first.
        // With kind (and levelId): the members about to grow into that card level by its growth rule
        // (upgrade_type 1 points: integral, 2 spending, 3 top-up: total_recharge_price; its
        // upgrade_condition), who hold another card or none: kind 1 those who have reached it (the
        // next day's run upgrades them, «明日升级»), kind 2 those with 80% of it or more; with
        // tomorrow_number and other_number, how many of each.
        r.get("v2/Members/get_list/new_simple", q -> {
            int shopId = q.shopId();
            if (q.has("kind")) {
                JsonObject level = s.store().table("member_levels").get(q.integer("levelId", 0));
                if (level == null || Json.integer(level, "shop_id") != shopId) throw ApiError.fail("会员卡不存在");
                int levelId = Json.integer(level, "level_id"), type = Json.integer(level, "upgrade_type");
                double need = Json.dbl(level, "upgrade_condition");
                String field = type == 1 ? "integral" : type == 2 ? "spending" : "total_recharge_price";
                String desc = type == 1 ? "按累计积分升级" : type == 2 ? "按累计消费升级" : "按累计充值升级";
                List<JsonObject> tomorrow = new ArrayList<>(), near = new ArrayList<>();
                if (type >= 1 && type <= 3 && need > 0 && Json.integer(level, "upgrade_is_open") == 1) {
                    for (JsonObject m : members.newestFirst(members.find(m -> Json.integer(m, "shop_id") == shopId
                            && Json.integer(m, "shop_level_id") != levelId), "member_id")) {
                        double has = Json.dbl(m, field);
                        if (has >= need) tomorrow.add(m);
                        else if (has >= need * 0.8) near.add(m);
                    }
                }
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject m : q.integer("kind", 1) == 1 ? tomorrow : near) {
                    JsonObject row = m.deepCopy();
                    row.addProperty("upgrade_desc", desc);
                    all.add(row);
                }
                int page = q.page(), size = q.pageSize();
                return Json.obj("tomorrow_number", tomorrow.size(), "other_number", near.size(),
                        "members", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                        "pageCount", Math.max(1, (all.size() + size - 1) / size), "count", all.size(), "limit", size));
            }
            List<JsonObject> all = listed(members, q, shopId);
            int page = q.page(), size = q.pageSize();
            return Json.obj("members", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", Math.max(1, (all.size() + size - 1) / size), "count", all.size(), "limit", size));
        });

        // ?shopId=&keywords=&level_ids=&...: the ids of all the members get_list/new_simple finds
        // (every page), in its order: the member picker's «全选».
        r.get("v2/Members/get_list/member_ids", q -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonObject m : listed(members, q, q.shopId())) ids.add(Json.integer(m, "member_id"));
            return ids;
        });

        // ?shopId=&page=&[keywords]=: the older member lists' page of the shop's members (those
        // get_list/new_simple finds) {members, pager {currentPage, pageCount, pageSize}}.
        r.get("v2/Members/getList", q -> {
            List<JsonObject> all = listed(members, q, q.shopId());
            int page = q.page(), size = q.pageSize();
            return Json.obj("members", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", Math.max(1, (all.size() + size - 1) / size), "pageSize", size));
        });

        // ?shop_id=&member_id=&is_base_info=: MemberAnalysisBean of one of the shop's members,
        // from its cash orders ("cash_orders" and their lines {category_id, name, num,
        // actual_price_sum}): basic {member_id, member_name, level_name, balance, spending,
        // integral, card_number (the once cards it holds)}, consumption_statistics {categories
        // [{category_name, rate, amount, number (orders)}] by amount, total_consume, order_count,
        // products [{product_name, number}] most bought first, last_order_time,
        // single_max_consumption, single_average_consumption}, consumption_trend {months [{month
        // (yyyy-MM), amount, month_average_consumption, ranking (among the shop's members by what they spent
        // that month)}] of the last six, month_average_consumption} and
        // comprehensive {recent_purchase_interval (days), consumption_frequency (orders),
        // total_consumption, single_max_consumption, categoryNumber}: {val, max, average} of the
        // member among the shop's members who bought.
        r.get("v2/analysis/member", q -> {
            int shopId = q.shopId();
            JsonObject m = members.get(q.integer("member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
            int memberId = Json.integer(m, "member_id");
            List<JsonObject> orders = s.store().table("cash_orders").find(o -> Json.integer(o, "shop_id") == shopId
                    && Json.integer(o, "member_id") == memberId);
            orders.sort(java.util.Comparator.comparingLong(o -> Json.lng(o, "order_time")));
            java.util.Map<String, double[]> categories = new java.util.LinkedHashMap<>();
            java.util.Map<String, Integer> bought = new java.util.LinkedHashMap<>();
            double total = 0, max = 0;
            for (JsonObject o : orders) {
                double price = Json.dbl(o, "total_price");
                total += price;
                max = Math.max(max, price);
                java.util.Set<String> inOrder = new java.util.HashSet<>();
                for (JsonElement e : o.has("products") && o.get("products").isJsonArray() ? o.getAsJsonArray("products") : new JsonArray()) {
                    JsonObject line = e.getAsJsonObject();
                    String category = categoryName(s, shopId, Json.integer(line, "category_id"));
                    double[] c = categories.computeIfAbsent(category, k -> new double[2]);
                    c[0] += line.has("actual_price_sum") ? Json.dbl(line, "actual_price_sum") : Json.dbl(line, "single_price") * Json.integer(line, "num");
                    if (inOrder.add(category)) c[1]++;
                    bought.merge(Json.str(line, "name"), Math.max(1, Json.integer(line, "num")), Integer::sum);
                }
            }
            double sum = 0;
            for (double[] c : categories.values()) sum += c[0];
            List<JsonObject> cats = new ArrayList<>();
            for (java.util.Map.Entry<String, double[]> c : categories.entrySet()) {
                cats.add(Json.obj("category_name", c.getKey(), "amount", c.getValue()[0], "number", (int) c.getValue()[1],
                        "rate", sum == 0 ? 0 : Math.round(c.getValue()[0] / sum * 10000) / 10000.0));
            }
            cats.sort((a, b) -> Double.compare(Json.dbl(b, "amount"), Json.dbl(a, "amount")));
            List<JsonObject> products = new ArrayList<>();
            bought.forEach((name, n) -> products.add(Json.obj("product_name", name, "number", String.valueOf(n))));
            products.sort((a, b) -> Integer.compare(Json.integer(b, "number"), Json.integer(a, "number")));
            java.time.ZoneId zone = java.time.ZoneId.systemDefault();
            java.time.YearMonth now = java.time.YearMonth.from(OrderArea.localDay(s.now()));
            List<JsonObject> months = new ArrayList<>();
            double inSix = 0;
            for (int i = 5; i >= 0; i--) {
                java.time.YearMonth month = now.minusMonths(i);
                double amount = 0;
                for (JsonObject o : orders) {
                    if (java.time.YearMonth.from(java.time.Instant.ofEpochSecond(Json.lng(o, "order_time")).atZone(zone)).equals(month)) {
                        amount += Json.dbl(o, "total_price");
                    }
                }
                inSix += amount;
                final double mine = amount;
                long after = FinanceArea.memberSpending(s, shopId, month.atDay(1).atStartOfDay(zone).toEpochSecond(),
                        month.plusMonths(1).atDay(1).atStartOfDay(zone).toEpochSecond()).values().stream().filter(v -> v > mine).count();
                months.add(Json.obj("month", month.toString(), "amount", amount, "ranking", String.valueOf(1 + after)));
            }
            double monthAverage = Math.round(inSix / 6 * 100) / 100.0;
            for (JsonObject month : months) month.addProperty("month_average_consumption", monthAverage);
            JsonObject level = m.has("level") && m.get("level").isJsonObject() ? m.getAsJsonObject("level") : null;
            int onceCards = s.store().table("member_once_cards").find(c -> Json.integer(c, "member_id") == memberId
                    && Json.integer(c, "balance") > 0).size();
            JsonObject basic = Json.obj("member_id", memberId, "member_name", Json.str(m, "name"), "module_title", "用户概况",
                    "level_name", level != null ? Json.str(level, "name") : Json.str(m, "level_name"),
                    "balance", String.valueOf(Json.dbl(m, "balance")), "spending", String.valueOf(total),
                    "integral", String.valueOf(Json.dbl(m, "integral")), "card_number", String.valueOf(onceCards));
            JsonObject statistics = Json.obj("module_title", "消费统计", "categories", cats, "total_consume", String.valueOf(total),
                    "order_count", orders.size(), "products", products,
                    "last_order_time", orders.isEmpty() ? "" : String.valueOf(Json.lng(orders.get(orders.size() - 1), "order_time")),
                    "single_max_consumption", String.valueOf(max),
                    "single_average_consumption", String.valueOf(orders.isEmpty() ? 0 : Math.round(total / orders.size() * 100) / 100.0));
            JsonObject trend = Json.obj("module_title", "消费趋势", "months", months, "month_average_consumption", String.valueOf(monthAverage));
            // the five measures of each member of the shop who bought, and of this one
            java.util.Map<Integer, List<JsonObject>> byMember = new java.util.HashMap<>();
            for (JsonObject o : s.store().table("cash_orders").find(o -> Json.integer(o, "shop_id") == shopId && Json.integer(o, "member_id") > 0)) {
                byMember.computeIfAbsent(Json.integer(o, "member_id"), k -> new ArrayList<>()).add(o);
            }
            double[] mine = measures(s, shopId, orders), most = new double[5], avg = new double[5];
            for (List<JsonObject> theirs : byMember.values()) {
                double[] x = measures(s, shopId, theirs);
                for (int i = 0; i < 5; i++) {
                    most[i] = Math.max(most[i], x[i]);
                    avg[i] += x[i] / byMember.size();
                }
            }
            String[] keys = {"recent_purchase_interval", "consumption_frequency", "total_consumption", "single_max_consumption", "categoryNumber"};
            String[] titles = {"最近消费间隔", "消费频率", "累计消费", "单次最高消费", "消费品类"};
            JsonObject comprehensive = Json.obj("module_title", "综合分析");
            for (int i = 0; i < 5; i++) {
                comprehensive.add(keys[i], Json.obj("title", titles[i], "val", mine[i], "max", most[i], "average", Math.round(avg[i] * 100) / 100.0));
            }
            return Json.obj("basic", basic, "consumption_statistics", statistics, "consumption_trend", trend, "comprehensive", comprehensive);
        });

        // The RFM customer-value levels (table "rfm_levels": RFMLevelEntity rows {level, title, code,
        // suggest, tags}), by level, in the {success, data} envelope.
        r.get("v2/member/rfm_level_list", q -> {
            q.shopId();
            List<JsonObject> levels = s.store().table("rfm_levels").all();
            levels.sort(java.util.Comparator.comparingInt(l -> Json.integer(l, "level")));
            return levels;
        }).fullEnvelope();

        Store.Table cardLevels = s.store().table("member_levels");

        // JSON body {shop_id, [member_level_id]}: List<VipLevelBean {shop_level_id, count,
        // member_level}> — the shop's members without a card (shop_level_id 0, no member_level),
        // then per card level (oldest first), with how many members hold it.
        r.post("v2/Members/getListByGroup", q -> {
            int shopId = q.shopId(), only = q.integer("member_level_id", 0);
            List<JsonObject> out = new ArrayList<>();
            if (only == 0) {
                out.add(Json.obj("shop_level_id", 0, "count", members.find(m -> Json.integer(m, "shop_id") == shopId
                        && Json.integer(m, "shop_level_id") == 0).size(), "member_level", null));
            }
            for (JsonObject l : cardLevels.find(l -> Json.integer(l, "shop_id") == shopId && Json.integer(l, "is_del") == 0
                    && (only == 0 || Json.integer(l, "level_id") == only))) {
                int id = Json.integer(l, "level_id");
                out.add(Json.obj("shop_level_id", id, "count", members.find(m -> Json.integer(m, "shop_id") == shopId
                        && Json.integer(m, "shop_level_id") == id).size(), "member_level", l));
            }
            return out;
        });

        // JSON body {shop_id, [level_id], member_ids}: the members get that card level; without a
        // level_id they lose theirs (and the automatic upgrade).
        r.post("v2/Members/batch/edit/member_level", q -> {
            int shopId = q.shopId(), levelId = q.integer("level_id", 0);
            JsonObject level = levelId == 0 ? null : cardLevels.get(levelId);
            if (levelId != 0 && (level == null || Json.integer(level, "shop_id") != shopId || Json.integer(level, "is_del") != 0)) {
                throw ApiError.fail("会员卡不存在");
            }
            JsonArray ids = q.array("member_ids");
            if (ids.isEmpty()) throw ApiError.fail("请选择会员");
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement e : ids) {
                JsonObject m = members.get(e.getAsInt());
                if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
                chosen.add(m);
            }
            for (JsonObject m : chosen) {
                levelChange(s, q, m, levelId, 0, "");
                m.addProperty("shop_level_id", levelId);
                if (level == null) {
                    m.remove("level");
                    m.addProperty("is_open_upgrade", 0);
                } else {
                    m.add("level", level.deepCopy());
                }
            }
            return null;
        });

        // ?shop_id=&[member_id]=&[level_id]=&[begin_time=&end_time=]&[keywords]=&page=&limit=:
        // VipCardChangeLogBean {member_number (how many members changed), list, pager} of the
        // shop's card level changes ("member_level_logs"), newest first; level_id the new level,
        // keywords in the member's name.
        Store.Table levelLogs = s.store().table("member_level_logs");
        r.get("v2/members/level/change_log/list", q -> {
            int shopId = q.shopId(), memberId = q.integer("member_id", 0), levelId = q.integer("level_id", 0);
            long begin = q.lng("begin_time", 0), end = q.lng("end_time", 0);
            String kw = q.str("keywords", "").trim();
            List<JsonObject> all = levelLogs.newestFirst(levelLogs.find(l -> Json.integer(l, "shop_id") == shopId
                    && (memberId == 0 || Json.integer(l, "member_id") == memberId)
                    && (levelId == 0 || Json.integer(l, "level_id") == levelId)
                    && (begin == 0 || Json.lng(l, "created") >= begin) && (end == 0 || Json.lng(l, "created") <= end)
                    && (kw.isEmpty() || String.valueOf(Json.str(l, "member_name")).contains(kw))), "id");
            java.util.Set<Integer> people = new java.util.HashSet<>();
            for (JsonObject l : all) people.add(Json.integer(l, "member_id"));
            int page = q.page(), size = q.pageSize();
            return Json.obj("member_number", String.valueOf(people.size()), "list", Store.page(all, page, size),
                    "pager", Json.obj("currentPage", page, "pageCount", Math.max(1, (all.size() + size - 1) / size)));
        });

        // ?key=: the store's setting of that key (rows of "store_settings" {shop_id, key, value}),
        // null when unset.
        r.get("v2/user_store_setting/value", q -> {
            int shopId = q.shopId();
            String key = q.str("key", "");
            JsonObject row = s.store().table("store_settings").first(x -> Json.integer(x, "shop_id") == shopId && key.equals(Json.str(x, "key")));
            return row == null ? null : Json.str(row, "value");
        });

        Store.Table scales = s.store().table("point_scales");

        // ?shop_id=: FITPointBean {is_open, scale} of the shop (points off, scale 0 until set).
        r.get("v2/shop/scale", q -> {
            int shopId = q.shopId();
            JsonObject row = scales.first(x -> Json.integer(x, "shop_id") == shopId);
            return row != null ? Json.obj("is_open", Json.integer(row, "is_open"), "scale", Json.str(row, "scale"))
                    : Json.obj("is_open", 0, "scale", "0");
        });

        // {shop_id, is_open, scale}: stores the shop's points switch and ratio; the ratio is a
        // positive number.
        r.post("v2/shop/set/scale", q -> {
            int shopId = q.shopId();
            double scale = q.dbl("scale", -1);
            if (scale <= 0) throw ApiError.fail("积分比例须大于0");
            JsonObject row = scales.first(x -> Json.integer(x, "shop_id") == shopId);
            if (row == null) row = scales.insert("id", Json.obj("shop_id", shopId));
            row.addProperty("is_open", q.integer("is_open", 0));
            row.addProperty("scale", String.valueOf(scale));
            return null;
        });

        Store.Table levels = s.store().table("member_levels");
        Store.Table balanceLogs = s.store().table("balance_logs");
        // a balance log and a once-card log answer to one id (member_loaded_water_id, loaded_water_id)
        balanceLogs.shareIds(s.store().table("once_card_logs"));

        // JSON body {shop_id, member_id, shop_level_id (0 = no card), exp_time_type, exp_time_days,
        // exp_time, pay_way, amount, sale_user_id, percentage, give_number, [trade_no, mark]}: tops
        // up the member's balance by amount + give_number (the gift also into give_balance) and puts
        // the member on that card level; the new row id of "balance_logs" (action 1).
        r.post("v2/members/level/recharge", q -> {
            int shopId = q.shopId();
            JsonObject m = members.get(q.integer("member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
            if (q.integer("pay_way", 0) <= 0) throw ApiError.fail("请选择支付方式");
            double amount = q.dbl("amount", 0), give = q.dbl("give_number", 0);
            if (amount <= 0) throw ApiError.fail("请输入充值金额");
            int levelId = q.integer("shop_level_id", 0);
            if (levelId > 0) {
                JsonObject level = levels.get(levelId);
                if (level == null || Json.integer(level, "shop_id") != shopId) throw ApiError.fail("会员卡不存在");
                JsonObject held = level.deepCopy();
                held.addProperty("exp_time_type", q.integer("exp_time_type", 0));
                held.addProperty("exp_time_days", q.lng("exp_time_days", 0));
                held.addProperty("exp_time", q.lng("exp_time", 0));
                m.add("level", held);
                levelChange(s, q, m, levelId, 3, "充值开卡");
                m.addProperty("shop_level_id", levelId);
            }
            return balanceLog(balanceLogs, m, q, 1, "充值", amount, give, s.now());
        });

        // ?shopId=&memberId=&[startTime=&endTime=] (the older recharge record): {amount, loadedTimes,
        // loadedCashLogs} of the member's top-ups, newest first: of its balance (rows of
        // "balance_logs" adding to it: card_id 0, number the money) and of its once cards (rows of
        // "once_card_logs" of action 7 adding times: number the times, amount the money), each
        // {member_id, number, amount, card_id, card {card_id}, created, pay_way, user {truename,
        // type}}; amount is the money paid in all.
        r.get("v2/Members/loadedLogs", q -> {
            int shopId = q.shopId(), memberId = q.integer("memberId", 0);
            long start = q.lng("startTime", 0), end = q.lng("endTime", 0);
            List<JsonObject> logs = new ArrayList<>();
            double paid = 0;
            for (JsonObject l : balanceLogs.find(l -> Json.integer(l, "shop_id") == shopId && Json.integer(l, "member_id") == memberId
                    && Json.dbl(l, "number") > 0)) {
                logs.add(Json.obj("member_id", memberId, "number", Json.dbl(l, "number"), "amount", Json.dbl(l, "number"), "card_id", 0,
                        "card", Json.obj("card_id", 0), "created", Json.lng(l, "created"), "pay_way", Json.integer(l, "pay_way"),
                        "opt_user_id", Json.integer(l, "opt_user_id")));
            }
            for (JsonObject l : s.store().table("once_card_logs").find(l -> Json.integer(l, "shop_id") == shopId
                    && Json.integer(l, "member_id") == memberId && Json.integer(l, "action") == 7 && Json.integer(l, "number") > 0)) {
                logs.add(Json.obj("member_id", memberId, "number", Json.integer(l, "number"), "amount", Json.dbl(l, "amount"),
                        "card_id", Json.integer(l, "card_id"), "card", Json.obj("card_id", Json.integer(l, "card_id")),
                        "created", Json.lng(l, "created"), "pay_way", Json.integer(l, "pay_way"), "opt_user_id", Json.integer(l, "opt_user_id")));
            }
            logs.removeIf(l -> start > 0 && Json.lng(l, "created") < start || end > 0 && Json.lng(l, "created") > end);
            logs.sort((a, b) -> Long.compare(Json.lng(b, "created"), Json.lng(a, "created")));
            for (JsonObject l : logs) {
                paid += Json.dbl(l, "amount");
                JsonObject u = s.store().table("users").get(Json.integer(l, "opt_user_id"));
                JsonObject staff = s.store().table("user_shops").first(x -> Json.integer(x, "user_id") == Json.integer(l, "opt_user_id")
                        && Json.integer(x, "shop_id") == shopId);
                l.add("user", Json.obj("truename", u == null ? "" : Json.str(u, "truename"), "type", staff == null ? 0 : Json.integer(staff, "type")));
            }
            return Json.obj("amount", paid, "loadedTimes", logs.size(), "loadedCashLogs", logs);
        });

        // JSON body {shopId, memberId, payWay, optUserId, cardId 0, number = amount, give_number,
        // sale_user_id, percentage, [mark], version}: corrects the member's balance by amount +
        // give_number (negative to take back); neither balance may go below 0. The new row id of
        // "balance_logs" (action 3). With a cardId the once-card area tops up a once card.
        r.post("v2/Members/loaded", q -> {
            int shopId = q.shopId();
            JsonObject m = members.get(q.integer("memberId|member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
            if (q.integer("cardId", 0) > 0) return OnceCardArea.recharge(s, m, q);
            double amount = q.dbl("amount|number", 0), give = q.dbl("give_number", 0);
            if (amount == 0 && give == 0) throw ApiError.fail("请输入扣除金额");
            if (Json.dbl(m, "balance") + amount + give < 0 || Json.dbl(m, "give_balance") + give < 0) {
                throw ApiError.fail("会员余额不足");
            }
            return balanceLog(balanceLogs, m, q, 3, "退余额", amount, give, s.now());
        });

        // JSON body {shop_id, member_id, pay_way, refund_price, opt_user_id, percentage, [remark]}:
        // the member returns the card: the level goes, the balance (gift too) is closed with
        // refund_price paid back; a row of "balance_logs" (action 5).
        r.post("v2/members/return/member_card", q -> {
            int shopId = q.shopId();
            JsonObject m = members.get(q.integer("member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
            if (!m.has("level") || m.get("level").isJsonNull()) throw ApiError.fail("该会员没有会员卡");
            double refund = q.dbl("refund_price", -1);
            if (refund < 0) throw ApiError.fail("请输入退款金额");
            double pre = Json.dbl(m, "balance");
            balanceLogs.insert("id", Json.obj("shop_id", shopId, "member_id", Json.integer(m, "member_id"),
                    "member_name", Json.str(m, "name"), "action", 5, "action_name", "退卡", "number", -pre,
                    "amount", -refund, "give_number", -Json.dbl(m, "give_balance"), "pre_number", pre, "current_number", 0,
                    "pay_way", q.integer("pay_way", 0), "mark", q.str("remark", ""),
                    "member_level_id", Json.integer(m.getAsJsonObject("level"), "level_id"), "created", s.now()));
            m.remove("level");
            levelChange(s, q, m, 0, 0, "退卡");
            m.addProperty("shop_level_id", 0);
            m.addProperty("balance", 0);
            m.addProperty("give_balance", 0);
            return null;
        });

        // ?id=&shop_id=: one of the shop's balance logs (MemberBalanceLogBean.HeadBean.ListBean).
        r.get("v2/member/load/water/log", q -> {
            int shopId = q.shopId();
            JsonObject log = balanceLogs.get(q.integer("id", 0));
            if (log == null || Json.integer(log, "shop_id") != shopId) throw ApiError.fail("流水不存在");
            return log;
        });

        // JSON body {member_loaded_water_id, [percentage_amount], [sale_user_id]}: corrects the
        // commission (0 or more) or the salesperson of one of the shop's balance logs or once-card
        // top-ups ("once_card_logs" action 7).
        r.post("v2/order/recharge/modify", q -> {
            int shopId = q.shopId();
            int id = q.integer("member_loaded_water_id", 0);
            JsonObject log = balanceLogs.get(id);
            if (log == null) {
                log = s.store().table("once_card_logs").get(id);
                if (log != null && Json.integer(log, "action") != 7) log = null;
            }
            if (log == null || Json.integer(log, "shop_id") != shopId) throw ApiError.fail("流水不存在");
            if (q.has("percentage_amount")) {
                double commission = q.dbl("percentage_amount", -1);
                if (commission < 0) throw ApiError.fail("提成金额不能小于0");
                log.addProperty("commission_amount", commission);
            }
            if (q.has("sale_user_id")) {
                int uid = q.integer("sale_user_id", 0);
                log.addProperty("sale_user_id", uid);
                log.addProperty("sale_user_name", Json.str(s.accounts().publicUser(uid), "truename"));
            }
            return null;
        });

        // ?member_id=&refund_price=: RefundBalanceEntity {amount, give_amount, balance,
        // give_balance}: how a refund of the recharged money splits, the gift taken back in the
        // share it has in the balance; the balances after it.
        r.get("v2/member/refund_balance_amount", q -> {
            int shopId = q.shopId();
            JsonObject m = members.get(q.integer("member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
            double price = q.dbl("refund_price", 0), balance = Json.dbl(m, "balance"), giveBalance = Json.dbl(m, "give_balance");
            double paid = balance - giveBalance;
            if (price > paid) throw ApiError.fail("退款金额不能大于会员充值余额");
            double give = paid <= 0 ? 0 : Math.round(giveBalance * price / paid * 100) / 100.0;
            return Json.obj("amount", price, "give_amount", give, "balance", Math.round((balance - price - give) * 100) / 100.0,
                    "give_balance", Math.round((giveBalance - give) * 100) / 100.0);
        });

        // ?shop_id=&page=&limit=&actions[]=&member_id=&store_id=: MemberBalanceLogBean {head [{date,
        // all_num, list [ListBean]}], pager, all_recharge, all_give} of the shop's balance logs,
        // newest first, one head; the totals are the top-ups (action 1) among them.
        r.get("v2/member/balance/log", q -> {
            int shopId = q.shopId(), memberId = q.integer("member_id", 0);
            JsonArray actions = q.array("actions");
            List<JsonObject> all = balanceLogs.newestFirst(balanceLogs.find(l -> Json.integer(l, "shop_id") == shopId
                    && (memberId == 0 || Json.integer(l, "member_id") == memberId)
                    && (actions.isEmpty() || actions.contains(new JsonPrimitive(String.valueOf(Json.integer(l, "action")))))), "id");
            int page = q.page(), size = q.pageSize();
            List<JsonObject> list = Store.page(all, page, size);
            List<JsonObject> head = list.isEmpty() ? List.of() : List.of(Json.obj("date", Json.lng(list.get(0), "created"),
                    "all_num", all.size(), "list", list));
            double recharge = 0, give = 0;
            for (JsonObject l : all) {
                if (Json.integer(l, "action") == 1) {
                    recharge += Json.dbl(l, "number");
                    give += Json.dbl(l, "give_number");
                }
            }
            return Json.obj("head", head, "pager", Json.obj("currentPage", page, "pageCount", Math.max(1, (all.size() + size - 1) / size),
                    "count", all.size(), "limit", size), "all_recharge", recharge, "all_give", give);
        });

        // ?shop_id=&member_id=&start_time=&end_time=&payway=&page=&limit=: MemberRepaymentLogBean
        // {head [{date yyyyMMdd, week, all_num, list [{out_id (the order), member_id, member_name,
        // pay_way, opt_user_name, order_desc, created, amount}]}], pager} of the shop's paid arrears
        // (rows of "arrears" with status 1, see CashArea), newest first, by the day they were paid.
        r.get("v2/member/own/log", q -> {
            int shopId = q.shopId(), memberId = q.integer("member_id", 0), payWay = q.integer("payway", 0);
            long from = q.lng("start_time", 0), to = q.lng("end_time", 0);
            List<JsonObject> paid = s.store().table("arrears").find(a -> Json.integer(a, "shop_id") == shopId
                    && Json.integer(a, "status") == 1 && (memberId == 0 || Json.integer(a, "member_id") == memberId)
                    && (payWay == 0 || Json.integer(a, "pay_way") == payWay)
                    && (from == 0 || Json.lng(a, "paid_time") >= from) && (to == 0 || Json.lng(a, "paid_time") <= to));
            paid.sort(java.util.Comparator.comparingLong((JsonObject a) -> Json.lng(a, "paid_time")).reversed());
            int page = q.page(), size = q.pageSize();
            java.util.Map<String, JsonObject> days = new java.util.LinkedHashMap<>();
            for (JsonObject a : Store.page(paid, page, size)) {
                java.time.LocalDate day = OrderArea.localDay(Json.lng(a, "paid_time"));
                String key = day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
                JsonObject head = days.computeIfAbsent(key, k -> Json.obj("date", Long.parseLong(k),
                        "week", OrderArea.week(day), "all_num", 0, "list", new JsonArray()));
                JsonObject m = members.get(Json.integer(a, "member_id"));
                head.getAsJsonArray("list").add(Json.obj("out_id", Json.integer(a, "order_id"), "member_id", Json.integer(a, "member_id"),
                        "member_name", m == null ? "" : Json.str(m, "name"), "pay_way", String.valueOf(Json.integer(a, "pay_way")),
                        "opt_user_name", Json.str(a, "opt_user_name"), "order_desc", Json.str(a, "order_desc"),
                        "created", String.valueOf(Json.lng(a, "paid_time")), "amount", Json.dbl(a, "price")));
                head.addProperty("all_num", head.getAsJsonArray("list").size());
            }
            return Json.obj("head", new ArrayList<>(days.values()), "pager", Json.obj("currentPage", page,
                    "pageCount", Math.max(1, (paid.size() + size - 1) / size), "count", paid.size(), "limit", size));
        });

        Store.Table pointProducts = s.store().table("point_products");
        Store.Table pointLogs = s.store().table("point_logs");

        // ?shop_id=&[product_name]=: the shop's products to exchange for points (ProductBean
        // {product_id, name, point, stocks, is_server}), those whose name holds product_name.
        r.get("v2/shop/convertlist", q -> {
            int shopId = q.shopId();
            String name = q.str("product_name", "");
            return pointProducts.find(p -> Json.integer(p, "shop_id") == shopId && String.valueOf(Json.str(p, "name")).contains(name));
        });

        // {shop_id, member_id, product_id}: the member exchanges points for one of the product; the
        // member needs the product's points and the product a stock.
        r.post("v2/members/convert", q -> {
            int shopId = q.shopId();
            JsonObject m = members.get(q.integer("member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
            int productId = q.integer("product_id", 0);
            JsonObject p = pointProducts.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "product_id") == productId);
            if (p == null) throw ApiError.fail("商品不存在");
            if (Json.integer(p, "is_server") != 1 && Json.integer(p, "stocks") <= 0) throw ApiError.fail("库存不足");
            double point = Json.dbl(p, "point");
            if (Json.dbl(m, "integral") < point) throw ApiError.fail("积分不足");
            p.addProperty("stocks", Json.integer(p, "stocks") - 1);
            pointLog(pointLogs, m, -point, "兑换" + Json.str(p, "name"), productId, s.now(), "兑换商品", q);
            return null;
        });

        // ?shopId=&memberId=&page=: VipPointRecordBean {list, pager} of the member's point logs,
        // newest first.
        r.get("v2/Members/integralExchange/log", q -> {
            int shopId = q.shopId(), memberId = q.integer("memberId|member_id", 0);
            List<JsonObject> all = pointLogs.newestFirst(pointLogs.find(l -> Json.integer(l, "shop_id") == shopId
                    && Json.integer(l, "member_id") == memberId), "id");
            int page = q.page(), size = q.pageSize();
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", Math.max(1, (all.size() + size - 1) / size), "count", all.size(), "limit", size));
        });

        // {shopId, memberId, integral, mark}: takes integral points from the member (a negative
        // integral adds them, as a make-up); the points may not go below 0.
        r.post("v2/Members/integralExchange", q -> {
            int shopId = q.shopId();
            JsonObject m = members.get(q.integer("memberId|member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
            double integral = q.dbl("integral", 0);
            if (integral == 0) throw ApiError.fail("请输入积分");
            if (Json.dbl(m, "integral") - integral < 0) throw ApiError.fail("积分不足");
            pointLog(pointLogs, m, -integral, q.str("mark", ""), 0, s.now(), integral > 0 ? "积分兑换" : "积分补录", q);
            return null;
        });

        // JSON body {phone, code}: with the code last sent to the signed-in user's phone, every
        // member of the shop loses the points; the number of members cleared.
        r.post("v2/shop/clear_member_scale", q -> {
            int shopId = q.shopId();
            String phone = q.need("phone", "请输入手机号");
            if (!phone.equals(Json.str(s.accounts().publicUser(q.userId()), "phone"))) throw ApiError.fail("手机号不正确");
            s.accounts().useCode(phone, q.str("code", ""));
            List<JsonObject> held = members.find(m -> Json.integer(m, "shop_id") == shopId);
            for (JsonObject m : held) m.addProperty("integral", 0);
            return held.size();
        });

        Store.Table repurchaseProducts = s.store().table("repurchase_products");
        Store.Table products = s.store().table("products");

        // ?shop_id=&page=&limit=&[keywords]=: RepurchaseProductBean {list [ProductBean with
        // repurchase_product_id], pager} of the shop's products to buy again, whose name or bar
        // code holds the keywords.
        r.get("v2/repurchase_product/get_repurchase_product", q -> {
            int shopId = q.shopId();
            String kw = q.str("keywords", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject x : repurchaseProducts.find(x -> Json.integer(x, "shop_id") == shopId)) {
                JsonObject p = products.get(Json.integer(x, "product_id"));
                if (p == null || !(String.valueOf(Json.str(p, "name")).contains(kw) || String.valueOf(Json.str(p, "bar_code")).contains(kw))) continue;
                JsonObject row = p.deepCopy();
                row.addProperty("repurchase_product_id", Json.integer(x, "id"));
                all.add(row);
            }
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page, "pageCount", pages,
                    "count", all.size(), "haveMorePage", page < pages, "requestPage", page));
        });

        // JSON body {shop_id, product_id_list}: the shop's products join the products to buy
        // again (each once).
        r.post("v2/repurchase_product/add_repurchase_product", q -> {
            int shopId = q.shopId();
            JsonArray ids = q.array("product_id_list");
            if (ids.isEmpty()) throw ApiError.fail("请选择商品");
            for (JsonElement e : ids) {
                int productId = e.getAsInt();
                JsonObject p = products.get(productId);
                if (p == null || Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
                if (repurchaseProducts.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "product_id") == productId) == null) {
                    repurchaseProducts.insert("id", Json.obj("shop_id", shopId, "product_id", productId));
                }
            }
            return null;
        });

        // JSON body {shop_id, id_list}: removes those of the shop's products to buy again.
        r.post("v2/repurchase_product/del_repurchase_product", q -> {
            int shopId = q.shopId();
            for (JsonElement e : q.array("id_list")) {
                JsonObject x = repurchaseProducts.get(e.getAsInt());
                if (x == null || Json.integer(x, "shop_id") != shopId) throw ApiError.fail("回购商品不存在");
                repurchaseProducts.remove(e.getAsInt());
            }
            return null;
        });

        // JSON body {shop_id, member_id, member_name, phone, pet_id, pet_nick_name, pet_sex,
        // pet_type_id, reminder_date "yyyy-MM-dd", to_member, order_id, product_list [product_id],
        // [user_list [user_id]]}: a new reminder row of "repurchase_reminders"; its id.
        r.post("v2/repurchase_reminder/add_repurchase_reminder", q -> {
            JsonObject x = Json.obj("shop_id", q.shopId(), "is_expired", 0, "created", s.now());
            fillReminder(s, x, q);
            return Json.integer(reminders.insert("id", x), "id");
        });

        // ?shop_id=&is_expired= (0 all, 1 reminded, 2 pending)&page=&limit=&[keywords]=:
        // RepurchaseListBean {list [RepurchaseBean with products = the product names], pager} of
        // the shop's reminders whose customer name or phone holds the keywords, soonest first.
        r.get("v2/repurchase_reminder/get_repurchase_reminder", q -> {
            int shopId = q.shopId(), state = q.integer("is_expired", 0);
            String kw = q.str("keywords", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject x : reminders.find(x -> Json.integer(x, "shop_id") == shopId
                    && (state == 0 || (state == 1) == (Json.integer(x, "is_expired") == 1))
                    && (String.valueOf(Json.str(x, "member_name")).contains(kw) || String.valueOf(Json.str(x, "phone")).contains(kw)))) {
                JsonObject row = x.deepCopy();
                List<String> names = new ArrayList<>();
                for (JsonElement p : x.getAsJsonArray("product_list")) names.add(Json.str(p.getAsJsonObject(), "name"));
                row.addProperty("products", String.join("、", names));
                all.add(row);
            }
            all.sort((a, b) -> Long.compare(Json.lng(a, "reminder_date"), Json.lng(b, "reminder_date")));
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page, "pageCount", pages,
                    "count", all.size(), "haveMorePage", page < pages, "requestPage", page));
        });

        // ?shop_id=&page=&limit=: RepurchaseRecentOrderListBean {list, pager} of the shop's recent
        // orders with products to buy again (rows of "repurchase_recent_orders" {order_id, member_id,
        // member_name, phone, order_updated, product_str, pets, products, user_list}), newest first.
        r.get("v2/repurchase_product/get_recent_consume_order", q -> {
            int shopId = q.shopId();
            Store.Table recent = s.store().table("repurchase_recent_orders");
            List<JsonObject> all = recent.find(x -> Json.integer(x, "shop_id") == shopId);
            all.sort((a, b) -> Long.compare(Json.lng(b, "order_updated"), Json.lng(a, "order_updated")));
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page, "pageCount", pages,
                    "count", all.size(), "haveMorePage", page < pages, "requestPage", page));
        });

        // The same body with repurchase_reminder_id: rewrites one of the shop's reminders.
        r.post("v2/repurchase_reminder/update_repurchase_reminder", q -> {
            int shopId = q.shopId();
            JsonObject x = reminders.get(q.integer("repurchase_reminder_id", 0));
            if (x == null || Json.integer(x, "shop_id") != shopId) throw ApiError.fail("回购提醒不存在");
            fillReminder(s, x, q);
            return null;
        });
    }

    /** Writes the member fields of the request into the member row (checked first). */
    /**
     * Logs a change of the member's card level (before it is made) in "member_level_logs"
     * (VipCardChangeLogBean.ListBean {id, shop_id, member_id, member_name, level_id (the new one),
     * desc (from → to), kind (0 set by the shop, 1 mini-program top-up, 2 automatic upgrade, 3 app
     * top-up), mark, opt_user_name, created}); nothing when the level stays.
     */
    static void levelChange(BackendServer s, Req q, JsonObject m, int levelId, int kind, String mark) {
        int from = Json.integer(m, "shop_level_id");
        if (from == levelId) return;
        Store.Table levels = s.store().table("member_levels");
        JsonObject old = from == 0 ? null : levels.get(from), now = levelId == 0 ? null : levels.get(levelId);
        JsonObject u = s.store().table("users").get(q.userId());
        s.store().table("member_level_logs").insert("id", Json.obj("shop_id", Json.integer(m, "shop_id"),
                "member_id", Json.integer(m, "member_id"), "member_name", Json.str(m, "name"), "level_id", levelId,
                "desc", (old == null ? "无卡" : Json.str(old, "name")) + "→" + (now == null ? "无卡" : Json.str(now, "name")),
                "kind", kind, "mark", mark, "opt_user_name", u == null ? "" : Json.str(u, "truename"), "created", s.now()));
    }

    /** The shop's members that get_list/new_simple lists: keywords in the name, phone or card number, of those card levels (level_ids, levelId "3,5", -1 no card), holding the tag (tags); newest first. */
    private static List<JsonObject> listed(Store.Table members, Req q, int shopId) {
        String kw = q.str("keywords", "").trim();
        List<String> levelIds = new ArrayList<>();
        for (JsonElement e : q.array("level_ids")) levelIds.add(e.getAsString());
        // levelId "3" or "3,5": the members of those card levels, -1 those without a card
        for (String id : q.str("levelId", "").split(",")) {
            if (!id.isBlank()) levelIds.add(String.valueOf(Math.max(0, Req.parseInt(id.trim()))));
        }
        int tag = q.integer("tags", 0);
        return members.newestFirst(members.find(m -> Json.integer(m, "shop_id") == shopId
                && (kw.isEmpty() || String.valueOf(Json.str(m, "name")).contains(kw) || String.valueOf(Json.str(m, "phone")).contains(kw)
                || String.valueOf(Json.str(m, "card_number")).contains(kw))
                && (levelIds.isEmpty() || levelIds.contains(String.valueOf(Json.integer(m, "shop_level_id"))))
                && (tag == 0 || m.has("tag_ids") && m.getAsJsonArray("tag_ids").contains(new JsonPrimitive(tag)))), "member_id");
    }

    /** The name of the shop's cash category (or sub-category) of that id, "其他" when none. */
    private static String categoryName(BackendServer s, int shopId, int categoryId) {
        for (JsonObject c : s.store().table("cash_categories").where("shop_id", shopId)) {
            if (Json.integer(c, "category_id") == categoryId) return Json.str(c, "name");
            for (JsonElement e : c.has("list") && c.get("list").isJsonArray() ? c.getAsJsonArray("list") : new JsonArray()) {
                if (Json.integer(e.getAsJsonObject(), "category_id") == categoryId) return Json.str(e.getAsJsonObject(), "name");
            }
        }
        return "其他";
    }

    /** A member's orders measured: {days since the last, how many, total, the largest, categories bought}. */
    private static double[] measures(BackendServer s, int shopId, List<JsonObject> orders) {
        double total = 0, max = 0;
        long last = 0;
        java.util.Set<String> categories = new java.util.HashSet<>();
        for (JsonObject o : orders) {
            total += Json.dbl(o, "total_price");
            max = Math.max(max, Json.dbl(o, "total_price"));
            last = Math.max(last, Json.lng(o, "order_time"));
            for (JsonElement e : o.has("products") && o.get("products").isJsonArray() ? o.getAsJsonArray("products") : new JsonArray()) {
                categories.add(categoryName(s, shopId, Json.integer(e.getAsJsonObject(), "category_id")));
            }
        }
        double days = orders.isEmpty() ? 0 : Math.max(0, (s.now() - last) / 86400);
        return new double[]{days, orders.size(), total, max, categories.size()};
    }

    private static void fillMember(Store.Table members, JsonObject m, Req q) {
        String name = q.need("name", "请输入会员名称");
        String phone = q.need("phone", "请输入会员电话");
        if (!phone.matches("1\\d{10}")) throw ApiError.fail("请输入正确的手机号");
        int id = Json.integer(m, "member_id"), shopId = Json.integer(m, "shop_id");
        if (members.first(o -> Json.integer(o, "member_id") != id && Json.integer(o, "shop_id") == shopId
                && phone.equals(Json.str(o, "phone"))) != null) {
            throw ApiError.fail("该手机号已是本店会员");
        }
        m.addProperty("name", name);
        m.addProperty("phone", phone);
        m.addProperty("sex", q.integer("sex", 1));
        for (String k : new String[]{"spare_phone", "addr", "mark"}) {
            if (q.has(k)) m.addProperty(k, q.str(k));
        }
        if (q.has("cardNumber")) m.addProperty("card_number", q.str("cardNumber"));
        m.addProperty("is_open_upgrade", q.integer("is_open_upgrade", 0));
        m.addProperty("is_spending_msg", q.integer("is_spending_msg", 0));
        JsonArray tagIds = new JsonArray();
        for (JsonElement t : q.array("member_tags")) tagIds.add(t.getAsInt());
        m.add("tag_ids", tagIds);
        m.add("pets", q.array("pets"));
    }

    /** Adds amount + give to the member's balance (give also to give_balance) and logs it; the log's id. */
    private static int balanceLog(Store.Table logs, JsonObject m, Req q, int action, String actionName, double amount,
                                  double give, long now) {
        double pre = Json.dbl(m, "balance");
        double current = Math.round((pre + amount + give) * 100) / 100.0;
        m.addProperty("balance", current);
        m.addProperty("give_balance", Math.round((Json.dbl(m, "give_balance") + give) * 100) / 100.0);
        JsonObject log = logs.insert("id", Json.obj("shop_id", Json.integer(m, "shop_id"), "member_id", Json.integer(m, "member_id"),
                "member_name", Json.str(m, "name"), "action", action, "action_name", actionName, "number", amount,
                "amount", amount + give, "give_number", give, "pre_number", pre, "current_number", current,
                "pay_way", q.integer("pay_way|payWay", 0), "sale_user_id", q.integer("sale_user_id", 0),
                "percentage", q.dbl("percentage", 0), "mark", q.str("mark", ""), "trade_no", q.str("trade_no", ""),
                "member_level_id", q.integer("shop_level_id", 0), "created", now));
        return Json.integer(log, "id");
    }

    /**
     * Changes the member's points by change (a gain also counts to total_integral) and logs it
     * (VipPointRecordBean.ListBean: use_integral is the points taken, negative for a gain).
     */
    private static void pointLog(Store.Table logs, JsonObject m, double change, String mark, int productId, long now,
                                 String operation, Req q) {
        double pre = Json.dbl(m, "integral");
        m.addProperty("integral", pre + change);
        if (change > 0) m.addProperty("total_integral", Json.dbl(m, "total_integral") + change);
        int uid = q.userId();
        JsonObject user = q.server.accounts().publicUser(uid);
        String who = String.valueOf(Json.str(user, "truename")).isEmpty() ? Json.str(user, "phone") : Json.str(user, "truename");
        logs.insert("id", Json.obj("shop_id", Json.integer(m, "shop_id"), "member_id", Json.integer(m, "member_id"),
                "integral", change, "use_integral", -change, "pre_integral", pre, "current_integral", pre + change,
                "opration", operation, "opt_user_id", uid, "user_name", who, "mark", mark, "product_id", productId, "created", now));
    }

    /** Writes a reminder's fields from the request (products and date checked first). */
    private static void fillReminder(BackendServer s, JsonObject x, Req q) {
        int shopId = q.shopId();
        JsonArray ids = q.array("product_list");
        if (ids.isEmpty()) throw ApiError.fail("请设置回购商品");
        String date = q.need("reminder_date", "请设置提醒日期");
        long stamp;
        try {
            stamp = java.time.LocalDate.parse(date).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        } catch (java.time.format.DateTimeParseException e) {
            throw ApiError.fail("请设置提醒日期");
        }
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject p = s.store().table("products").get(e.getAsInt());
            if (p == null || Json.integer(p, "shop_id") != shopId) throw ApiError.fail("商品不存在");
            products.add(p);
        }
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : q.array("user_list")) {
            JsonObject u = s.accounts().publicUser(e.getAsInt());
            users.add(Json.obj("user_id", e.getAsInt(), "truename", Json.str(u, "truename"), "user", u));
        }
        x.addProperty("member_id", q.integer("member_id", 0));
        x.addProperty("member_name", q.str("member_name", ""));
        x.addProperty("phone", q.str("phone", ""));
        x.addProperty("pet_id", q.integer("pet_id", 0));
        x.addProperty("pet_name", q.str("pet_nick_name", ""));
        x.addProperty("pet_sex", q.integer("pet_sex", 0));
        x.addProperty("species_id", q.integer("pet_type_id", 0));
        x.addProperty("reminder_date", stamp);
        x.addProperty("to_member", q.integer("to_member", 0));
        x.addProperty("order_id", q.integer("order_id", 0));
        x.add("product_list", Json.arr(products));
        x.add("user_list", Json.arr(users));
    }

    /** The tag of tag_id when it belongs to the current shop, else the answer "标签不存在". */
    private static JsonObject shopTag(Store.Table tags, Req q) {
        int shopId = q.shopId();
        JsonObject t = tags.get(q.integer("tag_id", 0));
        if (t == null || Json.integer(t, "shop_id") != shopId) throw ApiError.fail("标签不存在");
        return t;
    }
}
