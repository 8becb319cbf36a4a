// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

/**
 * Staff attendance (part P08): attendance groups, and the staff's daily attendance records (table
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

        // {shop_id}: List<AttendanceGroupBean> of the shop, oldest first.
        r.get("v2/attendance/get_attendance_group", q -> s.store().table("attendance_groups").where("shop_id", q.shopId()));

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
    }
}
