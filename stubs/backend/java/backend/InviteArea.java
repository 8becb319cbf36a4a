// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitations (P18): the shops opened by users who signed up with one of this shop's invite codes
 * (the invite_code a user registered with, matched against the shop's stores).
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
    }
}
