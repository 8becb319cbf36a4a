// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * TV boxes: the shop's bound boxes. Boxes are rows of table "tv_boxes" (TvBoxBean): {id,
 * shop_id, name, status (1 connected, 0 disconnected), broadcast_status, poster_count,
 * last_connect_time}; their broadcasts and rolling notices rows of "tv_box_broadcasts".
 */
final class TvBoxArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table boxes = s.store().table("tv_boxes");

        // [?broadcast_type=]: the current shop's boxes, oldest first.
        r.get("v2/tv_box/box/list", q -> {
            int shopId = q.shopId();
            return boxes.where("shop_id", shopId);
        });

        // How many boxes the current shop has bound.
        r.get("v2/tv_box/box/count", q -> boxes.where("shop_id", q.shopId()).size());

        // ?box_id=: one of the shop's boxes (TvBoxBean).
        r.get("v2/tv_box/box/detail", q -> shopBox(boxes, q, q.integer("box_id", 0)));

        // {id, name}: renames one of the shop's boxes.
        r.post("v2/tv_box/box/save", q -> {
            JsonObject box = shopBox(boxes, q, q.integer("id", 0));
            box.addProperty("name", q.need("name", "盒子名称不能为空"));
            return null;
        });

        // {uuid} (the code the box shows): binds that box to the current shop as a new connected
        // box; a box bound already (to any shop) is refused.
        r.post("v2/tv_box/box/bind", q -> {
            int shopId = q.shopId();
            String uuid = q.need("uuid", "二维码无效");
            if (boxes.first(b -> uuid.equals(Json.str(b, "uuid"))) != null) throw ApiError.fail("该盒子已被绑定");
            boxes.insert("id", Json.obj("shop_id", shopId, "uuid", uuid, "name", "哆啦猫盒", "status", 1,
                    "broadcast_status", 0, "poster_count", 0, "last_connect_time", s.now()));
            return null;
        });

        // {uuid, box_id}: one of the shop's boxes is replaced by the box showing that code (it keeps
        // its name and posters); a code bound to another box is refused.
        r.post("v2/tv_box/box/rebind", q -> {
            JsonObject box = shopBox(boxes, q, q.integer("box_id", 0));
            String uuid = q.need("uuid", "二维码无效");
            JsonObject holder = boxes.first(b -> uuid.equals(Json.str(b, "uuid")));
            if (holder != null && holder != box) throw ApiError.fail("该盒子已被绑定");
            box.addProperty("uuid", uuid);
            box.addProperty("status", 1);
            box.addProperty("last_connect_time", s.now());
            return null;
        });

        // {box_id}: unbinds one of the shop's boxes (it leaves the shop's list).
        r.post("v2/tv_box/box/un_bind", q -> {
            boxes.remove(Json.integer(shopBox(boxes, q, q.integer("box_id", 0)), "id"));
            return null;
        });

        // ?box_id=&status=: List<ShopPosterLogBean> of the posters put on the box.
        r.get("v2/tv_box/shop_poster/list", q -> {
            int id = Json.integer(shopBox(boxes, q, q.integer("box_id", 0)), "id");
            return s.store().table("tv_box_posters").where("box_id", id);
        });

        Store.Table broadcasts = s.store().table("tv_box_broadcasts");

        // {type (1 hot-sale broadcast, 4 rolling notice), [broadcast_box_id], status, content,
        // times [{begin_time, end_time}], box_ids}: creates (or edits, with broadcast_box_id) one
        // broadcast per chosen box of the shop; a rolling notice needs its content.
        r.post("v2/tv_box/shop/broadcast_save", q -> {
            int shopId = q.shopId();
            int type = q.integer("type", 0);
            String content = q.str("content", "");
            if (type == 4 && content.isBlank()) throw ApiError.fail("请输入通知内容");
            JsonArray times = q.array("times");
            if (times.isEmpty()) throw ApiError.fail("请选择开启时间段");
            int id = q.integer("broadcast_box_id", 0);
            if (id > 0) {
                JsonObject b = broadcasts.require(id, "播报");
                if (Json.integer(b, "shop_id") != shopId) throw ApiError.fail("播报不存在");
                b.addProperty("status", q.integer("status", 0));
                b.addProperty("content", content);
                b.add("times", times);
                return null;
            }
            JsonArray ids = q.array("box_ids");
            if (ids.isEmpty()) throw ApiError.fail("请选择盒子");
            for (JsonElement e : ids) {
                JsonObject box = boxes.get(e.getAsInt());
                if (box == null || Json.integer(box, "shop_id") != shopId) throw ApiError.fail("盒子不存在");
            }
            for (JsonElement e : ids) {
                broadcasts.insert("id", Json.obj("shop_id", shopId, "box_id", e.getAsInt(), "type", type,
                        "status", q.integer("status", 0), "content", content, "times", times));
                boxes.get(e.getAsInt()).addProperty("broadcast_status", 1);
            }
            return null;
        });

        // ?box_id=: List<TvBoxBroadcastBean {id, box_id, status, logo, content, times}> of the
        // hot-sale broadcasts (type 1) of one of the shop's boxes; broadcast_roll: its rolling notices (type 4).
        r.get("v2/tv_box/broadcast_list", q -> broadcasts.find(b -> Json.integer(b, "box_id")
                == Json.integer(shopBox(boxes, q, q.integer("box_id", 0)), "id") && Json.integer(b, "type") == 1));
        r.get("v2/tv_box/broadcast_roll", q -> broadcasts.find(b -> Json.integer(b, "box_id")
                == Json.integer(shopBox(boxes, q, q.integer("box_id", 0)), "id") && Json.integer(b, "type") == 4));

        // The poster templates (rows of "tv_box_poster_templates", PosterBean.ListBean {id, name,
        // mark, logo, level_icon, is_free, type, position, sources [{type (0 picture, 1 text)}]})
        // and the shops' collections of them (rows of "tv_box_poster_collections" {shop_id, poster_id}).
        Store.Table templates = s.store().table("tv_box_poster_templates");
        Store.Table collections = s.store().table("tv_box_poster_collections");

        // ?poster_id=: the template, is_collection 1 when the current shop collected it.
        r.get("v2/tv_box/poster/id", q -> {
            return withCollection(collections, s.store().table("tv_box_poster_categories"),
                    templates.require(q.integer("poster_id", 0), "海报"), q.shopId());
        });

        // {poster_id, action (0 collect, -1 take back)}: the current shop collects the template or
        // takes it out of its collection.
        r.post("v2/tv_box/poster/action", q -> {
            int shopId = q.shopId();
            int id = Json.integer(templates.require(q.integer("poster_id", 0), "海报"), "id");
            JsonObject c = collections.first(x -> Json.integer(x, "shop_id") == shopId && Json.integer(x, "poster_id") == id);
            if (q.integer("action", 0) == -1) {
                if (c != null) collections.remove(Json.integer(c, "id"));
            } else if (c == null) {
                collections.insert("id", Json.obj("shop_id", shopId, "poster_id", id));
            }
            return null;
        });

        // The templates' scenes (rows of "tv_box_poster_categories" PosterCategoryBean {id, name,
        // sort}) in their order.
        Store.Table scenes = s.store().table("tv_box_poster_categories");
        r.get("v2/tv_box/poster/category", q -> {
            List<JsonObject> out = scenes.all();
            out.sort((a, b) -> Integer.compare(Json.integer(a, "sort"), Json.integer(b, "sort")));
            return out;
        });

        // ?shop_id=&category_id=[&keywords=]&is_hot=&page=&limit=: PosterBean {list, pager
        // {currentPage, pageCount}} of the scene's templates (of all scenes when searching) whose
        // name has the keywords, the hot ones (is_hot 1) only when asked, newest first.
        r.get("v2/tv_box/poster/list", q -> {
            int shopId = q.shopId(), scene = q.integer("category_id", 0), hot = q.integer("is_hot", 0);
            String kw = q.str("keywords", "");
            List<JsonObject> found = templates.newestFirst(templates.find(t -> (!kw.isEmpty() || scene == 0
                    || Json.integer(t, "category_id") == scene) && (hot == 0 || Json.integer(t, "is_hot") == 1)
                    && String.valueOf(Json.str(t, "name")).contains(kw)), "id");
            int page = q.page(), size = q.pageSize();
            JsonArray list = new JsonArray();
            for (JsonObject t : Store.page(found, page, size)) list.add(withCollection(collections, scenes, t, shopId));
            return Json.obj("list", list, "pager", Json.obj("currentPage", page, "pageCount", (found.size() + size - 1) / size));
        });

        // List<PosterBean.ListBean> of the templates the current shop collected, the latest first.
        r.get("v2/tv_box/poster/collection/list", q -> {
            int shopId = q.shopId();
            JsonArray out = new JsonArray();
            for (JsonObject c : collections.newestFirst(collections.where("shop_id", shopId), "id")) {
                JsonObject t = templates.get(Json.integer(c, "poster_id"));
                if (t != null) out.add(withCollection(collections, scenes, t, shopId));
            }
            return out;
        });

        // The brands' materials for the boxes (rows of "tv_box_brand_fodders" {brand_id, type (1
        // picture, 2 video), url, cover, name, is_animal}).
        Store.Table brandFodders = s.store().table("tv_box_brand_fodders");

        // ?page=&limit=: BrandBean {list (the brands, of table "brands", that have such materials),
        // pager {page, page_count}}.
        r.get("v2/tv_box/shop/brand_list", q -> {
            q.shopId();
            java.util.Set<Integer> with = new java.util.HashSet<>();
            for (JsonObject f : brandFodders.all()) with.add(Json.integer(f, "brand_id"));
            List<JsonObject> found = s.store().table("brands").find(b -> with.contains(Json.integer(b, "id")));
            int page = q.page(), size = q.pageSize();
            return Json.obj("list", Store.page(found, page, size), "pager", Json.obj("page", page,
                    "page_count", Math.max(1, (found.size() + size - 1) / size)));
        });

        // ?brand_id=[&keywords=]&is_animal= (-1 all)&page=&limit=: TvBoxMaterialBean {list [{id,
        // type, url, cover}], pager {page, haveMorePage}} of the brand's materials (whose name has
        // the keywords), newest first.
        r.get("v2/tv_box/shop/fodder_list", q -> {
            q.shopId();
            int brandId = q.integer("brand_id", 0), animal = q.integer("is_animal", -1);
            String kw = q.str("keywords", "");
            List<JsonObject> found = brandFodders.newestFirst(brandFodders.find(f -> Json.integer(f, "brand_id") == brandId
                    && (animal < 0 || Json.integer(f, "is_animal") == animal)
                    && String.valueOf(Json.str(f, "name")).contains(kw)), "id");
            int page = q.page(), size = q.pageSize();
            return Json.obj("list", Store.page(found, page, size), "pager", Json.obj("page", page,
                    "haveMorePage", page * size < found.size()));
        });

        // ?brand_id=&fodder_url_id=: TvBoxMaterialDetailBean {fodder_url (the material), brand} of
        // one of the brand's materials.
        r.get("v2/tv_box/fodder_info", q -> {
            JsonObject f = brandFodders.require(q.integer("fodder_url_id", 0), "素材");
            if (Json.integer(f, "brand_id") != q.integer("brand_id", 0)) throw ApiError.fail("素材不存在");
            return Json.obj("fodder_url", f, "brand", s.store().table("brands").require(Json.integer(f, "brand_id"), "品牌"));
        });

        // «珠联璧合»: List<TvBoxChainBean {name, list [{name, intro, image, intro_image}]}> of the
        // service groups (rows of "tv_box_chain_groups" {name, sort}) in their order, each with
        // its services (rows of "tv_box_chain_services" {group_id, name, intro, image,
        // intro_image}); groups without services are left out.
        r.get("v2/tv_box/chain/info", q -> {
            List<JsonObject> groups = s.store().table("tv_box_chain_groups").all();
            groups.sort((a, b) -> Integer.compare(Json.integer(a, "sort"), Json.integer(b, "sort")));
            JsonArray out = new JsonArray();
            for (JsonObject g : groups) {
                List<JsonObject> services = s.store().table("tv_box_chain_services").where("group_id", Json.integer(g, "id"));
                if (!services.isEmpty()) out.add(Json.obj("name", Json.str(g, "name"), "list", services));
            }
            return out;
        });

        Store.Table posters = s.store().table("tv_box_posters");

        // {[log_id], poster_id, position, begin_time, end_time, [box_ids], logo, picture (the
        // shop's own picture or video), type, duration}: edits the shop's own poster task, or puts
        // a new one (is_custom 1) on the boxes; answers a new task's log_id.
        r.post("v2/tv_box/diy_poster_save", q -> {
            String picture = q.need("picture", "请上传素材");
            JsonObject p = q.has("log_id") ? shopPoster(posters, q, q.integer("log_id", 0))
                    : posters.insert("log_id", Json.obj("shop_id", q.shopId(), "is_custom", 1, "is_free", 0));
            p.addProperty("id", Json.integer(p, "log_id"));
            p.addProperty("poster_id", q.integer("poster_id", 0));
            p.addProperty("position", q.str("position", "{}"));
            p.addProperty("begin_time", q.lng("begin_time", 0));
            p.addProperty("end_time", q.lng("end_time", 0));
            p.addProperty("duration", q.integer("duration", 0));
            if (q.has("box_ids")) p.add("box_ids", q.array("box_ids"));
            p.addProperty("logo", q.str("logo", ""));
            p.addProperty("picture", picture);
            p.addProperty("type", q.integer("type", 0));
            p.addProperty("status", q.lng("end_time", 0) == 0 ? 0 : 1);
            return q.has("log_id") ? null : Json.integer(p, "log_id");
        });

        // ?log_id=: one poster task of the shop (PosterBean.ListBean: its id is the log id).
        r.get("v2/tv_box/shop_poster/id", q -> shopPoster(posters, q, q.integer("log_id", 0)));

        // {log_id}: deletes one poster task of the shop (it leaves its boxes).
        r.post("v2/tv_box/shop_poster/del", q -> {
            posters.remove(Json.integer(shopPoster(posters, q, q.integer("log_id", 0)), "log_id"));
            return null;
        });

        // {[log_id], poster_id | poster_ids (a batch, each a new task), position, begin_time,
        // end_time (0 = taken offline), [duration], [box_ids]}: edits the shop's poster task, or
        // puts new ones on the boxes (the log_id of the new one, of the last one of a batch).
        r.post("v2/tv_box/shop_poster/save", q -> {
            int shopId = q.shopId();
            Integer created = null;
            List<Integer> ids = new java.util.ArrayList<>();
            if (q.has("poster_ids") && !q.has("log_id")) {
                for (JsonElement e : q.array("poster_ids")) ids.add(e.getAsInt());
            } else {
                ids.add(q.integer("poster_id", 0));
            }
            for (int posterId : ids) {
                JsonObject p = q.has("log_id") ? shopPoster(posters, q, q.integer("log_id", 0))
                        : posters.insert("log_id", Json.obj("shop_id", shopId, "type", 1, "is_free", 0, "logo", ""));
                p.addProperty("id", Json.integer(p, "log_id"));
                p.addProperty("poster_id", posterId);
                p.addProperty("position", q.str("position", "{}"));
                p.addProperty("begin_time", q.lng("begin_time", 0));
                p.addProperty("end_time", q.lng("end_time", 0));
                if (q.has("duration")) p.addProperty("duration", q.integer("duration", 0));
                if (q.has("box_ids")) p.add("box_ids", q.array("box_ids"));
                p.addProperty("status", q.lng("end_time", 0) == 0 ? 0 : 1);
                if (!q.has("log_id")) created = Json.integer(p, "log_id");
            }
            return created;
        });

        // JSON {shopId, and any of print (receipt/label codes, comma separated), qrCode, store_logo,
        // printSlogan, receipt_size, auto_print_number, paper_size, print_brand_type}: the printer
        // settings of the member's store, kept on the store row (store_shop of the shop info).
        r.post("v2/shop/update/print", q -> {
            JsonObject store = s.shops().store(Json.integer(q.membership(), "store_id"));
            String[][] keys = {{"print", "print"}, {"qrCode", "qr_code"}, {"store_logo", "store_logo"},
                    {"printSlogan", "print_slogan"}, {"receipt_size", "receipt_size"}, {"paper_size", "paper_size"}};
            for (String[] k : keys) if (q.has(k[0])) store.addProperty(k[1], q.str(k[0]));
            if (q.has("auto_print_number")) store.addProperty("auto_print_number", Math.max(1, q.integer("auto_print_number", 1)));
            if (q.has("print_brand_type")) store.addProperty("print_brand_type", q.integer("print_brand_type", 0));
            return null;
        });
    }

    /** A copy of the template with is_collection 1 when the shop collected it, and its scene's name. */
    private static JsonObject withCollection(Store.Table collections, Store.Table scenes, JsonObject template, int shopId) {
        JsonObject t = template.deepCopy();
        int id = Json.integer(t, "id");
        JsonObject scene = scenes.get(Json.integer(t, "category_id"));
        if (scene != null) t.addProperty("category_name", Json.str(scene, "name"));
        t.addProperty("is_collection", collections.first(c -> Json.integer(c, "shop_id") == shopId
                && Json.integer(c, "poster_id") == id) != null ? 1 : 0);
        return t;
    }

    /** The current shop's box of that id, else the answer "盒子不存在". */
    private static JsonObject shopPoster(Store.Table posters, Req q, int logId) {
        JsonObject p = posters.get(logId);
        if (p == null || Json.integer(p, "shop_id") != q.shopId()) throw ApiError.fail("海报不存在");
        return p;
    }

    private static JsonObject shopBox(Store.Table boxes, Req q, int id) {
        int shopId = q.shopId();
        JsonObject b = boxes.get(id);
        if (b == null || Json.integer(b, "shop_id") != shopId) throw ApiError.fail("盒子不存在");
        return b;
    }
}
