// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Once cards (P15): the shop's cards. Cards are rows of table "once_cards" (OnceCardBean): {id,
 * shop_id, store_id, store_name, card_name, hide_in_store, is_del, products: [{product_id, number,
 * product: {name, ...}}]}.
 */
final class OnceCardArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table cards = s.store().table("once_cards");

        // ?shopId=&hide_in_store=: the shop's cards that are not deleted, newest first.
        r.get("v2/Shop/getOnceCards", q -> {
            int shopId = q.shopId();
            List<JsonObject> out = cards.find(c -> Json.integer(c, "shop_id") == shopId && Json.integer(c, "is_del") == 0);
            return cards.newestFirst(out, "id");
        });
    }
}
