/*
 * Tests «挂单查询» against held orders seeded straight into the backend's cash_pendings table, with
 * the page opened through ActivityJump's cart_list page. The pending helper builds each held
 * order. The tests select orders by tapping rows, then delete a whole order or one of its lines
 * through a confirming dialog, and check both the totals on screen and the rows left in the store.
 */
package com.calritia.snailshop.cashier;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Cashier: the held orders «挂单查询» — looking one up and deleting it. */
@RunWith(StartRunner.class)
public class CashPendingJobTest {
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
     * Builds one held order with a single line of product 51. A null member gives member_id 0 and
     * no member_info, while a name gives member_id 9 plus a member_info with that name and no
     * pets. Returns the inserted row, whose cart_id the tests use to look the order up again.
     */
    private JsonObject pending(String member, String mark, String product, double price, int num) {
        JsonObject row = Json.obj("shop_id", Integer.parseInt(CustomApp.shopId), "member_id", member == null ? 0 : 9,
                "mark", mark, "created", "1765846800", "type", 0, "out_id", 0,
                "products", List.of(Json.obj("product", Json.obj("product_id", 51, "name", product),
                        "price", price, "carts_num", num)));
        if (member != null) row.add("member_info", Json.obj("name", member, "pets", List.of()));
        return backend.store().table("cash_pendings").insert("cart_id", row);
    }

    @Test
    public void aHeldOrderIsShownAndDeleted() {
        Activity signIn = StartSupport.signIn(backend, "13800000521", "secret521", "收银店");
        // The walk-in order is 29.5 × 2 = 59 and the member's order is 60 × 1 = 60, so the page
        // totals 2 orders and 119.00.
        JsonObject walkIn = pending(null, "", "鸡肉猫粮", 29.5, 2);
        pending("王小明", "洗澡预约", "宠物洗澡", 60, 1);

        // as the held-order notice opens it
        ActivityJump.pushJump(signIn, "cart_list", 0, null, false);
        // pushJump starts the page through an intent that nextIntent picks up and launch opens.
        Activity held = launch(nextIntent(signIn));
        idleUntil(() -> "共2笔订单 总金额119.00元".equals(text(held, R.id.tv_cash_pending_total)), "the held orders");
        assertEquals("2", text(held, R.id.tv_cash_pending_number));
        // The first order is selected on opening, showing its price of 59.00 and, since its mark
        // is empty, 无备注.
        assertEquals("¥59.00", text(held, R.id.tv_cash_pending_price));
        assertEquals("无备注", text(held, R.id.tv_cash_pending_mark));

        RecyclerView orders = view(held, R.id.rv_cash_pending_list);
        orders.getChildAt(1).performClick();
        idle();
        assertEquals("¥60.00", text(held, R.id.tv_cash_pending_price));
        assertEquals("洗澡预约", text(held, R.id.tv_cash_pending_mark));

        // The walk-in order is selected again so that the delete removes it and leaves the 60.00
        // order.
        orders.getChildAt(0).performClick();
        idle();
        click(held, R.id.tv_cash_pending_del);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> "共1笔订单 总金额60.00元".equals(text(held, R.id.tv_cash_pending_total)), "the list without it");

        assertEquals("挂单删除成功", lastToast());
        // The deleted order can no longer be found by its cart_id, and only the member's order
        // remains for the shop.
        assertNull(backend.store().table("cash_pendings").get(Json.integer(walkIn, "cart_id")));
        assertEquals(1, backend.store().table("cash_pendings").where("shop_id", CustomApp.shopId).size());
    }

    @Test
    public void aLineIsRemovedFromAHeldOrder() {
        Activity signIn = StartSupport.signIn(backend, "13800000522", "secret522", "收银店");
        JsonObject row = pending("王小明", "洗澡预约", "鸡肉猫粮", 29.5, 2);
        // A second line is added to the returned row before the page opens; the page is then
        // expected to show both lines, 59 + 60 = 119.
        row.getAsJsonArray("products").add(Json.obj("product", Json.obj("product_id", 52, "name", "宠物洗澡"),
                "price", 60, "carts_num", 1));

        ActivityJump.pushJump(signIn, "cart_list", 0, null, false);
        Activity held = launch(nextIntent(signIn));
        idleUntil(() -> "¥119.00".equals(text(held, R.id.tv_cash_pending_price)), "the held order");
        RecyclerView lines = view(held, R.id.rv_cash_pending_products);
        assertEquals(2, lines.getAdapter().getItemCount());

        // Deleting the first line, the 59 of cat food, leaves 60 and one line.
        lines.getChildAt(0).findViewById(R.id.tv_item_cpp_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> "¥60.00".equals(text(held, R.id.tv_cash_pending_price)), "the order without the line");

        assertEquals("删除成功", lastToast());
        assertEquals("1", text(held, R.id.tv_cash_pending_number));
        assertEquals(1, lines.getAdapter().getItemCount());
        JsonObject stored = backend.store().table("cash_pendings").get(Json.integer(row, "cart_id"));
        assertEquals(1, stored.getAsJsonArray("products").size());
        assertEquals("宠物洗澡", stored.getAsJsonArray("products").get(0).getAsJsonObject()
                .getAsJsonObject("product").get("name").getAsString());
        // Removing a line keeps the order's member and note.
        assertEquals(9, Json.integer(stored, "member_id"));
        assertEquals("洗澡预约", Json.str(stored, "mark"));
    }
}
