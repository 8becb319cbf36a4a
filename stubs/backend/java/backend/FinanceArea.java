// Stand-in for the shop backend (test/start support), not the real server.
package backend;

/**
 * Finance (part P07): the shop's bank card for withdrawals. Cards live in table "bank_cards"
 * (rows {shop_id, status, is_read, bank_name, bank_number, name, reason}).
 */
final class FinanceArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        // BankCardBean.DataBean of the shop's card, or null when none is bound.
        r.get("v2/bank_auth/by_shop_id", q -> {
            int shopId = q.shopId();
            return s.store().table("bank_cards").first(c -> Json.integer(c, "shop_id") == shopId);
        });
    }

}
