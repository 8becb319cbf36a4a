/*
 * Checks that a member card owned by another store of the same shop can change only its display
 * from this store. The card is seeded straight into member_levels, then the test walks the card
 * settings, the card's detail and its option dialog to the cross-store editor, toggles hiding in
 * this store and saves. The result is read back from the backend: the hide flag changed and the
 * card's own fields did not.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CrossVipCardEditActivity;
import com.calritia.snailshop.view.activity.VipCardDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Member cards: a card of another store of the chain is hidden in this store «会员卡编辑» (only its display can change). */
@RunWith(StartRunner.class)
public class CrossCardEditJobsTest {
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
    public void anotherStoresCardIsHiddenInThisStore() {
        Activity signIn = signIn(backend, "13900157003", "secret1573", "连锁会员卡店");
        // store_id is CustomApp.storeId + 1, a store other than the signed-in one; hide_in_store
        // starts at 0 and hide_in_mini_program at 1, so after one toggle both should read 1.
        JsonObject card = backend.store().table("member_levels").insert("level_id", Json.obj("shop_id",
                Integer.parseInt(CustomApp.shopId), "store_id", CustomApp.storeId + 1, "name", "分店金卡", "background", 1,
                "min_open_price", 500, "min_price", 100, "price", 1000, "give_type", 0, "give_price", 100, "discount", 9,
                "discount_for_service", 9, "discount_for_combination", 10, "discount_for_task_combination", 10,
                "exp_time_type", 0, "is_del", 0, "hide_in_store", 0, "hide_in_mini_program", 1));

        // the card settings (ActivityJump page "member_card_list_notice"), the card's row, its detail
        ActivityJump.pushJump(signIn, "member_card_list_notice", 0, null, false, false);
        Activity settings = launch(nextIntent(signIn));
        RecyclerView list = view(settings, R.id.rv_vipCard_setting_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 1, "the shop's cards");
        rowBelowForm(list, "分店金卡").performClick();
        idle();
        Intent toDetail = nextIntent(settings);
        assertEquals(VipCardDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = launch(toDetail);
        TextView title = view(detail, R.id.tv_item_vip_card_level);
        idleUntil(() -> "分店金卡".equals(title.getText().toString()), "the card's detail");

        // «编辑» of another store's card opens the cross-store editor
        click(detail, R.id.title_right);
        // The second entry of the option dialog's list opens editing; which editor this card gets
        // is checked on the intent it starts.
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1);
        Intent toEdit = nextIntent(detail);
        assertEquals(CrossVipCardEditActivity.class.getName(), toEdit.getComponent().getClassName());
        Activity edit = launch(toEdit);
        assertEquals("会员卡编辑", ((TextView) view(edit, R.id.title_name)).getText().toString());

        click(edit, R.id.tb_vip_card_edit_hide_shop);
        click(edit, R.id.title_right);
        // Saving finishes the editor, so the test polls for that before reading the toast, the
        // result and the backend.
        idleUntil(edit::isFinishing, "the card saved");
        assertTrue(ShadowToast.showedToast("修改成功"));
        // RESULT_OK is the result handed back to the detail screen.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonObject saved = backend.store().table("member_levels").get(Json.integer(card, "level_id"));
        assertEquals(1, Json.integer(saved, "hide_in_store"));
        // Untouched by the toggle, it keeps the 1 it was seeded with.
        assertEquals(1, Json.integer(saved, "hide_in_mini_program"));
        // the rest of the card stays as the other store set it
        assertEquals("分店金卡", Json.str(saved, "name"));
        // min_price is read as a double and compared within 0.001 of the seeded 100.
        assertEquals(100, Json.dbl(saved, "min_price"), 0.001);
    }
}
