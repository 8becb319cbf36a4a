// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitations (P18): the shops opened by users who signed up with one of this shop's invite codes
 * (the invite_code a user registered with, matched against the shop's stores); the material
 * circle's columns ("fodder_sorts") and published materials ("fodders"); the posters ("posters")
 * a shop collected ("poster_collections").
 */
final class InviteArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Shops shops = s.shops();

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
    }
}
