/*
 * Follows a tag from the tag management screen into its products screen, takes one product off the
 * tag and puts another on through the product picker's result. The seed is a 热销 tag stating two
 * products, two products carrying its id in tag_ids, and one untagged product. Each row reads the
 * name plus specifications, and the subtitle counts the tag's products as "N个". The picker itself
 * is not run: its Intent's extras are checked, and a result with the chosen product is delivered
 * through receiveResult. The screen and the products' tag_ids in the backend are then both
 * checked.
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
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ProductTagManageActivity;
import com.calritia.snailshop.view.activity.TagProductsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Products: a tag's products (opened from «商品标签管理») — a product is taken off the tag and
 * products chosen in the product list are put on it.
 */
@RunWith(StartRunner.class)
public class TagProductsJobTest {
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
     * Inserts a product with fixed specifications 100g, prices 8 and 15, and stock 3. A non-null
     * tagId goes in a one-element tag_ids array, while null leaves the field out. Returns the new
     * product_id.
     */
    private int product(String name, Integer tagId) {
        JsonObject p = Json.obj("shop_id", Integer.parseInt(CustomApp.shopId), "name", name, "specifications", "100g",
                "in_price", 8, "out_price", 15, "stocks", 3, "is_server", 0);
        if (tagId != null) p.add("tag_ids", Json.arr(List.of(tagId)));
        return Json.integer(backend.store().table("products").insert("product_id", p), "product_id");
    }

    /**
     * Reads tag_ids as integers; a product without the field yields an empty list, the same as an
     * empty array.
     */
    private static List<Integer> tagIds(JsonObject p) {
        List<Integer> out = new ArrayList<>();
        if (p.has("tag_ids")) p.getAsJsonArray("tag_ids").forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    @Test
    public void productsAreTakenOffAndPutOnTheTag() {
        Activity signIn = signIn(backend, "13903060081", "secret3068", "标签商品店");
        // product_num 2 and the description match the two products tagged below, so the management
        // row reads "热销（2）".
        JsonObject tag = backend.store().table("product_tags").insert("tag_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", "热销", "product_num", 2, "product_name_desc", "鸡肉条、牛肉粒"));
        int tagId = Json.integer(tag, "tag_id");
        // chicken and beef carry the tag, duck does not.
        int chicken = product("鸡肉条", tagId);
        int beef = product("牛肉粒", tagId);
        int duck = product("鸭肉干", null);

        // «商品标签管理»: the tag's row opens its products
        Activity manage = launch(new Intent(signIn, ProductTagManageActivity.class));
        View tags = view(manage, R.id.rvSimple);
        idleUntil(() -> listTexts(tags).contains("热销（2）"), "the tag");
        // The row's ll_item_mtm area opens the tag's products, separately from its 编辑 and 删除
        // buttons.
        listRow(tags, "热销（2）").findViewById(R.id.ll_item_mtm).performClick();
        Intent toProducts = nextIntent(manage);
        Activity screen = launch(toProducts);
        assertTrue(screen instanceof TagProductsActivity);
        assertEquals("热销", ((TextView) view(screen, R.id.title_name)).getText().toString());
        View list = view(screen, R.id.rvSimple);
        // Rows read as "name specifications", e.g. "鸡肉条 100g"; the untagged 鸭肉干 is absent.
        idleUntil(() -> listTexts(list).contains("鸡肉条 100g"), "the tag's products");
        assertTrue(listTexts(list).contains("牛肉粒 100g"));
        assertFalse(listTexts(list).contains("鸭肉干 100g"));
        assertEquals("2个", ((TextView) view(screen, R.id.title_subtitle)).getText().toString());

        // 删除 on a row takes the product off the tag
        listRow(list, "牛肉粒 100g").findViewById(R.id.tv_item_tp_del).performClick();
        // After the delete the count drops from 2个 to 1个, and beef's tag_ids is empty in the
        // backend.
        idleUntil(() -> !listTexts(list).contains("牛肉粒 100g"), "the product off the list");
        assertEquals("1个", ((TextView) view(screen, R.id.title_subtitle)).getText().toString());
        assertEquals(List.of(), tagIds(backend.store().table("products").get(beef)));

        // 添加商品 opens the product list to choose from; the chosen ones are put on the tag
        click(screen, R.id.btn_tag_add_product);
        Intent toChoose = nextIntent(screen);
        // The target is compared by class name as a string.
        assertEquals("com.calritia.snailshop.view.activity.ProductsManageActivity", toChoose.getComponent().getClassName());
        // The product list is opened in multiple-choice mode with this tag's id.
        assertTrue(toChoose.getBooleanExtra("multiple_choose", false));
        assertEquals(tagId, toChoose.getIntExtra("tag_id", 0));
        // Only product_id is set on the chosen bean; the row's name and specifications later come
        // from the backend.
        ProductBean chosen = new ProductBean();
        chosen.setProduct_id(duck);
        ArrayList<ProductBean> picks = new ArrayList<>(List.of(chosen));
        // Delivers the pick as if the product list had returned it.
        shadowOf(screen).receiveResult(toChoose, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("products", picks));
        idleUntil(() -> listTexts(list).contains("鸭肉干 100g"), "the chosen product on the list");
        assertEquals("2个", ((TextView) view(screen, R.id.title_subtitle)).getText().toString());
        // duck now carries the tag and chicken still does.
        assertEquals(List.of(tagId), tagIds(backend.store().table("products").get(duck)));
        assertEquals(List.of(tagId), tagIds(backend.store().table("products").get(chicken)));
        // The seeded tag's product_num reads 2: one product off and one on, 2 − 1 + 1 = 2.
        assertEquals(2, Json.integer(tag, "product_num"));
    }
}
