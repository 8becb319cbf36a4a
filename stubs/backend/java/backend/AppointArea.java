// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Appointments: the shop's appointment tasks, listed grouped by day. Tasks live in table
 * "tasks" (GlobalTaskBean rows: {task_id, shop_id, action_time, type, status, from_clock, end_clock,
 * customer_name, customer_phone, customer_pet_name, reason, ...}); a task's "day" is a number in the
 * app's bean, so the list groups by the date of action_time. Status: 1 open, 2 done, 3 deleted,
 * 4 not confirmed, 5 refused.
 */
final class AppointArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        // an appointment and a boarding order answer to one task id (Task/dispose, Task/updateStatus)
        s.store().table("tasks").shareIds(s.store().table("foster_tasks"));
        // List<ShopsBean> of the staff who take appointments: the shop's people.
        r.get("v2/shop/get/staffs", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.store().table("user_shops").where("shop_id", shopId)) out.add(s.shops().shopsBean(m));
            return out;
        });

        // PrebookStatusEntity {msg, staff, times}: msg asks the shop to set its appointment times
        // (table "appoint_times", rows {shop_id, begin "HH:mm", end "HH:mm", interval (minutes),
        // rest_day}) before appointments can be made.
        r.get("v2/shop/prebook_status", q -> {
            JsonObject t = times(s, q.shopId());
            return Json.obj("msg", t == null ? "您还未设置预约时间，请先设置预约时间" : "", "staff", true, "times", t != null);
        });

        // The shop's rest days as text ("" when none).
        r.get("v2/shop/get/rest_day", q -> {
            JsonObject t = times(s, q.shopId());
            return t == null ? "" : String.valueOf(Json.str(t, "rest_day") == null ? "" : Json.str(t, "rest_day"));
        });

        // ?shop_id=&day=yyyyMMdd&user_id=[&task_id=]: List<TaskAvailableTimeBean {time_long "HH:mm",
        // time (minute of the day)}>: the shop's slots of the day, not begun yet, that the person has
        // no open appointment at (the task being edited aside).
        r.get("v2/Task/available_time", q -> {
            int shopId = q.shopId();
            JsonObject t = times(s, shopId);
            List<JsonObject> out = new ArrayList<>();
            if (t == null) return out;
            LocalDate day = day(q.str("day", ""));
            int userId = q.integer("user_id", 0), taskId = q.integer("task_id", 0);
            int step = Math.max(5, Json.integer(t, "interval"));
            for (int m = minutes(Json.str(t, "begin")); m < minutes(Json.str(t, "end")); m += step) {
                String clock = clock(m);
                long at = day.atTime(m / 60, m % 60).atZone(ZoneId.systemDefault()).toEpochSecond();
                if (at < s.now() || taken(s, shopId, userId, day, clock, taskId)) continue;
                out.add(Json.obj("time_long", clock, "time", m, "time_index", String.valueOf(m), "default", 0, "split_time", step));
            }
            return out;
        });

        // ?shop_id=&day=&user_id=&time=HH:mm: List<TaskAvailableTimeBean {time_long (label), time
        // (minutes)}> of the lengths that end by the shop's closing time.
        r.get("v2/Task/available_time_long", q -> {
            JsonObject t = times(s, q.shopId());
            List<JsonObject> out = new ArrayList<>();
            if (t == null || !q.has("time")) return out;
            int left = minutes(Json.str(t, "end")) - minutes(q.str("time"));
            for (int len = 30; len <= 240 && len <= left; len += 30) {
                out.add(Json.obj("time_long", length(len), "time", len, "time_index", String.valueOf(len), "default", len == 60 ? 1 : 0, "split_time", 30));
            }
            return out;
        });

        // ?shop_id=&kind=&type=&pet_kind=: List<RecommendProduct {id, kind, type, pet_kind,
        // weight_begin, weight_end, product_id, product}> the mini-program offers with an
        // appointment of that type for dogs (1) or cats (2) (table "recommend_products").
        r.get("v2/task/recommend_product/list", q -> {
            int shopId = q.shopId();
            int kind = q.integer("kind", 0), type = q.integer("type", 0), petKind = q.integer("pet_kind", 0);
            return s.store().table("recommend_products").find(p -> Json.integer(p, "shop_id") == shopId
                    && Json.integer(p, "kind") == kind && Json.integer(p, "type") == type
                    && Json.integer(p, "pet_kind") == petKind);
        });

        // JSON {id (0 = new), shop_id, kind, type, weight_begin, weight_end, product_id, pet_kind}:
        // stores the product's weight range (-1 to 999 = any weight).
        r.post("v2/task/recommend_product/save", q -> {
            int shopId = q.shopId();
            double begin = q.dbl("weight_begin", -1), end = q.dbl("weight_end", 999);
            if (begin > end) throw ApiError.fail("最小体重不能大于最大体重");
            Store.Table recs = s.store().table("recommend_products");
            int id = q.integer("id", 0);
            JsonObject p = id > 0 ? recs.get(id) : recs.insert("id", Json.obj("shop_id", shopId));
            if (p == null || Json.integer(p, "shop_id") != shopId) throw ApiError.fail("推荐商品不存在");
            Json.merge(p, Json.obj("kind", q.integer("kind", 0), "type", q.integer("type", 0),
                    "pet_kind", q.integer("pet_kind", 0), "product_id", q.integer("product_id", 0),
                    "weight_begin", begin, "weight_end", end));
            return null;
        });

        // JSON {shop_id, id}: the product is no longer offered.
        r.post("v2/task/recommend_product/del", q -> {
            int shopId = q.shopId();
            Store.Table recs = s.store().table("recommend_products");
            JsonObject p = recs.get(q.integer("id", 0));
            if (p == null || Json.integer(p, "shop_id") != shopId) throw ApiError.fail("推荐商品不存在");
            recs.remove(Json.integer(p, "id"));
            return null;
        });

        // JSON {shopId, taskId (0 = new), userIds, memberId, kind, type, begin_day (yyyyMMdd),
        // begin_hour, begin_long_time, customerName, customerPhone, customerPetName,
        // customerPetSpecies, customerPetSex, customerPetKind, mark, task_products}: stores the
        // appointment (new ones open, status 1); answers its task id.
        r.post("v2/Task/save", q -> {
            int shopId = q.shopId();
            String name = q.need("customerName", "请设置顾客信息");
            int type = q.integer("type", 0);
            if (type <= 0) throw ApiError.fail("请选择预约类型");
            String hour = q.need("begin_hour", "请选择预约时段");
            LocalDate day = day(q.need("begin_day", "请选择预约日期"));
            int userId = q.integer("userIds", 0), taskId = q.integer("taskId", 0);
            if (taken(s, shopId, userId, day, hour, taskId)) throw ApiError.fail("该时段已有预约");
            Store.Table tasks = s.store().table("tasks");
            JsonObject task = taskId > 0 ? task(s, shopId, taskId)
                    : tasks.insert("task_id", Json.obj("shop_id", shopId, "status", 1, "created", s.now()));
            String length = q.str("begin_long_time", "");
            int m = minutes(hour);
            Integer len = null;
            for (int l = 30; l <= 240; l += 30) if (length(l).equals(length)) len = l;
            Json.merge(task, Json.obj("kind", q.integer("kind", 2), "type", type, "member_id", q.integer("memberId", 0),
                    "action_time", day.atTime(m / 60, m % 60).atZone(ZoneId.systemDefault()).toEpochSecond(),
                    "day", Integer.parseInt(q.str("begin_day")), "from_clock", hour,
                    "end_clock", len == null ? "" : clock(m + len), "time_long", length,
                    "customer_name", name, "customer_phone", q.str("customerPhone", ""),
                    "customer_pet_name", q.str("customerPetName", ""), "customer_pet_species", q.str("customerPetSpecies", ""),
                    "customer_pet_sex", q.integer("customerPetSex", 0), "mark", q.str("mark", ""),
                    "opt_user_id", userId, "users", List.of(Json.obj("user_id", userId)), "updated", s.now()));
            return Json.integer(task, "task_id");
        });

        // Form {shopId, memberId, type (1 grooming, 2 foster, 3 pick-up, 4 reminder), actionTime
        // (seconds), mark, userIds ("3,7")}: a to-do task (kind 1) of the shop, open (status 1);
        // answers its task_id.
        r.post("v2/Task/create", q -> {
            int shopId = q.integer("shopId|shop_id", 0);
            s.shops().membershipOrFail(q.userId(), shopId);
            int type = q.integer("type", 0);
            if (type < 1 || type > 4) throw ApiError.fail("请选择待办类型");
            long at = q.lng("actionTime", 0);
            if (at <= 0) throw ApiError.fail("请选择时间");
            List<JsonObject> users = new ArrayList<>();
            for (String u : q.str("userIds", "").split(",")) if (!u.isBlank()) users.add(Json.obj("user_id", Integer.parseInt(u.trim())));
            if (users.isEmpty()) throw ApiError.fail("请选择执行人员");
            JsonObject task = s.store().table("tasks").insert("task_id", Json.obj("shop_id", shopId, "kind", 1,
                    "type", type, "status", 1, "member_id", q.integer("memberId", 0), "action_time", at,
                    "mark", q.str("mark", ""), "opt_user_id", Json.integer(users.get(0), "user_id"), "users", users,
                    "created", s.now()));
            return Json.integer(task, "task_id");
        });

        // ?shopId=&status=&page= (the older to-do list): {pager {currentPage, pageCount}, tasks
        // [{task_id, type, action_time, mark, users [{user_id, truename}], member {name, pets
        // [{name}]} ([] for a task without one)]} of the shop's to-do tasks (kind 1) of that status,
        // the soonest first, 15 a page; the member is the task's own (as stored) or the shop's
        // member of member_id with its pets.
        r.get("v2/Task/getList", q -> {
            int shopId = q.integer("shopId|shop_id", 0);
            s.shops().membershipOrFail(q.userId(), shopId);
            int status = q.integer("status", 1);
            List<JsonObject> tasks = s.store().table("tasks").find(t -> Json.integer(t, "shop_id") == shopId
                    && Json.integer(t, "kind") == 1 && Json.integer(t, "status") == status);
            tasks.sort((a, b) -> Long.compare(Json.lng(a, "action_time"), Json.lng(b, "action_time")));
            int page = Math.max(1, q.integer("page", 1)), size = 15;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : Store.page(tasks, page, size)) {
                List<JsonObject> users = new ArrayList<>();
                for (com.google.gson.JsonElement e : t.has("users") ? t.getAsJsonArray("users") : new JsonArray()) {
                    int uid = Json.integer(e.getAsJsonObject(), "user_id");
                    String name = e.getAsJsonObject().has("truename") ? Json.str(e.getAsJsonObject(), "truename")
                            : s.accounts().user(uid) == null ? "" : Json.str(s.accounts().user(uid), "truename");
                    users.add(Json.obj("user_id", uid, "truename", name == null ? "" : name));
                }
                JsonObject member = t.has("member") ? t.getAsJsonObject("member") : null;
                JsonObject m = s.store().table("members").get(Json.integer(t, "member_id"));
                if (member == null && m != null && Json.integer(m, "shop_id") == shopId) {
                    member = Json.obj("name", Json.str(m, "name"), "pets", s.store().table("member_pets").where("member_id", Json.integer(m, "member_id")));
                }
                out.add(Json.obj("task_id", Json.integer(t, "task_id"), "type", Json.integer(t, "type"),
                        "action_time", Json.lng(t, "action_time"), "mark", Json.str(t, "mark"), "users", users,
                        "member", member == null ? new ArrayList<>() : member));
            }
            return Json.obj("pager", Json.obj("currentPage", page, "pageCount", Math.max(1, (tasks.size() + size - 1) / size)),
                    "tasks", out);
        });

        // JSON {shop_id, task_id}: returns the deposit held on one of the shop's appointments (its
        // deposit_status 1) the way it was paid (see v2/foster/deposit/info). Answers the task id.
        r.post("v2/task/deposit/refund", q -> {
            JsonObject t = task(s, q.shopId(), q.integer("task_id|taskId", 0));
            synchronized (s.lock) {
                if (Json.integer(t, "deposit_status") != 1) throw ApiError.fail("押金已处理");
                FosterArea.refundDeposit(s, t, q.userId(), Json.integer(t, "pay_way"));
            }
            return Json.integer(t, "task_id");
        });

        // ?shop_id=&day=yyyyMMdd: GridTaskBean {times [{index, time}] (the shop's slots, its end
        // included), users [ShopsBean + tasks]}: each staff member's open, unconfirmed and done
        // tasks of that day, with the slots they cover (from_index..end_index, end excluded).
        r.get("v2/Task/list/for_grid_day", q -> {
            int shopId = q.shopId();
            LocalDate day = day(q.need("day", "请选择日期"));
            JsonObject t = times(s, shopId);
            if (t == null) throw ApiError.fail("您还未设置预约时间，请先设置预约时间");
            int begin = minutes(Json.str(t, "begin")), end = minutes(Json.str(t, "end")), step = Math.max(1, Json.integer(t, "interval"));
            List<JsonObject> slots = new ArrayList<>();
            for (int m = begin, i = 0; m <= end; m += step, i++) slots.add(Json.obj("index", i, "time", clock(m)));
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject m : s.store().table("user_shops").where("shop_id", shopId)) {
                JsonObject b = s.shops().shopsBean(m);
                int userId = Json.integer(m, "user_id");
                List<JsonObject> tasks = new ArrayList<>();
                for (JsonObject task : s.store().table("tasks").find(x -> Json.integer(x, "shop_id") == shopId
                        && Json.integer(x, "opt_user_id") == userId && Arrays.asList(1, 2, 4).contains(Json.integer(x, "status"))
                        && day(Json.lng(x, "action_time")).equals(day.toString()))) {
                    JsonObject c = task.deepCopy();
                    c.addProperty("from_index", (minutes(Json.str(task, "from_clock")) - begin) / step);
                    c.addProperty("end_index", (minutes(Json.str(task, "end_clock")) - begin + step - 1) / step);
                    if (!c.has("store_id")) c.addProperty("store_id", Json.integer(m, "store_id"));
                    tasks.add(c);
                }
                b.add("tasks", Json.arr(tasks));
                users.add(b);
            }
            return Json.obj("times", slots, "users", users);
        });

        // ReservationList {list: [ReservationListBean {Day, Count, List}], pager}; a status of 0 or
        // more filters by it (0 = all), else "statuses" lists the wanted ones; type 0 = all types;
        // startTime/endTime bound action_time when above 0; keywords match the customer's name,
        // phone or pet name. Pages of `limit` tasks.
        r.get("v2/Task/getListByDay", q -> {
            int shopId = q.shopId();
            int status = q.integer("status", -1), type = q.integer("type", 0);
            String kw = q.str("keywords", "");
            List<String> statuses = Arrays.asList(q.str("statuses", "").split(","));
            long from = q.lng("startTime", 0), to = q.lng("endTime", 0);
            List<JsonObject> tasks = s.store().table("tasks").find(t -> Json.integer(t, "shop_id") == shopId
                    && (status > 0 ? Json.integer(t, "status") == status
                    : status == 0 || statuses.contains(Json.str(t, "status")))
                    && (type <= 0 || Json.integer(t, "type") == type)
                    && (from <= 0 || Json.lng(t, "action_time") >= from)
                    && (to <= 0 || Json.lng(t, "action_time") <= to)
                    && (kw.isEmpty() || String.valueOf(Json.str(t, "customer_name")).contains(kw)
                        || String.valueOf(Json.str(t, "customer_phone")).contains(kw)
                        || String.valueOf(Json.str(t, "customer_pet_name")).contains(kw)));
            int page = q.integer("page", 1), limit = q.integer("limit", 30);
            List<JsonObject> shown = Store.page(tasks, page, limit);
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject t : shown) byDay.computeIfAbsent(day(Json.lng(t, "action_time")), d -> new ArrayList<>()).add(t);
            List<JsonObject> days = new ArrayList<>();
            byDay.forEach((day, l) -> days.add(Json.obj("Day", day, "Count", l.size(), "List", l)));
            boolean more = page * limit < tasks.size();
            return Json.obj("list", days, "pager", Json.obj("haveMorePage", more, "requestPage", more ? page + 1 : page));
        });

        // ?shopId=&taskId=: the GlobalTaskBean.
        r.get("v2/Task/getById", q -> task(s, q.shopId(), q.integer("taskId|task_id", 0)));

        // JSON {shop_id, task_id, type, reason, ...}: type 1 confirms a task not yet confirmed
        // (status 4 -> 1, with the confirmed begin_day/begin_hour/mark when sent); type 0 refuses it
        // (status 5, with the reason). The task is an appointment or a boarding order.
        r.post("v2/Task/dispose", q -> {
            JsonObject t = anyTask(s, q.shopId(), q.integer("task_id|taskId", 0));
            if (Json.integer(t, "status") != 4) throw ApiError.fail("该预约已处理");
            if (q.integer("type", 0) == 1) {
                t.addProperty("status", 1);
                if (q.has("begin_hour")) t.addProperty("from_clock", q.str("begin_hour"));
                if (q.has("mark")) t.addProperty("mark", q.str("mark"));
            } else {
                t.addProperty("status", 5);
                t.addProperty("reason", q.need("reason", "请选择拒绝原因"));
            }
            t.addProperty("updated", s.now());
            return null;
        });

        // Form taskId, status: completes (2) or deletes (3) a task; a boarding order is deleted (3)
        // or closed (6) while in care, its held deposit then returned by the way it was paid.
        r.post("v2/Task/updateStatus", q -> {
            JsonObject t = anyTask(s, q.shopId(), q.integer("taskId|task_id", 0));
            int status = q.integer("status", 0);
            boolean foster = t == s.store().table("foster_tasks").get(Json.integer(t, "task_id"));
            if (status != (foster ? 6 : 2) && status != 3) throw ApiError.fail("状态错误");
            if (status == 6) {
                if (Json.integer(t, "status") != 1) throw ApiError.fail("该寄养已结束");
                if (Json.integer(t, "deposit_status") == 1) FosterArea.refundDeposit(s, t, q.userId(), Json.integer(t, "pay_way"));
            }
            t.addProperty("status", status);
            t.addProperty("updated", s.now());
            return null;
        });

        // List<WeChatFunction {function, value}> of the shop's mini-program settings (table
        // "wx_functions", rows {shop_id, function, value}).
        r.get("v2/Shop/WechatFunctionSetting/get", q -> {
            int shopId = q.shopId();
            return s.store().table("wx_functions").where("shop_id", shopId);
        });

        // JSON {shopId, task_sort}: the store's order of the appointment list (0 nearest first,
        // 1 newest first), kept on the store row; answers the stored value.
        r.post("v2/shop/update/task_sort", q -> {
            JsonObject m = q.membership();
            int sort = q.integer("task_sort", -1);
            if (sort != 0 && sort != 1) throw ApiError.fail("排序方式错误");
            JsonObject store = s.shops().store(Json.integer(m, "store_id"));
            store.addProperty("task_sort", sort);
            return Json.obj("task_sort", sort);
        });

        // ?shop_id, store_id (0 = every store), kind (0 = every kind): the shop's medicines and
        // vaccines, MedicalBean rows (table "medicines": {m_id, shop_id, store_id, kind 1 vaccine /
        // 2 external / 3 internal / 7 internal and external, rate (seconds between two doses),
        // product_id, product {name}}).
        r.get("v2/hospital/medicines/list", q -> {
            int shopId = q.shopId(), storeId = q.integer("store_id", 0), kind = q.integer("kind", 0);
            return s.store().table("medicines").find(m -> Json.integer(m, "shop_id") == shopId
                    && (storeId == 0 || Json.integer(m, "store_id") == storeId)
                    && (kind == 0 || Json.integer(m, "kind") == kind));
        });

        // JSON {shop_id, data [{m_id (0 = new), shop_id, rate, kind, product_id}]}: saves the
        // current store's medicines (a product and a rate each); answers null.
        r.post("v2/hospital/medicines/batch_save", q -> {
            int shopId = q.shopId(), storeId = Json.integer(q.membership(), "store_id");
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement e : q.array("data")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = s.store().table("products").get(Json.integer(line, "product_id"));
                if (product == null || Json.integer(product, "shop_id") != shopId) throw ApiError.fail("请完善药品信息");
                if (Json.lng(line, "rate") <= 0) throw ApiError.fail("请完善药品信息");
                int kind = Json.integer(line, "kind");
                if (kind != 1 && kind != 2 && kind != 3 && kind != 7) throw ApiError.fail("药品类型错误");
                lines.add(line);
            }
            synchronized (s.lock) {
                Store.Table medicines = s.store().table("medicines");
                for (JsonObject line : lines) {
                    int id = Json.integer(line, "m_id");
                    JsonObject med = id > 0 ? medicines.get(id) : null;
                    if (med == null || Json.integer(med, "shop_id") != shopId) {
                        med = medicines.insert("m_id", Json.obj("shop_id", shopId, "store_id", storeId));
                    }
                    JsonObject product = s.store().table("products").get(Json.integer(line, "product_id"));
                    Json.merge(med, Json.obj("kind", Json.integer(line, "kind"), "rate", Json.lng(line, "rate"),
                            "product_id", Json.integer(product, "product_id"), "product", product.deepCopy()));
                }
            }
            return null;
        });

        // ?shop_id=&[is_new_build]=: NursingSettingBean of the shop's care reports (a row of
        // "nursing_settings" {shop_id, poster_id, cycle, send_msg, common_language, healthy_info
        // [{kind, kind_name, kind_info [{state, is_use, [is_choice]}]}]}), the default one until set.
        java.util.function.Supplier<JsonObject> nursingDefault = () -> Json.obj("poster_id", 0, "cycle", 0, "send_msg", 1, "common_language", List.of(), "healthy_info", List.of(
                    Json.obj("kind", "eyes", "kind_name", "眼睛", "kind_info", List.of(Json.obj("state", "正常", "is_use", 1),
                            Json.obj("state", "有分泌物", "is_use", 1))),
                    Json.obj("kind", "ears", "kind_name", "耳朵", "kind_info", List.of(Json.obj("state", "干净", "is_use", 1),
                            Json.obj("state", "有耳垢", "is_use", 1)))));
        r.get("v2/cosmetology_setting/get", q -> {
            int shopId = q.shopId();
            JsonObject row = s.store().table("nursing_settings").first(x -> Json.integer(x, "shop_id") == shopId);
            return row != null ? row : nursingDefault.get();
        });

        // JSON {shop_id, cycle, send_msg, [common_language], [healthy [{kind, [kind_info [{state,
        // is_choice}]]}]}: saves the shop's care-report settings (the row read above); a kind keeps
        // its name and image, an option its is_use; unknown kinds and options are refused.
        r.post("v2/cosmetology_setting/set", q -> {
            int shopId = q.shopId();
            synchronized (s.lock) {
                Store.Table settings = s.store().table("nursing_settings");
                JsonObject row = settings.first(x -> Json.integer(x, "shop_id") == shopId);
                JsonObject base = row != null ? row : nursingDefault.get();
                JsonArray healthy = base.getAsJsonArray("healthy_info");
                if (q.has("healthy")) {
                    JsonArray posted = q.array("healthy");
                    healthy = new JsonArray();
                    for (JsonElement e : posted) {
                        JsonObject p = e.getAsJsonObject();
                        JsonObject kind = null;
                        for (JsonElement k : base.getAsJsonArray("healthy_info")) {
                            if (Json.str(k.getAsJsonObject(), "kind").equals(Json.str(p, "kind"))) kind = k.getAsJsonObject().deepCopy();
                        }
                        if (kind == null) throw ApiError.fail("护理项目不存在");
                        if (p.has("kind_info") && p.get("kind_info").isJsonArray()) {
                            JsonArray options = new JsonArray();
                            for (JsonElement o : p.getAsJsonArray("kind_info")) {
                                JsonObject option = null;
                                for (JsonElement k : kind.getAsJsonArray("kind_info")) {
                                    if (Json.str(k.getAsJsonObject(), "state").equals(Json.str(o.getAsJsonObject(), "state"))) option = k.getAsJsonObject().deepCopy();
                                }
                                if (option == null) throw ApiError.fail("护理状态不存在");
                                option.addProperty("is_choice", Json.integer(o.getAsJsonObject(), "is_choice"));
                                options.add(option);
                            }
                            kind.add("kind_info", options);
                        }
                        healthy.add(kind);
                    }
                }
                if (row == null) row = settings.insert("setting_id", Json.obj("shop_id", shopId, "poster_id", 0));
                Json.merge(row, Json.obj("cycle", q.integer("cycle", 0), "send_msg", q.integer("send_msg", 0),
                        "common_language", q.has("common_language") ? q.array("common_language") : new JsonArray(),
                        "healthy_info", healthy));
            }
            return null;
        });

        // The grooming records of the newer (Flutter) grooming pages, rows of "grooming_records"
        // (CosmetologyV2Entity {id, shop_id, customer_pet_name, member_pet, weight (g), projects
        // [{project_id, code, desc, images, tags [{name}]}], operate_user {name}, next_care_time,
        // share_image, poster_id}). GET: one of the shop's records.
        r.get("service/v1/cosmetology/{id}", q -> grooming(s, q.shopId(), q.var("id")));

        // JSON {id, old_poster_id (the template the poster was made of), share_image (the
        // poster's address)}: the record keeps its poster.
        r.put("service/v1/cosmetology", q -> {
            JsonObject c = grooming(s, q.shopId(), q.need("id", "护理记录不存在"));
            String image = q.need("share_image", "请上传海报");
            c.addProperty("share_image", image);
            c.addProperty("poster_id", q.integer("old_poster_id", 0));
            c.addProperty("updated", s.now());
            return null;
        });

        // JSON {shopId, [cosmetologyId], memberId (-1 walk-in), customerName, customerPhone,
        // customerPetName, customerPetSpecies, customerPetSex, customerPetKind, [customerPetId],
        // [weight], eyes, ears, tooth, skin, coat, toenail, anus, [mark], [next_care_time],
        // opt_user_id, is_push, [image_url], [poster_image], [task_id], [order_id]}: a care report
        // (rows of "cosmetology" as BeautyListBean.ListBean); answers its cosmetology_id.
        r.post("v2/cosmetology/save", q -> {
            int shopId = q.shopId();
            String customer = q.need("customerName", "请选择会员或散客");
            if (q.integer("opt_user_id", 0) <= 0) throw ApiError.fail("请选择护理师");
            synchronized (s.lock) {
                Store.Table reports = s.store().table("cosmetology");
                int id = q.integer("cosmetologyId", 0);
                JsonObject c = id > 0 ? reports.get(id) : null;
                if (id > 0 && (c == null || Json.integer(c, "shop_id") != shopId)) throw ApiError.fail("护理报告不存在");
                if (c == null) c = reports.insert("cosmetology_id", Json.obj("shop_id", shopId, "created", s.now()));
                Json.merge(c, Json.obj("member_id", q.integer("memberId", 0), "customer_name", customer,
                        "customer_phone", q.str("customerPhone", ""), "customer_pet_name", q.str("customerPetName", ""),
                        "customer_pet_species", q.str("customerPetSpecies", ""), "customer_pet_sex", q.integer("customerPetSex", 0),
                        "customer_pet_kind", q.integer("customerPetKind", 0), "customer_pet_id", q.integer("customerPetId", 0),
                        "weight", q.str("weight", ""), "mark", q.str("mark", ""), "next_care_time", q.lng("next_care_time", 0),
                        "opt_user_id", q.integer("opt_user_id", 0), "is_push", q.integer("is_push", 0),
                        "image_url", q.str("image_url", ""), "poster_image", q.str("poster_image", ""),
                        "task_id", q.integer("task_id", 0), "order_id", q.integer("order_id", 0)));
                for (String k : new String[]{"eyes", "ears", "tooth", "skin", "coat", "toenail", "anus"}) {
                    c.addProperty(k, q.str(k, ""));
                }
                return Json.integer(c, "cosmetology_id");
            }
        });

        // ?shopId=&page=[&petId=&store_id=&keywords=]: BeautyListBean {pager {currentPage, pageCount},
        // list} of the shop's care reports, newest first; keywords match the customer's name, phone
        // or pet name.
        r.get("v2/cosmetology/list", q -> {
            int shopId = q.shopId();
            String kw = q.str("keywords", "");
            Store.Table reports = s.store().table("cosmetology");
            List<JsonObject> all = reports.newestFirst(reports.find(c -> Json.integer(c, "shop_id") == shopId
                    && (!q.has("petId") || Json.integer(c, "customer_pet_id") == q.integer("petId", 0))
                    && (!q.has("store_id") || Json.integer(c, "store_id") == q.integer("store_id", 0))
                    && (kw.isEmpty() || Json.str(c, "customer_name").contains(kw) || Json.str(c, "customer_phone").contains(kw)
                        || Json.str(c, "customer_pet_name").contains(kw))), "cosmetology_id");
            int page = q.page(), size = 20;
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page, "pageCount", pages,
                    "limit", size, "count", all.size()));
        });

        // ?shop_id=&has_cosmetology=&page=[&start_time=&end_time=]: NursingHomeBean {list, pager
        // {currentPage, pageCount}} of the shop's checked-out orders ("cash_orders") that hold a
        // service (is_server), newest first, within order_time; each with its member and the member's
        // pets (pet_info) and the care report made for it (cosmetology_id, 0 = none):
        // has_cosmetology 1 those with a report, 2 those without, 0 all.
        r.get("v2/server_order/list", q -> {
            int shopId = q.shopId();
            int has = q.integer("has_cosmetology", 0);
            Store.Table orders = s.store().table("cash_orders");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : orders.newestFirst(orders.find(o -> Json.integer(o, "shop_id") == shopId
                    && (!q.has("start_time") || Json.lng(o, "order_time") >= q.lng("start_time", 0))
                    && (!q.has("end_time") || Json.lng(o, "order_time") <= q.lng("end_time", 0))), "order_id")) {
                List<String> services = new ArrayList<>();
                if (o.has("products") && o.get("products").isJsonArray()) {
                    for (JsonElement e : o.getAsJsonArray("products")) {
                        if (Json.integer(e.getAsJsonObject(), "is_server") == 1) services.add(Json.str(e.getAsJsonObject(), "name"));
                    }
                }
                if (services.isEmpty()) continue;
                int orderId = Json.integer(o, "order_id");
                JsonObject report = s.store().table("cosmetology").first(c -> Json.integer(c, "shop_id") == shopId
                        && Json.integer(c, "order_id") == orderId);
                if ((has == 1 && report == null) || (has == 2 && report != null)) continue;
                int memberId = Json.integer(o, "member_id");
                JsonObject m = memberId > 0 ? s.store().table("members").get(memberId) : null;
                List<JsonObject> pets = new ArrayList<>();
                for (JsonObject pet : s.store().table("member_pets").find(x -> memberId > 0 && Json.integer(x, "member_id") == memberId)) {
                    JsonObject p = pet.deepCopy();
                    JsonObject sp = s.store().table("species").get(Json.integer(pet, "species_id"));
                    p.add("species_info", sp == null ? null : Json.obj("name", Json.str(sp, "name"), "pid", Json.integer(sp, "pid")));
                    pets.add(p);
                }
                all.add(Json.obj("order_id", orderId, "cosmetology_id", report == null ? 0 : Json.integer(report, "cosmetology_id"),
                        "member_id", memberId, "member_name", m == null ? "散客" : Json.str(m, "name"),
                        "member_phone", m == null ? "" : Json.str(m, "phone"), "pet_info", m == null ? null : pets,
                        "products", String.join(",", services), "order_time", Json.lng(o, "order_time")));
            }
            int page = q.page(), size = 20;
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page, "pageCount", pages));
        });

        // ?shopId=&cosmetologyId=: one of the shop's care reports, with its carer (opt_user).
        r.get("v2/cosmetology/getById", q -> {
            int shopId = q.shopId();
            JsonObject c = s.store().table("cosmetology").get(q.integer("cosmetologyId", 0));
            if (c == null || Json.integer(c, "shop_id") != shopId) throw ApiError.fail("护理报告不存在");
            JsonObject out = c.deepCopy();
            int uid = Json.integer(c, "opt_user_id");
            if (uid > 0) {
                JsonObject u = s.accounts().publicUser(uid);
                out.add("opt_user", Json.obj("user_id", uid, "truename", Json.str(u, "truename"), "user", u));
            }
            return out;
        });

        // JSON {shopId, id}: deletes one of the shop's care reports.
        r.post("v2/cosmetology/del", q -> {
            int shopId = q.shopId();
            Store.Table reports = s.store().table("cosmetology");
            JsonObject c = reports.get(q.integer("id", 0));
            if (c == null || Json.integer(c, "shop_id") != shopId) throw ApiError.fail("护理报告不存在");
            reports.remove(Json.integer(c, "cosmetology_id"));
            return null;
        });

        // ?shop_id=&page=[&kind=&pet_id=&store_id=&begin_time=&end_time=&keywords=]: MedicalCaresListBean
        // {list, pager {haveMorePage, requestPage}} of the shop's medical cares, newest first, each as
        // the detail gives it (without executions); begin/end bound op_time, keywords match the
        // member's name or phone or the pet's name.
        r.get("v2/hospital/medical_cares/list", q -> {
            int shopId = q.shopId();
            String kw = q.str("keywords", "");
            Store.Table cares = s.store().table("medical_cares");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : cares.newestFirst(cares.find(c -> Json.integer(c, "shop_id") == shopId
                    && (!q.has("kind") || Json.integer(c, "kind") == q.integer("kind", 0))
                    && (!q.has("pet_id") || Json.integer(c, "pet_id") == q.integer("pet_id", 0))
                    && (!q.has("store_id") || Json.integer(c, "store_id") == q.integer("store_id", 0))
                    && (!q.has("begin_time") || Json.lng(c, "op_time") >= q.lng("begin_time", 0))
                    && (!q.has("end_time") || Json.lng(c, "op_time") <= q.lng("end_time", 0))), "id")) {
                JsonObject out = care(s, shopId, c);
                JsonObject m = out.has("member") && out.get("member").isJsonObject() ? out.getAsJsonObject("member") : null;
                JsonObject p = out.has("member_pet") ? out.getAsJsonObject("member_pet") : null;
                if (kw.isEmpty() || (m != null && (Json.str(m, "name").contains(kw) || Json.str(m, "phone").contains(kw)))
                        || (p != null && Json.str(p, "name").contains(kw))) rows.add(out);
            }
            int page = q.page(), size = 20;
            boolean more = page * size < rows.size();
            return Json.obj("list", Store.page(rows, page, size), "pager", Json.obj("haveMorePage", more,
                    "requestPage", more ? page + 1 : page, "currentPage", page));
        });

        // form {shop_id, id}: deletes one of the shop's medical cares and its executions.
        r.post("v2/hospital/medical_cares/del", q -> {
            int shopId = q.shopId();
            JsonObject c = s.store().table("medical_cares").get(q.integer("id", 0));
            if (c == null || Json.integer(c, "shop_id") != shopId) throw ApiError.fail("医疗记录不存在");
            int careId = Json.integer(c, "id");
            synchronized (s.lock) {
                Store.Table records = s.store().table("medical_care_records");
                for (JsonObject x : records.find(x -> Json.integer(x, "care_id") == careId)) records.remove(Json.integer(x, "id"));
                s.store().table("medical_cares").remove(careId);
            }
            return null;
        });

        // ?shop_id=: whether the shop's medical cares start by themselves ("1") or not ("0"; rows
        // of "medical_settings" {shop_id, value}).
        r.get("v2/shop/setting/get/medical", q -> {
            int shopId = q.shopId();
            JsonObject row = s.store().table("medical_settings").first(x -> Json.integer(x, "shop_id") == shopId);
            return row == null ? "0" : String.valueOf(Json.integer(row, "value"));
        });

        // JSON {shop_id, value 0|1}: sets it.
        r.post("v2/shop/setting/medical", q -> {
            int shopId = q.shopId(), value = q.integer("value", -1);
            if (value != 0 && value != 1) throw ApiError.fail("设置失败");
            JsonObject row = s.store().table("medical_settings").first(x -> Json.integer(x, "shop_id") == shopId);
            if (row == null) row = s.store().table("medical_settings").insert("id", Json.obj("shop_id", shopId));
            row.addProperty("value", value);
            return null;
        });

        // form {shop_id, m_id}: deletes one of the shop's medicines.
        r.post("v2/hospital/medicines/del", q -> {
            int shopId = q.shopId();
            JsonObject med = s.store().table("medicines").get(q.integer("m_id", 0));
            if (med == null || Json.integer(med, "shop_id") != shopId) throw ApiError.fail("药品不存在");
            s.store().table("medicines").remove(Json.integer(med, "m_id"));
            return null;
        });

        // ?shop_id=&id=: MedicalCareBean of one of the shop's medical cares, with its member, pet
        // (member_pets / species), medicine, person and executions (rows of "medical_care_records"
        // {id, care_id, action_time, is_execute, mark, opt_user_id}, oldest first; a care without
        // one gets its pending execution at op_time).
        r.get("v2/hospital/medical_cares/id", q -> {
            int shopId = q.shopId();
            JsonObject c = s.store().table("medical_cares").get(q.integer("id", 0));
            if (c == null || Json.integer(c, "shop_id") != shopId) throw ApiError.fail("医疗记录不存在");
            Store.Table records = s.store().table("medical_care_records");
            int careId = Json.integer(c, "id");
            synchronized (s.lock) {
                if (records.first(x -> Json.integer(x, "care_id") == careId) == null) {
                    records.insert("id", Json.obj("care_id", careId, "action_time", Json.lng(c, "op_time"), "is_execute", 0));
                }
            }
            JsonObject out = care(s, shopId, c);
            out.add("records", Json.arr(records.find(x -> Json.integer(x, "care_id") == careId)));
            return out;
        });

        // JSON {shop_id, id (an execution), mark, opt_user_id, action_time}: the pending execution
        // is done; with a medicine rate the next one is due rate seconds later (the care's op_time).
        r.post("v2/hospital/medical_cares/execute", q -> {
            int shopId = q.shopId();
            Store.Table records = s.store().table("medical_care_records");
            synchronized (s.lock) {
                JsonObject x = records.get(q.integer("id", 0));
                JsonObject c = x == null ? null : s.store().table("medical_cares").get(Json.integer(x, "care_id"));
                if (c == null || Json.integer(c, "shop_id") != shopId) throw ApiError.fail("医疗记录不存在");
                if (Json.integer(x, "is_execute") == 1) throw ApiError.fail("该记录已执行");
                long at = q.lng("action_time", 0);
                if (at <= 0) throw ApiError.fail("请选择执行时间");
                Json.merge(x, Json.obj("is_execute", 1, "action_time", at, "mark", q.str("mark", ""),
                        "opt_user_id", q.integer("opt_user_id", 0)));
                JsonObject med = s.store().table("medicines").get(Json.integer(c, "m_id"));
                long rate = med == null ? 0 : Json.lng(med, "rate");
                if (rate > 0) {
                    records.insert("id", Json.obj("care_id", Json.integer(c, "id"), "action_time", at + rate, "is_execute", 0));
                    c.addProperty("op_time", at + rate);
                } else {
                    c.addProperty("status", 2);
                }
                return null;
            }
        });

        // ?shop_id[&member_id]: MedicalVipBean {list} of the members whose bills (table "cash_orders",
        // lines {product_id, ...}) held the shop's medicines (a line's product_id is a medicine's),
        // newest bill first, one row a member: {member_id, member_name, member_phone, pets (their
        // member_pets with species_info), medicines (those bought), medicine_name (their names),
        // order_time (of the newest such bill)}.
        r.get("v2/hospital/medical_cases/order", q -> {
            int shopId = q.shopId(), memberId = q.integer("member_id", 0);
            List<JsonObject> medicines = s.store().table("medicines").where("shop_id", shopId);
            List<JsonObject> bills = s.store().table("cash_orders").find(o -> Json.integer(o, "shop_id") == shopId
                    && Json.integer(o, "member_id") > 0 && (memberId == 0 || Json.integer(o, "member_id") == memberId));
            bills.sort((a, b) -> Long.compare(Json.lng(b, "order_time"), Json.lng(a, "order_time")));
            Map<Integer, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject bill : bills) {
                if (!bill.has("products") || !bill.get("products").isJsonArray()) continue;
                for (JsonElement e : bill.getAsJsonArray("products")) {
                    int productId = Json.integer(e.getAsJsonObject(), "product_id");
                    for (JsonObject med : medicines) {
                        if (Json.integer(med, "product_id") != productId) continue;
                        int member = Json.integer(bill, "member_id");
                        JsonObject row = rows.get(member);
                        if (row == null) {
                            JsonObject m = s.store().table("members").get(member);
                            List<JsonObject> pets = new ArrayList<>();
                            for (JsonObject pet : s.store().table("member_pets").where("member_id", member)) {
                                JsonObject p = pet.deepCopy();
                                p.add("species_info", s.store().table("species").get(Json.integer(pet, "species_id")));
                                pets.add(p);
                            }
                            row = Json.obj("member_id", member, "member_name", m == null ? "" : Json.str(m, "name"),
                                    "member_phone", m == null ? "" : Json.str(m, "phone"), "pets", Json.arr(pets),
                                    "medicines", Json.arr(new ArrayList<>()), "medicine_name", "",
                                    "order_time", Json.lng(bill, "order_time"));
                            rows.put(member, row);
                        }
                        boolean listed = false;
                        for (JsonElement x : row.getAsJsonArray("medicines")) {
                            listed |= Json.integer(x.getAsJsonObject(), "m_id") == Json.integer(med, "m_id");
                        }
                        if (!listed) {
                            JsonObject shown = med.deepCopy();
                            // the product's specification as the server answers it ("" for none)
                            if (shown.has("product") && shown.get("product").isJsonObject() && Json.str(shown.getAsJsonObject("product"), "specifications") == null) {
                                shown.getAsJsonObject("product").addProperty("specifications", "");
                            }
                            row.getAsJsonArray("medicines").add(shown);
                            String names = Json.str(row, "medicine_name");
                            String name = String.valueOf(Json.str(med.getAsJsonObject("product"), "name"));
                            row.addProperty("medicine_name", names.isEmpty() ? name : names + "、" + name);
                        }
                    }
                }
            }
            return Json.obj("list", Json.arr(new ArrayList<>(rows.values())));
        });

        // JSON {shop_id, id (0 = new), member_id, pet_id, m_id, opt_user_id, op_time (s), mark,
        // behavior_id?}: a member pet's medical care record (table "medical_cares"); answers its id.
        r.post("v2/hospital/medical_cares/save", q -> {
            int shopId = q.shopId();
            if (q.integer("member_id", 0) == 0) throw ApiError.fail("请选择会员");
            JsonObject med = s.store().table("medicines").get(q.integer("m_id", 0));
            if (med == null || Json.integer(med, "shop_id") != shopId) throw ApiError.fail("药品不存在");
            if (q.lng("op_time", 0) <= 0) throw ApiError.fail("请选择下次执行时间");
            synchronized (s.lock) {
                int id = q.integer("id", 0);
                JsonObject c = id > 0 ? s.store().table("medical_cares").require(id, "医疗记录")
                        : s.store().table("medical_cares").insert("id", Json.obj("shop_id", shopId, "status", 1));
                Json.merge(c, Json.obj("member_id", q.integer("member_id", 0), "pet_id", q.integer("pet_id", 0),
                        "m_id", Json.integer(med, "m_id"), "kind", Json.integer(med, "kind"),
                        "opt_user_id", q.integer("opt_user_id", 0), "op_time", q.lng("op_time", 0),
                        "mark", q.str("mark", "")));
                return Json.obj("id", Json.integer(c, "id"));
            }
        });
    }

    /** A medical care as MedicalCareBean: with its medicine, member, pet (and species) and person. */
    private static JsonObject care(BackendServer s, int shopId, JsonObject c) {
        JsonObject out = c.deepCopy();
        out.add("medicine", s.store().table("medicines").get(Json.integer(c, "m_id")));
        JsonObject m = s.store().table("members").get(Json.integer(c, "member_id"));
        out.add("member", m == null ? null : Json.obj("name", Json.str(m, "name"), "phone", Json.str(m, "phone"), "sex", Json.integer(m, "sex")));
        JsonObject pet = s.store().table("member_pets").get(Json.integer(c, "pet_id"));
        if (pet != null) {
            JsonObject sp = s.store().table("species").get(Json.integer(pet, "species_id"));
            out.add("member_pet", Json.obj("name", Json.str(pet, "name"), "sex", Json.integer(pet, "sex"),
                    "species_info", sp == null ? null : Json.obj("pid", Json.str(sp, "pid"), "name", Json.str(sp, "name"))));
        }
        int uid = Json.integer(c, "opt_user_id");
        if (uid > 0) {
            JsonObject u = s.accounts().publicUser(uid);
            JsonObject staff = s.shops().members.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "user_id") == uid);
            out.add("opt_user", Json.obj("user_id", uid, "truename", Json.str(u, "truename"), "phone", Json.str(u, "phone"),
                    "type", staff == null ? 0 : Json.integer(staff, "type"), "user", u));
        }
        return out;
    }

    /** The shop's grooming record (a "grooming_records" row) of that id, or "护理记录不存在". */
    private static JsonObject grooming(BackendServer s, int shopId, String id) {
        JsonObject c = id.matches("\\d+") ? s.store().table("grooming_records").get(Integer.parseInt(id)) : null;
        if (c == null || Json.integer(c, "shop_id") != shopId) throw ApiError.fail("护理记录不存在");
        return c;
    }

    private static JsonObject task(BackendServer s, int shopId, int taskId) {
        JsonObject t = s.store().table("tasks").get(taskId);
        if (t == null || Json.integer(t, "shop_id") != shopId) throw ApiError.fail("预约不存在");
        return t;
    }

    /**
     * The shop's appointment or, when it has none of that id, its boarding order (the server keeps
     * both as tasks; the stand-in keeps boarding orders in table "foster_tasks").
     */
    private static JsonObject anyTask(BackendServer s, int shopId, int taskId) {
        JsonObject t = s.store().table("tasks").get(taskId);
        if (t != null && Json.integer(t, "shop_id") == shopId) return t;
        JsonObject f = s.store().table("foster_tasks").get(taskId);
        if (f != null && Json.integer(f, "shop_id") == shopId) return f;
        throw ApiError.fail("预约不存在");
    }

    private static JsonObject times(BackendServer s, int shopId) {
        return s.store().table("appoint_times").first(t -> Json.integer(t, "shop_id") == shopId);
    }

    /** Whether the person has an open or unconfirmed appointment at that clock of the day. */
    private static boolean taken(BackendServer s, int shopId, int userId, LocalDate day, String clock, int exceptTask) {
        return s.store().table("tasks").first(t -> Json.integer(t, "shop_id") == shopId
                && Json.integer(t, "task_id") != exceptTask && Json.integer(t, "opt_user_id") == userId
                && (Json.integer(t, "status") == 1 || Json.integer(t, "status") == 4)
                && day.toString().equals(day(Json.lng(t, "action_time"))) && clock.equals(Json.str(t, "from_clock"))) != null;
    }

    private static LocalDate day(String yyyyMMdd) {
        try {
            return LocalDate.parse(yyyyMMdd, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            throw ApiError.fail("日期错误");
        }
    }

    private static int minutes(String clock) {
        String[] p = String.valueOf(clock).split(":");
        try {
            return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
        } catch (RuntimeException e) {
            throw ApiError.fail("时间错误");
        }
    }

    private static String clock(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    private static String length(int minutes) {
        return minutes < 60 ? minutes + "分钟" : minutes % 60 == 0 ? minutes / 60 + "小时" : minutes / 60.0 + "小时";
    }

    private static String day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }
}
