// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App shell and settings: the server side of clearing the cache, leaving a shop, the shop's
 * key-value settings (table "shop_settings": {shop_id, key, value}), excel exports sent by e-mail
 * (table "excel_exports"), the operating log (table "opt_logs": OptLogBean fields, created in epoch
 * seconds), H5 page paths by code (table "h5_urls") and the customer
 * display settings (table "second_screens"); the workbench apps a shop chose (table
 * "console_collections": {shop_id, app_ids}) out of a fixed catalogue; the home's feature icons
 * (table "home_features", see v2/get/index_list); the home's bottom tabs, the newest Android version
 * (table "android_versions") and the system config values by key (table "system_configs").
 */
final class ShellArea implements Area {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault());

    @Override
    public void register(Router r, BackendServer s) {
        Store.Table clears = s.store().table("cache_clears");
        Store.Table settings = s.store().table("shop_settings");
        Store.Table exports = s.store().table("excel_exports");
        Store.Table logs = s.store().table("opt_logs");
        Store.Table h5 = s.store().table("h5_urls");
        Store.Table screens = s.store().table("second_screens");
        Store.Table benches = s.store().table("console_collections");

        // ?shopId: HomeShopInfo of this month for the home page: orderCount and saleCount (the
        // shop's cash orders and their total), amount (member top-ups paid: balance, "balance_logs"
        // action 1, and once cards, "once_card_logs" action 7), unfinishedTaskBespoke (open or
        // unconfirmed appointments, "tasks" status 1 / 4) and unfinishedTask (those and open
        // boarding tasks, "foster_tasks").
        r.get("v2/Shop/getIndexData", q -> {
            int shopId = q.shopId();
            ZoneId zone = ZoneId.systemDefault();
            java.time.YearMonth month = java.time.YearMonth.from(OrderArea.localDay(s.now()));
            long from = month.atDay(1).atStartOfDay(zone).toEpochSecond(), to = month.plusMonths(1).atDay(1).atStartOfDay(zone).toEpochSecond();
            int orders = 0;
            double sales = 0, topUps = 0;
            for (JsonObject o : s.store().table("cash_orders").find(o -> Json.integer(o, "shop_id") == shopId
                    && Json.lng(o, "order_time") >= from && Json.lng(o, "order_time") < to)) {
                orders++;
                sales += Json.dbl(o, "total_price");
            }
            for (JsonObject l : s.store().table("balance_logs").find(l -> Json.integer(l, "shop_id") == shopId && Json.integer(l, "action") == 1
                    && Json.lng(l, "created") >= from && Json.lng(l, "created") < to)) {
                topUps += Json.dbl(l, "number");
            }
            for (JsonObject l : s.store().table("once_card_logs").find(l -> Json.integer(l, "shop_id") == shopId && Json.integer(l, "action") == 7
                    && Json.integer(l, "number") > 0 && Json.lng(l, "created") >= from && Json.lng(l, "created") < to)) {
                topUps += Json.dbl(l, "amount");
            }
            java.util.function.Predicate<JsonObject> open = t -> Json.integer(t, "shop_id") == shopId
                    && (Json.integer(t, "status") == 1 || Json.integer(t, "status") == 4);
            int bespoke = s.store().table("tasks").find(t -> open.test(t) && Json.integer(t, "kind") != 1).size(); // not the to-dos
            return Json.obj("orderCount", orders, "saleCount", sales, "amount", topUps, "unfinishedTaskBespoke", bespoke,
                    "unfinishedTask", bespoke + s.store().table("foster_tasks").find(open).size());
        });

        // ?shop_id=&type=&version=: HomeFeatureBean {display_list, no_display_category_list,
        // market_category_list} of the home's feature icons of that type (0 the shop's apps, 1 the
        // market's), rows of table "home_features" {id, type, category ("" on the home itself,
        // else the title of the category it is listed under), page_name, desc, title, image, url};
        // is_common marks those the shop made common (table "home_feature_commons" {shop_id,
        // feature_id}).
        // Once the shop has chosen its home's icons (table "home_displays" {shop_id, type, ids},
        // v2/save/index_list), those are shown in its order and every other one is listed under its
        // category (one on the home by default under its own title).
        r.get("v2/get/index_list", q -> {
            int shopId = q.shopId(), type = q.integer("type", 0);
            JsonObject chosen = s.store().table("home_displays").first(d -> Json.integer(d, "shop_id") == shopId
                    && Json.integer(d, "type") == type);
            List<JsonObject> shown = new ArrayList<>();
            Map<Integer, JsonObject> picked = new LinkedHashMap<>();
            if (chosen != null) chosen.getAsJsonArray("ids").forEach(id -> picked.put(id.getAsInt(), null));
            Map<String, List<JsonObject>> categories = new LinkedHashMap<>();
            for (JsonObject f : s.store().table("home_features").find(x -> Json.integer(x, "type") == type)) {
                JsonObject bean = f.deepCopy();
                int id = Json.integer(f, "id");
                bean.addProperty("is_common", s.store().table("home_feature_commons").first(c -> Json.integer(c, "shop_id") == shopId
                        && Json.integer(c, "feature_id") == id) == null ? 0 : 1);
                String category = Json.str(f, "category");
                boolean onHome = category == null || category.isEmpty();
                if (chosen != null && picked.containsKey(id)) picked.put(id, bean);
                else if (chosen == null && onHome) shown.add(bean);
                else categories.computeIfAbsent(onHome ? Json.str(f, "title") : category, k -> new ArrayList<>()).add(bean);
            }
            picked.values().forEach(b -> {
                if (b != null) shown.add(b);
            });
            List<JsonObject> hidden = new ArrayList<>();
            categories.forEach((title, list) -> hidden.add(Json.obj("title", title, "display_list", list)));
            return Json.obj("display_list", shown, "no_display_category_list", hidden, "market_category_list", new ArrayList<>());
        });

        // {shop_id, display_ids | marketing_display_ids (type 1)}: the icons the shop's home shows,
        // in this order; each one of the features of that type, at least one.
        r.post("v2/save/index_list", q -> {
            int shopId = q.shopId();
            int type = q.has("marketing_display_ids") ? 1 : 0;
            com.google.gson.JsonArray ids = q.array(type == 1 ? "marketing_display_ids" : "display_ids");
            if (ids == null || ids.size() == 0) throw ApiError.fail("首页至少保留一个功能");
            for (com.google.gson.JsonElement id : ids) {
                JsonObject f = s.store().table("home_features").get(id.getAsInt());
                if (f == null || Json.integer(f, "type") != type) throw ApiError.fail("功能不存在");
            }
            JsonObject old = s.store().table("home_displays").first(d -> Json.integer(d, "shop_id") == shopId
                    && Json.integer(d, "type") == type);
            if (old != null) s.store().table("home_displays").remove(Json.integer(old, "id"));
            s.store().table("home_displays").insert("id", Json.obj("shop_id", shopId, "type", type, "ids", ids));
            return null;
        });

        // ?shop_id=: HomeTabBean {list: [{name, is_default, icon {selected_image, un_selected_image}}]},
        // the home's five bottom tabs (HOME_TABS, the first one opened), each icon a picture of
        // "home_tab/<n>_on.png" / "_off.png" below.
        r.get("service/v1/default_page", q -> {
            q.shopId();
            List<JsonObject> tabs = new ArrayList<>();
            for (int i = 0; i < HOME_TABS.length; i++) {
                String icon = s.baseUrl() + "home_tab/" + (i + 1);
                tabs.add(Json.obj("name", HOME_TABS[i], "is_default", i == 0, "icon", Json.obj("is_lottie", false,
                        "selected_image", icon + "_on.png", "un_selected_image", icon + "_off.png")));
            }
            return Json.obj("is_update", 0, "list", tabs);
        });

        // The picture of a home tab's icon ("home_tab/<n>_on.png" selected, "_off.png" not; fetched
        // without the token as an image loader does): a 48px dot, green when selected, else grey.
        r.get("home_tab/{file}", q -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("([1-9])_(on|off)\\.png").matcher(q.vars.get("file"));
            if (!m.matches() || Integer.parseInt(m.group(1)) > HOME_TABS.length) throw new ApiError(ApiError.NOT_FOUND, "图片不存在");
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(m.group(2).equals("on") ? 0x4CAF50 : 0x9E9E9E));
            g.fillOval(4, 4, 40, 40);
            g.dispose();
            return Router.Raw.png(img);
        }).open();

        // The newest Android version stored in table "android_versions" {version_code, version_name,
        // url, content, is_force} (VersionBean, the highest version_code); no data when none is stored.
        r.get("v2/Basic/getAndroidNewestVersion", q -> s.store().table("android_versions").all().stream()
                .max(java.util.Comparator.comparingInt(v -> Json.integer(v, "version_code"))).orElse(null));

        // ?key=: the values stored under the key in table "system_configs" {key, value}, in order
        // (List<String>; every value without a key), e.g. "scan_bar_interval" in seconds.
        r.get("v2/basic/system/config", q -> {
            String key = q.str("key", "");
            List<String> values = new ArrayList<>();
            for (JsonObject c : s.store().table("system_configs").all()) {
                if (key.isEmpty() || key.equals(Json.str(c, "key"))) values.add(Json.str(c, "value"));
            }
            return values;
        });

        // {}: the server-side cache of the signed-in user's shop is dropped (recorded).
        r.post("v2/shop/clear_cache", q -> {
            clears.insert("id", Json.obj("user_id", q.userId(), "shop_id", q.shopId(), "created", s.now()));
            return null;
        });

        // form shopId: the user leaves the shop (the owner cannot).
        r.post("v2/User/userLeaveShop", q -> {
            JsonObject m = q.membership();
            if (Json.integer(m, "type") == Shops.OWNER) throw ApiError.fail("店长不能退出店铺");
            m.addProperty("status", 0);
            m.addProperty("is_default", 0);
            return null;
        });

        // ?shopId=&type=: the shop's stored value of that key ("" when none).
        r.get("v2/shop/setting", q -> {
            int shopId = q.shopId();
            String key = q.need("type|key", "参数错误");
            JsonObject row = settings.first(o -> Json.integer(o, "shop_id") == shopId && key.equals(Json.str(o, "key")));
            if (key.equals("foster_time")) {
                // the foster overdue window "HH:mm,HH:mm" as FCOverdueBean
                String[] t = (row == null ? "" : Json.str(row, "value")).split(",");
                return Json.obj("come_time", t.length == 2 ? t[0] : "", "back_time", t.length == 2 ? t[1] : "");
            }
            return row == null ? "" : Json.str(row, "value");
        });

        // {shop_id, code, email, type, [start_time, end_time]}: the code sent to the user's phone is
        // checked and used up; the export is queued for the e-mail (the address is remembered).
        r.post("v2/excel/send/email", q -> {
            int shopId = q.shopId();
            String email = q.need("email", "请填写邮箱");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.fail("邮箱格式不正确");
            int type = q.integer("type", 0);
            if (type < 1 || type > 4) throw ApiError.fail("导出类型错误");
            s.accounts().useCode(Json.str(s.accounts().user(q.userId()), "phone"), q.str("code"));
            exports.insert("id", Json.obj("shop_id", shopId, "user_id", q.userId(), "email", email, "type", type,
                    "start_time", q.lng("start_time", 0), "end_time", q.lng("end_time", 0), "created", s.now()));
            put(settings, shopId, "email", email);
            return null;
        });

        // {is_open 1/0, email}: the daily export goes to the e-mail while open (kept under the
        // setting "auto_back_data_email"; "" when closed).
        r.post("v2/excel/set/auto_back_data", q -> {
            int shopId = q.shopId();
            boolean open = q.integer("is_open", 0) == 1;
            String email = q.str("email", "").trim();
            if (open && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.fail("邮箱格式不正确");
            put(settings, shopId, "auto_back_data_email", open ? email : "");
            return null;
        });

        // {phone, shopId, [store_id], [startTime, endTime], email, code}: the sales orders of the
        // period are queued for the e-mail (kept as type 3 in "excel_exports"); the period is required.
        r.post("v2/order/get/export_shop_orders_by_time", q -> {
            int shopId = q.shopId();
            String email = q.need("email", "请填写邮箱");
            return queueExport(s, exports, q, shopId, email, 3);
        });

        // {phone, shopId, [store_id], [startTime, endTime], email, code}: the members' balance log
        // of the period is queued for the e-mail (kept as type 5 in "excel_exports"); the period is required.
        r.post("v2/member/export_balance_water", q -> {
            int shopId = q.shopId();
            String email = q.need("email", "请填写邮箱");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.fail("邮箱格式不正确");
            return queueExport(s, exports, q, shopId, email, 5);
        });

        // The operating log's filter kinds: deletions (type 1) and changes (type 2).
        r.get("v2/shop/opt_log/filters", q -> {
            q.shopId();
            return Json.obj(
                    "del", List.of(Json.obj("kind", 0, "name", "全部"), Json.obj("kind", 5, "name", "删除商品"),
                            Json.obj("kind", 6, "name", "删除挂单")),
                    "modify", List.of(Json.obj("kind", 0, "name", "全部"), Json.obj("kind", 1, "name", "修改价格"),
                            Json.obj("kind", 2, "name", "修改库存")));
        });

        // ?type=&kind=(0 all)&page=&limit=&[begin_time=&end_time=]: the shop's logs, newest first,
        // grouped by day {day, count, logs} (a day may continue on the next page), with the pager.
        // With ?out_id it is a boarding order's deposit log (see FosterArea.depositLogs).
        r.get("v2/shop/opt_log/list", q -> {
            if (q.has("out_id")) return FosterArea.depositLogs(s, q);
            int shopId = q.shopId();
            int type = q.integer("type", 1);
            int kind = q.integer("kind", 0);
            long begin = q.lng("begin_time", 0);
            long end = q.lng("end_time", Long.MAX_VALUE);
            List<JsonObject> found = logs.newestFirst(logs.find(o -> Json.integer(o, "shop_id") == shopId
                    && Json.integer(o, "type") == type && (kind == 0 || Json.integer(o, "kind") == kind)
                    && Json.lng(o, "created") >= begin && Json.lng(o, "created") <= end), "id");
            int page = Math.max(1, q.integer("page", 1));
            int limit = Math.max(1, q.integer("limit", 15));
            List<JsonObject> onPage = Store.page(found, page, limit);
            Map<String, List<JsonObject>> days = new LinkedHashMap<>();
            for (JsonObject o : onPage) {
                days.computeIfAbsent(DAY.format(Instant.ofEpochSecond(Json.lng(o, "created"))), d -> new ArrayList<>()).add(o);
            }
            List<JsonObject> list = new ArrayList<>();
            days.forEach((day, l) -> list.add(Json.obj("day", day, "count", l.size(), "logs", l)));
            int pages = (found.size() + limit - 1) / limit;
            return Json.obj("list", list, "pager", Json.obj("haveMorePage", page < pages, "page", page,
                    "currentPage", page, "requestPage", page, "pageCount", pages, "page_count", pages));
        });

        // {log_id}: a deleted pending order (kind 6) of the shop is restored once.
        r.post("v2/shop/opt_log/reverse", q -> {
            int shopId = q.shopId();
            JsonObject log = logs.get(q.integer("log_id", 0));
            if (log == null || Json.integer(log, "shop_id") != shopId) throw ApiError.fail("记录不存在");
            if (Json.integer(log, "kind") != 6) throw ApiError.fail("该记录不可恢复");
            if (Json.integer(log, "is_reverse") == 1) throw ApiError.fail("该挂单已恢复");
            log.addProperty("is_reverse", 1);
            return null;
        });

        // ?shop_id=: the customer display's settings (ViceScreenSettingBean; all off when never saved).
        r.get("v2/shop/setting/get/second_screen", q -> {
            int shopId = q.shopId();
            JsonObject row = screens.first(o -> Json.integer(o, "shop_id") == shopId);
            return row != null ? row : Json.obj("shop_id", shopId, "display", "0", "display_product_list", "0",
                    "display_slide", "0", "slide_picture_list", List.of());
        });

        // {shop_id, display, display_product_list, display_slide ("1"/"0"), slide_picture_list (at most 5)}.
        r.post("v2/shop/setting/save/second_screen", q -> {
            int shopId = q.shopId();
            JsonObject row = Json.obj("shop_id", shopId);
            for (String key : List.of("display", "display_product_list", "display_slide")) {
                String v = q.str(key, "0");
                if (!v.equals("0") && !v.equals("1")) throw ApiError.fail("参数错误");
                row.addProperty(key, v);
            }
            com.google.gson.JsonArray pictures = q.array("slide_picture_list");
            if (pictures == null) pictures = new com.google.gson.JsonArray();
            if (pictures.size() > 5) throw ApiError.fail("轮播图最多5张");
            row.add("slide_picture_list", pictures);
            JsonObject old = screens.first(o -> Json.integer(o, "shop_id") == shopId);
            if (old != null) screens.remove(Json.integer(old, "id"));
            screens.insert("id", row);
            return null;
        });

        // {shop_id, slide_picture}: a picture (a TV box poster synced to the cashier) joins the
        // customer display's slides (at most 5); the other settings are kept.
        r.post("v2/shop/setting/save/second_screen/poster", q -> {
            int shopId = q.shopId();
            String picture = q.need("slide_picture", "请上传图片");
            JsonObject old = screens.first(o -> Json.integer(o, "shop_id") == shopId);
            JsonObject row = old != null ? old.deepCopy() : Json.obj("shop_id", shopId, "display", "0",
                    "display_product_list", "0", "display_slide", "0", "slide_picture_list", new com.google.gson.JsonArray());
            row.remove("id");
            com.google.gson.JsonArray pictures = row.getAsJsonArray("slide_picture_list");
            if (pictures.size() >= 5) throw ApiError.fail("轮播图最多5张");
            pictures.add(picture);
            if (old != null) screens.remove(Json.integer(old, "id"));
            screens.insert("id", row);
            return null;
        });

        // ?shopId=: the workbench: the shop's chosen apps in its order (collection) and the other
        // apps of the catalogue by category, higher category_sort first (list).
        r.get("service/v1/console_application", q -> {
            List<String> chosen = chosenApps(benches, q.shopId());
            List<JsonObject> collection = new ArrayList<>();
            for (String id : chosen) collection.add(app(id, true));
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            Map<String, Integer> sorts = new LinkedHashMap<>();
            for (String[] a : APPS) {
                if (chosen.contains(a[0])) continue;
                groups.computeIfAbsent(a[3], c -> new ArrayList<>()).add(app(a[0], false));
                sorts.put(a[3], Integer.parseInt(a[4]));
            }
            List<JsonObject> list = new ArrayList<>();
            groups.forEach((c, apps) -> list.add(Json.obj("name", c, "category_sort", sorts.get(c), "apps", apps)));
            list.sort((x, y) -> Json.integer(y, "category_sort") - Json.integer(x, "category_sort"));
            return Json.obj("background", "", "top", List.of(), "collection", collection, "list", list);
        }).fullEnvelope();

        // {app_ids: [...]} or {app_id}: the shop's chosen apps, in that order.
        r.put("service/v1/console_application", q -> {
            int shopId = q.shopId();
            List<String> ids = new ArrayList<>();
            if (q.has("app_id")) ids.add(q.str("app_id"));
            else q.array("app_ids").forEach(e -> ids.add(e.getAsString()));
            if (ids.isEmpty()) throw ApiError.fail("首页至少保留一个功能");
            for (String id : ids) {
                if (app(id, true) == null) throw ApiError.fail("应用不存在");
            }
            if (ids.stream().distinct().count() != ids.size()) throw ApiError.fail("应用重复");
            JsonObject row = benches.first(o -> Json.integer(o, "shop_id") == shopId);
            if (row != null) benches.remove(Json.integer(row, "id"));
            benches.insert("id", Json.obj("shop_id", shopId, "app_ids", ids));
            return null;
        }).fullEnvelope();

        // ?code=: the path of the H5 page stored under the code (table "h5_urls": {code, url}).
        r.get("service/v1/h5_url", q -> {
            String code = q.need("code", "参数错误");
            JsonObject row = h5.first(o -> code.equals(Json.str(o, "code")));
            if (row == null) throw ApiError.fail("页面不存在");
            return Json.obj("url", Json.str(row, "url"));
        }).fullEnvelope();

        // The regions an address is picked from: List<AddressEntity> provinces, each with its
        // cities (children), each with its districts (children); the picker shows ext_name, callers
        // store ext_id.
        r.get("v2/area_city", q -> List.of(
                region(33, 0, 1, "浙江省", List.of(
                        region(3301, 33, 2, "杭州市", List.of(region(330106, 3301, 3, "西湖区", null),
                                region(330110, 3301, 3, "余杭区", null))),
                        region(3302, 33, 2, "宁波市", List.of(region(330203, 3302, 3, "海曙区", null))))),
                region(32, 0, 1, "江苏省", List.of(
                        region(3201, 32, 2, "南京市", List.of(region(320102, 3201, 3, "玄武区", null))))),
                // a city without districts (no children) ahead of one with them
                region(44, 0, 1, "广东省", List.of(region(4419, 44, 2, "东莞市", null),
                        region(4401, 44, 2, "广州市", List.of(region(440106, 4401, 3, "天河区", null)))))));

        // The shop's addresses (PurchaseArea lists them), table "shop_addresses": ShopAddressBean
        // {id, shop_id, name, phone, province, city, district, address, is_default}.
        Store.Table addresses = s.store().table("shop_addresses");

        // JSON body {shop_id, address_id (none = new), name, phone, province, city, district,
        // address, is_default}: saves the address; a default one makes the others not default.
        r.post("v2/shop_address/save", q -> {
            int shopId = q.shopId();
            String name = q.need("name", "请输入收货人");
            String phone = q.need("phone", "请输入联系方式");
            String address = q.need("address", "请输入详细地址");
            synchronized (s.lock) {
                JsonObject row;
                int id = q.integer("address_id", 0);
                if (id > 0) {
                    row = addresses.require(id, "地址");
                    if (Json.integer(row, "shop_id") != shopId) throw ApiError.fail("地址不存在");
                } else {
                    row = addresses.insert("id", Json.obj("shop_id", shopId));
                }
                row.addProperty("name", name);
                row.addProperty("phone", phone);
                for (String f : new String[]{"province", "city", "district"}) row.addProperty(f, q.str(f, ""));
                row.addProperty("address", address);
                int isDefault = q.integer("is_default", 0);
                if (isDefault == 1) {
                    for (JsonObject a : addresses.where("shop_id", shopId)) a.addProperty("is_default", 0);
                }
                row.addProperty("is_default", isDefault);
                return null;
            }
        });

        // JSON body {shop_id, address_id}: deletes the shop's address.
        r.post("v2/shop_address/del", q -> {
            int shopId = q.shopId();
            JsonObject row = addresses.require(q.integer("address_id", 0), "地址");
            if (Json.integer(row, "shop_id") != shopId) throw ApiError.fail("地址不存在");
            addresses.remove(Json.integer(row, "id"));
            return null;
        });
    }

    private static JsonObject region(int id, int pid, int deep, String name, List<JsonObject> children) {
        JsonObject o = Json.obj("id", id, "pid", pid, "deep", deep, "name", name, "ext_id", id, "ext_name", name);
        if (children != null) o.add("children", Json.arr(children));
        return o;
    }

    /** Queues an export of that type of the period startTime..endTime (required) for the e-mail, the phone's code checked and used up. */
    private static Object queueExport(BackendServer s, Store.Table exports, Req q, int shopId, String email, int type) {
        long start = q.lng("startTime", 0), end = q.lng("endTime", 0);
        if (start <= 0 || end <= start) throw ApiError.fail("请选择时间");
        s.accounts().useCode(q.need("phone", "请输入手机号"), q.str("code"));
        exports.insert("id", Json.obj("shop_id", shopId, "user_id", q.userId(), "email", email, "type", type,
                "start_time", start, "end_time", end, "created", s.now()));
        return null;
    }

    private static void put(Store.Table settings, int shopId, String key, String value) {
        JsonObject row = settings.first(o -> Json.integer(o, "shop_id") == shopId && key.equals(Json.str(o, "key")));
        if (row == null) settings.insert("id", Json.obj("shop_id", shopId, "key", key, "value", value));
        else row.addProperty("value", value);
    }

    /** The home's bottom tabs, in order (each opens the home's page of its place). */
    static final String[] HOME_TABS = {"首页", "应用", "工作台", "消息", "任务"};

    /** The workbench catalogue: {id, name, page_name, category, category_sort}. */
    static final String[][] APPS = {
            {"1", "收银", "cashier_notice", "常用", "3"},
            {"2", "会员", "member_list", "常用", "3"},
            {"3", "商品", "product_list", "商品", "2"},
            {"4", "库存", "stock_notice", "商品", "2"},
            {"5", "寄养", "foster_notice", "服务", "1"},
    };

    /** The shop's chosen app ids (收银 and 会员 until the shop saves its own). */
    static List<String> chosenApps(Store.Table benches, int shopId) {
        JsonObject row = benches.first(o -> Json.integer(o, "shop_id") == shopId);
        List<String> ids = new ArrayList<>();
        if (row == null) {
            ids.add("1");
            ids.add("2");
        } else {
            row.getAsJsonArray("app_ids").forEach(e -> ids.add(e.getAsString()));
        }
        return ids;
    }

    private static JsonObject app(String id, boolean collected) {
        for (String[] a : APPS) {
            if (a[0].equals(id)) {
                return Json.obj("id", a[0], "name", a[1], "page_name", a[2], "url", "", "logo", "",
                        "category_name", a[3], "category_sort", Integer.parseInt(a[4]), "is_collection", collected);
            }
        }
        return null;
    }
}
