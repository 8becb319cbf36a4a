/*
 * Finishing a cash checkout in a shop with 6 SMS credits left should pop up a tip offering more,
 * and its button should open the recharge screen. The test seeds one cart line pointing at a cash
 * product and submits the completion screen with the first of the other pay ways. It then finds
 * the popup through Robolectric's application shadow, since the tip is a PopupWindow and not a
 * screen.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.MessageRechargeActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.activity.CashCompleteActivity;
import com.calritia.snailshop.view.activity.CashSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import backend.BackendServer;
import backend.Json;

/**
 * The SMS credit tip «短信充值提示»: a checkout «下单成功» of a shop with fewer than 10 messages left
 * offers to buy SMS «购买短信套餐».
 */
@RunWith(StartRunner.class)
public class SmsCreditTipJobsTest {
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

    @Test
    public void aCheckoutWithLittleSmsCreditLeftOffersToBuyMore() {
        Activity home = signIn(backend, "15700000007", "secret0007", "短信余量店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // 6 is below the 10 that the tip's text names.
        backend.shops().setSmsCredit(shopId, 6);
        backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", 5,
                "name", "鸡肉猫粮", "stock", 10, "price", 29.5, "is_server", 0, "cash_product_type", 0,
                "cash_sku_data", Json.obj("product_id", 51, "stock", 10)));
        // The cart line's product_id 51 matches the product's cash_sku_data, so the cart holds one
        // 鸡肉猫粮.
        backend.store().table("cash_cart_lines").insert("id", Json.obj("shop_id", shopId, "cart_type", 0,
                "out_id", 0, "product_id", 51, "num", 1));
        Constant.resetCashCart(0, 0);

        // «完成订单» as the cart's 结算 opens it, paid in cash
        Intent intent = new Intent(home, CashCompleteActivity.class);
        // Nothing is left owing on the order.
        intent.putExtra("arrears_amount", 0.0);
        Activity complete = launch(intent);
        RecyclerView others = view(complete, R.id.rv_view_pay_way_other);
        idleUntil(() -> others.getAdapter() != null && others.getAdapter().getItemCount() > 0, "the pay ways");
        idleFor(1500); // the submit button drops taps within a second of the last one
        // Row 0 of the other pay ways is the cash payment this test pays with.
        tapRow(others, 0);
        click(complete, R.id.rl_cash_complete_submit);
        Activity success = follow(complete);
        assertEquals(CashSuccessActivity.class, success.getClass());

        Application app = ApplicationProvider.getApplicationContext();
        // The popup appears only after the success screen opens, so the latest popup is polled
        // until it is showing.
        idleUntil(() -> Shadows.shadowOf(app).getLatestPopupWindow() != null
                && Shadows.shadowOf(app).getLatestPopupWindow().isShowing(), "the SMS tip");
        PopupWindow tip = Shadows.shadowOf(app).getLatestPopupWindow();
        View content = tip.getContentView();
        assertTrue(texts(content).toString(), texts(content).contains("店铺的短信余量不足10条，请及时充值，以免影响会员通知"));

        // The tip's button lives in the popup's content view, so it is clicked there and not
        // through an activity.
        content.findViewById(R.id.tv_popup_message_tip_submit).performClick();
        idle();
        assertFalse(tip.isShowing());
        Intent toBuy = nextIntent(success);
        assertEquals(MessageRechargeActivity.class.getName(), toBuy.getComponent().getClassName());
        assertFalse(CustomApp.mIsNotShowMessageTip);
    }
}
