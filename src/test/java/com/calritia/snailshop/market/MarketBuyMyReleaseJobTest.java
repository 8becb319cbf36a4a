/*
 * Checks that MarketBuyMyReleaseActivity lists only the signed-in shop's buy requests, newest
 * first. Three requests are inserted, two for the shop and one for another. Once the adapter holds
 * two items the rows' texts are read and checked for order, status label and price format.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.ScreenSignInSupport.*;
import static com.calritia.snailshop.start.ScreenSignInSupport.signIn;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketBuyMyReleaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/** Market: the buy requests the shop has published («我的发布»). */
@RunWith(StartRunner.class)
public class MarketBuyMyReleaseJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * Every request gets the same created value, so the order checked below cannot come from
     * created alone.
     */
    private void publish(int shopId, String product, int status) {
        backend.store().table("market_buy_requests").insert("id", Json.obj("shop_id", shopId,
                "product_name", product, "number", 2, "total_price", 88.5, "expired_time", 1893456000L,
                "created", "1765843200", "status", status, "province", "浙江省", "city", "杭州市",
                "buy_store_name", "集市店", "image", ""));
    }

    @Test
    public void showsTheShopsOwnRequestsNewestFirst() {
        Accounts.Account other = backend.accounts().create("13800001301", "secret1301", "别家店");
        // This signIn comes from ScreenSignInSupport and returns the account, whose shopId the
        // requests are filed under.
        Accounts.Account a = signIn(backend, "13800001302", "secret1302", "集市店");
        publish(a.shopId(), "猫砂", 4);
        publish(other.shopId(), "别家狗粮", 1);
        publish(a.shopId(), "冻干", 1);

        MarketBuyMyReleaseActivity screen = open(MarketBuyMyReleaseActivity.class, null);
        RecyclerView list = view(screen, R.id.rv_mbmr_list);
        // The wait ends only at exactly two items, which already leaves out the other shop's
        // request.
        idleUntil(() -> list.getAdapter().getItemCount() == 2, "the shop's requests");

        List<String> rows = rowTexts(list);
        // indexOf gives -1 when no row matches, so fd >= 0 and ms > fd means both rows are present
        // and 冻干, inserted later, comes first.
        int fd = indexOf(rows, "求购·冻干"), ms = indexOf(rows, "求购·猫砂");
        assertTrue(rows.toString(), fd >= 0 && ms > fd);
        // A request with status 4 shows as 已完成.
        assertTrue(rows.get(ms), rows.get(ms).contains("已完成"));
        // A total_price of 88.5 is shown with two decimals, as 88.50.
        assertTrue(rows.contains("总价：¥88.50(含运费)"));
        assertFalse(rows.toString(), rows.toString().contains("别家狗粮"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Returns the index of the first row whose text contains part, or -1 when none does.
     */
    private static int indexOf(List<String> rows, String part) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(part)) {
                return i;
            }
        }
        return -1;
    }
}
