// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Foster care: the shop's live monitoring devices. Rows of table "live_devices":
 * LiveDeviceBean {id, shop_id, name, zb_hls_url, zb_rtmp_url}.
 */
final class FosterArea implements Area {
    /** The parts of the foster receipt that can be printed or left out. */
    static final String[] PRINTED = {"member_name", "member_phone", "pet_name", "foster_time", "pet_habit", "own_goods", "remark"};

    /** The default species catalogue: name, pinyin, group (1 dogs, 2 cats, 3 others). */
    static final String[][] SPECIES = {{"泰迪", "taidi", "1"}, {"柯基", "keji", "1"}, {"金毛", "jinmao", "1"},
            {"布偶猫", "buoumao", "2"}, {"英国短毛猫", "yingguoduanmaomao", "2"}, {"仓鼠", "cangshu", "3"}};

    @Override
    public void register(Router r, BackendServer s) {
        Store.Table devices = s.store().table("live_devices");

        // List<LiveDeviceBean> of the shop, oldest first.
        r.get("v2/foster/device_list", q -> {
            int shopId = q.shopId();
            return devices.where("shop_id", shopId);
        });

        // JSON body LiveDeviceBean {id (0 = new), shop_id, name, zb_hls_url, zb_rtmp_url}: binds a
        // new device or edits the shop's device of that id; a name and one stream address are needed.
        r.post("v2/foster/add_device", q -> {
            int shopId = q.shopId();
            String name = q.need("name", "请填写设备名称");
            String hls = q.str("zb_hls_url", ""), rtmp = q.str("zb_rtmp_url", "");
            if (hls.isBlank() && rtmp.isBlank()) throw ApiError.fail("请填写HLS直播地址或RTMP直播地址");
            int id = q.integer("id", 0);
            if (id > 0) {
                JsonObject d = devices.require(id, "设备");
                if (Json.integer(d, "shop_id") != shopId) throw ApiError.fail("设备不存在");
                synchronized (s.lock) {
                    d.addProperty("name", name);
                    d.addProperty("zb_hls_url", hls);
                    d.addProperty("zb_rtmp_url", rtmp);
                }
                return id;
            }
            return Json.integer(devices.insert("id", Json.obj("shop_id", shopId, "name", name,
                    "zb_hls_url", hls, "zb_rtmp_url", rtmp)), "id");
        });

        // JSON body {shop_id, id}: unbinds the shop's device.
        r.post("v2/foster/del_device", q -> {
            int shopId = q.shopId();
            JsonObject d = devices.require(q.integer("id", 0), "设备");
            if (Json.integer(d, "shop_id") != shopId) throw ApiError.fail("设备不存在");
            devices.remove(Json.integer(d, "id"));
            return null;
        });

        // JSON {shopId, type, value}: one of the shop's key-value settings (table "shop_settings"
        // {shop_id, key, value}, read back by v2/shop/setting); the foster overdue window
        // (type "foster_time") is "HH:mm,HH:mm".
        r.post("v2/shop/setting/save", q -> {
            int shopId = q.shopId();
            String key = q.need("type|key", "参数错误");
            String value = q.str("value", "");
            if (key.equals("foster_time") && !value.matches("\\d{2}:\\d{2},\\d{2}:\\d{2}")) {
                throw ApiError.fail("请设置逾期时间");
            }
            Store.Table settings = s.store().table("shop_settings");
            synchronized (s.lock) {
                JsonObject row = settings.first(o -> Json.integer(o, "shop_id") == shopId && key.equals(Json.str(o, "key")));
                if (row == null) settings.insert("id", Json.obj("shop_id", shopId, "key", key, "value", value));
                else row.addProperty("value", value);
            }
            return null;
        });

        // JSON {taskId, foodIntake, eating, bowel, mood, mark, images ("a,b"), is_push}: a care
        // record of one of the shop's boarding orders (table "foster_comments", newest last).
        r.post("v2/Task/FosterCare/addComment", q -> {
            int shopId = q.shopId();
            JsonObject task = s.store().table("foster_tasks").require(q.integer("taskId|task_id", 0), "寄养");
            if (Json.integer(task, "shop_id") != shopId) throw ApiError.fail("寄养不存在");
            JsonObject row = q.body.deepCopy();
            row.addProperty("shop_id", shopId);
            row.addProperty("task_id", Json.integer(task, "task_id"));
            row.addProperty("user_id", q.userId());
            row.addProperty("created", s.now());
            return Json.integer(s.store().table("foster_comments").insert("id", row), "id");
        });

        // ?taskId: List<CommentBean {comment_id, task_id, shop_id, opt_user_id, eating, bowel, mood,
        // food_intake, images, mark, created}> of the care records of one of the shop's boarding
        // orders, newest first.
        r.get("v2/Task/FosterCare/getComments", q -> {
            JsonObject t = task(s, q.shopId(), q.integer("taskId|task_id", 0));
            Store.Table comments = s.store().table("foster_comments");
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject c : comments.newestFirst(comments.where("task_id", Json.integer(t, "task_id")), "id")) {
                out.add(Json.obj("comment_id", Json.integer(c, "id"), "task_id", Json.integer(c, "task_id"),
                        "shop_id", Json.integer(c, "shop_id"), "opt_user_id", Json.integer(c, "user_id"),
                        "eating", text(c, "eating"), "bowel", text(c, "bowel"), "mood", text(c, "mood"),
                        "food_intake", text(c, "foodIntake"), "images", text(c, "images"), "mark", text(c, "mark"),
                        "created", Json.lng(c, "created"), "is_del", 0));
            }
            return out;
        });

        // JSON {id}: deletes one care record of the shop's.
        r.post("v2/Task/FosterCare/delComments", q -> {
            int shopId = q.shopId();
            Store.Table comments = s.store().table("foster_comments");
            JsonObject c = comments.get(q.integer("id", 0));
            if (c == null || Json.integer(c, "shop_id") != shopId) throw ApiError.fail("记录不存在");
            comments.remove(Json.integer(c, "id"));
            return null;
        });

        // {shop_id, task_id}: TaskDepositBean of the deposit of one of the shop's boarding orders
        // (kind 3) or, when it has none of that id, of its appointments (kind 2, a "tasks" row
        // with the deposit the customer paid when booking): deposit_status 1 held, 3 returned
        // (refund_* then set).
        r.get("v2/foster/deposit/info", q -> {
            int shopId = q.shopId(), id = q.integer("task_id|taskId", 0);
            JsonObject boarding = s.store().table("foster_tasks").get(id);
            boolean foster = boarding != null && Json.integer(boarding, "shop_id") == shopId;
            JsonObject t = foster ? boarding : s.store().table("tasks").get(id);
            if (t == null || Json.integer(t, "shop_id") != shopId) throw ApiError.fail("寄养不存在");
            int status = Json.integer(t, "deposit_status");
            JsonObject b = Json.obj("task_id", id, "kind", foster ? 3 : 2, "deposit", Json.dbl(t, "deposit"),
                    "deposit_status", status, "pay_way", Json.integer(t, "pay_way"),
                    "deposit_time", Json.lng(t, "deposit_time"), "opt_user", Json.str(t, "opt_user"),
                    "member_name", Json.str(t, foster ? "customerName" : "customer_name"),
                    "pet_name", Json.str(t, foster ? "customerPetName" : "customer_pet_name"),
                    "order_id", Json.integer(t, "order_id"), "discount_price", Json.dbl(t, "discount_price"));
            if (status == 3) {
                for (String f : new String[]{"refund_opt_user", "refund_pay_way", "refund_time", "refund_price"}) {
                    b.add(f, t.get(f));
                }
            }
            return b;
        });

        // JSON {shop_id, task_id, refund_pay_way}: returns the held deposit of the boarding order
        // by that pay way. Answers the task id.
        r.post("v2/foster/deposit/refund", q -> {
            JsonObject t = task(s, q.shopId(), q.integer("task_id|taskId", 0));
            int way = q.integer("refund_pay_way", 0);
            if (way <= 0) throw ApiError.fail("请选择退款方式");
            synchronized (s.lock) {
                if (Json.integer(t, "deposit_status") != 1) throw ApiError.fail("押金已处理");
                refundDeposit(s, t, q.userId(), way);
            }
            return Json.integer(t, "task_id");
        });

        // JSON {task_id, is_refund (0 collect, 1 return), pay_way, deposit, deposit_mark}: takes
        // more deposit for one of the shop's boarding orders or returns part of the held deposit;
        // each is logged in table "foster_deposit_logs" (FosterDepositRecordEntity, kind 10008
        // collected / 10009 returned, after_value the amount, task a snapshot of the order).
        r.post("v2/foster/deposit/pay_refund", q -> {
            int shopId = q.shopId();
            JsonObject t = task(s, shopId, q.integer("task_id|taskId", 0));
            boolean refund = q.integer("is_refund", 0) == 1;
            int way = q.integer("pay_way", 0);
            double amount = q.dbl("deposit", 0);
            if (way <= 0) throw ApiError.fail("请选择支付方式");
            if (amount <= 0) throw ApiError.fail("请输入押金金额");
            synchronized (s.lock) {
                double held = Json.dbl(t, "deposit");
                if (refund && amount > held) throw ApiError.fail("退还金额不能大于押金");
                double now = refund ? held - amount : held + amount;
                t.addProperty("deposit", now);
                t.addProperty("deposit_status", refund && now == 0 ? 3 : 1);
                JsonObject u = s.accounts().user(q.userId());
                String name = Json.str(u, "truename");
                if (name == null || name.isEmpty()) name = Json.str(u, "phone");
                JsonObject snap = Json.obj("current_deposit", String.valueOf(now), "deposit", String.valueOf(amount),
                        "deposit_mark", q.str("deposit_mark", ""), "deposit_status", Json.integer(t, "deposit_status"),
                        "deposit_user_name", name, "is_refund", refund ? 1 : 0, "member_name", text(t, "customerName"),
                        "order_id", Json.integer(t, "order_id"), "pay_way", way, "pet_name", text(t, "customerPetName"));
                return Json.integer(s.store().table("foster_deposit_logs").insert("id", Json.obj("shop_id", shopId,
                        "out_id", Json.integer(t, "task_id"), "kind", refund ? 10009 : 10008,
                        "kind_name", refund ? "退还押金" : "预收押金", "before_value", String.valueOf(held),
                        "after_value", String.valueOf(amount), "created", s.now(), "user_id", q.userId(),
                        "user_name", name, "task", snap)), "id");
            }
        });

        // ?log_id: one entry of the shop's deposit log.
        r.get("v2/shop/opt_log/id", q -> {
            JsonObject o = s.store().table("foster_deposit_logs").require(q.integer("log_id", 0), "记录");
            if (Json.integer(o, "shop_id") != q.shopId()) throw ApiError.fail("记录不存在");
            return o;
        });

        // ?shop_id&task_id&action=1: List<CustomerOrderMsg {day, week, memberCount, otherMemberCount,
        // list}> of the orders settled on the boarding order (as consume/list), newest day first:
        // each {order_id, member {name}, member_id, desc (its products), price, actual_price,
        // profit, pay_ways [{type 1, pay_way}], pay_way_name, mark, is_batch_refund}.
        r.get("v2/Task/getOrders", q -> {
            JsonObject t = task(s, q.shopId(), q.integer("task_id|taskId", 0));
            int taskId = Json.integer(t, "task_id");
            java.util.TreeMap<java.time.LocalDate, List<JsonObject>> days = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            for (JsonObject o : s.store().table("cash_orders").find(o -> Json.integer(o, "shop_id") == Json.integer(t, "shop_id")
                    && Json.integer(o, "cart_type") == 1 && Json.integer(o, "out_id") == taskId)) {
                StringBuilder desc = new StringBuilder();
                double sale = 0;
                if (o.has("products") && o.get("products").isJsonArray()) {
                    for (com.google.gson.JsonElement e : o.getAsJsonArray("products")) {
                        JsonObject p = e.getAsJsonObject();
                        desc.append(desc.length() == 0 ? "" : "、").append(Json.str(p, "name"));
                        sale += Json.dbl(p, "single_price") * Math.max(1, Json.integer(p, "num"));
                    }
                }
                double actual = Json.dbl(o, "total_price");
                com.google.gson.JsonArray ways = new com.google.gson.JsonArray();
                StringBuilder wayNames = new StringBuilder();
                if (o.has("pay_ways")) {
                    for (com.google.gson.JsonElement w : o.getAsJsonArray("pay_ways")) {
                        int way = Json.integer(w.getAsJsonObject(), "way");
                        ways.add(Json.obj("type", 1, "pay_way", String.valueOf(way)));
                        wayNames.append(wayNames.length() == 0 ? "" : "&").append(CashArea.wayName(s, Json.integer(t, "shop_id"), way));
                    }
                }
                int memberId = Json.integer(o, "member_id");
                JsonObject m = memberId <= 0 ? null : s.store().table("members").first(x -> Json.integer(x, "member_id") == memberId);
                JsonObject row = Json.obj("order_id", Json.integer(o, "order_id"), "member_id", memberId,
                        "desc", desc.toString(), "price", String.valueOf(sale == 0 ? actual : sale),
                        "actual_price", String.valueOf(actual), "profit", "0", "pay_ways", ways, "pay_way_name", wayNames.toString(),
                        "mark", Json.str(o, "mark"), "is_batch_refund", Json.integer(o, "is_batch_refund"));
                if (m != null) row.add("member", Json.obj("name", Json.str(m, "name")));
                days.computeIfAbsent(OrderArea.localDay(Json.lng(o, "order_time")), d -> new java.util.ArrayList<>()).add(row);
            }
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            days.forEach((day, list) -> {
                long members = list.stream().filter(x -> x.has("member")).count();
                out.add(Json.obj("day", day.toString(), "week", OrderArea.week(day),
                        "memberCount", members, "otherMemberCount", list.size() - members, "list", list));
            });
            return out;
        });

        // ?shop_id&foster_care_id: List<FosterCareCostBean {id, product_id, product_name, number,
        // price, img}> of the products booked on a boarding order the older way (rows of
        // "foster_costs" {shop_id, foster_care_id, ...}); an order without any is billed through
        // the cashier (consume/list).
        r.get("v2/foster/consume/products", q -> {
            int shopId = q.shopId(), fosterCareId = q.integer("foster_care_id", 0);
            return s.store().table("foster_costs").find(c -> Json.integer(c, "shop_id") == shopId
                    && Json.integer(c, "foster_care_id") == fosterCareId);
        });

        // JSON {shop_id, foster_care_id, is_edit, products [{product_id, number}]}: books the shop's
        // products on a boarding order in care the older way (rows of "foster_costs"): added
        // numbers add to those booked, edited ones (is_edit 1) replace them; a product left at 0
        // is dropped.
        r.post("v2/foster/add/products", q -> {
            int shopId = q.shopId(), careId = q.integer("foster_care_id", 0);
            if (Json.integer(task(s, shopId, careId), "status") != 1) throw ApiError.fail("该寄养已结束");
            boolean edit = q.integer("is_edit", 0) == 1;
            Store.Table costs = s.store().table("foster_costs");
            for (com.google.gson.JsonElement e : q.array("products")) {
                JsonObject p = e.getAsJsonObject();
                int productId = Json.integer(p, "product_id");
                JsonObject product = s.store().table("products").get(productId);
                if (product == null || Json.integer(product, "shop_id") != shopId) throw ApiError.fail("商品不存在");
                JsonObject cost = costs.first(c -> Json.integer(c, "shop_id") == shopId
                        && Json.integer(c, "foster_care_id") == careId && Json.integer(c, "product_id") == productId);
                int number = Json.integer(p, "number") + (edit || cost == null ? 0 : Json.integer(cost, "number"));
                if (number <= 0) {
                    if (cost != null) costs.remove(Json.integer(cost, "id"));
                } else if (cost != null) {
                    cost.addProperty("number", number);
                } else {
                    costs.insert("id", Json.obj("shop_id", shopId, "foster_care_id", careId, "product_id", productId,
                            "product_name", Json.str(product, "name"), "number", number,
                            "price", String.valueOf(Json.dbl(product, "out_price")), "img", ""));
                }
            }
            return null;
        });

        // JSON {shop_id, fc_id}: drops a product booked on one of the shop's boarding orders.
        r.post("v2/foster/del/products", q -> {
            JsonObject cost = s.store().table("foster_costs").require(q.integer("fc_id", 0), "消费");
            if (Json.integer(cost, "shop_id") != q.shopId()) throw ApiError.fail("消费不存在");
            s.store().table("foster_costs").remove(Json.integer(cost, "id"));
            return null;
        });

        // ?task_id, kind (1 a boarding order's own bills): FosterCareCostBeanNew of the bills
        // settled on the boarding order while in care (rows of "cash_orders" with cart_type 1
        // and out_id the order): each bill's products, time, operator and prices, and the sums.
        r.get("v2/foster/consume/list", q -> {
            JsonObject t = task(s, q.shopId(), q.integer("task_id|taskId", 0));
            int taskId = Json.integer(t, "task_id");
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            double total = 0, paid = 0;
            for (JsonObject o : s.store().table("cash_orders").find(o -> Json.integer(o, "shop_id") == Json.integer(t, "shop_id")
                    && Json.integer(o, "cart_type") == 1 && Json.integer(o, "out_id") == taskId)) {
                double sale = 0, actual = Json.dbl(o, "total_price");
                com.google.gson.JsonArray products = new com.google.gson.JsonArray();
                if (o.has("products") && o.get("products").isJsonArray()) {
                    for (com.google.gson.JsonElement e : o.getAsJsonArray("products")) {
                        JsonObject p = e.getAsJsonObject();
                        products.add(Json.obj("name", Json.str(p, "name")));
                        sale += Json.dbl(p, "single_price") * Math.max(1, Json.integer(p, "num"));
                    }
                }
                if (sale == 0) sale = actual;
                total += sale;
                paid += actual;
                String opt = Json.str(o, "opt_user_name");
                list.add(Json.obj("order_id", Json.integer(o, "order_id"), "is_batch_refund", Json.integer(o, "is_batch_refund"),
                        "products", products, "created", String.valueOf(Json.lng(o, "order_time")),
                        "opt_user_name", opt == null ? "" : opt, "sale_price", String.valueOf(sale), "actual_price", String.valueOf(actual)));
            }
            return Json.obj("total_amount", total, "actual_in_amount", paid, "waiting_pay_amount", 0, "list", list);
        });

        // JSON {shop_id, content}: the shop's foster care protocol text (table
        // "foster_protocols" {shop_id, content, updated}).
        r.post("v2/shop/protocol/content", q -> {
            int shopId = q.shopId();
            String content = q.need("content", "请填写注意事项");
            Store.Table protocols = s.store().table("foster_protocols");
            synchronized (s.lock) {
                JsonObject row = protocols.first(o -> Json.integer(o, "shop_id") == shopId);
                if (row == null) row = protocols.insert("id", Json.obj("shop_id", shopId));
                row.addProperty("content", content);
                row.addProperty("updated", s.now());
            }
            return null;
        });

        // ?task_id: the shop's boarding order as FosterCareListBean.TasksBean (from the order as
        // v2/foster/save stored it): the days passed / in all so far, the service product (table
        // "products") and the budget (days in all x the product's price).
        r.get("v2/foster/get/by/id", q -> taskBean(s, task(s, q.shopId(), q.integer("task_id|taskId", 0))));

        // JSON {shopId, taskId, status, actionTime?, endTime? (s)}: moves the begin or the end of
        // one of the shop's boarding orders not yet ended (the end not before the begin).
        r.post("v2/Task/updateEndTime", q -> {
            JsonObject t = task(s, q.shopId(), q.integer("taskId|task_id", 0));
            if (Json.integer(t, "status") != 1 && Json.integer(t, "status") != 4) throw ApiError.fail("该寄养已结束");
            long begin = q.lng("actionTime", Json.lng(t, "actionTime")), end = q.lng("endTime", Json.lng(t, "endTime"));
            if (end < begin) throw ApiError.fail("结束时间不能小于开始时间");
            t.addProperty("actionTime", begin);
            t.addProperty("endTime", end);
            return null;
        });

        // JSON {shop_id, action_time, end_time (s)}: FosterCareDayBean {all_days, pass_days} of a
        // stay over those times, counted as a boarding order's days are (see taskBean).
        r.post("v2/foster/statistical/days", q -> {
            q.shopId();
            long begin = q.lng("action_time", 0), end = q.lng("end_time", 0);
            if (begin <= 0 || end < begin) throw ApiError.fail("结束时间不能小于开始时间");
            int[] days = days(begin, end, s.now());
            return Json.obj("all_days", days[0], "pass_days", days[1]);
        });

        // JSON {shopId, taskId, actionTime, endTime, customer*, eatingHabits, bowelHabits,
        // productId?, fosterPricingId?, comesWith?, coopNumber?, mark?, deposit?, device_id?,
        // charge_user_id?, ...} (the fields of v2/foster/save): edits one of the shop's boarding
        // orders not yet ended; the cage may not hold another pet in care.
        r.post("v2/foster/update/foster", q -> {
            int shopId = q.shopId();
            JsonObject t = task(s, shopId, q.integer("taskId|task_id", 0));
            if (Json.integer(t, "status") != 1 && Json.integer(t, "status") != 4) throw ApiError.fail("该寄养已结束");
            long begin = q.lng("actionTime", Json.lng(t, "actionTime")), end = q.lng("endTime", Json.lng(t, "endTime"));
            if (end < begin) throw ApiError.fail("结束时间不能小于开始时间");
            String coop = q.str("coopNumber", "");
            if (!coop.isEmpty() && s.store().table("foster_tasks").first(x -> Json.integer(x, "shop_id") == shopId && x != t
                    && Json.integer(x, "status") == 1 && coop.equals(Json.str(x, "coop_number"))) != null) {
                throw ApiError.fail("笼子" + coop + "已有寄养宠物");
            }
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : q.body.entrySet()) {
                if (e.getKey().equals("shopId") || e.getKey().equals("taskId")) continue;
                t.add(e.getKey().equals("coopNumber") ? "coop_number" : e.getKey(), e.getValue());
            }
            t.addProperty("updated", s.now());
            return null;
        });

        // ?task_id=: what is still owed on the bills settled on one of the shop's boarding orders
        // while in care: the unpaid "arrears" rows (status 0) of its "cash_orders" (cart_type 1,
        // out_id the order).
        r.get("v2/foster/consume/arrears_amount", q -> {
            JsonObject t = task(s, q.shopId(), q.integer("task_id|taskId", 0));
            int shopId = Json.integer(t, "shop_id"), taskId = Json.integer(t, "task_id");
            double owed = 0;
            for (JsonObject a : s.store().table("arrears").find(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "status") == 0)) {
                JsonObject o = s.store().table("cash_orders").get(Json.integer(a, "order_id"));
                if (o != null && Json.integer(o, "cart_type") == 1 && Json.integer(o, "out_id") == taskId) owed += Json.dbl(a, "price");
            }
            return owed;
        });

        // ?shop_id=&status= (1 in care, 4 not yet confirmed)&kind=3[&is_close=1][&page=&begin_time=
        // &end_time=&keywords=&pet_id=]&order_by_updated=: FosterCareListBean {pager, un_check_number
        // (the shop's orders not yet confirmed), tasks} of the shop's boarding orders of that status
        // (is_close 1: those ended, status 6) begun within the times, whose customer, phone or pet
        // holds the keywords; the newest first when order_by_updated, else by their end.
        r.get("v2/task/foster_list", q -> {
            int shopId = q.shopId(), status = q.integer("is_close", 0) == 1 ? 6 : q.integer("status", 1);
            int petId = q.integer("pet_id", 0);
            long from = q.lng("begin_time", 0), to = q.lng("end_time", 0);
            String kw = q.str("keywords", "");
            Store.Table tasks = s.store().table("foster_tasks");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : tasks.where("shop_id", shopId)) {
                long begin = Json.lng(t, "actionTime");
                if (Json.integer(t, "status") != status || petId > 0 && Json.integer(t, "member_pet_id") != petId
                        || from > 0 && begin < from || to > 0 && begin > to
                        || !(text(t, "customerName") + text(t, "customerPhone") + text(t, "customerPetName")).contains(kw)) continue;
                found.add(taskBean(s, t));
            }
            found.sort(q.integer("order_by_updated", 0) == 1
                    ? (a, b) -> Long.compare(Json.lng(b, "created"), Json.lng(a, "created"))
                    : (a, b) -> Long.compare(Json.lng(a, "end_time"), Json.lng(b, "end_time")));
            int page = q.page(), size = q.pageSize();
            int unchecked = tasks.find(t -> Json.integer(t, "shop_id") == shopId && Json.integer(t, "status") == 4).size();
            return Json.obj("pager", Json.obj("limit", size, "currentPage", page, "count", found.size(),
                    "pageCount", Math.max(1, (found.size() + size - 1) / size)),
                    "un_check_number", unchecked, "tasks", Store.page(found, page, size));
        });

        // JSON {shop_id, cart_type (1 = a boarding order's bill), out_id (the order), version,
        // foster? {day, discount, product_id, price, price_discount}}: opens the cashier's cart
        // for the bill (table "cash_carts"); a boarding order must still be in care.
        r.post("v2/carts/init", q -> {
            int shopId = q.shopId();
            int type = q.integer("cart_type", 0);
            if (type == 1) {
                JsonObject t = task(s, shopId, q.integer("out_id", 0));
                if (Json.integer(t, "status") != 1) throw ApiError.fail("该寄养已结束");
            }
            JsonObject row = q.body.deepCopy();
            row.addProperty("shop_id", shopId);
            row.addProperty("created", s.now());
            return Json.integer(s.store().table("cash_carts").insert("cart_id", row), "cart_id");
        });

        // The pet species catalogue, List<PetChooseBean> of three groups (dogs, cats, others),
        // each {list: [{species_id, name, type, pid, pinyin}]} (table "species"; the default
        // catalogue below is added on first use).
        r.get("v2/Species/getLevel", q -> {
            Store.Table species = catalogue(s);
            List<JsonObject> groups = new java.util.ArrayList<>();
            for (int pid = 1; pid <= 3; pid++) {
                groups.add(Json.obj("list", species.where("pid", pid)));
            }
            return groups;
        });

        // ?name=: the catalogue's species of that name (PetChooseBean.ListBean {species_id, name,
        // type, pid, pinyin}), as a walk-in's pet species is looked up after checkout.
        r.get("v2/species/name", q -> {
            String name = q.need("name", "请输入品种").trim();
            JsonObject sp = catalogue(s).first(x -> Json.integer(x, "catalogue") == 1 && name.equals(Json.str(x, "name")));
            if (sp == null) throw ApiError.fail("品种不存在");
            return sp;
        });

        // JSON {shop_id, list: [{id (0 = new), name, discount}]}: adds or edits the shop's
        // foster pricing modes (a discount from 0 to 10).
        r.post("v2/foster/batch/add", q -> {
            int shopId = q.shopId();
            Store.Table modes = s.store().table("foster_pricing_modes");
            synchronized (s.lock) {
                for (com.google.gson.JsonElement e : q.array("list")) {
                    JsonObject m = e.getAsJsonObject();
                    String name = Json.str(m, "name");
                    double discount = Json.dbl(m, "discount");
                    if (name == null || name.isBlank()) throw ApiError.fail("计价模式不能为空");
                    if (discount <= 0 || discount > 10) throw ApiError.fail("计价折扣须在0到10折之间");
                    int id = Json.integer(m, "id");
                    JsonObject row = id > 0 ? modes.require(id, "计价模式") : null;
                    if (row != null && Json.integer(row, "shop_id") != shopId) throw ApiError.fail("计价模式不存在");
                    if (row == null) row = modes.insert("id", Json.obj("shop_id", shopId));
                    row.addProperty("name", name.trim());
                    row.addProperty("discount", discount);
                }
            }
            return null;
        });

        // JSON {shop_id, id}: deletes one of the shop's foster pricing modes.
        r.post("v2/foster/del/foster_pricing_mode", q -> {
            int shopId = q.shopId();
            Store.Table modes = s.store().table("foster_pricing_modes");
            JsonObject row = modes.require(q.integer("id", 0), "计价模式");
            if (Json.integer(row, "shop_id") != shopId) throw ApiError.fail("计价模式不存在");
            modes.remove(Json.integer(row, "id"));
            return null;
        });

        // {shop_id, task_id?}: FosterCarePrintSettingBean of the shop: which parts the foster
        // receipt prints (member_name, member_phone, pet_name, foster_time, pet_habit, own_goods,
        // remark: 1 = printed), how many copies ("number") and the protocol text (table
        // "foster_print_settings", one row a shop, everything printed and one copy by default).
        r.get("v2/shop/protocol/setting", q -> {
            int shopId = q.shopId();
            JsonObject p = printSettings(s, shopId);
            JsonObject protocol = s.store().table("foster_protocols").first(o -> Json.integer(o, "shop_id") == shopId);
            JsonObject out = p.deepCopy();
            out.addProperty("protocol_content", protocol == null ? "" : Json.str(protocol, "content"));
            return out;
        });

        // JSON {shop_id, key (one of the printed parts), value (1/0)}.
        r.post("v2/shop/protocol/set/print", q -> {
            int shopId = q.shopId();
            String key = q.need("key", "参数错误");
            if (!List.of(PRINTED).contains(key)) throw ApiError.fail("参数错误");
            int value = q.integer("value", -1);
            if (value != 0 && value != 1) throw ApiError.fail("参数错误");
            synchronized (s.lock) {
                printSettings(s, shopId).addProperty(key, value);
            }
            return null;
        });

        // JSON {shop_id, key "number", value (copies, at least 1)}.
        r.post("v2/shop/protocol/number", q -> {
            int shopId = q.shopId();
            int value = q.integer("value", 0);
            if (value < 1) throw ApiError.fail("打印数量至少为1");
            synchronized (s.lock) {
                printSettings(s, shopId).addProperty("number", String.valueOf(value));
            }
            return null;
        });

        // {shop_id, member_pet_id, with_record, record_page?, record_page_limit?}: PetDetailsBean
        // of one of the shop's member pets (table "member_pets"), with its owner (table
        // "members"), its species (table "species") and how many boarding stays it had.
        r.get("v2/member/pet/detail", q -> {
            int shopId = q.shopId();
            JsonObject pet = s.store().table("member_pets").require(q.integer("member_pet_id", 0), "宠物");
            if (Json.integer(pet, "shop_id") != shopId) throw ApiError.fail("宠物不存在");
            int petId = Json.integer(pet, "member_pet_id");
            JsonObject out = pet.deepCopy();
            JsonObject m = s.store().table("members").get(Json.integer(pet, "member_id"));
            out.add("member_info", m == null ? null : Json.obj("member_id", Json.integer(m, "member_id"),
                    "name", Json.str(m, "name"), "phone", Json.str(m, "phone")));
            out.add("species_info", s.store().table("species").get(Json.integer(pet, "species_id")));
            int fosters = s.store().table("foster_tasks").find(t -> Json.integer(t, "shop_id") == shopId
                    && Json.integer(t, "member_pet_id") == petId).size();
            out.add("pet_records_count", Json.obj("foster_count", fosters));
            out.add("all_records", Json.arr(List.of()));
            return out;
        });

        // ?shop_id: the shop's foster pricing modes, FosterSettingBean {id, name, discount}
        // (table "foster_pricing_modes").
        r.get("v2/foster/pricing_mode/id", q -> s.store().table("foster_pricing_modes").where("shop_id", q.shopId()));

        // JSON {shopId, memberId (-1 = walk-in), kind 3, type 2, actionTime, endTime (s),
        // customerName, customerPhone, customerPetName, customerPetSpecies, customerPetSex,
        // customerPetKind, eatingHabits, bowelHabits, productId, member_pet_id?, fosterPricingId?,
        // comesWith?, coop_number?, mark?, deposit/pay_way/client_sn?, device_id?,
        // charge_user_id?}: a boarding order (table "foster_tasks", status 1 = in care). Answers
        // the new task id.
        r.post("v2/foster/save", q -> {
            int shopId = q.shopId();
            int memberId = q.integer("memberId|member_id", 0);
            if (memberId == 0) throw ApiError.fail("请选择会员或散客");
            if (q.integer("productId|product_id", 0) <= 0) throw ApiError.fail("请选择寄养服务");
            long begin = q.lng("actionTime|action_time", 0), end = q.lng("endTime|end_time", 0);
            if (begin <= 0 || end <= 0) throw ApiError.fail("请选择寄养时间");
            if (end < begin) throw ApiError.fail("结束时间不能小于开始时间");
            String coop = q.str("coop_number", "");
            synchronized (s.lock) {
                if (!coop.isEmpty() && s.store().table("foster_tasks").first(t -> Json.integer(t, "shop_id") == shopId
                        && Json.integer(t, "status") == 1 && coop.equals(Json.str(t, "coop_number"))) != null) {
                    throw ApiError.fail("笼子" + coop + "已有寄养宠物");
                }
                JsonObject row = q.body.deepCopy();
                row.addProperty("shop_id", shopId);
                row.addProperty("status", 1);
                row.addProperty("opt_user_id", q.userId());
                row.addProperty("created", s.now());
                return Json.integer(s.store().table("foster_tasks").insert("task_id", row), "task_id");
            }
        });
    }

    /**
     * GET v2/shop/opt_log/list with ?out_id (the boarding order), kinds (answered by the shell
     * area's operating log route): the order's deposit log, oldest first.
     */
    static Object depositLogs(BackendServer s, Req q) {
        int shopId = q.shopId(), out = q.integer("out_id", 0);
        return s.store().table("foster_deposit_logs").where("shop_id", shopId).stream()
                .filter(o -> Json.integer(o, "out_id") == out).toList();
    }

    /** Marks the held deposit of a task (an appointment or a boarding order) returned by that pay way, by the user. */
    static void refundDeposit(BackendServer s, JsonObject t, int userId, int way) {
        JsonObject u = s.accounts().user(userId);
        String name = Json.str(u, "truename");
        t.addProperty("deposit_status", 3);
        t.addProperty("refund_pay_way", way);
        t.addProperty("refund_time", s.now());
        t.addProperty("refund_price", -Json.dbl(t, "deposit"));
        t.addProperty("refund_opt_user", name == null || name.isEmpty() ? Json.str(u, "phone") : name);
    }

    /** The shop's boarding order, or "寄养不存在". */
    private static JsonObject task(BackendServer s, int shopId, int taskId) {
        JsonObject t = s.store().table("foster_tasks").require(taskId, "寄养");
        if (Json.integer(t, "shop_id") != shopId) throw ApiError.fail("寄养不存在");
        return t;
    }

    /** A stay's days in all (at least 1) and those passed by now (0 to all), a begun day counting whole. */
    private static int[] days(long begin, long end, long now) {
        int all = (int) Math.max(1, (end - begin + 86399) / 86400);
        return new int[]{all, (int) Math.max(0, Math.min(all, (now - begin + 86399) / 86400))};
    }

    /** The stored order (v2/foster/save's body) as the app's TasksBean. */
    private static JsonObject taskBean(BackendServer s, JsonObject t) {
        long begin = Json.lng(t, "actionTime"), end = Json.lng(t, "endTime"), now = s.now();
        int[] days = days(begin, end, now);
        int all = days[0];
        JsonObject product = s.store().table("products").get(Json.integer(t, "productId"));
        double price = product == null ? 0 : Json.dbl(product, "out_price");
        return Json.obj("task_id", Json.integer(t, "task_id"), "shop_id", Json.integer(t, "shop_id"),
                "member_id", Json.integer(t, "memberId"), "member_pet_id", Json.integer(t, "member_pet_id"),
                "kind", 3, "type", 2, "status", Json.integer(t, "status"), "opt_user_id", Json.integer(t, "opt_user_id"),
                "action_time", begin, "end_time", end, "created", Json.lng(t, "created"),
                "customer_name", Json.str(t, "customerName"), "customer_phone", Json.str(t, "customerPhone"),
                "customer_pet_name", Json.str(t, "customerPetName"), "customer_pet_species", Json.str(t, "customerPetSpecies"),
                "customer_pet_sex", Json.integer(t, "customerPetSex"), "customer_pet_kind", Json.integer(t, "customerPetKind"),
                "mark", text(t, "mark"), "pass_days", days[1], "all_day", all, "day_string", "共" + all + "天",
                "is_over_time", now > end ? 1 : 0, "overdue_days", now > end ? (int) ((now - end + 86399) / 86400) : 0,
                "budget", all * price, "product", product,
                "foster_care", Json.obj("foster_care_id", Json.integer(t, "task_id"), "eating_habits", text(t, "eatingHabits"),
                        "bowel_habits", text(t, "bowelHabits"), "comes_with", text(t, "comesWith"),
                        "coop_number", text(t, "coop_number"), "deposit", Json.dbl(t, "deposit"),
                        "deposit_status", Json.integer(t, "deposit_status"), "pay_way", Json.integer(t, "pay_way"),
                        "product_id", Json.integer(t, "productId"), "device", device(s, t)));
    }

    /** The shop's monitoring device (of "live_devices") the order was given (device_id), or null. */
    private static JsonObject device(BackendServer s, JsonObject t) {
        JsonObject d = s.store().table("live_devices").get(Json.integer(t, "device_id"));
        return d != null && Json.integer(d, "shop_id") == Json.integer(t, "shop_id") ? d : null;
    }

    /** A text field as the server sends it: "" when not set. */
    private static String text(JsonObject o, String key) {
        String v = Json.str(o, key);
        return v == null ? "" : v;
    }

    /** The shop's foster receipt settings, made on first use. */
    private static JsonObject printSettings(BackendServer s, int shopId) {
        Store.Table t = s.store().table("foster_print_settings");
        synchronized (s.lock) {
            JsonObject p = t.first(o -> Json.integer(o, "shop_id") == shopId);
            if (p == null) {
                p = Json.obj("shop_id", shopId, "number", "1");
                for (String k : PRINTED) p.addProperty(k, 1);
                t.insert("id", p);
            }
            return p;
        }
    }

    /** The pet species table, with the default catalogue (SPECIES) added on first use. */
    private static Store.Table catalogue(BackendServer s) {
        Store.Table species = s.store().table("species");
        synchronized (s.lock) {
            if (species.where("catalogue", 1).isEmpty()) {
                for (String[] sp : SPECIES) {
                    species.insert("species_id", Json.obj("name", sp[0], "pinyin", sp[1], "pid", Integer.parseInt(sp[2]),
                            "type", sp[2], "catalogue", 1));
                }
            }
        }
        return species;
    }
}
