// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Scratch cards (P17): the card designs a shop can start a scratch-card game from. Designs are
 * rows of table "scratch_cards" (ScratchCardBean): {scratch_card_id, name, image_url, bg_url,
 * mark, is_disable, plus_level, created, view_url}.
 */
final class ScratchCardArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table designs = s.store().table("scratch_cards");

        // ?shopId=&keywords=: the designs whose name holds the keywords (all when none).
        r.get("v2/ScratchCard/getList", q -> {
            q.shopId();
            String keywords = q.str("keywords", "").trim();
            List<JsonObject> out = designs.find(d -> keywords.isEmpty() || Json.str(d, "name").contains(keywords));
            return out;
        });
    }
}
