/*
 * Follows a product poster from choosing a template, through the DIY editor, to the gallery and
 * the file upload. Along the way it checks the editor's views, the backend's recorded calls and
 * tables, and the content resolver's inserts. Both tests seed the POSITION layout as a product
 * template. The first starts from a parcelled product bean and fetches the product detail. The
 * second starts from the "product_share" jump carrying a cash product's spu id and fetches through
 * the spu endpoint. Both then fill the same two word boxes.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.SWProductDiyActivity;
import com.calritia.snailshop.view.activity.SWTemplateActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * The mall product's poster «选模板» → DIY editor (SWProductDiyActivity): the template's word
 * boxes are filled from the product, one is retyped, and the poster is saved to the gallery
 * through MediaStore. The editor then uploads the saved file to Aliyun OSS (the stand-in's, with
 * the shop's STS credentials) and shows «保存成功».
 */
@RunWith(StartRunner.class)
public class MallProductPosterJobTest {
    /**
     * A 750×1334 layout with two word boxes and no image boxes. contentKey selects the product
     * value for each box, name or price, and word is left empty so the editor fills it.
     */
    private static final String POSITION = "{\"width\":750,\"height\":1334,\"wordBoxList\":["
            + "{\"contentKey\":\"name\",\"word\":\"\",\"px\":40,\"py\":900,\"pwordWidth\":670,\"pwordHeight\":80,"
            + "\"psize\":40,\"color\":\"#333333\",\"weight\":\"400\",\"textAlign\":\"center\"},"
            + "{\"contentKey\":\"price\",\"word\":\"\",\"px\":40,\"py\":1000,\"pwordWidth\":300,\"pwordHeight\":60,"
            + "\"psize\":32,\"color\":\"#FF3333\",\"weight\":\"700\"}],\"imgBoxList\":[]}";

    private BackendServer backend;
    /**
     * JUnit makes a new instance for each test, so this stays null in the test that never sets it,
     * and tearDown skips the removal.
     */
    private JsonObject productPage;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // the platform's code pages are the stand-in's for every shop
        if (productPage != null) backend.store().table("qr_image_activities").remove(Json.integer(productPage, "id"));
        stopApp();
    }

    /** The word boxes the editor put on the poster's front layer, their texts in order. */
    private static List<String> words(Activity diy) {
        ViewGroup front = view(diy, R.id.cl_sw_product_diy_f_box);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < front.getChildCount(); i++) {
            if (front.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) front.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void aProductsPosterIsComposedAndSavedToTheGallery() {
        Activity signIn = signIn(backend, "18203000001", "secret0001", "海报商品店");
        // Read after signIn, since the seeded rows need the signed-in shop's id.
        int shopId = Integer.parseInt(CustomApp.shopId);
        int food = Json.integer(backend.store().table("categories").insert("category_id",
                Json.obj("shop_id", shopId, "name", "猫粮", "list", new ArrayList<>())), "category_id");
        // out_price 39 is what the price box later shows as ￥39.00.
        JsonObject chicken = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "category_id", food, "name", "鸡肉猫粮", "specifications", "1.5kg", "out_price", 39, "stocks", 10,
                "is_server", 0, "mall_status", 1));
        JsonObject poster = backend.store().table("posters").insert("id", Json.obj("name", "简约", "logo", "", "picture", "",
                "position", POSITION, "is_product", 1));
        // The mark text of this row is expected under the mini program code on the poster.
        productPage = backend.store().table("qr_image_activities").insert("id", Json.obj("pid", 0, "kind", 0,
                "type", 1, "desc", "商品详情", "plus_level", 0, "mark", "长按识别小程序码 查看商品"));
        // the storage permission was granted before (the editor asks for it on opening and on saving)
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // as the product's details «分享» opens the templates
        ProductBean product = new Gson().fromJson(chicken, ProductBean.class);
        Intent toTemplates = new Intent(signIn, SWTemplateActivity.class);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putParcelable("product", product);
        Activity templates = launch(toTemplates.putExtras(extras));
        RecyclerView list = view(templates, R.id.rv_beauty_template_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 0, "the product poster templates");
        // title_right moves on with the chosen template, and the next check expects that to be the
        // poster seeded here.
        click(templates, R.id.title_right);
        Intent toDiy = nextIntent(templates);
        com.calritia.snailshop.bean.BeautyTemplateBean.ListBean chosen = toDiy.getParcelableExtra("diy");
        assertEquals(Json.integer(poster, "id"), chosen.getId());
        Activity diy = launch(toDiy);
        assertEquals(SWProductDiyActivity.class, diy.getClass());

        // the product is fetched and fills the template's word boxes; the mini program's code is asked for
        idleUntil(() -> words(diy).contains("鸡肉猫粮"), "the poster's word boxes");
        assertTrue(words(diy).toString(), words(diy).contains("￥39.00"));
        assertTrue(backend.calls().toString(), backend.calls().contains("GET v2/Product/getDetail"));
        idleUntil(() -> backend.calls().contains("GET v2/mall/we_chat_qr_image"), "the product's code asked for");
        idleUntil(() -> view(diy, R.id.ll_sw_product_diy_spc).getVisibility() == View.VISIBLE, "the code on the poster");
        idleUntil(() -> "长按识别小程序码 查看商品".equals(((TextView) view(diy, R.id.tv_sw_product_diy_tip)).getText().toString()),
                "the line under the code");

        // a tap on the name opens the input with its text; what is typed goes into the box
        ViewGroup front = view(diy, R.id.cl_sw_product_diy_f_box);
        // Tapping a word box opens the bottom input prefilled with that box's text; complete hides
        // the input and writes the edited text back into the box.
        View name = findText(front, "鸡肉猫粮");
        name.performClick();
        idle();
        assertEquals(View.VISIBLE, view(diy, R.id.cl_sw_product_diy_bottom).getVisibility());
        assertEquals("鸡肉猫粮", ((TextView) view(diy, R.id.ed_sw_product_diy_input)).getText().toString());
        type(diy, R.id.ed_sw_product_diy_input, "鸡肉猫粮 限时特价");
        click(diy, R.id.fl_sw_product_diy_complete);
        assertEquals(View.GONE, view(diy, R.id.cl_sw_product_diy_bottom).getVisibility());
        assertTrue(words(diy).toString(), words(diy).contains("鸡肉猫粮 限时特价"));

        // «保存»: asked to confirm, then the poster goes into the gallery
        click(diy, R.id.tv_sw_product_diy_save);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("确认保存？"));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowContentResolver resolver = shadowOf(diy.getContentResolver());
        idleUntil(() -> !resolver.getInsertStatements().isEmpty(), "the poster saved");
        // The last insert is taken, since earlier inserts may already be recorded on the resolver.
        ShadowContentResolver.InsertStatement saved = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        ContentValues values = saved.getContentValues();
        // The display name ends with the product name and a fixed suffix, and the type is JPEG.
        assertTrue(values.toString(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith("_鸡肉猫粮的小程序码.jpg"));
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // then the poster goes up to OSS with the shop's temporary credentials, and «保存成功» offers what next
        idleUntil(() -> dialogTexts().contains("保存成功"), "the poster uploaded");
        assertTrue(backend.calls().toString(), backend.calls().contains("GET v2/file/sts"));
        // Exactly one object is stored for the shop after the upload. Its key matches release/
        // plus 32 hex characters plus .jpg, and its size is above zero, so the bytes arrived.
        List<JsonObject> objects = backend.store().table("oss_objects").where("shop_id", shopId);
        assertEquals(objects.toString(), 1, objects.size());
        JsonObject uploaded = objects.get(0);
        assertEquals("snail-file", Json.str(uploaded, "bucket"));
        assertTrue(Json.str(uploaded, "key"), Json.str(uploaded, "key").matches("release/[0-9a-f]{32}\\.jpg"));
        assertEquals(shopId, Json.integer(uploaded, "shop_id"));
        assertEquals("image/jpeg", Json.str(uploaded, "content_type"));
        assertTrue(Json.str(uploaded, "key"), Json.integer(uploaded, "size") > 0);
        // The success dialog offers three next steps.
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("返回商品", "继续编辑", "立即分享")));
    }

    @Test
    public void theCashiersGoodsPosterOpensFromItsShareLink() {
        Activity signIn = signIn(backend, "13800340501", "secret0501", "海报收银店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject product = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId,
                "name", "三文鱼猫粮", "out_price", 35, "stocks", 10, "is_server", 0,
                "logo_images", List.of(Json.obj("image_url", "http://img.example/salmon.png"))));
        // The cash product points to the regular product through cash_sku_data.product_id and
        // carries its own price text.
        JsonObject spu = backend.store().table("cash_products").insert("id", Json.obj("shop_id", shopId, "category_id", 7,
                "name", "三文鱼猫粮", "price", 35, "price_desc", "¥35.00起", "is_server", 0,
                "cash_sku_data", Json.obj("product_id", Json.integer(product, "product_id"))));
        backend.store().table("posters").insert("id", Json.obj("name", "简约", "logo", "", "picture", "",
                "position", POSITION, "is_product", 1));
        // the storage permission was granted before (the editor asks for it on opening)
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the share link «product_share» carries the goods' spu id
        android.os.Bundle link = new android.os.Bundle();
        // The url extra is JSON holding spu_id as a string.
        link.putString("url", "{\"spu_id\":\"" + Json.integer(spu, "id") + "\"}");
        // The jump fires an intent that nextIntent picks up, and the test expects it to open the
        // template screen.
        com.calritia.snailshop.utils.ActivityJump.pushJump(signIn, "product_share", 0, link, false);
        Activity templates = launch(nextIntent(signIn));
        assertEquals(SWTemplateActivity.class, templates.getClass());
        RecyclerView list = view(templates, R.id.rv_beauty_template_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 0, "the product poster templates");
        click(templates, R.id.title_right);
        Activity diy = launch(nextIntent(templates));

        // the goods are fetched by their spu id and fill the word boxes
        idleUntil(() -> words(diy).contains("三文鱼猫粮"), "the poster's word boxes");
        // The price box shows the cash product's price_desc, not a formatted out_price.
        assertTrue(words(diy).toString(), words(diy).contains("¥35.00起"));
        assertTrue(backend.calls().toString(), backend.calls().contains("GET v2/spu/id"));
    }
}
