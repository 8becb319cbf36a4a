/*
 * Exercises the add and edit product screens as a Flutter page opens them through the "native"
 * route. openNative builds the argument map, pushes the route and launches the screen the current
 * activity starts. Adding only hands off to the Flutter product_add page. Editing loads the seeded
 * product, changes its sale price through an input that answer() fills, and saves. The tests then
 * read the backend's store to see what was written: a price, a below-cost price saved only once
 * agreed, and a once card created and then deleted by the editor's card switch.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Json;

/** Products: adding a product («新增商品», handed to the Flutter page) and editing it («编辑商品»), as Flutter pages open them. */
@RunWith(StartRunner.class)
public class ProductEditJobTest {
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
     * Parses CustomApp.shopId on every call, so it gives whatever shop is signed in at that
     * moment.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /** A category of the shop with one sub-category; answers the sub-category's id. */
    private int category(String name, String sub) {
        // The sub-category id is 9000 plus the table's current size, so each category made gets
        // its own id: the first is 9000 and a second 9001.
        int subId = 9000 + backend.store().table("categories").size();
        // The category is stored with its sub-category nested under list, and products point at
        // the sub-category id.
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId(), "name", name,
                "list", List.of(Json.obj("category_id", subId, "name", sub))));
        return subId;
    }

    /** The screen a Flutter page opens through the "native" route with the page name and arguments. */
    private static Activity openNative(Object... args) {
        // Read before the push, since the routed screen is started from this activity and its
        // intent is fetched from it afterwards.
        Activity top = FlutterBoost.instance().currentActivity();
        Map<String, Object> map = new HashMap<>();
        // Arguments come in key, value pairs, and a trailing key without a value is dropped
        // because the loop needs i + 1 in range.
        for (int i = 0; i + 1 < args.length; i += 2) {
            map.put((String) args[i], args[i + 1]);
        }
        FlutterBoost.instance().getPlugin().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("native").arguments(map).requestCode(3).build());
        idle();
        return launch(nextIntent(top));
    }

    @Test
    public void addingAProductHandsOffToTheFlutterProductPage() {
        signIn(backend, "13800011901", "secret11901", "新品店");
        Activity screen = openNative("pageName", "add_product");
        assertEquals(APP + "view.activity.AddProductActivity", name(screen));

        // the native form is no longer shown: the screen opens the Flutter "product_add" page and closes
        assertTrue(screen.isFinishing());
        Intent flutter = nextIntent(screen);
        assertEquals("com.snail.shop.mvvm.ui.activity.SnailFlutterBoostAct", flutter.getComponent().getClassName());
        assertEquals("product_add", flutter.getStringExtra("url"));
    }

    @Test
    public void anEditedPriceIsSavedAndTheCallerTold() {
        signIn(backend, "13800011903", "secret11903", "改价店");
        int sub = category("零食", "磨牙棒");
        int id = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", "鸡肉条", "category_id", sub, "in_price", 8, "out_price", 15, "stocks", 3)), "product_id");

        // out_id is passed as the id in string form.
        Activity screen = openNative("pageName", "product_edit", "out_id", String.valueOf(id));
        assertEquals(APP + "view.activity.EditProductActivity", name(screen));
        idleUntil(() -> "鸡肉条".equals(text(screen, R.id.tv_edit_product_name_)), "the product shown");
        // The price is shown with a currency sign and two decimals, so a stored 15 reads ￥15.00.
        assertEquals("￥15.00", text(screen, R.id.tv_edit_product_out_price));

        click(screen, R.id.ll_edit_product_out_price);
        // answer() fills the input that the row click opened. 18.5 is above the in_price of 8, so
        // no below-cost question comes up.
        answer("18.5");
        click(screen, R.id.tv_edit_product_complete);
        idleUntil(screen::isFinishing, "the screen to close");

        // Name and category are checked with the price to show that saving kept the fields that
        // weren't edited.
        JsonObject p = backend.store().table("products").get(id);
        assertEquals(18.5, Json.dbl(p, "out_price"), 0.001);
        assertEquals("鸡肉条", Json.str(p, "name"));
        assertEquals(sub, Json.integer(p, "category_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The caller learns of the change through a status extra set to true in the OK result.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("status", false));
        assertEquals("商品修改成功！", lastToast());
    }

    @Test
    public void aPriceBelowCostIsSavedOnlyWhenConfirmed() {
        signIn(backend, "13800011904", "secret11904", "改价店");
        int sub = category("零食", "磨牙棒");
        int id = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", "鸭肉干", "category_id", sub, "in_price", 8, "out_price", 15, "stocks", 3)), "product_id");
        Activity screen = openNative("pageName", "product_edit", "out_id", String.valueOf(id));
        idleUntil(() -> "鸭肉干".equals(text(screen, R.id.tv_edit_product_name_)), "the product shown");

        click(screen, R.id.ll_edit_product_out_price);
        // 5 is below the in_price of 8, which makes saving ask first.
        answer("5");
        click(screen, R.id.tv_edit_product_complete);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("是否设置售价低于成本价？"));
        // Declining leaves the stored price at 15, and idleFor gives any stray save time to land
        // before the check.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        idleFor(500);
        assertEquals(15.0, Json.dbl(backend.store().table("products").get(id), "out_price"), 0.001);

        // The entered 5 is still on the screen, so complete asks again. Agreeing this time saves
        // the price and closes the screen.
        click(screen, R.id.tv_edit_product_complete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(screen::isFinishing, "the screen to close");
        assertEquals(5.0, Json.dbl(backend.store().table("products").get(id), "out_price"), 0.001);
    }

    @Test
    public void aServiceIsMadeAOnceCardAndUnmadeFromItsEditor() {
        signIn(backend, "13800011905", "secret11905", "次卡服务店");
        int sub = category("洗护", "洗澡");
        int id = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", "精致洗澡", "category_id", sub, "in_price", 0, "out_price", 60, "is_server", 1)), "product_id");

        // «设为次卡» on: the card is made for the service as the product is saved
        Activity screen = openNative("pageName", "product_edit", "out_id", String.valueOf(id));
        idleUntil(() -> "精致洗澡".equals(text(screen, R.id.tv_edit_product_name_)), "the service shown");
        com.zcw.togglebutton.ToggleButton card = view(screen, R.id.toggle_produce_ex_card);
        // The editor asks the backend for the product's cards when it loads, and the switch state
        // is only meaningful after that answer.
        idleUntil(() -> backend.calls().stream().anyMatch(c -> c.startsWith("GET v2/Shop/product/cards")), "its cards asked for");
        idleFor(200); // answered: none
        // No card exists yet, so the switch starts off, and one click turns it on.
        assertTrue(!on(card));
        card.performClick();
        click(screen, R.id.tv_edit_product_complete);
        // The card is found by shop id, since the backend assigns its own id.
        idleUntil(() -> backend.store().table("once_cards").first(c -> Json.integer(c, "shop_id") == shopId()) != null, "the card made");
        idleUntil(screen::isFinishing, "the screen to close");
        JsonObject made = backend.store().table("once_cards").first(c -> Json.integer(c, "shop_id") == shopId());
        assertEquals("精致洗澡", Json.str(made, "card_name"));
        // The new card is named after the service and lists the service's product id first.
        assertEquals(id, Json.integer(made.getAsJsonArray("products").get(0).getAsJsonObject(), "product_id"));

        // opened again, the service shows as a card; switched off, the card goes
        Activity again = openNative("pageName", "product_edit", "out_id", String.valueOf(id));
        com.zcw.togglebutton.ToggleButton card2 = view(again, R.id.toggle_produce_ex_card);
        // On reopening, the editor finds the card and shows the switch on. One click turns it off,
        // and saving deletes the card.
        idleUntil(() -> on(card2), "the service shown as a card");
        card2.performClick();
        click(again, R.id.tv_edit_product_complete);
        idleUntil(() -> Json.integer(made, "is_del") == 1, "the card deleted");
    }

    /** Whether the switch shows on (the stand-in keeps it in mToggleOn, with no getter). */
    private static boolean on(com.zcw.togglebutton.ToggleButton toggle) {
        try {
            java.lang.reflect.Field f = toggle.getClass().getDeclaredField("mToggleOn");
            f.setAccessible(true);
            return f.getBoolean(toggle);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
