// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Appointments (part P09): the shop's appointment tasks, listed grouped by day. Tasks live in table
 * "tasks" (GlobalTaskBean rows: {task_id, shop_id, day ("yyyy-MM-dd"), action_time, type, status,
 * from_clock, end_clock, customer_name, customer_phone, customer_pet_name, ...}).
 */
final class AppointArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        // List<ShopsBean> of the staff who take appointments.
        r.get("v2/shop/get/staffs", q -> {
            q.shopId();
            return new ArrayList<>();
        });

        // ReservationList {list: [ReservationListBean {Day, Count, List}], pager}; a status of 0 or
        // more filters by it (0 = all), else "statuses" lists the wanted ones; type 0 = all types;
        // startTime/endTime bound action_time when above 0. Pages of `limit` tasks.
        r.get("v2/Task/getListByDay", q -> {
            int shopId = q.shopId();
            int status = q.integer("status", -1), type = q.integer("type", 0);
            List<String> statuses = Arrays.asList(q.str("statuses", "").split(","));
            long from = q.lng("startTime", 0), to = q.lng("endTime", 0);
            List<JsonObject> tasks = s.store().table("tasks").find(t -> Json.integer(t, "shop_id") == shopId
                    && (status > 0 ? Json.integer(t, "status") == status
                    : status == 0 || statuses.contains(Json.str(t, "status")))
                    && (type <= 0 || Json.integer(t, "type") == type)
                    && (from <= 0 || Json.lng(t, "action_time") >= from)
                    && (to <= 0 || Json.lng(t, "action_time") <= to));
            int page = q.integer("page", 1), limit = q.integer("limit", 30);
            List<JsonObject> shown = Store.page(tasks, page, limit);
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject t : shown) byDay.computeIfAbsent(Json.str(t, "day"), d -> new ArrayList<>()).add(t);
            List<JsonObject> days = new ArrayList<>();
            byDay.forEach((day, l) -> days.add(Json.obj("Day", day, "Count", l.size(), "List", l)));
            boolean more = page * limit < tasks.size();
            return Json.obj("list", days, "pager", Json.obj("haveMorePage", more, "requestPage", more ? page + 1 : page));
        });
    }
}
