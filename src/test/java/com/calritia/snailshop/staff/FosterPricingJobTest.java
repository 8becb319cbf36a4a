/*
 * Exercises the pricing-mode editor. Two modes are seeded and the list is opened. A new row is
 * added, and save refuses it until it has a name and a positive discount. An existing discount is
 * then edited, one mode is deleted through a confirmation dialog, and a final save closes the
 * screen. The deletion reaches the backend before the final save, while the name and discount
 * edits are checked only after it.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.FosterCareSettingActivity;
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

/** Foster settings «寄养设置»: the shop's pricing modes (a name and a discount each). */
@RunWith(StartRunner.class)
public class FosterPricingJobTest {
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

    private List<JsonObject> modes() {
        // Reads back the stored modes of the signed-in shop for the final checks.
        return backend.store().table("foster_pricing_modes").where("shop_id", CustomApp.shopId);
    }

    @Test
    public void aModeIsAddedOneEditedAndOneDeleted() {
        Activity signIn = StartSupport.signIn(backend, "13740010071", "secret10071", "寄养店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        JsonObject longStay = backend.store().table("foster_pricing_modes").insert("id", Json.obj("shop_id", shopId,
                "name", "长期寄养", "discount", 8.5));
        JsonObject vip = backend.store().table("foster_pricing_modes").insert("id", Json.obj("shop_id", shopId,
                "name", "老客优惠", "discount", 9));

        // as the foster list opens it
        Activity settings = launch(new Intent(signIn, FosterCareSettingActivity.class));
        assertEquals("寄养设置", ((TextView) view(settings, R.id.title_name)).getText().toString());
        RecyclerView list = view(settings, R.id.rv_fcs_settings);
        idleUntil(() -> listTexts(list).contains("长期寄养"), "the shop's pricing modes");
        // A discount of 8.5 is shown with two decimals and the 折 suffix.
        assertTrue(listTexts(list).toString(), listTexts(list).contains("8.50折"));

        // a new mode: the add button below the rows, then its name and discount
        View add = ((android.view.ViewGroup) StartSupport.row(list, list.getAdapter().getItemCount() - 1)).getChildAt(0);
        add.performClick();
        idle();
        // Saving now must fail, because the new row has no name yet.
        click(settings, R.id.tv_fcs_save);
        assertTrue(ShadowToast.showedToast("计价模式不能为空，请检查填写"));
        View row = StartSupport.row(list, 3); // header, two modes, the new one
        row.findViewById(R.id.ll_item_fcs_type).performClick();
        answer("节假日");
        // With a name but no discount, save is refused again, this time for the discount.
        click(settings, R.id.tv_fcs_save);
        assertTrue(ShadowToast.showedToast("计价折扣建议大于0，请检查填写"));
        StartSupport.row(list, 3).findViewById(R.id.ll_item_fcs_discount).performClick();
        answer("9.5");

        // the long stay gets a better discount
        listRow(list, "长期寄养").findViewById(R.id.ll_item_fcs_discount).performClick();
        answer("8");

        // the old customers' mode goes
        listRow(list, "老客优惠").findViewById(R.id.tv_item_fcs_delete).performClick();
        // Deletion asks first, and only the dialog's positive action removes the stored row and
        // the list row.
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("删除成功"), "the mode to be deleted");
        // get with the id the store assigned returns null once the row is gone.
        assertEquals(null, backend.store().table("foster_pricing_modes").get(Json.integer(vip, "id")));
        assertFalse(listTexts(list).contains("老客优惠"));

        click(settings, R.id.tv_fcs_save);
        idleUntil(settings::isFinishing, "the modes to be saved");
        assertTrue(ShadowToast.showedToast("设置已保存"));
        // longStay is the object insert returned, and the assertion expects it to carry the saved
        // discount.
        assertEquals(8, Json.dbl(longStay, "discount"), 0.001);
        List<JsonObject> all = modes();
        // Two modes remain: the edited long-stay mode and the new holiday mode, which is expected
        // second.
        assertEquals(2, all.size());
        JsonObject holiday = all.get(1);
        assertEquals("节假日", Json.str(holiday, "name"));
        assertEquals(9.5, Json.dbl(holiday, "discount"), 0.001);
    }
}
