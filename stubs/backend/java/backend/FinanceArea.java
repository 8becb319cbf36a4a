// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Finance (part P07): the shop's bank card for withdrawals, its funds and its withdrawals. Cards
 * live in table "bank_cards" (rows {shop_id, status, is_read, bank_name, bank_number, name, reason}),
 * funds in "shop_funds" (CapitalAccountBean {shop_id, total_funds, current_funds, applying_funds,
 * applied_funds, waiting_funds}, in fen), withdrawals in "withdrawals" ({id, shop_id, amount (fen),
 * status 1 under review / 2 approved / -1 refused, apply_time, reply_time, reason, phone}).
 */
final class FinanceArea implements Area {
    /** Fees of a withdrawal: normal and unlimited (fen), and the daily limit (yuan). */
    static final List<String> FEE = List.of("100", "200", "50000");

    @Override
    public void register(Router r, BackendServer s) {
        Store.Table withdrawals = s.store().table("withdrawals");

        // BankCardBean.DataBean of the shop's card, or null when none is bound.
        r.get("v2/bank_auth/by_shop_id", q -> {
            int shopId = q.shopId();
            return s.store().table("bank_cards").first(c -> Json.integer(c, "shop_id") == shopId);
        });

        // CapitalAccountBean of the shop (all 0 until the shop has funds).
        r.get("v2/shop/funds", q -> funds(s, q.shopId()));

        // The shop's payment log (OrderFundsBean rows of "order_funds"), newest first.
        r.get("v2/order/funds/peyment_log/list", q -> {
            int shopId = q.shopId();
            return s.store().table("order_funds").newestFirst(s.store().table("order_funds").where("shop_id", shopId), "id");
        });

        r.get("v2/transaction/withdrawals/fee", q -> FEE);

        // {shop_id, status ("" = all, else one status), max_id (0 = from the newest), limit}:
        // WithdrawalsRecordBean rows, newest first.
        r.get("v2/shop/withdrawals/list", q -> {
            int shopId = q.shopId();
            String status = q.str("status", "");
            int maxId = q.integer("max_id", 0);
            List<JsonObject> out = withdrawals.newestFirst(withdrawals.find(w -> Json.integer(w, "shop_id") == shopId
                    && (status.isEmpty() || status.equals(Json.str(w, "status")))
                    && (maxId == 0 || Json.integer(w, "id") < maxId)), "id");
            return Store.page(out, 1, q.integer("limit", 15));
        });

        // {shop_id, withdrawal_id}: WithdrawalsBean of the shop's withdrawal.
        r.get("v2/transaction/withdrawals/details", q -> {
            int shopId = q.shopId();
            JsonObject w = withdrawals.require(q.integer("withdrawal_id", 0), "提现记录");
            if (Json.integer(w, "shop_id") != shopId) throw ApiError.fail("提现记录不存在");
            return w;
        });

        // Form {shop_id, amount (fen), phone, code (sent by v2/shop/withdrawals/send_code)}: applies
        // for a withdrawal to the shop's approved card; the amount moves from current to applying.
        r.post("v2/shop/withdrawals/apply", q -> {
            int shopId = q.shopId();
            int amount = q.integer("amount", 0);
            if (amount <= 0) throw ApiError.fail("请输入提现金额");
            JsonObject card = s.store().table("bank_cards").first(c -> Json.integer(c, "shop_id") == shopId);
            if (card == null || Json.integer(card, "status") != 1) throw ApiError.fail("请先绑定银行卡");
            String phone = q.need("phone", "请输入手机号");
            s.accounts().useCode(phone, q.str("code", ""));
            synchronized (s.lock) {
                JsonObject f = funds(s, shopId);
                if (amount > Json.integer(f, "current_funds")) throw ApiError.fail("可提现余额不足");
                f.addProperty("current_funds", Json.integer(f, "current_funds") - amount);
                f.addProperty("applying_funds", Json.integer(f, "applying_funds") + amount);
            }
            return Json.integer(withdrawals.insert("id", Json.obj("shop_id", shopId, "amount", amount, "status", 1,
                    "apply_time", String.valueOf(s.now()), "reply_time", "", "reason", "", "phone", phone)), "id");
        });
    }

    private static JsonObject funds(BackendServer s, int shopId) {
        Store.Table funds = s.store().table("shop_funds");
        synchronized (s.lock) {
            JsonObject f = funds.first(r -> Json.integer(r, "shop_id") == shopId);
            if (f == null) {
                f = funds.insert("id", Json.obj("shop_id", shopId, "total_funds", 0, "current_funds", 0,
                        "applying_funds", 0, "applied_funds", 0, "waiting_funds", 0, "updated", s.now()));
            }
            return f;
        }
    }
}
