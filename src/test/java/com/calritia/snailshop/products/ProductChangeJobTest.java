/*
 * Drives the product edit screen the way the Flutter side opens it, together with the
 * basic-information screen it hands the product to, against an in-process backend. Most tests seed
 * a category with two sub-categories and a product, then open editing through a FlutterBoost
 * native-route push. They check the screens' text and, after 完成, 删除 or 下架, the stored row. The
 * basic-information screen returns its edited product in a result intent, which the test feeds
 * back to the edit screen with receiveResult; 完成 then saves it. One test launches the
 * basic-information screen directly, with a product holding three pictures, to check the margins
 * of its picture list.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ProductBasicActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Json;

/**
 * Products, on «编辑商品» as the Flutter product page opens it: the basic information «基本信息»
 * (name, category) edited and saved; the product deleted «删除»; the product taken down «下架».
 */
@RunWith(StartRunner.class)
public class ProductChangeJobTest {
    private BackendServer backend;
    /** The id of the category 零食 > 冻干 of the last product made. */
    private int dried;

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
     * CustomApp.shopId is a string set at sign-in, so it is parsed for the integer shop_id column.
     */
    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /** A product of the shop in the category 零食 > 磨牙棒 (the category also has 冻干); its id. */
    private int product(String name) {
        // Each call adds one category row, so base moves by 2 per call. The first call uses 9500
        // for 磨牙棒 and 9501 for 冻干, and the second uses 9502 and 9503. The product goes in base,
        // and dried holds base + 1 from the latest call only.
        int base = 9500 + backend.store().table("categories").size() * 2;
        dried = base + 1;
        backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId(), "name", "零食",
                "list", List.of(Json.obj("category_id", base, "name", "磨牙棒"), Json.obj("category_id", base + 1, "name", "冻干"))));
        return Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", name, "category_id", base, "category_name", "零食>磨牙棒", "in_price", 8, "out_price", 15,
                "stocks", 3)), "product_id");
    }

    /** «编辑商品» as the Flutter product page opens it (native route "product_edit"). */
    private static Activity openEdit(int id) {
        // Taken before the push, so that nextIntent reads the intent this activity starts.
        Activity top = FlutterBoost.instance().currentActivity();
        Map<String, Object> map = new HashMap<>();
        map.put("pageName", "product_edit");
        // out_id is passed as a string, not an int.
        map.put("out_id", String.valueOf(id));
        FlutterBoost.instance().getPlugin().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("native").arguments(map).requestCode(3).build());
        // Idling lets the push start its activity before the intent is read.
        idle();
        return launch(nextIntent(top));
    }

    /**
     * Collects every WheelView under v, depth first and in child order, so index 1 is the second
     * wheel in the view tree.
     */
    private static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void basicInfoNameAndCategoryAreSaved() {
        signIn(backend, "13903060011", "secret3061", "基本信息店");
        int id = product("鸡肉条");
        // A brand whose name begins the new product name; the basic-information screen looks the
        // brand up from that name.
        int brand = Json.integer(backend.store().table("brands").insert("id", Json.obj("name", "汪汪", "logo", "")), "id");
        Activity edit = openEdit(id);
        idleUntil(() -> "鸡肉条".equals(text(edit, R.id.tv_edit_product_name_)), "the product shown");

        // the basic-information block opens «基本信息» with the product
        click(edit, R.id.fl_edit_product_edit_);
        Intent toBasic = nextIntent(edit);
        assertEquals(ProductBasicActivity.class.getName(), toBasic.getComponent().getClassName());
        Activity basic = launch(toBasic);
        assertEquals("鸡肉条", text(basic, R.id.tv_product_basic_name));

        // the name row asks for the new name; the brand its name holds is taken
        click(basic, R.id.ll_product_basic_name);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("汪汪鸭肉条");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("汪汪鸭肉条", text(basic, R.id.tv_product_basic_name));
        // The brand is looked up asynchronously after the name changes, so the test waits for it.
        idleUntil(() -> "汪汪".equals(text(basic, R.id.tv_product_basic_brand)), "the brand of the name");

        // the category row's picker: 零食 > 冻干
        idleUntil(() -> {
            // The click is retried on each poll until a showing dialog that is not a
            // MaterialDialog appears, so the earlier name dialog is never taken for the picker.
            click(basic, R.id.ll_product_basic_category);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof MaterialDialog);
        }, "the category picker");
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> w = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), w);
        // On the second wheel, item 1 is the second sub-category, 冻干, whose id is dried.
        w.get(1).setCurrentItem(1);
        clickText(picker.getWindow().getDecorView(), "确定");
        idle();
        assertEquals("零食>冻干", text(basic, R.id.tv_product_basic_category));

        // saving hands the product back to «编辑商品», which shows it and saves it on 完成
        click(basic, R.id.tv_product_basic_save);
        assertTrue(basic.isFinishing());
        // The brand id found from the name travels back in the returned ProductBean parcelable.
        assertEquals(brand, ((com.calritia.snailshop.bean.ProductBean) shadowOf(basic).getResultIntent().getParcelableExtra("product")).getBrand_id());
        // The result is delivered by hand to the edit screen, which updates its fields from it.
        shadowOf(edit).receiveResult(toBasic, shadowOf(basic).getResultCode(), shadowOf(basic).getResultIntent());
        idle();
        assertEquals("汪汪鸭肉条", text(edit, R.id.tv_edit_product_name_));
        assertEquals("零食>冻干", text(edit, R.id.tv_edit_product_category_));

        // Only 完成 writes to the backend; the stored category becomes dried.
        click(edit, R.id.tv_edit_product_complete);
        idleUntil(edit::isFinishing, "the screen to close");
        JsonObject p = backend.store().table("products").get(id);
        assertEquals("汪汪鸭肉条", Json.str(p, "name"));
        assertEquals(dried, Json.integer(p, "category_id"));
        assertEquals("商品修改成功！", lastToast());
    }

    @Test
    public void theCloudsDetailsOfItsBarCodeAreTakenIn() {
        signIn(backend, "13800340301", "secret0301", "云端条码店");
        int id = product("鸡肉条");
        // The bar code is set directly on the stored row. The cloud_products record with the same
        // code supplies the name, specification and brand the screen should take in.
        backend.store().table("products").get(id).addProperty("bar_code", "6903017");
        int brand = Json.integer(backend.store().table("brands").insert("id", Json.obj("name", "汪汪", "logo", "")), "id");
        backend.store().table("cloud_products").insert("id", Json.obj("brand_id", brand, "category_id", 0,
                "name", "汪汪鸡肉条", "bar_code", "6903017", "specifications", "500g"));
        Activity edit = openEdit(id);
        idleUntil(() -> "鸡肉条".equals(text(edit, R.id.tv_edit_product_name_)), "the product shown");

        // «更新信息», confirmed: «基本信息» looks the bar code up in the cloud
        click(edit, R.id.fl_edit_product_update_);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        Intent toBasic = nextIntent(edit);
        assertEquals("6903017", toBasic.getStringExtra("barCode"));
        Activity basic = launch(toBasic);
        // Waits for either the cloud name or the screen closing, so a failed lookup ends the wait
        // at once. The next assert then shows the screen's texts and the last toast.
        idleUntil(() -> "汪汪鸡肉条".equals(text(basic, R.id.tv_product_basic_name)) || basic.isFinishing(), "the cloud's details");
        assertEquals(texts(basic) + " " + lastToast(), "汪汪鸡肉条", text(basic, R.id.tv_product_basic_name));
        assertEquals("500g", text(basic, R.id.tv_product_basic_specifications));
        assertEquals("汪汪", text(basic, R.id.tv_product_basic_brand));

        click(basic, R.id.tv_product_basic_save);
        assertTrue(basic.isFinishing());
        shadowOf(edit).receiveResult(toBasic, shadowOf(basic).getResultCode(), shadowOf(basic).getResultIntent());
        idle();
        click(edit, R.id.tv_edit_product_complete);
        idleUntil(edit::isFinishing, "the screen to close");
        JsonObject p = backend.store().table("products").get(id);
        assertEquals("汪汪鸡肉条", Json.str(p, "name"));
    }

    @Test
    public void onlyPicturesPastTheFirstRowAreSetApart() {
        Activity signIn = signIn(backend, "13903060014", "secret3064", "图片店");
        ProductBean p = new ProductBean();
        p.setLogo_images(new ArrayList<>(List.of(new ProductBean.ImagesBean("https://files.example/1.jpg"),
                new ProductBean.ImagesBean("https://files.example/2.jpg"), new ProductBean.ImagesBean("https://files.example/3.jpg"))));
        // Launched directly with an unsaved product holding three pictures. Row 0 is the first
        // picture, and row 3 is the add cell after the pictures.
        Activity basic = launch(new Intent(signIn, ProductBasicActivity.class).putExtra("product", p));
        RecyclerView heads = view(basic, R.id.rv_view_heads);
        View first = row(heads, 0).findViewById(R.id.iv_item_pic_add_img), add = row(heads, 3).findViewById(R.id.fl_item_pic_add_img);
        // The first picture has no top margin, while the add cell, past the first row, has one.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) first.getLayoutParams()).topMargin);
        assertTrue(((ViewGroup.MarginLayoutParams) add.getLayoutParams()).topMargin > 0);
    }

    @Test
    public void aProductIsDeletedWhenConfirmed() {
        signIn(backend, "13903060012", "secret3062", "删除商品店");
        int id = product("旧款牵引绳");
        int other = product("新款牵引绳");
        Activity edit = openEdit(id);
        idleUntil(() -> "旧款牵引绳".equals(text(edit, R.id.tv_edit_product_name_)), "the product shown");

        // 删除, then 取消: nothing is deleted
        click(edit, R.id.title_right);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否删除商品旧款牵引绳?"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // After cancel there is nothing to wait on, so a fixed 300 ms idle gives any request that
        // was started time to act.
        idleFor(300);
        assertFalse(edit.isFinishing());
        assertTrue(backend.store().table("products").get(id) != null);

        // 删除, then 确定
        click(edit, R.id.title_right);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(edit::isFinishing, "the screen to close");
        assertNull(backend.store().table("products").get(id));
        // Only the chosen product is removed; the product from the second product() call stays.
        assertTrue(backend.store().table("products").get(other) != null);
        // The result intent tells the caller the product was deleted.
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("del", false));
        assertEquals("操作成功！", lastToast());
    }

    @Test
    public void aProductIsTakenDownWhenConfirmed() {
        signIn(backend, "13903060013", "secret3063", "下架商品店");
        int id = product("猫抓板");
        Activity edit = openEdit(id);
        idleUntil(() -> "猫抓板".equals(text(edit, R.id.tv_edit_product_name_)), "the product shown");

        // The second title button is 下架.
        click(edit, R.id.title_right_second);
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("是否将猫抓板从本店商品下架？"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(edit::isFinishing, "the screen to close");
        JsonObject p = backend.store().table("products").get(id);
        // Taking a product down sets is_off to 1 and keeps the row with its name.
        assertEquals(1, Json.integer(p, "is_off"));
        assertEquals("猫抓板", Json.str(p, "name"));
        assertEquals("操作成功！", lastToast());
    }
}
