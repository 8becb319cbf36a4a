/*
 * Exercises the older goods screens for a signed-in shop with one category. The first test walks
 * AddProductsActivity end to end: a refused empty save, a picture picked, cropped and uploaded
 * into slot one, a gallery picture returned into slot two, then name, price, stock and category
 * entered through dialogs before a successful save. The stored product is then checked field by
 * field. Activity results are fed back by hand with Robolectric's receiveResult, because no real
 * picker, cropper or gallery runs. The second test launches EditGoodsActivity with a full set of
 * string extras and deletes the product through its confirm dialog.
 */
package com.calritia.snailshop.legacy;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.AddProductsActivity;
import com.calritia.snailshop.activity.EditGoodsActivity;
import com.calritia.snailshop.activity.GalleryActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.SDUrl;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * The older goods screens: a product added with a picture taken, cropped and uploaded and one
 * chosen from the gallery of the shop's pictures; a product deleted from its edit screen.
 */
@RunWith(StartRunner.class)
public class LegacyGoodsJobTest {
    private BackendServer backend;
    /**
     * An image row with shop_id 0 that the first test inserts; it is kept here so tearDown can
     * remove it from the shared table.
     */
    private JsonObject platformImage;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        legacyHttp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // the platform's pictures are the stand-in's for every shop
        if (platformImage != null) backend.store().table("images").remove(Json.integer(platformImage, "id"));
        stopApp();
    }

    private int shopId() {
        // signIn stores the id as a string; it is parsed again on each call.
        return Integer.parseInt(CustomApp.shopId);
    }

    private static void writePng(String path) throws Exception {
        File f = new File(path);
        // Creates any missing directories first, since FileOutputStream throws when the parent
        // directory does not exist.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 4x4 bitmap is enough to produce a valid PNG file for the upload.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the picture slot and the popup's row (camera or gallery). */
    private static void choosePicture(Activity add, int slot, int row) {
        click(add, slot);
        // The popup is the latest PopupWindow Robolectric recorded for the application, and its
        // row is clicked directly.
        View popup = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
        popup.findViewById(row).performClick();
        idle();
    }

    @Test
    public void aProductIsAddedWithAnUploadedAndAGalleryPicture() throws Exception {
        Activity signIn = signIn(backend, "13800340201", "secret0201", "旧版上新店");
        int big = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId(),
                "name", "主粮", "list", new ArrayList<>())), "category_id");
        platformImage = backend.store().table("images").insert("id", Json.obj("shop_id", 0, "type", 0,
                "image_url", "http://img.example/dog-food.png", "title", "狗粮"));
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);

        Activity add = launch(new Intent(signIn, AddProductsActivity.class));
        // no name, no category: refused
        ShadowToast.reset();
        // Nothing has been filled in yet, so the save is expected to stop at the refusal toast.
        add.findViewById(R.id.rl_addproducts_save).performClick();
        idle();
        assertEquals("请检查填写内容！", ShadowToast.getTextOfLatestToast());

        // a picture picked, cropped and uploaded into the first slot
        choosePicture(add, R.id.iv_addproducts_defalut1, R.id.ll_popupPicture_camera);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // The camera row starts an ACTION_PICK request. The result delivered next carries a
        // content URI, as if an image had been picked.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
        Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The PNG is written where the crop output is expected to be read, before the crop result
        // is delivered.
        writePng(SDUrl.singleton(add).getSDUrl() + "/snailsmallstore/Camera/IMG_sssgoodsimages.PNG");
        ShadowToast.reset();
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // ShadowToast.reset before the result means this wait matches only a toast raised by this
        // upload.
        idleUntil(() -> ShadowToast.showedToast("上传成功!"), "the picture uploaded");
        List<JsonObject> uploaded = backend.store().table("images").where("shop_id", shopId());
        // Exactly one image now belongs to the shop: the one just uploaded.
        assertEquals(1, uploaded.size());
        String uploadedUrl = Json.str(uploaded.get(0), "image_url");
        // The stored URL ends with the key of an object in the backend's storage table, which ties
        // the image row to the upload.
        assertNotNull(backend.store().table("oss_objects").first(o -> uploadedUrl.endsWith(Json.str(o, "key"))));

        // the second slot from the gallery: the shop's picture and the one offered to every shop
        choosePicture(add, R.id.iv_addproducts_defalut2, R.id.ll_popupPicture_gallery);
        Intent galleryIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity gallery = launch(galleryIntent);
        assertEquals(GalleryActivity.class.getName(), name(gallery));
        RecyclerView grid = view(gallery, R.id.recyclerView_gallery);
        // Two items: the shop's uploaded picture and the shop_id 0 picture.
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2, "the gallery's pictures");
        row(grid, 0).performClick();
        idle();
        assertTrue(gallery.isFinishing());
        // Clicking the first grid item finishes the gallery with the shop_id 0 picture's URL in
        // the url extra.
        Intent chosen = shadowOf(gallery).getResultIntent();
        assertEquals("http://img.example/dog-food.png", chosen.getStringExtra("url"));
        // Forwards the gallery's own result code and intent to the add screen's pending request.
        shadowOf(add).receiveResult(galleryIntent, shadowOf(gallery).getResultCode(), chosen);
        idle();

        add.findViewById(R.id.rl_addproducts_name).performClick();
        idle();
        // answer() fills the text dialog each row opens; name, out price and stock are entered in
        // turn, each after idle() lets its dialog appear.
        answer("鸡肉狗粮");
        add.findViewById(R.id.rl_addproducts_outprice).performClick();
        idle();
        answer("45");
        add.findViewById(R.id.rl_addproducts_stock).performClick();
        idle();
        answer("12");
        add.findViewById(R.id.rl_addproducts_category).performClick();
        idle();
        // Confirming the category dialog takes the shop's only category.
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        idle();
        assertEquals("主粮", ((TextView) add.findViewById(R.id.tv_addproducts_category)).getText().toString());

        ShadowToast.reset();
        add.findViewById(R.id.rl_addproducts_save).performClick();
        idleUntil(() -> ShadowToast.showedToast("添加成功!"), "the product added");
        JsonObject p = backend.store().table("products").first(x -> Json.integer(x, "shop_id") == shopId()
                && "鸡肉狗粮".equals(Json.str(x, "name")));
        assertNotNull(p);
        assertEquals(big, Json.integer(p, "category_id"));
        assertEquals(45.0, Json.dbl(p, "out_price"), 0.001);
        assertEquals(12.0, Json.dbl(p, "stocks"), 0.001);
        // logo_images keeps slot order: the uploaded image first, the gallery one second.
        assertEquals(2, p.getAsJsonArray("logo_images").size());
        assertEquals(uploadedUrl, Json.str(p.getAsJsonArray("logo_images").get(0).getAsJsonObject(), "image_url"));
        assertEquals("http://img.example/dog-food.png", Json.str(p.getAsJsonArray("logo_images").get(1).getAsJsonObject(), "image_url"));
    }

    @Test
    public void aProductIsDeletedFromItsEditScreen() {
        Activity signIn = signIn(backend, "13800340202", "secret0202", "旧版删品店");
        int big = Json.integer(backend.store().table("categories").insert("category_id", Json.obj("shop_id", shopId(),
                "name", "零食", "list", new ArrayList<>())), "category_id");
        JsonObject p = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "category_id", big, "name", "牛肉粒", "in_price", 10, "out_price", 18, "stocks", 6, "is_server", 0));
        int id = Json.integer(p, "product_id");

        Intent i = new Intent(signIn, EditGoodsActivity.class);
        Bundle b = new Bundle();
        // Key-value pairs, all strings, copied into the bundle two at a time; the edit screen
        // reads its fields from these keys.
        String[] extras = {"productId", String.valueOf(id), "category_id", String.valueOf(big), "name", "牛肉粒",
                "inPrice", "10", "outPrice", "18", "stocks", "6", "mark", "", "is_server", "0", "image_url", "",
                "category_name", "零食", "supplier", "", "specifications", "", "commissions", "0"};
        for (int k = 0; k < extras.length; k += 2) b.putString(extras[k], extras[k + 1]);
        i.putExtras(b);
        // An empty image list is passed separately, as a string array list extra.
        i.putStringArrayListExtra("imageList", new ArrayList<>());
        Activity edit = launch(i);

        edit.findViewById(R.id.tv_editgoods_delete).performClick();
        idle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation first, and the delete is sent through the positive
        // button.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("商品删除成功"), "the product deleted");
        assertTrue(edit.isFinishing());
        assertNull(backend.store().table("products").get(id));
    }
}
