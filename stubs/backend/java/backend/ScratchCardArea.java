// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Scratch cards: the card designs a shop can start a scratch-card game from. Designs are
 * rows of table "scratch_cards" (ScratchCardBean): {scratch_card_id, name, image_url, bg_url,
 * mark, is_disable, plus_level, created, view_url}; the games a shop started from them rows of
 * "scratch_activities" and their winners rows of "scratch_hits" (AwardBean).
 */
final class ScratchCardArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table designs = s.store().table("scratch_cards");

        // ?shopId=&keywords=: the designs whose name holds the keywords (all when none).
        r.get("v2/ScratchCard/getList", q -> {
            q.shopId();
            String keywords = q.str("keywords", "").trim();
            return designs.find(d -> keywords.isEmpty() || Json.str(d, "name").contains(keywords));
        });

        Store.Table games = s.store().table("scratch_activities");
        Store.Table hits = s.store().table("scratch_hits");

        // ?shopId=: the shop's scratch-card games (ScratchCardPublishBean {shop_scratch_card_id,
        // scratch_card_id, status (-1 taken down), created, play_number_real, hit_prize_number,
        // card: the design}), newest first.
        r.get("v2/ScratchCard/Activity/getActivityList", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : games.newestFirst(games.where("shop_id", shopId), "shop_scratch_card_id")) {
                int id = Json.integer(g, "shop_scratch_card_id");
                JsonObject row = Json.merge(new JsonObject(), g);
                row.addProperty("hit_prize_number", hits.where("shop_scratch_card_id", id).size());
                row.add("card", designs.get(Json.integer(g, "scratch_card_id")));
                out.add(row);
            }
            return out;
        });

        // ?shopId=&id=&Status=: takes a game of the shop down (-1) or puts it up again (1).
        r.get("v2/ScratchCard/Activity/updateStatus", q -> {
            JsonObject g = game(games, q, q.integer("id", 0));
            int status = q.integer("Status|status", 0);
            if (status != -1 && status != 1) throw ApiError.fail("参数错误");
            g.addProperty("status", status);
            return null;
        });

        // ?shopId=&id=[&code=]: AwardListBean {list [AwardBean {log_id, code, prize_name, used,
        // wx_user {nickname}, ...}]} of the game's winners; a code picks that winner.
        r.get("v2/ScratchCard/Activity/getActivityHitLog", q -> {
            int id = Json.integer(game(games, q, q.integer("id", 0)), "shop_scratch_card_id");
            String code = q.str("code", "").trim();
            return Json.obj("list", hits.newestFirst(hits.find(h -> Json.integer(h, "shop_scratch_card_id") == id
                    && (code.isEmpty() || code.equals(Json.str(h, "code")))), "log_id"));
        });

        // {shopId, logId}: hands a winner's prize over (once).
        r.post("v2/ScratchCard/Activity/awardPrize", q -> {
            JsonObject h = hits.get(q.integer("logId", 0));
            if (h == null) throw ApiError.fail("兑奖记录不存在");
            game(games, q, Json.integer(h, "shop_scratch_card_id"));
            if (Json.integer(h, "used") == 1) throw ApiError.fail("该奖品已兑换");
            h.addProperty("used", 1);
            return null;
        });

        Store.Table categories = s.store().table("scratch_prize_categories");

        // ?shopId=: the prize categories (PrizeCategoryMsg {name, image_url}) a prize is drawn as.
        r.get("v2/ScratchCard/Prize/Category/getList", q -> {
            q.shopId();
            return categories.all();
        });

        // The body PublishActivity publishes {shopId, scratchCardId, prizes [{prizeName, imageUrl,
        // totalNumber}], playNumber, startTime, overTime, cashStartTime, cashOverTime, shopName,
        // shopAddress, shopPhone, weixin, mark, member_level_ids, member_number, is_continuous,
        // reset_daily}: the game is started (status 1); answers the address of its page.
        r.post("v2/ScratchCard/Activity/save", q -> {
            int shopId = q.shopId();
            JsonObject design = designs.get(q.integer("scratchCardId", 0));
            if (design == null) throw ApiError.fail("刮刮卡不存在");
            if (q.array("prizes").isEmpty()) throw ApiError.fail("请设置奖品");
            if (q.integer("playNumber", 0) <= 0) throw ApiError.fail("请填写刮刮卡数量");
            if (q.lng("overTime", 0) <= q.lng("startTime", 0)) throw ApiError.fail("结束时间不能小于开始时间");
            com.google.gson.JsonArray prizes = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement e : q.array("prizes")) {
                JsonObject p = e.getAsJsonObject();
                prizes.add(Json.obj("prize_name", Json.str(p, "prizeName"), "image_url", Json.str(p, "imageUrl"),
                        "total_number", Json.integer(p, "totalNumber")));
            }
            JsonObject g = games.insert("shop_scratch_card_id", Json.obj("shop_id", shopId,
                    "scratch_card_id", Json.integer(design, "scratch_card_id"), "status", 1, "created", s.now(),
                    "prizes", prizes, "play_number", q.integer("playNumber", 0), "play_number_real", 0,
                    "start_time", q.lng("startTime", 0), "over_time", q.lng("overTime", 0),
                    "cash_start_time", q.lng("cashStartTime", 0), "cash_over_time", q.lng("cashOverTime", 0),
                    "shop_name", q.str("shopName", ""), "shop_address", q.str("shopAddress", ""),
                    "shop_phone", q.str("shopPhone", ""), "weixin", q.str("weixin", ""), "mark", q.str("mark", ""),
                    "member_level_ids", q.array("member_level_ids"), "member_number", q.integer("member_number", 0),
                    "is_continuous", q.integer("is_continuous", 0), "reset_daily", q.integer("reset_daily", 0)));
            String url = s.baseUrl() + "scratch/" + Json.integer(g, "shop_scratch_card_id");
            g.addProperty("url", url);
            return url;
        });
    }

    /** The current shop's game of that id, else the answer "刮刮卡不存在". */
    private static JsonObject game(Store.Table games, Req q, int id) {
        int shopId = q.shopId();
        JsonObject g = games.get(id);
        if (g == null || Json.integer(g, "shop_id") != shopId) throw ApiError.fail("刮刮卡不存在");
        return g;
    }
}
