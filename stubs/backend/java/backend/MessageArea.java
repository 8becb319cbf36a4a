// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The user's messages and the help centre.
 * <ul>
 *   <li>table "message_types" {id, name, page_type, image, parent_id (0 = a category of its own)};</li>
 *   <li>table "messages" {id, user_id, shop_id, type_id, title, content, image, url, page_name,
 *       out_id, is_expire, is_read, created, and for a material message fodder {id, content, picture} and
 *       user {nickname, head_img_url}; a message the home shows as a window also show_type, show_image}:
 *       one row per message a user received in a shop;</li>
 *   <li>table "help_categories" {id, name} and "help_questions" {id, category_id, title, url,
 *       page_name, out_id, created};</li>
 *   <li>table "novice_guides" {id, desc, mark, video}: the platform's quick-start guide pages, in id order.</li>
 * </ul>
 */
final class MessageArea implements Area {
    /** Questions of a category the help centre's first page shows. */
    static final int HELP_INDEX_SIZE = 3;

    @Override
    public void register(Router r, BackendServer s) {
        Store.Table types = s.store().table("message_types");
        Store.Table messages = s.store().table("messages");

        // List<MessageCategoryBean {id, name, page_type, image, no_read_count, list: [{id, name, no_read_count}]}>.
        r.get("v2/message/get/list", q -> {
            int uid = q.userId(), shopId = q.shopId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : types.find(y -> Json.integer(y, "parent_id") == 0)) {
                int id = Json.integer(t, "id");
                List<JsonObject> subs = new ArrayList<>();
                for (JsonObject sub : types.find(x -> Json.integer(x, "parent_id") == id)) {
                    int subId = Json.integer(sub, "id");
                    subs.add(Json.obj("id", subId, "name", Json.str(sub, "name"),
                            "no_read_count", unread(mine(messages, uid, shopId, Set.of(subId)))));
                }
                out.add(Json.obj("id", id, "name", Json.str(t, "name"), "page_type", Json.integer(t, "page_type"),
                        "image", Json.str(t, "image"), "no_read_count", unread(mine(messages, uid, shopId, family(types, id))),
                        "list", subs));
            }
            return out;
        });

        // MessageListBean {messages: [MessagesBean], pager}: the category and its sub-types (type_id <0 = all).
        r.get("v2/message/user/message", q -> {
            int typeId = q.integer("type_id", -1);
            return page(q, mine(messages, q.userId(), q.shopId(), typeId < 0 ? null : family(types, typeId)));
        });
        // The same for one type only (type_id absent = all).
        r.get("v2/message/by_type", q -> {
            int typeId = q.integer("type_id", 0);
            return page(q, mine(messages, q.userId(), q.shopId(), typeId <= 0 ? null : Set.of(typeId)));
        });
        r.get("v2/message/fodder", q -> {
            int typeId = q.integer("type_id", 0);
            return page(q, mine(messages, q.userId(), q.shopId(), typeId <= 0 ? null : Set.of(typeId)));
        });

        // Unread messages of a category (and its sub-types; type_id absent = all).
        r.get("v2/message/type/count", q -> {
            int typeId = q.integer("type_id", -1);
            return unread(mine(messages, q.userId(), q.shopId(), typeId < 0 ? null : family(types, typeId)));
        });
        r.get("v2/message/not_read/count", q -> unread(mine(messages, q.userId(), q.shopId(), null)));
        // HomeUnReadMessageEntity {count}: the unread messages of the shop (header "shop"), the
        // home's message badge.
        r.get("service/v1/message/not_read_count", q -> Json.obj("count", unread(mine(messages, q.userId(), q.shopId(), null))));

        // MessageBean of one of the user's messages.
        r.get("v2/message/by_id", q -> messageBean(own(messages, q)));

        // ?shop_id=: ActivityMessageBean of the user's newest unread, unexpired message in the shop
        // that is shown as a window (the row's show_type 1 an image show_image, 2 a dialog); no
        // data when there is none.
        r.get("v2/message/user/activity_window", q -> {
            for (JsonObject m : mine(messages, q.userId(), q.shopId(), null)) {
                if (Json.integer(m, "show_type") > 0 && Json.integer(m, "is_read") != 1 && Json.integer(m, "is_expire") != 1) {
                    JsonObject bean = messageBean(m);
                    bean.addProperty("type_id", Json.integer(m, "type_id"));
                    bean.addProperty("shop_id", Json.integer(m, "shop_id"));
                    bean.addProperty("show_type", Json.integer(m, "show_type"));
                    bean.addProperty("show_image", Json.str(m, "show_image"));
                    return bean;
                }
            }
            return null;
        });

        // {shop_id, message_id}
        r.post("v2/message/user/read", q -> {
            own(messages, q).addProperty("is_read", 1);
            return null;
        });
        // {shop_id, type_id}: every message of the category (and its sub-types) is read.
        r.post("v2/message/set/is_read", q -> {
            int typeId = q.integer("type_id", 0);
            mine(messages, q.userId(), q.shopId(), typeId <= 0 ? null : family(types, typeId))
                    .forEach(m -> m.addProperty("is_read", 1));
            return null;
        });
        // {shop_id, message_id}
        r.post("v2/message/del", q -> {
            messages.remove(Json.integer(own(messages, q), "id"));
            return null;
        });

        Store.Table categories = s.store().table("help_categories");
        Store.Table questions = s.store().table("help_questions");

        // List<HelpBean {category_id, category_name, list: [HelpListBean]}>: the first questions of each category.
        r.get("v2/questions/get_index", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : categories.all()) {
                int id = Json.integer(c, "id");
                List<JsonObject> list = questions.find(x -> Json.integer(x, "category_id") == id).stream().limit(HELP_INDEX_SIZE)
                        .map(MessageArea::helpItem).collect(Collectors.toList());
                out.add(Json.obj("category_id", id, "category_name", Json.str(c, "name"), "list", list));
            }
            return out;
        }).open();

        // HelpBean {category_id, category_name, list, pager}: a category's questions and/or those whose title has the keywords.
        r.get("v2/questions/get_list", q -> {
            int categoryId = q.integer("category_id", 0);
            String kw = q.str("keywords", "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = questions.find(x -> (categoryId <= 0 || Json.integer(x, "category_id") == categoryId)
                    && (kw.isEmpty() || Json.str(x, "title").toLowerCase(Locale.ROOT).contains(kw)));
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (found.size() + size - 1) / size);
            JsonObject c = categoryId > 0 ? categories.get(categoryId) : null;
            return Json.obj("category_id", categoryId, "category_name", c == null ? "" : Json.str(c, "name"),
                    "list", Store.page(found, page, size).stream().map(MessageArea::helpItem).collect(Collectors.toList()),
                    "pager", Json.obj("haveMorePage", page < pages, "requestPage", page, "currentPage", page,
                            "pageCount", pages));
        }).open();

        // List<GuideBean {desc, mark, video}>: the quick-start guide's pages, in order.
        Store.Table guides = s.store().table("novice_guides");
        r.get("v2/get/novice/guide", q -> guides.all().stream().sorted(Comparator.comparingInt(g -> Json.integer(g, "id")))
                .map(g -> Json.obj("desc", Json.str(g, "desc"), "mark", Json.str(g, "mark"), "video", Json.str(g, "video")))
                .collect(Collectors.toList()));
    }

    /** The type and its sub-types. */
    private static Set<Integer> family(Store.Table types, int typeId) {
        Set<Integer> ids = types.find(t -> Json.integer(t, "parent_id") == typeId).stream().map(t -> Json.integer(t, "id"))
                .collect(Collectors.toSet());
        ids.add(typeId);
        return ids;
    }

    /** The user's messages in the shop of those types (null = all), newest first. */
    private static List<JsonObject> mine(Store.Table messages, int userId, int shopId, Set<Integer> typeIds) {
        List<JsonObject> out = messages.find(m -> Json.integer(m, "user_id") == userId && Json.integer(m, "shop_id") == shopId
                && (typeIds == null || typeIds.contains(Json.integer(m, "type_id"))));
        out.sort(Comparator.comparingLong((JsonObject m) -> Json.lng(m, "created")).thenComparingInt(m -> Json.integer(m, "id")).reversed());
        return out;
    }

    private static int unread(List<JsonObject> list) {
        return (int) list.stream().filter(m -> Json.integer(m, "is_read") != 1).count();
    }

    /** The signed-in user's message of message_id in the shop; "no such message" otherwise. */
    private static JsonObject own(Store.Table messages, Req q) {
        int uid = q.userId();
        JsonObject m = messages.get(q.integer("message_id", 0));
        if (m == null || Json.integer(m, "user_id") != uid
                || (q.has("shop_id|shopId") && Json.integer(m, "shop_id") != q.shopId())) {
            throw ApiError.fail("消息不存在或已删除");
        }
        return m;
    }

    private static JsonObject page(Req q, List<JsonObject> all) {
        int page = q.page(), size = q.pageSize();
        int pages = (all.size() + size - 1) / size;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : Store.page(all, page, size)) {
            rows.add(Json.obj("message_id", Json.integer(m, "id"), "is_read", Json.integer(m, "is_read"),
                    "receive_time", String.valueOf(Json.lng(m, "created")), "message", messageBean(m)));
            // a material message: the material {id, content, picture} and who acted {nickname, head_img_url}
            for (String k : new String[] {"fodder", "user"}) {
                if (m.has(k)) {
                    rows.get(rows.size() - 1).add(k, m.get(k));
                }
            }
        }
        return Json.obj("messages", rows, "pager", Json.obj("currentPage", page, "pageCount", pages,
                "count", all.size(), "limit", String.valueOf(size), "offset", String.valueOf((page - 1) * size)));
    }

    /** MessageBean {id, title, content, image, url, page_name, out_id, created, is_expire}. */
    private static JsonObject messageBean(JsonObject m) {
        return Json.obj("id", Json.integer(m, "id"), "title", Json.str(m, "title"), "content", Json.str(m, "content"),
                "image", Json.str(m, "image"), "url", Json.str(m, "url"),
                "page_name", m.has("page_name") ? Json.str(m, "page_name") : "none", "out_id", Json.integer(m, "out_id"),
                "created", Json.lng(m, "created"), "is_expire", Json.integer(m, "is_expire"), "kind_name", "", "fodder_kind", 0);
    }

    private static JsonObject helpItem(JsonObject x) {
        return Json.obj("title", Json.str(x, "title"), "url", Json.str(x, "url"),
                "page_name", Json.str(x, "page_name"), "out_id", Json.integer(x, "out_id"), "created", Json.lng(x, "created"));
    }
}
