// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

/**
 * Staff attendance (part P08): attendance groups. Groups live in table "attendance_groups" (rows as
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
    }
}
