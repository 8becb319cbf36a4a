/*
 * Covers the brand library in cloud mode in two flows. In the first, several cloud products of one
 * brand category are picked and sent to the stock-in page. In the second, one shop product is
 * updated from a single cloud product. Brand categories, brands, cloud categories and cloud
 * products are written straight into the backend store. Each page is then launched by hand from
 * the intent the previous page started, and results go back through Robolectric's receiveResult
 * instead of a real activity stack. Passing a "product" extra to the library switches the pages
 * from multiple choice to single update.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.BrandLibraryActivity;
import com.calritia.snailshop.view.activity.CloudProductActivity;
import com.calritia.snailshop.view.activity.CloudProductStorageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Products: adding products from the cloud «云端添加商品» (a brand of the brand library) — the
 * brand's products of a category chosen (none chosen is refused) and sent to the stock-in; stocked
 * in, the page offers the product list.
 */
@RunWith(StartRunner.class)
public class CloudProductJobTest {
    /**
     * A new backend for each test, made in setUp and handed to startApp.
     */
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
     * Inserts a cloud category owned by the given brand and returns its id.
     */
    private int cloudCategory(int brand, String name) {
        return Json.integer(backend.store().table("cloud_categories").insert("id", Json.obj("brand_id", brand,
                "name", name)), "id");
    }

    /**
     * Inserts a cloud product under a brand and cloud category, with empty specifications, and
     * returns its id. The bar code is later checked on the updated shop product.
     */
    private int cloudProduct(int brand, int category, String name, String barCode) {
        return Json.integer(backend.store().table("cloud_products").insert("id", Json.obj("brand_id", brand,
                "category_id", category, "name", name, "bar_code", barCode, "specifications", "")), "id");
    }

    @Test
    public void aBrandsProductsAreChosenAndSentToStockIn() {
        Activity signIn = signIn(backend, "13903070061", "secret7061", "云商品店");
        JsonObject toys = backend.store().table("brand_categories").insert("id", Json.obj("name", "主粮品牌"));
        JsonObject brand = backend.store().table("brands").insert("id", Json.obj("name", "喵星厨房",
                "category_id", Json.integer(toys, "id"), "logo", "", "background", ""));
        // The brand id that every cloud category and product below refers to.
        int b = Json.integer(brand, "id");
        int food = cloudCategory(b, "主粮");
        int snacks = cloudCategory(b, "零食");
        cloudProduct(b, food, "全价猫粮", "6901");
        int chicken = cloudProduct(b, snacks, "鸡肉冻干", "6902");
        int duck = cloudProduct(b, snacks, "鸭肉冻干", "6903");

        // the brand library for adding from the cloud: a brand opens its cloud products
        Intent library = new Intent(signIn, BrandLibraryActivity.class);
        // isCloud puts the library into cloud mode, where this first flow's page is titled 云端添加.
        library.putExtra("isCloud", true);
        Activity brands = launch(library);
        assertEquals("云端添加", text(brands, R.id.title_name));
        View categories = view(brands, R.id.rv_brand_library_category);
        idleUntil(() -> listTexts(categories).contains("主粮品牌"), "the brand categories");
        // The brand list loads only after a brand category is tapped; tapping a brand then starts
        // CloudProductActivity.
        listRow(categories, "主粮品牌").performClick();
        idle();
        View brandList = view(brands, R.id.rv_brand_library_brands);
        idleUntil(() -> listTexts(brandList).contains("喵星厨房"), "the brands");
        listRow(brandList, "喵星厨房").performClick();
        idle();
        Intent toCloud = nextIntent(brands);
        assertEquals(CloudProductActivity.class.getName(), toCloud.getComponent().getClassName());
        Activity cloud = launch(toCloud);
        assertEquals("喵星厨房", text(cloud, R.id.title_name));

        // the first category's products; another category chosen
        View products = view(cloud, R.id.rv_cloud_product_products);
        // The first cloud category, 主粮, is shown before any category is tapped.
        idleUntil(() -> listTexts(products).contains("全价猫粮"), "the first category's products");
        View cloudCategories = view(cloud, R.id.rv_cloud_product_big_category);
        listRow(cloudCategories, "零食").performClick();
        idleUntil(() -> listTexts(products).contains("鸭肉冻干"), "the snacks");
        // Switching to 零食 replaces the list, so the 主粮 product is gone.
        assertFalse(listTexts(products).contains("全价猫粮"));

        // nothing chosen: refused
        click(cloud, R.id.tv_cloud_product_confirm);
        // With nothing chosen, confirming shows a toast and starts no page.
        assertTrue(ShadowToast.showedToast("请选择商品后添加"));

        // one chosen from its row, then all of the category
        listRow(products, "鸡肉冻干").findViewById(R.id.fl_item_cloud_product_choose).performClick();
        idle();
        assertEquals("已选1个", text(cloud, R.id.tv_cloud_product_count));
        click(cloud, R.id.fl_cloud_product_choose_all);
        // Choose-all covers only the shown category, so the count is 2 (鸡肉冻干 and 鸭肉冻干), not all
        // three cloud products, and the button's label flips to 取消全选.
        assertEquals("已选2个", text(cloud, R.id.tv_cloud_product_count));
        assertEquals("取消全选", text(cloud, R.id.tv_cloud_product_choose_all));

        // sent to the stock-in
        click(cloud, R.id.tv_cloud_product_confirm);
        Intent toStorage = nextIntent(cloud);
        assertEquals(CloudProductStorageActivity.class.getName(), toStorage.getComponent().getClassName());
        // The chosen products travel as a parcelable list under "products". The check needs
        // exactly the two snack ids and does not depend on their order.
        ArrayList<ProductBean> sent = toStorage.getParcelableArrayListExtra("products");
        List<Integer> ids = new ArrayList<>();
        for (ProductBean p : sent) ids.add(p.getId());
        assertTrue(ids.toString(), ids.containsAll(List.of(chicken, duck)) && ids.size() == 2);

        // stocked in: the choice is cleared, and the page offers the product list
        shadowOf(cloud).receiveResult(toStorage, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("已选0个", text(cloud, R.id.tv_cloud_product_count));
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("商品已入库成功，是否前去商品管理查看？", done.getContentView().getText().toString());
        done.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // Accepting that prompt finishes the cloud page with RESULT_OK.
        assertTrue(cloud.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cloud).getResultCode());
    }

    @Test
    public void aShopProductIsUpdatedFromACloudProduct() {
        Activity signIn = signIn(backend, "13903070062", "secret7062", "云更新店");
        JsonObject kind = backend.store().table("brand_categories").insert("id", Json.obj("name", "零食品牌"));
        JsonObject brand = backend.store().table("brands").insert("id", Json.obj("name", "汪汪零食",
                "category_id", Json.integer(kind, "id"), "logo", "", "background", ""));
        int b = Json.integer(brand, "id");
        int snacks = cloudCategory(b, "零食");
        int cloudChicken = cloudProduct(b, snacks, "鸡肉冻干", "6902");
        // CustomApp.shopId is read after signIn, and the shop category and product below belong to
        // that shop.
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        int food = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId,
                "name", "零食", "list", new ArrayList<>())), "category_id");
        int mineId = Json.integer(backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "category_id", food, "name", "鸡肉干", "out_price", 20, "is_server", 0)), "product_id");
        // The bean carries only the shop product's id, category and name; it is the "product"
        // extra that puts the pages into update mode.
        ProductBean mine = new ProductBean();
        mine.setProduct_id(mineId);
        mine.setCategory_id(food);
        mine.setName("鸡肉干");

        // a shop product to update: the library hands it on with the brand
        Intent library = new Intent(signIn, BrandLibraryActivity.class);
        library.putExtra("isCloud", true);
        library.putExtra("product", mine);
        Activity brands = launch(library);
        // With a product passed in, the library's title becomes 云端更新.
        assertEquals("云端更新", text(brands, R.id.title_name));
        View categories = view(brands, R.id.rv_brand_library_category);
        idleUntil(() -> listTexts(categories).contains("零食品牌"), "the brand categories");
        listRow(categories, "零食品牌").performClick();
        idle();
        View brandList = view(brands, R.id.rv_brand_library_brands);
        idleUntil(() -> listTexts(brandList).contains("汪汪零食"), "the brands");
        listRow(brandList, "汪汪零食").performClick();
        idle();
        Intent toCloud = nextIntent(brands);
        // The library passes isCloud on to the cloud product page.
        assertTrue(toCloud.getBooleanExtra("isCloud", false));
        Activity cloud = launch(toCloud);

        // one product is taken, not several: no choosing bar
        assertEquals(View.GONE, view(cloud, R.id.ll_cloud_product_choose_all).getVisibility());
        assertEquals(View.GONE, view(cloud, R.id.ll_cloud_product_bottom).getVisibility());
        View products = view(cloud, R.id.rv_cloud_product_products);
        idleUntil(() -> listTexts(products).contains("鸡肉冻干"), "the brand's products");

        // «更新» on the cloud product: the shop product goes to its basic info carrying the cloud product
        listRow(products, "鸡肉冻干").findViewById(R.id.tv_item_cloud_product_upadate).performClick();
        idle();
        Intent toBasic = nextIntent(cloud);
        assertEquals("com.calritia.snailshop.view.activity.ProductBasicActivity", toBasic.getComponent().getClassName());
        assertTrue(toBasic.getBooleanExtra("isCloud", false));
        ProductBean sent = toBasic.getParcelableExtra("product");
        // The bean keeps the shop product's id and now also carries the cloud product's id and its
        // cloud category.
        assertEquals(mineId, sent.getProduct_id());
        assertEquals(cloudChicken, sent.getBrand_product_id());
        assertEquals(snacks, sent.getBrand_product_cid());

        // its basic info takes the cloud product's name, bar code and brand; saved, the shop product is updated
        Activity basic = launch(toBasic);
        // The basic page loads the cloud product's details asynchronously, so the test waits for
        // the name.
        idleUntil(() -> "鸡肉冻干".equals(text(basic, R.id.tv_product_basic_name)), "the cloud product's details");
        assertEquals("6902", text(basic, R.id.tv_product_basic_bar_code));
        assertEquals("汪汪零食", text(basic, R.id.tv_product_basic_brand));
        click(basic, R.id.tv_product_basic_save);
        idleUntil(basic::isFinishing, "the update saved");
        // Saving writes the cloud name and bar code onto the existing shop row.
        JsonObject saved = backend.store().table("products").get(mineId);
        assertEquals("鸡肉冻干", Json.str(saved, "name"));
        assertEquals("6902", Json.str(saved, "bar_code"));

        // updated there: the product goes back to the caller
        shadowOf(cloud).receiveResult(toBasic, shadowOf(basic).getResultCode(), shadowOf(basic).getResultIntent());
        idle();
        assertTrue(cloud.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cloud).getResultCode());
        ProductBean back = shadowOf(cloud).getResultIntent().getParcelableExtra("product");
        // The returned bean still names the cloud product it was updated from.
        assertEquals(cloudChicken, back.getBrand_product_id());
    }
}
