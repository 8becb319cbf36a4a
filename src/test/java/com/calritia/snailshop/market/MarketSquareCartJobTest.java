/*
 * Exercises the market cart screen with two sellers, each with one product in the cart, one line
 * chosen and one not. The test changes a count, toggles choose-all, tries a count above stock,
 * deletes a product and empties the cart. Each change is checked both on the total the screen
 * shows and on the market_carts rows the backend holds for the signed-in shop. inProductRow
 * reaches a product row through its seller's row, and confirm accepts whatever dialog opened last.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketSquareCartActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Market: the square's cart «购物车»: numbers, choosing, taking a product out, emptying it. */
@RunWith(StartRunner.class)
public class MarketSquareCartJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test, so each starts from an empty cart.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    private int shopId() {
        // Parsed on each call from the app's static shop id string, so it follows the shop signed
        // in last.
        return Integer.parseInt(CustomApp.shopId);
    }

    private JsonObject product(int seller, String name, double price) {
        // Stock 10 per product is what makes a count of 11 be refused later.
        return backend.store().table("market_products").insert("product_id", Json.obj("shop_id", seller, "name", name,
                "specifications", "", "weight", 1, "out_price", price, "stocks", 10, "category_id", 21, "status", 1));
    }

    private JsonObject inCart(JsonObject product, int number, int chosen) {
        // is_choice 1 marks a chosen line, and only chosen lines count towards the total.
        return backend.store().table("market_carts").insert("id", Json.obj("shop_id", shopId(),
                "product_id", Json.integer(product, "product_id"), "cart_num", number, "is_choice", chosen));
    }

    private List<JsonObject> cart() {
        // All cart rows of the signed-in shop, read again from the backend on each call.
        return backend.store().table("market_carts").find(c -> Json.integer(c, "shop_id") == shopId());
    }

    /** The view of the id in the product row that shows the name, inside the seller's row. */
    private static View inProductRow(RecyclerView stores, String seller, String product, int id) {
        // Each seller row holds its own product list, so the product's name is looked up only
        // inside that seller's list.
        RecyclerView products = listRow(stores, seller).findViewById(R.id.rv_msc_product);
        return listRow(products, product).findViewById(id);
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void theCartIsChangedAndEmptied() {
        Activity signIn = signIn(backend, "13800134071", "secret4071", "集市购物车店");
        int sellerA = backend.accounts().create("13800134072", "secret4072", "冻干工厂").shopId();
        int sellerB = backend.accounts().create("13800134073", "secret4073", "罐头工厂").shopId();
        // At first only the chosen line counts, 2 × 50 = 100; the unchosen 6 × 8 = 48 is left out
        // of the total.
        JsonObject freezeDried = inCart(product(sellerA, "鸭肉冻干", 50), 2, 1);
        inCart(product(sellerB, "三文鱼罐头", 8), 6, 0);

        Activity cart = launch(new Intent(signIn, MarketSquareCartActivity.class));
        RecyclerView stores = view(cart, R.id.rv_ms_cart_list);
        TextView total = view(cart, R.id.tv_ms_cart_price);
        idleUntil(() -> stores.getAdapter().getItemCount() == 2, "the cart's two sellers");
        assertEquals("合¥100.00", total.getText().toString());
        assertEquals("全选", ((TextView) view(cart, R.id.tv_ms_cart_all)).getText().toString());

        // Adding one makes 3 × 50 = 150 and raises cart_num to 3 in the backend.
        inProductRow(stores, "冻干工厂", "鸭肉冻干", R.id.rl_msc_add).performClick();
        idleUntil(() -> "合¥150.00".equals(total.getText().toString()), "one more");
        assertEquals(3, Json.integer(backend.store().table("market_carts").get(Json.integer(freezeDried, "id")), "cart_num"));

        // Choosing all adds the other line, 150 + 48 = 198, sets every row's is_choice to 1 and
        // flips the label to 取消全选.
        click(cart, R.id.ll_ms_cart_all);
        idleUntil(() -> "合¥198.00".equals(total.getText().toString()), "everything chosen");
        assertEquals("取消全选", ((TextView) view(cart, R.id.tv_ms_cart_all)).getText().toString());
        assertTrue(cart().stream().allMatch(c -> Json.integer(c, "is_choice") == 1));

        // more than the seller has is refused
        inProductRow(stores, "罐头工厂", "三文鱼罐头", R.id.tv_msc_count).performClick();
        idle();
        MaterialDialog count = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Asking for 11 against the seeded stock of 10 must leave the total at 198.
        count.getInputEditText().setText("11");
        count.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("库存不足"), "the refusal");
        assertEquals("合¥198.00", total.getText().toString());

        // Deleting asks first. Once confirmed, the seller's row goes away with its only product
        // and a single cart row remains.
        inProductRow(stores, "罐头工厂", "三文鱼罐头", R.id.tv_msc_del).performClick();
        idle();
        assertEquals("是否删除该商品", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        confirm();
        idleUntil(() -> stores.getAdapter().getItemCount() == 1, "the seller left alone");
        assertEquals(1, cart().size());

        // The title's right button empties the cart after confirmation, leaving no rows and a
        // total of 合¥0.00.
        click(cart, R.id.title_right);
        assertEquals("是否确认清空购物车？", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        confirm();
        idleUntil(() -> cart().isEmpty() && "合¥0.00".equals(total.getText().toString()), "the cart emptied");
    }
}
