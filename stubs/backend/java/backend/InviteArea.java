// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitations: the shop's own invite code; the shops opened by users who signed up with one of this shop's invite codes
 * (the invite_code a user registered with, matched against the shop's stores); the material
 * circle's columns ("fodder_sorts") and published materials ("fodders"); the posters ("posters")
 * a shop collected ("poster_collections"); the older poster screen's greeting cards ("greeting_cards"); the comments on materials ("fodder_comments") and their
 * likes ("fodder_zans") and collections ("fodder_collections"); the shops' daily sign-ins ("shop_signs").
 */
final class InviteArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Shops shops = s.shops();

        // {shopId}: the shop as ShopDetailBean {shop_id, create_user_id, name, shop_phone, logo,
        // address, is_authentication, shop_type, invite_code (of the user's store), invite_url (the
        // sign-up page with that code), created}.
        r.post("v2/Shop/detail", q -> {
            JsonObject m = q.membership();
            JsonObject shop = shops.shop(Json.integer(m, "shop_id")), store = shops.store(Json.integer(m, "store_id"));
            return Json.obj("shop_id", Json.integer(m, "shop_id"), "create_user_id", Json.integer(shop, "create_user_id"),
                    "name", Json.str(shop, "name"), "shop_phone", Json.str(shop, "shop_phone"), "logo", Json.str(shop, "logo"),
                    "address", Json.str(shop, "address"), "is_authentication", Json.integer(shop, "is_authentication"),
                    "shop_type", Json.integer(shop, "shop_type"), "invite_code", Json.str(store, "invite_code"),
                    "invite_url", s.baseUrl() + "invite?code=" + Json.str(store, "invite_code"), "created", Json.lng(shop, "created"));
        });

        // ?shop_id=: List<InviteRecordBean {id, shop_id, invite_shop_id, invite_code, is_award,
        // created, shop_info (ShopsBean of the invited user's own shop)}>, newest first.
        r.get("v2/Shop/invite_shop_list", q -> {
            int shopId = q.shopId();
            List<String> codes = new ArrayList<>();
            for (JsonObject st : s.store().table("stores").where("shop_id", shopId)) codes.add(Json.str(st, "invite_code"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.accounts().users.find(u -> codes.contains(Json.str(u, "invite_code")))) {
                int uid = Json.integer(u, "user_id");
                for (JsonObject m : shops.memberships(uid)) {
                    if (Json.integer(m, "type") != Shops.OWNER) continue;
                    int invited = Json.integer(m, "shop_id");
                    out.add(Json.obj("id", invited, "shop_id", shopId, "invite_shop_id", invited,
                            "invite_code", Json.str(u, "invite_code"), "is_award", 0,
                            "created", Json.lng(shops.shop(invited), "created"), "shop_info", shops.shopsBean(m)));
                }
            }
            out.sort((a, b) -> Integer.compare(Json.integer(b, "id"), Json.integer(a, "id")));
            return out;
        });

        Store.Table sorts = s.store().table("fodder_sorts");
        Store.Table fodders = s.store().table("fodders");

        // [?is_for_publish=1&shop_id=]: List<CofFilterBean {id, name, sort, is_hot}> of the material
        // columns in their order; the first is the "all" column, left out when publishing.
        r.get("v2/fodder/sort/list", q -> {
            List<JsonObject> out = sorts.all();
            out.sort((a, b) -> Integer.compare(Json.integer(a, "sort"), Json.integer(b, "sort")));
            if (q.integer("is_for_publish", 0) == 1 && !out.isEmpty()) out.remove(0);
            return out;
        });

        // CoinRuleBean {v}: the rule of the coins a published material earns.
        r.get("v2/fodder/coin/rule", q -> Json.obj("v", "每条素材审核通过后奖励10蜗牛币"));

        // {shop_id, content, sort_id, type (1 pictures, 2 video), [pictures], [url_list]}: a
        // material published to a column, waiting for review (status 0).
        r.post("v2/fodder/upload", q -> {
            int shopId = q.shopId();
            String content = q.need("content", "请输入素材内容");
            JsonObject sort = sorts.get(q.integer("sort_id", 0));
            if (sort == null) throw ApiError.fail("请选择发布栏目");
            fodders.insert("id", Json.obj("shop_id", shopId, "user_id", q.userId(), "content", content,
                    "sort_id", Json.integer(sort, "id"), "type", q.integer("type", 1), "pictures", q.array("pictures"),
                    "status", 0, "created", s.now()));
            return null;
        });

        Store.Table comments = s.store().table("fodder_comments");
        Store.Table zans = s.store().table("fodder_zans");
        Store.Table collections = s.store().table("fodder_collections");

        // ?id=: CofMaterialBean.ListBean of a material: the row with its comments_num and
        // zan_times counted, and its column's sort_name.
        r.get("v2/fodder", q -> {
            JsonObject f = fodders.get(q.integer("id", 0));
            if (f == null) throw ApiError.fail("素材不存在");
            JsonObject out = f.deepCopy();
            out.addProperty("comments_num", comments.where("fodder_id", Json.integer(f, "id")).size());
            out.addProperty("zan_times", zans.where("fodder_id", Json.integer(f, "id")).size());
            JsonObject sort = sorts.get(Json.integer(f, "sort_id"));
            out.addProperty("sort_name", sort == null ? "" : Json.str(sort, "name"));
            int shopId = q.shopId(), id = Json.integer(f, "id");
            out.addProperty("is_zan", zans.first(z -> Json.integer(z, "fodder_id") == id && Json.integer(z, "shop_id") == shopId) != null ? 1 : 0);
            out.addProperty("is_col", collections.first(c -> Json.integer(c, "fodder_id") == id && Json.integer(c, "shop_id") == shopId) != null ? 1 : 0);
            out.addProperty("col_times", collections.where("fodder_id", id).size());
            return out;
        });

        // ?shop_id=&[status]=&[by]=&page=: CofMaterialBean {list, pager} of the materials the shop
        // published, newest first, each with its column's sort_name, its counts and its first five
        // comments.
        r.get("v2/fodder/my", q -> {
            int shopId = q.shopId();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : fodders.newestFirst(fodders.where("shop_id", shopId), "id")) {
                all.add(listed(f, sorts.get(Json.integer(f, "sort_id")), comments, zans));
            }
            return fodderPage(all, q);
        });

        // ?shop_id=[&sort_id=&st=&kw=&seq=]&page=&limit=: CofMaterialBean {list, pager} of the
        // material circle: the materials passed (status 2) of the column (all columns without
        // sort_id), published since st and with kw in their text, newest first (seq 1 the most
        // collected, 2 the most shared first), with their column's
        // sort_name, their counts, their first five comments and whether the shop liked (is_zan) or
        // collected (is_col) them.
        r.get("v2/fodders/list", q -> {
            int shopId = q.shopId(), sortId = q.integer("sort_id", 0);
            long since = q.lng("st", 0);
            String kw = q.str("kw", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : fodders.newestFirst(fodders.find(f -> Json.integer(f, "status") == 2
                    && (sortId == 0 || Json.integer(f, "sort_id") == sortId) && Json.lng(f, "created") >= since
                    && String.valueOf(Json.str(f, "content")).contains(kw)), "id")) {
                int id = Json.integer(f, "id");
                JsonObject out = listed(f, sorts.get(Json.integer(f, "sort_id")), comments, zans);
                out.addProperty("is_zan", zans.first(z -> Json.integer(z, "fodder_id") == id && Json.integer(z, "shop_id") == shopId) != null ? 1 : 0);
                out.addProperty("is_col", collections.first(c -> Json.integer(c, "fodder_id") == id && Json.integer(c, "shop_id") == shopId) != null ? 1 : 0);
                out.addProperty("col_times", collections.where("fodder_id", id).size());
                all.add(out);
            }
            int seq = q.integer("seq", 0);
            if (seq == 1 || seq == 2) {
                String by = seq == 1 ? "col_times" : "share_times";
                all.sort((a, b) -> Integer.compare(Json.integer(b, by), Json.integer(a, by)));
            }
            return fodderPage(all, q);
        });

        // JSON body {shop_id, fodder_ids}: deletes materials the shop published (only its own).
        r.post("v2/fodder/del", q -> {
            int shopId = q.shopId();
            for (com.google.gson.JsonElement e : q.array("fodder_ids")) {
                JsonObject f = fodders.get(e.getAsInt());
                if (f == null || Json.integer(f, "shop_id") != shopId) throw ApiError.fail("只能删除自己发布的素材");
            }
            for (com.google.gson.JsonElement e : q.array("fodder_ids")) fodders.remove(e.getAsInt());
            return null;
        });

        // JSON body {id, shop_id}: the material was forwarded once more (its share_times).
        r.post("v2/fodder/update/sharetimes", q -> {
            q.shopId();
            JsonObject f = fodders.require(q.integer("id", 0), "素材");
            f.addProperty("share_times", Json.integer(f, "share_times") + 1);
            return null;
        });

        // JSON body {fodder_id, shop_id}: a brand's material (rows of "brand_fodders") was forwarded
        // once more (its share_times).
        r.post("v2/merchant/brand/fodder/share", q -> {
            q.shopId();
            JsonObject f = s.store().table("brand_fodders").require(q.integer("fodder_id", 0), "素材");
            f.addProperty("share_times", Json.integer(f, "share_times") + 1);
            return null;
        });

        // JSON body {shop_id, flag (1 like, -1 take back), fodder_ids}: the shop likes the
        // materials or takes its like back; the shop's ZanListBean {user_id, user_name, user_logo}.
        r.post("v2/fodder/zan", q -> {
            int shopId = q.shopId(), uid = q.userId();
            int flag = q.integer("flag", 0);
            JsonObject me = Json.obj("user_id", uid, "user_name", Json.str(s.accounts().publicUser(uid), "phone"), "user_logo", "");
            for (com.google.gson.JsonElement e : q.array("fodder_ids")) {
                int id = e.getAsInt();
                if (fodders.get(id) == null) throw ApiError.fail("素材不存在");
                JsonObject mine = zans.first(z -> Json.integer(z, "fodder_id") == id && Json.integer(z, "shop_id") == shopId);
                if (flag == 1 && mine == null) zans.insert("id", Json.merge(Json.obj("fodder_id", id, "shop_id", shopId), me));
                if (flag == -1 && mine != null) zans.remove(Json.integer(mine, "id"));
            }
            return me;
        });

        // JSON body {shop_id, flag (1 collect, -1 take out), fodder_ids}: the shop's collection of
        // materials (rows of "fodder_collections").
        r.post("v2/fodder/collection", q -> {
            int shopId = q.shopId();
            int flag = q.integer("flag", 0);
            for (com.google.gson.JsonElement e : q.array("fodder_ids")) {
                int id = e.getAsInt();
                if (fodders.get(id) == null) throw ApiError.fail("素材不存在");
                JsonObject mine = collections.first(c -> Json.integer(c, "fodder_id") == id && Json.integer(c, "shop_id") == shopId);
                if (flag == 1 && mine == null) collections.insert("id", Json.obj("fodder_id", id, "shop_id", shopId, "created", s.now()));
                if (flag == -1 && mine != null) collections.remove(Json.integer(mine, "id"));
            }
            return null;
        });

        // ?shop_id=[&sort_id=]&page=: CofMaterialBean {head (the columns of the shop's collected
        // materials, HeaderBean {id, name}), list (those of the column, the latest collected first,
        // with their counts and first five comments), pager} of the shop's collection.
        r.get("v2/fodder/col/list", q -> {
            int shopId = q.shopId(), sortId = q.integer("sort_id", 0);
            List<JsonObject> head = new ArrayList<>(), all = new ArrayList<>();
            java.util.Set<Integer> columns = new java.util.LinkedHashSet<>();
            for (JsonObject c : collections.newestFirst(collections.where("shop_id", shopId), "id")) {
                JsonObject f = fodders.get(Json.integer(c, "fodder_id"));
                if (f == null) continue;
                int id = Json.integer(f, "id"), column = Json.integer(f, "sort_id");
                JsonObject sort = sorts.get(column);
                if (sort != null && columns.add(column)) head.add(Json.obj("id", column, "name", Json.str(sort, "name")));
                if (sortId != 0 && column != sortId) continue;
                JsonObject out = listed(f, sort, comments, zans);
                out.addProperty("is_zan", zans.first(z -> Json.integer(z, "fodder_id") == id && Json.integer(z, "shop_id") == shopId) != null ? 1 : 0);
                out.addProperty("is_col", 1);
                out.addProperty("col_times", collections.where("fodder_id", id).size());
                all.add(out);
            }
            return Json.merge(Json.obj("head", head), fodderPage(all, q));
        });

        // ?fodder_id=: the users who liked the material (ZanListBean rows of "fodder_zans").
        r.get("v2/fodder/zan/list", q -> zans.where("fodder_id", q.integer("fodder_id", 0)));

        // ?fodder_id=&page=&limit=: CofCommentBean {list, pager} of the material's comments, oldest
        // first.
        r.get("v2/fodder/get/comment", q -> {
            List<JsonObject> all = comments.where("fodder_id", q.integer("fodder_id", 0));
            return fodderPage(all, q);
        });

        // JSON body {fodder_id, user_shop_id, [reply_id, reply_shop_id, reply_store_id], content}:
        // the signed-in user's comment on a material (at most 200 characters), a reply naming the
        // replied comment's user; the new CofCommentBean.ListBean, add_coin 0.
        r.post("v2/fodder/do/comment", q -> {
            int shopId = q.shopId(), uid = q.userId();
            JsonObject f = fodders.get(q.integer("fodder_id", 0));
            if (f == null) throw ApiError.fail("素材不存在");
            String content = q.need("content", "请输入评论内容");
            if (content.length() > 200) throw ApiError.fail("评论不能超过200字");
            JsonObject user = s.accounts().publicUser(uid);
            String who = String.valueOf(Json.str(user, "truename")).isEmpty() ? Json.str(user, "phone") : Json.str(user, "truename");
            JsonObject c = comments.insert("id", Json.obj("fodder_id", Json.integer(f, "id"), "user_id", uid,
                    "user_shop_id", shopId, "user_store_id", q.storeId(), "reply_id", q.integer("reply_id", 0),
                    "reply_shop_id", q.integer("reply_shop_id", 0), "reply_store_id", q.integer("reply_store_id", 0),
                    "content", content, "user_name", who, "user_logo", "", "created", s.now()));
            JsonObject replied = comments.get(Json.integer(c, "reply_id"));
            if (replied != null) c.addProperty("reply_user_name", Json.str(replied, "user_name"));
            JsonObject out = c.deepCopy();
            out.addProperty("add_coin", 0);
            return out;
        });

        // JSON body {id}: deletes one of the signed-in user's comments.
        r.post("v2/fodder/del/comment", q -> {
            int uid = q.userId();
            JsonObject c = comments.get(q.integer("id", 0));
            if (c == null || Json.integer(c, "user_id") != uid) throw ApiError.fail("评论不存在");
            comments.remove(Json.integer(c, "id"));
            return null;
        });

        Store.Table signs = s.store().table("shop_signs");

        // ?shop_id=: SignBean {is_sign_today, now_records (days in a row up to today or
        // yesterday), max_records, total_records, today_coins (5 snail coins a day)} of the shop's
        // daily sign-ins (rows of "shop_signs" {shop_id, day}).
        r.get("v2/shop/sign/max", q -> signState(signs, q.shopId(), s.now()));

        // JSON body {shop_id}: the shop signs in for today, once a day.
        r.post("v2/shop/sign", q -> {
            int shopId = q.shopId();
            long today = s.now() / 86400;
            if (signs.first(x -> Json.integer(x, "shop_id") == shopId && Json.lng(x, "day") == today) != null) {
                throw ApiError.fail("今日已签到");
            }
            signs.insert("id", Json.obj("shop_id", shopId, "day", today, "coins", SIGN_COINS));
            return null;
        });

        Store.Table posters = s.store().table("posters");
        Store.Table collected = s.store().table("poster_collections");

        // ?shop_id=&page=&limit=: PosterColBean {list [{id, poster_id, poster_info (PosterBean.ListBean
        // {id, name, logo, level_icon})}], pager {currentPage, pageCount}} of the shop's collected
        // posters, newest first.
        r.get("v2/poster/colletion/list", q -> {
            int shopId = q.shopId();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : collected.newestFirst(collected.where("shop_id", shopId), "id")) {
                JsonObject p = posters.get(Json.integer(c, "poster_id"));
                if (p != null) all.add(Json.obj("id", Json.integer(c, "id"), "poster_id", Json.integer(p, "id"), "poster_info", p));
            }
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page, "pageCount", pages));
        });

        // The older poster screen's greeting cards (rows of "greeting_cards" {id, name, category_name,
        // mark, image_url, bg_url, view_url, edit_url, is_disable ("true" while still designed),
        // created}). ?shopId=: the names of their categories, in the order first met.
        Store.Table cards = s.store().table("greeting_cards");
        r.get("v2/GreetingCard/getCategoryNames", q -> {
            q.shopId();
            List<String> names = new ArrayList<>();
            for (JsonObject c : cards.all()) {
                String n = Json.str(c, "category_name");
                if (n != null && !names.contains(n)) names.add(n);
            }
            return names;
        });

        // ?shopId=[&categoryName=&keywords=&limit=]: the cards of that category whose name or mark
        // holds the keywords, newest first, at most limit of them.
        r.get("v2/GreetingCard/search", q -> {
            q.shopId();
            String category = q.str("categoryName", ""), kw = q.str("keywords", "");
            List<JsonObject> found = cards.newestFirst(cards.find(c -> (category.isEmpty() || category.equals(Json.str(c, "category_name")))
                    && (kw.isEmpty() || Json.str(c, "name").contains(kw) || String.valueOf(Json.str(c, "mark")).contains(kw))), "id");
            int limit = q.integer("limit", 0);
            return limit > 0 && found.size() > limit ? found.subList(0, limit) : found;
        });

        // ?shop_id=[&<kind>=1, e.g. is_health, is_product][&kind_id=][&levels=…][&kw=][&page=&limit=]:
        // BeautyTemplateBean / PosterBean {list [{id, name, position, picture, logo}], pager} of the
        // posters, only those of the kinds asked (the row's flag is 1), of the poster kind (kind_id,
        // 0 all), of one of the levels and with kw in their name, newest first; a page of them when
        // page is asked.
        r.get("v2/poster/list", q -> {
            q.shopId();
            int kindId = q.integer("kind_id", 0);
            String kw = q.str("kw", "");
            List<Integer> levels = new ArrayList<>();
            for (com.google.gson.JsonElement e : q.array("levels")) levels.add(e.getAsInt());
            List<JsonObject> all = posters.newestFirst(posters.find(p -> {
                for (String key : q.query.keySet()) {
                    if (key.startsWith("is_") && q.integer(key, 0) == 1 && Json.integer(p, key) != 1) return false;
                }
                return (kindId == 0 || Json.integer(p, "kind_id") == kindId)
                        && (levels.isEmpty() || levels.contains(Json.integer(p, "level")))
                        && String.valueOf(Json.str(p, "name")).contains(kw);
            }), "id");
            if (!q.has("page")) return Json.obj("list", all);
            int page = q.page(), size = q.pageSize();
            return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                    "pageCount", Math.max(1, (all.size() + size - 1) / size), "count", all.size()));
        });

        // List<PosterCategoryBean {id, name}> of the poster kinds, in their order.
        r.get("v2/poster/kind/list", q -> {
            q.shopId();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = s.store().table("poster_kinds").all();
            all.sort((a, b) -> Integer.compare(Json.integer(a, "sort"), Json.integer(b, "sort")));
            for (JsonObject k : all) out.add(Json.obj("id", Json.integer(k, "id"), "name", Json.str(k, "name")));
            return out;
        });

        // [?kind=]: List<PosterLevelEntity {name, levels}> of the poster versions (rows of
        // "poster_levels" {name, levels, kind}), of the kind when asked.
        r.get("v2/poster/level/list", q -> {
            q.shopId();
            int kind = q.integer("kind", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : s.store().table("poster_levels").all()) {
                if (kind == 0 || Json.integer(l, "kind") == kind) out.add(Json.obj("name", Json.str(l, "name"), "levels", l.get("levels")));
            }
            return out;
        });

        // HomePosterBean {kind_list [{id, name, posters}]} of the poster home: the kinds (rows of
        // "poster_kinds" {name, sort}) in their order, each with its posters (kind_id), newest first.
        Store.Table kinds = s.store().table("poster_kinds");
        r.get("v2/poster/get_index_poster", q -> {
            q.shopId();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = kinds.all();
            all.sort((a, b) -> Integer.compare(Json.integer(a, "sort"), Json.integer(b, "sort")));
            for (JsonObject k : all) {
                int id = Json.integer(k, "id");
                out.add(Json.obj("id", id, "name", Json.str(k, "name"),
                        "posters", posters.newestFirst(posters.where("kind_id", id), "id")));
            }
            return Json.obj("kind_list", out);
        });

        // ?switch= (1 another one): the shop's poster of the day among the daily posters (is_daily
        // 1, in id order); switch moves the shop on to the next one (rows of "poster_daily_picks"
        // {shop_id, poster_id}); no daily poster answers null.
        Store.Table picks = s.store().table("poster_daily_picks");
        r.get("v2/poster/daily", q -> {
            int shopId = q.shopId();
            List<JsonObject> daily = posters.where("is_daily", 1);
            daily.sort((a, b) -> Integer.compare(Json.integer(a, "id"), Json.integer(b, "id")));
            if (daily.isEmpty()) return null;
            JsonObject pick = picks.first(x -> Json.integer(x, "shop_id") == shopId);
            if (pick == null) pick = picks.insert("id", Json.obj("shop_id", shopId, "poster_id", Json.integer(daily.get(0), "id")));
            int at = 0;
            for (int i = 0; i < daily.size(); i++) {
                if (Json.integer(daily.get(i), "id") == Json.integer(pick, "poster_id")) at = i;
            }
            if (q.integer("switch", 0) == 1) at = (at + 1) % daily.size();
            pick.addProperty("poster_id", Json.integer(daily.get(at), "id"));
            return daily.get(at);
        });

        // ?shop_id=&poster_id=[&is_poster=]: PosterBean.ListBean of the poster, is_collection 1 when
        // the shop collected it.
        r.get("v2/poster/by_id", q -> {
            int shopId = q.shopId();
            JsonObject p = posters.require(q.integer("poster_id", 0), "海报").deepCopy();
            int id = Json.integer(p, "id");
            p.addProperty("is_collection", collected.first(c -> Json.integer(c, "shop_id") == shopId
                    && Json.integer(c, "poster_id") == id) != null ? 1 : 0);
            return p;
        });

        // JSON body {shop_id, poster_id, flag (1 collect, -1 take out)}: the shop's collected
        // posters (rows of "poster_collections").
        r.post("v2/poster/collection", q -> {
            int shopId = q.shopId();
            int id = Json.integer(posters.require(q.integer("poster_id", 0), "海报"), "id");
            int flag = q.integer("flag", 0);
            JsonObject mine = collected.first(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "poster_id") == id);
            if (flag == 1 && mine == null) collected.insert("id", Json.obj("shop_id", shopId, "poster_id", id, "created", s.now()));
            if (flag == -1 && mine != null) collected.remove(Json.integer(mine, "id"));
            return null;
        });

        // JSON body {poster_id}: a poster was made into one more poster of the shop's own (its
        // diy_times).
        r.post("v2/poster/update/diy", q -> {
            q.shopId();
            JsonObject p = posters.require(q.integer("poster_id", 0), "海报");
            p.addProperty("diy_times", Json.integer(p, "diy_times") + 1);
            return null;
        });

        // The snail school's lessons (rows of "school_lessons", LessonBean {lesson_id, type (1 free,
        // -1 not for sale), category_id, category_name, lecturer_id, lecturer {name}, discount_price,
        // original_price, video_url, out_url, img_url, desc, images [{img_url}]}) and the shops'
        // orders of them (rows of "school_orders" {shop_id, user_id, lesson_id, pay_way, mark,
        // status (1 paid, 0 unpaid)}).
        Store.Table lessons = s.store().table("school_lessons");
        Store.Table lessonOrders = s.store().table("school_orders");

        // ?lesson_id=&shop_id=: the lesson, is_buy 1 when the shop has a paid order of it.
        r.get("v2/snail_school/lesson/info", q -> {
            int shopId = q.shopId();
            JsonObject l = lessons.require(q.integer("lesson_id", 0), "课程").deepCopy();
            boolean bought = lessonOrders.first(o -> Json.integer(o, "shop_id") == shopId
                    && Json.integer(o, "lesson_id") == Json.integer(l, "lesson_id") && Json.integer(o, "status") == 1) != null;
            l.addProperty("is_buy", bought ? 1 : 0);
            return l;
        });

        // JSON {shop_id, user_id, lesson_id, lesson_c_id, lecturer_id, pay_way (3 Alipay, 4 WeChat),
        // mark}: orders the lesson for the shop; a free lesson is bought at once, any other waits
        // unpaid (PayResponseBean {data {alipay_body ""}}: nothing to pay with here).
        r.post("v2/snail_school/order/create", q -> {
            int shopId = q.shopId();
            JsonObject l = lessons.require(q.integer("lesson_id", 0), "课程");
            int lessonId = Json.integer(l, "lesson_id");
            if (Json.integer(l, "type") == -1) throw ApiError.fail("该课程暂不可购买");
            if (lessonOrders.first(o -> Json.integer(o, "shop_id") == shopId && Json.integer(o, "lesson_id") == lessonId
                    && Json.integer(o, "status") == 1) != null) throw ApiError.fail("已购买该课程");
            boolean free = Json.integer(l, "type") == 1;
            lessonOrders.insert("id", Json.obj("shop_id", shopId, "user_id", q.userId(), "lesson_id", lessonId,
                    "pay_way", q.integer("pay_way", 0), "mark", q.str("mark", ""), "status", free ? 1 : 0, "created", s.now()));
            return free ? null : Json.obj("data", Json.obj("alipay_body", ""));
        });

        // The school's categories (rows of "school_categories" LessonCategoryBean {category_id,
        // name, url, sort}) in their order.
        Store.Table lessonCategories = s.store().table("school_categories");
        r.get("v2/snail_school/lesson/category", q -> {
            List<JsonObject> out = lessonCategories.all();
            out.sort((a, b) -> Integer.compare(Json.integer(a, "sort"), Json.integer(b, "sort")));
            return out;
        });

        // ?shop_id=: SnailSchoolLessonListBean {list} of the school's home: the newest lesson of
        // each category, in the categories' order.
        r.get("v2/snail_school/lesson/all/list", q -> {
            int shopId = q.shopId();
            List<JsonObject> cats = lessonCategories.all();
            cats.sort((a, b) -> Integer.compare(Json.integer(a, "sort"), Json.integer(b, "sort")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cats) {
                List<JsonObject> of = lessons.newestFirst(lessons.where("category_id", Json.integer(c, "category_id")), "lesson_id");
                if (!of.isEmpty()) out.add(lessonFor(of.get(0), lessonOrders, shopId));
            }
            return Json.obj("list", out);
        });

        // ?category_id=&page=&limit=&shop_id=: the category's lessons, newest first.
        r.get("v2/snail_school/lesson/category/list", q -> lessonPage(lessons.newestFirst(
                lessons.where("category_id", q.integer("category_id", 0)), "lesson_id"), lessonOrders, q));

        // ?page=&limit=&shop_id=: the lessons free for a while (type 1), newest first.
        r.get("v2/snail_school/lesson/free", q -> lessonPage(lessons.newestFirst(
                lessons.where("type", 1), "lesson_id"), lessonOrders, q));

        // ?page=&limit=&shop_id=&keyword=: the lessons whose text or category names the keyword.
        r.get("v2/snail_school/lesson/search", q -> {
            String kw = q.str("keyword", "");
            return lessonPage(lessons.newestFirst(lessons.find(l -> String.valueOf(Json.str(l, "desc")).contains(kw)
                    || String.valueOf(Json.str(l, "category_name")).contains(kw)), "lesson_id"), lessonOrders, q);
        });

        // ?page=&limit=&shop_id=: the lessons the shop has paid orders of, the latest bought first.
        r.get("v2/snail_school/lesson/already/buy", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : lessonOrders.newestFirst(lessonOrders.find(o -> Json.integer(o, "shop_id") == shopId
                    && Json.integer(o, "status") == 1), "id")) {
                JsonObject l = lessons.get(Json.integer(o, "lesson_id"));
                if (l != null) out.add(l);
            }
            return lessonPage(out, lessonOrders, q);
        });

        // JSON body {shop_id, channel?}: List<BannerBean> of the banners (rows of "banners"
        // {channel, image, page_name, out_id, url}) of the channel ("" for the home's).
        Router.Handler banners = q -> {
            String channel = q.str("channel", "");
            return s.store().table("banners").find(b -> channel.equals(b.has("channel") ? Json.str(b, "channel") : ""));
        };
        r.post("v2/Basic/getBanner", banners);
        // The same as a GET with ?channel= (the older home asks with no token and no query: the home's banners).
        r.get("v2/Basic/getBanner", banners).open();

        // JSON body {shop_id, banner_id, [province], [city]}: a tap on the banner, counted on its
        // row ("click_times") and logged in "banner_clicks" {banner_id, shop_id, province, city, created}.
        r.post("v2/Basic/update_banners_click", q -> {
            int shopId = q.shopId();
            JsonObject banner = s.store().table("banners").require(q.integer("banner_id", 0), "轮播图");
            banner.addProperty("click_times", Json.integer(banner, "click_times") + 1);
            s.store().table("banner_clicks").insert("id", Json.obj("banner_id", q.integer("banner_id", 0), "shop_id", shopId,
                    "province", q.str("province", ""), "city", q.str("city", ""), "created", s.now()));
            return null;
        });

        brandMaterials(r, s);
    }

    /** A material as the lists show it: the row with its column's sort_name, its counts, its likes and first five comments. */
    private static JsonObject listed(JsonObject f, JsonObject sort, Store.Table comments, Store.Table zans) {
        int id = Json.integer(f, "id");
        JsonObject out = f.deepCopy();
        out.addProperty("sort_name", sort == null ? "" : Json.str(sort, "name"));
        out.addProperty("comments_num", comments.where("fodder_id", id).size());
        out.addProperty("zan_times", zans.where("fodder_id", id).size());
        out.add("zan_list", Json.arr(zans.where("fodder_id", id)));
        out.add("comments", Json.arr(Store.page(comments.where("fodder_id", id), 1, 5)));
        return out;
    }

    /** The page of the rows asked for: {list, pager {currentPage, pageCount, count, limit}}. */
    private static JsonObject fodderPage(List<JsonObject> all, Req q) {
        int page = q.page(), size = q.pageSize();
        return Json.obj("list", Store.page(all, page, size), "pager", Json.obj("currentPage", page,
                "pageCount", Math.max(1, (all.size() + size - 1) / size), "count", all.size(), "limit", size));
    }

    /** The lesson as the shop sees it: is_buy 1 and buy_time of its paid order, if it has one. */
    private static JsonObject lessonFor(JsonObject lesson, Store.Table orders, int shopId) {
        JsonObject out = lesson.deepCopy();
        JsonObject paid = orders.first(o -> Json.integer(o, "shop_id") == shopId
                && Json.integer(o, "lesson_id") == Json.integer(lesson, "lesson_id") && Json.integer(o, "status") == 1);
        out.addProperty("is_buy", paid == null ? 0 : 1);
        if (paid != null) out.addProperty("buy_time", String.valueOf(Json.lng(paid, "created")));
        return out;
    }

    /** SnailSchoolLessonListBean {list, pager {requestPage, haveMorePage, page, page_count}}. */
    private static JsonObject lessonPage(List<JsonObject> all, Store.Table orders, Req q) {
        int shopId = q.shopId(), page = q.page(), size = q.pageSize();
        int pages = Math.max(1, (all.size() + size - 1) / size);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : Store.page(all, page, size)) list.add(lessonFor(l, orders, shopId));
        return Json.obj("list", list, "pager", Json.obj("requestPage", page, "haveMorePage", page < pages,
                "page", page, "page_count", pages));
    }

    /**
     * The brands' materials (rows of "brand_fodders", BrandMaterialBean.ListBean {id, brand_id,
     * brand_info {name, logo}, category_id, brand_product_id, content, source_type, url_list,
     * status (1 in review, 3 refused, else out), created}) as a shop sees them, and the materials
     * a shop collected (rows of "brand_fodder_collections" {shop_id, fodder_id, created}).
     */
    private static void brandMaterials(Router r, BackendServer s) {
        Store.Table fodders = s.store().table("brand_fodders");
        Store.Table cols = s.store().table("brand_fodder_collections");

        // ?shop_id=&brand_id=[&category_id=&product_id=&cid=&kw= (content or brand)&by= (1 most
        // shared, 2 most collected, else newest)]&page=[&limit=]: BrandMaterialBean {list (is_col
        // and colletion_times for the shop), pager {page, page_count}} of the materials out
        // (brand_id 0 or less: of every brand).
        r.get("v2/merchant/brand/fodder/list", q -> {
            int shopId = q.shopId(), brandId = q.integer("brand_id", 0), categoryId = q.integer("category_id", 0);
            int productId = q.integer("product_id", 0), cid = q.integer("cid", 0), by = q.integer("by", 0);
            String kw = q.str("kw", "");
            List<JsonObject> out = fodders.newestFirst(fodders.find(f -> {
                int status = Json.integer(f, "status");
                return status != 1 && status != 3 && Json.integer(f, "is_delete") != 1 && (brandId <= 0 || Json.integer(f, "brand_id") == brandId)
                        && (categoryId == 0 || Json.integer(f, "category_id") == categoryId)
                        && (productId == 0 || Json.integer(f, "brand_product_id") == productId)
                        && (cid == 0 || Json.integer(f, "cid") == cid)
                        && (kw.isEmpty() || String.valueOf(Json.str(f, "content")).contains(kw)
                        || String.valueOf(Json.str(f, "brand_name")).contains(kw));
            }), "id");
            if (by == 1) out.sort((a, b) -> Json.integer(b, "share_times") - Json.integer(a, "share_times"));
            if (by == 2) out.sort((a, b) -> cols.where("fodder_id", Json.integer(b, "id")).size()
                    - cols.where("fodder_id", Json.integer(a, "id")).size());
            return materialPage(out, cols, shopId, q);
        });

        // ?shop_id=&page=[&limit=]: BrandMaterialBean of the materials the shop collected, the
        // latest collected first.
        r.get("v2/merchant/brand/col/my", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cols.newestFirst(cols.where("shop_id", shopId), "id")) {
                JsonObject f = fodders.get(Json.integer(c, "fodder_id"));
                if (f != null) out.add(f);
            }
            return materialPage(out, cols, shopId, q);
        });

        // JSON body {shop_id, flag (1 collect, -1 take out), fodder_ids}.
        r.post("v2/merchant/brand/docol", q -> {
            int shopId = q.shopId(), flag = q.integer("flag", 0);
            if (flag != 1 && flag != -1) throw ApiError.fail("参数错误");
            for (com.google.gson.JsonElement e : q.array("fodder_ids")) {
                int id = fodders.require(e.getAsInt(), "素材").get("id").getAsInt();
                JsonObject mine = cols.first(c -> Json.integer(c, "fodder_id") == id && Json.integer(c, "shop_id") == shopId);
                if (flag == 1 && mine == null) cols.insert("id", Json.obj("shop_id", shopId, "fodder_id", id, "created", s.now()));
                if (flag == -1 && mine != null) cols.remove(Json.integer(mine, "id"));
            }
            return null;
        });

        // ?shop_id=[&status= (0 all)]&page=[&limit=]: BrandMaterialBean of the materials the shop
        // published (status 1 under review, 2 out, 3 refused), newest first; deleted ones aside.
        r.get("v2/merchant/brand/fodder/my", q -> {
            int shopId = q.shopId(), status = q.integer("status", 0);
            return materialPage(fodders.newestFirst(fodders.find(f -> Json.integer(f, "shop_id") == shopId
                    && Json.integer(f, "is_delete") != 1 && (status == 0 || Json.integer(f, "status") == status)), "id"), cols, shopId, q);
        });

        // ?shop_id=&page=[&limit=]: BrandMaterialBean of the materials the shop deleted, the latest first.
        r.get("v2/merchant/brand/fodder/my/del", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = fodders.find(f -> Json.integer(f, "shop_id") == shopId && Json.integer(f, "is_delete") == 1);
            out.sort((a, b) -> Long.compare(Json.lng(b, "deleted"), Json.lng(a, "deleted")));
            return materialPage(out, cols, shopId, q);
        });

        // JSON body {shop_id, fodder_ids}: deletes materials the shop published (kept as deleted,
        // out of the brands' lists).
        r.post("v2/merchant/brand/fodder/del", q -> {
            int shopId = q.shopId();
            com.google.gson.JsonArray ids = q.array("fodder_ids");
            if (ids.size() == 0) throw ApiError.fail("请选择素材");
            synchronized (s.lock) {
                for (com.google.gson.JsonElement e : ids) {
                    if (Json.integer(fodders.require(e.getAsInt(), "素材"), "shop_id") != shopId) throw ApiError.fail("只能删除自己发布的素材");
                }
                for (com.google.gson.JsonElement e : ids) {
                    JsonObject f = fodders.get(e.getAsInt());
                    f.addProperty("is_delete", 1);
                    f.addProperty("deleted", s.now());
                }
            }
            return null;
        });
    }

    private static JsonObject materialPage(List<JsonObject> all, Store.Table cols, int shopId, Req q) {
        int limit = q.integer("limit", 0) > 0 ? q.integer("limit", 0) : 15;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : Store.page(all, q.page(), limit)) {
            int id = Json.integer(f, "id");
            JsonObject row = f.deepCopy();
            row.addProperty("colletion_times", cols.where("fodder_id", id).size());
            row.addProperty("is_col", cols.first(c -> Json.integer(c, "fodder_id") == id
                    && Json.integer(c, "shop_id") == shopId) == null ? 0 : 1);
            if (!row.has("brand_name") && row.has("brand_info")) row.addProperty("brand_name", Json.str(row.getAsJsonObject("brand_info"), "name"));
            list.add(row);
        }
        return Json.obj("list", list, "pager", Json.obj("page", q.page(), "page_count", Math.max(1, (all.size() + limit - 1) / limit)));
    }

    /** The snail coins a daily sign-in earns. */
    private static final int SIGN_COINS = 5;

    /** SignBean of the shop's sign-ins at the time now (seconds). */
    private static JsonObject signState(Store.Table signs, int shopId, long now) {
        java.util.TreeSet<Long> days = new java.util.TreeSet<>();
        for (JsonObject x : signs.where("shop_id", shopId)) days.add(Json.lng(x, "day"));
        long today = now / 86400;
        int max = 0, run = 0;
        long prev = Long.MIN_VALUE;
        for (long d : days) {
            run = d == prev + 1 ? run + 1 : 1;
            max = Math.max(max, run);
            prev = d;
        }
        int now_records = 0;
        for (long d = days.contains(today) ? today : today - 1; days.contains(d); d--) now_records++;
        return Json.obj("is_sign_today", days.contains(today) ? 1 : 0, "now_records", now_records, "max_records", max,
                "total_records", days.size(), "today_coins", SIGN_COINS);
    }
}
