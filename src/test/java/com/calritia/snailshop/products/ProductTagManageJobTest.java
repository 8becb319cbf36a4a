/*
 * Checks that the tag screen refuses a tag name the shop already has. One tag is seeded, the
 * screen is opened directly by class, the same name is entered through the title's +, and the test
 * waits for the 标签已存在 toast. Afterwards the list still shows one row, the backend still holds one
 * tag and the screen stays open.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.ProductTagManageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Products: the shop's product tags «商品标签管理» — a name the shop already has is refused. */
@RunWith(StartRunner.class)
public class ProductTagManageJobTest {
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

    private List<JsonObject> tags() {
        return backend.store().table("product_tags").where("shop_id", CustomApp.shopId);
    }

    /**
     * Inserts a tag for the signed-in shop with product_num 0 and an empty product_name_desc, and
     * returns the stored row.
     */
    private JsonObject tag(String name) {
        return backend.store().table("product_tags").insert("tag_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "name", name, "product_num", 0, "product_name_desc", ""));
    }

    /**
     * Opens the screen and waits until its adapter holds exactly rows items, so later lookups do
     * not run before the load finishes.
     */
    private Activity open(Activity from, int rows) {
        Activity screen = launch(new Intent(from, ProductTagManageActivity.class));
        RecyclerView list = view(screen, R.id.rvSimple);
        idleUntil(() -> list.getAdapter().getItemCount() == rows, "the shop's tags");
        return screen;
    }

    /**
     * getChildAt counts only the child views currently laid out, so i is a position among visible
     * rows, not an adapter index.
     */
    private static String rowTitle(Activity screen, int i) {
        RecyclerView list = view(screen, R.id.rvSimple);
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_item_mtm_title)).getText().toString();
    }

    @Test
    public void aNameTheShopAlreadyHasIsRefused() {
        Activity signIn = StartSupport.signIn(backend, "13800001113", "secret1113", "商品店");
        tag("进口");
        // One tag is seeded, so the screen is ready once it shows one row.
        Activity screen = open(signIn, 1);

        click(screen, R.id.title_right_img);
        answer("进口");
        // The refusal arrives as a toast; the test waits until lastToast equals its text.
        idleUntil(() -> "标签已存在".equals(lastToast()), "the stand-in's refusal");

        // Adapter, backend and the still-open screen together show that the refused name left
        // nothing added.
        assertEquals(1, ((RecyclerView) view(screen, R.id.rvSimple)).getAdapter().getItemCount());
        assertEquals(1, tags().size());
        assertFalse(screen.isFinishing());
    }
}
