/*
 * Opens the tag picker the way the product editor does, with an empty current-tags list and
 * preview off, and checks that the picked tag comes back as the activity result. Two tags are
 * seeded for the shop. The test waits for both rows, taps the second, presses the title's right
 * button and reads the parcelable tag list out of the result Intent. The tag_id from the second
 * insert is kept, so the returned id can be compared with the stored one.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.ScreenSignInSupport.*;
import static com.calritia.snailshop.start.ScreenSignInSupport.signIn;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.view.activity.ProductTagsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/** Products: choosing a product's tags («商品标签») from the shop's tags. */
@RunWith(StartRunner.class)
public class ProductTagsJobTest {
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
    public void chosenTagGoesBackToTheProduct() {
        // This signIn is the ScreenSignInSupport one, imported by name; it returns the account
        // whose shopId seeds the tags.
        Accounts.Account a = signIn(backend, "13800001101", "secret1101", "商品店");
        backend.store().table("product_tags").insert("tag_id", Json.obj("shop_id", a.shopId(), "name", "进口"));
        int chosen = Json.integer(backend.store().table("product_tags")
                .insert("tag_id", Json.obj("shop_id", a.shopId(), "name", "热销")), "tag_id");

        // as the product editor opens it (startForChoose): its current tags, choose mode
        Bundle extras = new Bundle();
        // An empty "tags" list means no tag starts chosen, so the single tap below leaves exactly
        // one chosen.
        extras.putParcelableArrayList("tags", new ArrayList<ProductTagBean>());
        // is_preview false opens the list in choose mode, so tapping a row selects it.
        extras.putBoolean("is_preview", false);
        ProductTagsActivity screen = open(ProductTagsActivity.class, new Intent().putExtras(extras));
        RecyclerView list = view(screen, R.id.rvSimple);
        idleUntil(() -> list.getAdapter().getItemCount() == 2, "the shop's tags");
        // Rows appear in insertion order, so index 1 below is 热销.
        assertEquals(List.of("进口", "热销"), rowTexts(list));

        // Tapping row 1 chooses 热销; the title's right button then finishes the screen with the
        // choice.
        click(row(list, 1));
        click(screen, R.id.title_right);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<ProductTagBean> tags = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("tags");
        assertEquals(1, tags.size());
        assertEquals("热销", tags.get(0).getName());
        // The returned tag carries the backend's tag_id as well as the name.
        assertEquals(chosen, tags.get(0).getTag_id());
    }
}
