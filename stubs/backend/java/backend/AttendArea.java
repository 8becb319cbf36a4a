// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Staff attendance: attendance groups, and the staff's daily attendance records (table
 * "attendances": AttendanceBean rows {id, shop_id, user_id, user_name, go_work_time, go_work_status,
 * after_work_time, after_work_status, ...}). Groups live in table "attendance_groups" (rows as
 * the app sends them: {id, shop_id, name, group_type, user_id [..], wifi_data, address, ...}).
 */
final class AttendArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        // JSON body {shop_id, id?, name, group_type, user_id, wifi_data | address..., ...}; creates
        // the group, or replaces the shop's group of that id. Answers the group's id.
        r.post("v2/attendance/set_attendance_group", q -> {
            int shopId = q.shopId();
            String name = q.need("name", "请设置考勤名称");
            Store.Table groups = s.store().table("attendance_groups");
            JsonObject row = q.body.deepCopy();
            row.addProperty("shop_id", shopId);
            row.addProperty("name", name);
            // a scheduling group's cycle starts on the day it is saved
            long now = s.now();
            java.time.ZoneId zone = java.time.ZoneId.systemDefault();
            row.addProperty("cycle_start", java.time.Instant.ofEpochSecond(now).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond());
            int id = q.integer("id", 0);
            if (id > 0) {
                JsonObject old = groups.require(id, "考勤组");
                if (Json.integer(old, "shop_id") != shopId) throw ApiError.fail("考勤组不存在");
                synchronized (s.lock) {
                    old.entrySet().clear();
                    Json.merge(old, row);
                }
                return id;
            }
            return Json.integer(groups.insert("id", row), "id");
        });

        // {shop_id}: List<AttendanceGroupBean> of the shop, oldest first, each with its members
        // attendance_user [{user_id, user_name}] of the user_id list it was saved with.
        r.get("v2/attendance/get_attendance_group", q -> {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject g : s.store().table("attendance_groups").where("shop_id", q.shopId())) {
                JsonObject row = g.deepCopy();
                if (g.has("user_id") && g.get("user_id").isJsonArray()) {
                    JsonArray users = new JsonArray();
                    for (JsonElement u : g.getAsJsonArray("user_id")) {
                        String name = Json.str(s.accounts().users.get(u.getAsInt()), "truename");
                        users.add(Json.obj("user_id", u.getAsInt(), "user_name", name == null ? "" : name));
                    }
                    row.add("attendance_user", users);
                }
                out.add(row);
            }
            return out;
        });

        // JSON body {shop_id, attendance_group_id}: deletes the shop's group (its records stay).
        r.post("v2/attendance/del_attendance_group", q -> {
            int shopId = q.shopId();
            Store.Table groups = s.store().table("attendance_groups");
            JsonObject g = groups.require(q.integer("attendance_group_id", 0), "考勤组");
            if (Json.integer(g, "shop_id") != shopId) throw ApiError.fail("考勤组不存在");
            groups.remove(Json.integer(g, "id"));
            return null;
        });

        // JSON body {shop_id, attendance_id, is_go_work (1 = going to work, 0 = leaving), status?,
        // working_status?, abnormal_time? (minutes, with status 3 late / 4 early), go_work_mark |
        // after_work_mark}: corrects that half of the record and marks it as corrected.
        r.post("v2/attendance/modify_attendance_result", q -> {
            int shopId = q.shopId();
            JsonObject a = s.store().table("attendances").require(q.integer("attendance_id", 0), "考勤记录");
            if (Json.integer(a, "shop_id") != shopId) throw ApiError.fail("考勤记录不存在");
            String half = q.integer("is_go_work", 0) == 1 ? "go_work" : "after_work";
            synchronized (s.lock) {
                if (q.has("status")) a.addProperty(half + "_status", q.integer("status", 0));
                if (q.has("working_status")) a.addProperty("is_work_time", q.integer("working_status", 0));
                if (q.has("abnormal_time")) a.addProperty(half + "_abnormal_time", q.integer("abnormal_time", 0));
                a.addProperty(half + "_mark", q.str(half + "_mark", ""));
                a.addProperty(half + "_status_is_modify", 1);
            }
            return null;
        });

        // {shop_id, current_time}: the signed-in clerk's attendance of that day (AttendanceBean),
        // made from the clerk's group on the first look of the day; null when the clerk is in no
        // group. wifi_data is the group's Wi-Fi addresses joined by ",".
        r.get("v2/attendance/get_arrange_for_work_info", q -> {
            int shopId = q.shopId(), uid = q.userId();
            synchronized (s.lock) {
                return today(s, shopId, uid, q.lng("current_time", s.now()), true);
            }
        });

        // {shop_id, current_time}: the shop's people as ShopsBean rows for «我的团队»: the person
        // (user), their attendance group's name, the days they came this month (attendance_sum:
        // records with a punch in) and is_normal (1 when none of this month's records is
        // late, early, missed or absent).
        r.get("v2/attendance/get_staff", q -> {
            int shopId = q.shopId();
            java.time.ZoneId zone = java.time.ZoneId.systemDefault();
            java.time.LocalDate day = java.time.Instant.ofEpochSecond(q.lng("current_time", s.now())).atZone(zone).toLocalDate();
            long from = day.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond();
            long to = day.withDayOfMonth(1).plusMonths(1).atStartOfDay(zone).toEpochSecond();
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject m : s.shops().members.find(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "status") == 1)) {
                int uid = Json.integer(m, "user_id");
                int came = 0;
                boolean normal = true;
                for (JsonObject a : s.store().table("attendances").find(x -> Json.integer(x, "shop_id") == shopId
                        && Json.integer(x, "user_id") == uid && Json.lng(x, "date") >= from && Json.lng(x, "date") < to)) {
                    int go = Json.integer(a, "go_work_status"), after = Json.integer(a, "after_work_status");
                    if (go == 1 || go == 3) came++;
                    normal &= (go == 0 || go == 1) && (after == 0 || after == 1);
                }
                String group = null;
                for (JsonObject g : s.store().table("attendance_groups").where("shop_id", shopId)) {
                    boolean in = false;
                    if (g.has("user_id") && g.get("user_id").isJsonArray()) for (JsonElement u : g.getAsJsonArray("user_id")) in |= u.getAsInt() == uid;
                    if (g.has("attendance_user") && g.get("attendance_user").isJsonArray()) {
                        for (JsonElement u : g.getAsJsonArray("attendance_user")) in |= Json.integer(u.getAsJsonObject(), "user_id") == uid;
                    }
                    if (in) group = Json.str(g, "name");
                }
                out.add(Json.obj("user_id", uid, "shop_id", shopId, "type", Json.integer(m, "type"), "title", Json.str(m, "title"),
                        "user", s.accounts().publicUser(uid), "name", group, "attendance_sum", came, "is_normal", normal ? 1 : 0));
            }
            return out;
        });

        // {shop_id, user_id, search_time}: MonthAttendanceBean of the person's month (the month of
        // search_time, in the server's zone): the day records (table "attendances", by "date")
        // and the month's counts: normal days (both halves 1), late (3), left early (4), missed
        // punches (2), absent (5) and leave days (working_status 2).
        r.get("v2/attendance/get_arrange_for_work", q -> {
            int shopId = q.shopId(), uid = q.integer("user_id", 0);
            java.time.ZoneId zone = java.time.ZoneId.systemDefault();
            java.time.LocalDate day = java.time.Instant.ofEpochSecond(q.lng("search_time", s.now())).atZone(zone).toLocalDate();
            long from = day.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond();
            long to = day.withDayOfMonth(1).plusMonths(1).atStartOfDay(zone).toEpochSecond();
            java.util.List<JsonObject> days = s.store().table("attendances").find(a -> Json.integer(a, "shop_id") == shopId
                    && Json.integer(a, "user_id") == uid && Json.lng(a, "date") >= from && Json.lng(a, "date") < to);
            int normal = 0, late = 0, early = 0, missed = 0, absent = 0, leave = 0;
            String name = "";
            for (JsonObject a : days) {
                int go = Json.integer(a, "go_work_status"), after = Json.integer(a, "after_work_status");
                if (go == 1 && after == 1) normal++;
                if (go == 3) late++;
                if (after == 4) early++;
                if (go == 2) missed++;
                if (after == 2) missed++;
                if (go == 5 || after == 5) absent++;
                if (Json.integer(a, "working_status") == 2) leave++;
                if (Json.str(a, "user_name") != null) name = Json.str(a, "user_name");
            }
            return Json.obj("shop_id", shopId, "user_id", uid, "user_name", name, "normal_sum", normal, "late_sum", late,
                    "leave_early_sum", early, "missing_card_sum", missed, "absenteeism_sum", absent,
                    "ask_for_leave_sum", leave, "attendance", days);
        });

        // {shop_id, attendance_group_id, start_time, end_time} (day starts, s): the group's
        // members as AttendanceSchedulingBean rows, each with one AttendanceBean per day
        // {date, working_status (0 rest, 1 work, 2 leave), work_time "HH:mm-HH:mm"}: the day's
        // arrangement (table "attendance_arrangements") or else the group's plan (a scheduling
        // group's cycle from its cycle_start, a fixed group's weekdays, else a working day).
        r.get("v2/attendance/get_arrange", q -> {
            int shopId = q.shopId();
            JsonObject g = s.store().table("attendance_groups").require(q.integer("attendance_group_id", 0), "考勤组");
            if (Json.integer(g, "shop_id") != shopId) throw ApiError.fail("考勤组不存在");
            long start = q.lng("start_time", 0), end = q.lng("end_time", start);
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (int uid : members(g)) {
                JsonArray days = new JsonArray();
                for (long day = start; day <= end; day += 86400) days.add(arranged(s, shopId, uid, g, day));
                String name = Json.str(s.accounts().publicUser(uid), "truename");
                out.add(Json.obj("shop_id", shopId, "user_id", uid, "group_type", Json.integer(g, "group_type"),
                        "user_name", name == null ? "" : name, "time_range", range(Json.str(g, "go_work"), Json.str(g, "after_work")),
                        "cycle_name", Json.str(g, "cycle_name"), "attendance", days));
            }
            return out;
        });

        // JSON body {shop_id, user_id, current_time (the day), arrange_work_type (1 the day,
        // 2 from that day on by the group's cycle), working_status?, ask_leave_mark?,
        // go_work_time?, after_work_time?}: arranges a member's day (work at the group's or the
        // given hours, rest or leave), or restarts the member's cycle on that day.
        r.post("v2/attendance/arrange_for_work", q -> {
            int shopId = q.shopId(), uid = q.integer("user_id", 0);
            JsonObject g = null;
            for (JsonObject x : s.store().table("attendance_groups").where("shop_id", shopId)) if (members(x).contains(uid)) g = x;
            if (g == null) throw ApiError.fail("该员工不在考勤组中");
            long day = q.lng("current_time", 0);
            Store.Table t = s.store().table("attendance_arrangements");
            synchronized (s.lock) {
                if (q.integer("arrange_work_type", 1) == 2) {
                    if (Json.integer(g, "group_type") != 0) throw ApiError.fail("固定制不支持按周期排班");
                    for (JsonObject a : t.find(a -> Json.integer(a, "shop_id") == shopId && Json.integer(a, "user_id") == uid
                            && Json.lng(a, "date") >= day)) t.remove(Json.integer(a, "id"));
                    t.insert("id", Json.obj("shop_id", shopId, "user_id", uid, "date", day, "cycle_start", 1));
                    return null;
                }
                int status = q.integer("working_status", -1);
                if (status < 0 || status > 2) throw ApiError.fail("请选择排班状态");
                JsonObject a = t.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "user_id") == uid
                        && Json.lng(x, "date") == day && Json.integer(x, "cycle_start") == 0);
                if (a == null) a = t.insert("id", Json.obj("shop_id", shopId, "user_id", uid, "date", day));
                a.addProperty("working_status", status);
                a.addProperty("work_time", status != 1 ? "" : range(q.str("go_work_time", Json.str(g, "go_work")),
                        q.str("after_work_time", Json.str(g, "after_work"))));
                a.addProperty("ask_leave_mark", status == 2 ? q.str("ask_leave_mark", "") : "");
            }
            return null;
        });

        // {shop_id, statistics_type (1 the day, 2 the month), current_time (s)}: AttendanceTeamBean of
        // the shop's records (table "attendances") of that day or month: should_arrive (the
        // records), actual_arrive (punched in: go_work_status 1 or 3), attendance_staff_num (the
        // people of the shop's attendance groups), statistics {late_sum, leave_early_sum,
        // absenteeism_sum, missing_card_sum, ask_for_leave_sum} counted as abnormal_list counts
        // them, and staff_list: the people with records (ShopsBean with user, attendance_sum: the
        // days they came, attendance_hour: the hours between their punches).
        r.get("v2/attendance/team_attendance_statistics", q -> {
            int shopId = q.shopId();
            long[] period = period(s, q);
            long from = period[0], to = period[1];
            int records = 0, came = 0, late = 0, early = 0, absent = 0, missing = 0, leave = 0;
            java.util.Map<Integer, JsonObject> people = new java.util.LinkedHashMap<>();
            for (JsonObject a : s.store().table("attendances").find(a -> Json.integer(a, "shop_id") == shopId
                    && Json.lng(a, "date") >= from && Json.lng(a, "date") < to)) {
                int go = Json.integer(a, "go_work_status"), after = Json.integer(a, "after_work_status");
                records++;
                if (go == 5 || after == 5) absent++;
                if (go == 2 || after == 2) missing++;
                if (go == 3) late++;
                if (after == 4) early++;
                if (Json.integer(a, "working_status") == 2) leave++;
                int uid = Json.integer(a, "user_id");
                JsonObject m = s.shops().members.first(x -> Json.integer(x, "user_id") == uid && Json.integer(x, "shop_id") == shopId);
                JsonObject p = people.computeIfAbsent(uid, k -> Json.obj("user_id", k, "shop_id", shopId,
                        "type", m == null ? 0 : Json.integer(m, "type"), "title", m == null ? null : Json.str(m, "title"),
                        "user", s.accounts().publicUser(k), "attendance_sum", 0, "attendance_hour", 0.0));
                if (go == 1 || go == 3) {
                    came++;
                    p.addProperty("attendance_sum", Json.integer(p, "attendance_sum") + 1);
                    long in = Json.lng(a, "actual_go_work_time"), out = Json.lng(a, "actual_after_work_time");
                    if (in > 0 && out > in) p.addProperty("attendance_hour", Json.dbl(p, "attendance_hour") + (out - in) / 3600.0);
                }
            }
            java.util.Set<Integer> staff = new java.util.HashSet<>();
            for (JsonObject g : s.store().table("attendance_groups").where("shop_id", shopId)) {
                if (g.has("user_id") && g.get("user_id").isJsonArray()) for (JsonElement u : g.getAsJsonArray("user_id")) staff.add(u.getAsInt());
                if (g.has("attendance_user") && g.get("attendance_user").isJsonArray()) {
                    for (JsonElement u : g.getAsJsonArray("attendance_user")) staff.add(Json.integer(u.getAsJsonObject(), "user_id"));
                }
            }
            return Json.obj("shop_id", shopId, "should_arrive", records, "actual_arrive", came,
                    "attendance_staff_num", staff.size(), "statistics", Json.obj("late_sum", late, "leave_early_sum", early,
                            "absenteeism_sum", absent, "missing_card_sum", missing, "ask_for_leave_sum", leave),
                    "staff_list", new java.util.ArrayList<>(people.values()));
        });

        // {shop_id, statistics_type (1 the day of current_time, else its month), status (1 absent,
        // 2 missed punch, 3 late, 4 left early, 5 on leave), current_time}: List<AttendanceStatusBean>
        // of the shop's people with such records in the period (table "attendances"): {user_id,
        // user_name, user_sex, title, times, length_time (s late / early in all), list (the records)}.
        r.get("v2/attendance/team/attendance/abnormal_list", q -> {
            int shopId = q.shopId(), status = q.integer("status", 0);
            long[] period = period(s, q);
            long from = period[0], to = period[1];
            java.util.Map<Integer, JsonObject> people = new java.util.LinkedHashMap<>();
            for (JsonObject a : s.store().table("attendances").find(a -> Json.integer(a, "shop_id") == shopId
                    && Json.lng(a, "date") >= from && Json.lng(a, "date") < to)) {
                int go = Json.integer(a, "go_work_status"), after = Json.integer(a, "after_work_status");
                boolean hit = switch (status) {
                    case 1 -> go == 5 || after == 5;
                    case 2 -> go == 2 || after == 2;
                    case 3 -> go == 3;
                    case 4 -> after == 4;
                    case 5 -> Json.integer(a, "working_status") == 2;
                    default -> false;
                };
                if (!hit) continue;
                int uid = Json.integer(a, "user_id");
                JsonObject p = people.computeIfAbsent(uid, k -> {
                    JsonObject u = s.accounts().publicUser(k);
                    JsonObject m = s.shops().members.first(x -> Json.integer(x, "user_id") == k && Json.integer(x, "shop_id") == shopId);
                    return Json.obj("user_id", k, "user_name", Json.str(u, "truename"), "user_sex", Json.integer(u, "sex"),
                            "title", m == null ? null : Json.str(m, "title"), "times", 0, "length_time", 0L, "list", new JsonArray());
                });
                p.addProperty("times", Json.integer(p, "times") + 1);
                long length = status == 3 ? Json.lng(a, "actual_go_work_time") - Json.lng(a, "go_work_time")
                        : status == 4 ? Json.lng(a, "after_work_time") - Json.lng(a, "actual_after_work_time") : 0;
                p.addProperty("length_time", Json.lng(p, "length_time") + length);
                p.getAsJsonArray("list").add(a.deepCopy());
            }
            return new java.util.ArrayList<>(people.values());
        });

        // JSON body {shop_id, is_go_work (1 = going to work, 0 = leaving), wifi_mac, longitude,
        // latitude}: the clerk's punch of today, accepted on one of the group's Wi-Fi networks.
        r.post("v2/attendance/clock_in", q -> {
            int shopId = q.shopId(), uid = q.userId();
            synchronized (s.lock) {
                JsonObject a = today(s, shopId, uid, s.now(), true);
                if (a == null) throw ApiError.fail("您不在任何考勤组中");
                String mac = q.str("wifi_mac", "");
                boolean onWifi = false;
                for (JsonElement w : a.getAsJsonArray("wifi_data_array")) {
                    onWifi |= !mac.isEmpty() && mac.equalsIgnoreCase(Json.str(w.getAsJsonObject(), "wifi_mac"));
                }
                if (!onWifi) throw ApiError.fail("请连接考勤wifi或进入考勤范围后打卡");
                String half = q.integer("is_go_work", 0) == 1 ? "go_work" : "after_work";
                if (half.equals("after_work") && Json.integer(a, "actual_go_work_time") == 0) throw ApiError.fail("请先打上班卡");
                a.addProperty("actual_" + half + "_time", s.now());
                a.addProperty(half + "_status", 1);
                a.addProperty(half + "_wifi_mac", mac);
            }
            return null;
        });
    }

    /** The period statistics_type asks for (1 the day of current_time, else its month): its first second and the next period's. */
    private static long[] period(BackendServer s, Req q) {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDate day = java.time.Instant.ofEpochSecond(q.lng("current_time", s.now())).atZone(zone).toLocalDate();
        boolean oneDay = q.integer("statistics_type", 1) == 1;
        return new long[]{(oneDay ? day : day.withDayOfMonth(1)).atStartOfDay(zone).toEpochSecond(),
                (oneDay ? day.plusDays(1) : day.withDayOfMonth(1).plusMonths(1)).atStartOfDay(zone).toEpochSecond()};
    }

    /** The clerk's record of the day of {@code time} (created from the group when asked). */
    private static JsonObject today(BackendServer s, int shopId, int uid, long time, boolean create) {
        long day = time - Math.floorMod(time + 8 * 3600, 86400L);
        JsonObject group = null;
        for (JsonObject g : s.store().table("attendance_groups").where("shop_id", shopId)) {
            JsonArray users = g.has("user_id") && g.get("user_id").isJsonArray() ? g.getAsJsonArray("user_id") : new JsonArray();
            boolean in = false;
            for (JsonElement u : users) in |= u.getAsInt() == uid;
            if (g.has("attendance_user") && g.get("attendance_user").isJsonArray()) {
                for (JsonElement u : g.getAsJsonArray("attendance_user")) in |= Json.integer(u.getAsJsonObject(), "user_id") == uid;
            }
            if (in) {
                group = g;
                break;
            }
        }
        Store.Table records = s.store().table("attendances");
        JsonObject a = records.first(r -> Json.integer(r, "shop_id") == shopId && Json.integer(r, "user_id") == uid
                && Json.lng(r, "date") == day);
        if (a != null || group == null || !create) return a;
        JsonArray wifi = group.has("wifi_data") && group.get("wifi_data").isJsonArray() ? group.getAsJsonArray("wifi_data") : new JsonArray();
        StringBuilder macs = new StringBuilder();
        for (JsonElement w : wifi) macs.append(macs.length() == 0 ? "" : ",").append(Json.str(w.getAsJsonObject(), "wifi_mac"));
        return records.insert("id", Json.obj("shop_id", shopId, "user_id", uid, "date", day,
                "attendance_group_id", Json.integer(group, "id"), "name", Json.str(group, "name"),
                "group_type", Json.integer(group, "group_type"), "address", Json.str(group, "address"),
                "wifi_data", macs.toString(), "wifi_data_array", wifi.deepCopy(),
                "go_work_time", 0, "after_work_time", 0, "actual_go_work_time", 0, "actual_after_work_time", 0,
                "go_work_status", 0, "after_work_status", 0, "created", s.now()));
    }
    /** The user ids of the group's members. */
    private static java.util.List<Integer> members(JsonObject g) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        if (g.has("user_id") && g.get("user_id").isJsonArray()) for (JsonElement u : g.getAsJsonArray("user_id")) out.add(u.getAsInt());
        if (g.has("attendance_user") && g.get("attendance_user").isJsonArray()) {
            for (JsonElement u : g.getAsJsonArray("attendance_user")) {
                int id = Json.integer(u.getAsJsonObject(), "user_id");
                if (!out.contains(id)) out.add(id);
            }
        }
        return out;
    }

    /** "HH:mm-HH:mm" of two "HH:mm[:ss]" times. */
    private static String range(String go, String after) {
        return hm(go) + "-" + hm(after);
    }

    private static String hm(String t) {
        return t == null ? "" : t.length() > 5 ? t.substring(0, 5) : t;
    }

    /** The member's AttendanceBean of the day (see v2/attendance/get_arrange). */
    private static JsonObject arranged(BackendServer s, int shopId, int uid, JsonObject g, long day) {
        Store.Table t = s.store().table("attendance_arrangements");
        JsonObject a = t.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "user_id") == uid
                && Json.lng(x, "date") == day && Json.integer(x, "cycle_start") == 0);
        if (a != null) {
            return Json.obj("id", Json.integer(a, "id"), "date", day, "working_status", Json.integer(a, "working_status"),
                    "work_time", Json.str(a, "work_time"));
        }
        int status = 1;
        String time = range(Json.str(g, "go_work"), Json.str(g, "after_work"));
        int type = Json.integer(g, "group_type");
        if (type == 0 && g.has("work_time") && g.get("work_time").isJsonArray() && g.getAsJsonArray("work_time").size() > 0) {
            long from = Json.lng(g, "cycle_start");
            for (JsonObject c : t.find(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "user_id") == uid
                    && Json.integer(x, "cycle_start") == 1 && Json.lng(x, "date") <= day)) {
                from = Math.max(from, Json.lng(c, "date"));
            }
            JsonArray cycle = g.getAsJsonArray("work_time");
            int i = (int) Math.floorMod(Math.floorDiv(day - from, 86400L), (long) cycle.size());
            JsonObject w = cycle.get(i).getAsJsonObject();
            status = Json.integer(w, "is_working") == 1 ? 1 : 0;
            time = range(Json.str(w, "actual_go_work"), Json.str(w, "actual_after_work"));
        } else if (type == 1 && g.has("fixed_work_time") && g.get("fixed_work_time").isJsonArray()) {
            int weekday = java.time.Instant.ofEpochSecond(day).atZone(java.time.ZoneId.systemDefault()).getDayOfWeek().getValue() % 7;
            JsonArray fixed = g.getAsJsonArray("fixed_work_time");
            status = weekday < fixed.size() && fixed.get(weekday).getAsInt() == 1 ? 1 : 0;
        }
        return Json.obj("id", 0, "date", day, "working_status", status, "work_time", status == 1 ? time : "");
    }
}
