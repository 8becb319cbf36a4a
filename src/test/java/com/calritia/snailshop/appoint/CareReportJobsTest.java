/*
 * Tests the add-care-report screen for a walk-in customer. The first test fills and saves the form
 * and checks the backend rows at each step. It waits for the shop's care items and default carer,
 * checks that saving without a customer is refused, and feeds in the walk-in picker's result
 * directly. It then fills the weight, a note and a custom eye state and saves. After that it
 * accepts turning the walk-in into a member without a card and declines the follow-up offer. The
 * second test seeds care settings with send_msg 0 and checks the saved report's is_push. latest()
 * gives the dialog that the button presses act on.
 */
package com.calritia.snailshop.appoint;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.AddBeautyActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Care: a care report «添加护理报告» for a walk-in customer, who is then made a member without a card. */
@RunWith(StartRunner.class)
public class CareReportJobsTest {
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
     * Returns the most recent dialog cast to MaterialDialog, so it is only valid while the newest
     * dialog is a MaterialDialog.
     */
    private static MaterialDialog latest() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aWalkInsCareReportIsSavedAndTheCustomerMadeAMember() {
        Activity signIn = signIn(backend, "13900097003", "secret0973", "护理报告店");
        int shopId = Integer.parseInt(CustomApp.shopId);

        // as the care report list's «添加» opens it
        Activity add = launch(new Intent(signIn, AddBeautyActivity.class));
        assertEquals("添加护理报告", ((TextView) view(add, R.id.title_name)).getText().toString());
        RecyclerView states = view(add, R.id.rv_add_beauty_status);
        // The care items and the carer both arrive from the backend after launch. Waiting for both
        // means the save below works on a fully loaded form.
        idleUntil(() -> listTexts(states).contains("眼睛"), "the shop's care items");
        TextView clerk = view(add, R.id.tv_add_beauty_clerk);
        idleUntil(() -> clerk.getText().length() > 0, "the default carer");

        // nobody chosen: refused
        click(add, R.id.tv_add_beauty_save);
        // With neither a member nor a walk-in chosen, saving only shows this toast.
        assertTrue(ShadowToast.showedToast("请选择会员或散客"));

        // a walk-in customer, as the walk-in screen «散客信息» answers
        click(add, R.id.ll_add_beauty_choose_sanKe);
        Intent sanke = nextIntent(add);
        // Only the target class is checked. The picker itself never runs, and its answer is
        // injected on the next line.
        assertEquals("com.calritia.snailshop.activity.ChooseSanKeActivity", sanke.getComponent().getClassName());
        // The injected extras stand in for the walk-in picker's reply. The pet label is built as
        // name(species), so 旺财 and 泰迪 give 旺财(泰迪).
        shadowOf(add).receiveResult(sanke, Activity.RESULT_OK, new Intent().putExtra("memberName", "冯散客")
                .putExtra("phone", "13912397003").putExtra("petName", "旺财").putExtra("petSex", 1)
                .putExtra("petKind", 1).putExtra("petSpeciesName", "泰迪").putExtra("petSpeciesId", 0));
        idle();
        assertEquals("冯散客", ((TextView) view(add, R.id.tv_add_beauty_name)).getText().toString());
        assertEquals("旺财(泰迪)", ((TextView) view(add, R.id.tv_add_beauty_pet)).getText().toString());

        // the weight, a note, and an own option for the eyes
        click(add, R.id.ll_add_beauty_weight);
        answer("5.2");
        click(add, R.id.ll_add_beauty_else);
        // Row 0 of the common-phrase list is the entry that opens free-text input, which answer
        // then fills.
        tapRow(latest().getRecyclerView(), 0); // 输入常用语
        answer("毛发打结，已修剪");
        assertEquals("毛发打结，已修剪", ((TextView) view(add, R.id.tv_add_beauty_else)).getText().toString());
        // The add cell on the 眼睛 row opens an input for an extra state. The idle lets that dialog
        // appear before answer types into it.
        listRow(states, "眼睛").findViewById(R.id.cl_item_ns_add).performClick();
        idle();
        answer("红肿");

        click(add, R.id.tv_add_beauty_save);
        idleUntil(() -> dialogTexts().contains("创建成功，是否添加该客户成无卡会员？"), "the report saved");
        // Takes this shop's first report, which is the one just saved, since the test saves only
        // one.
        JsonObject report = backend.store().table("cosmetology").first(c -> Json.integer(c, "shop_id") == shopId);
        assertEquals("冯散客", Json.str(report, "customer_name"));
        assertEquals("13912397003", Json.str(report, "customer_phone"));
        assertEquals("旺财", Json.str(report, "customer_pet_name"));
        // A walk-in report has no member, so member_id is -1.
        assertEquals(-1, Json.integer(report, "member_id"));
        assertEquals("5.2", Json.str(report, "weight"));
        assertEquals("毛发打结，已修剪", Json.str(report, "mark"));
        // The eyes field joins the states with commas: the preset 正常 plus the typed 红肿 gives
        // "正常,红肿". Ears, which were untouched, keep 干净.
        assertEquals("正常,红肿", Json.str(report, "eyes"));
        assertEquals("干净", Json.str(report, "ears"));
        assertTrue(Json.integer(report, "opt_user_id") > 0);

        // «添加»: the walk-in becomes a member without a card; then the report offer, declined
        latest().getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> backend.store().table("members").first(m -> Json.integer(m, "shop_id") == shopId) != null,
                "the new member");
        JsonObject member = backend.store().table("members").first(m -> Json.integer(m, "shop_id") == shopId);
        assertEquals("冯散客", Json.str(member, "name"));
        assertEquals("13912397003", Json.str(member, "phone"));
        // The follow-up offer comes after the member is made. Declining it finishes the screen and
        // leaves the saved report in place.
        idleUntil(() -> dialogTexts().contains("是否前往生成护理报告？"), "the offer to make the report");
        latest().getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertTrue(add.isFinishing());
        assertFalse(backend.store().table("cosmetology").all().isEmpty());
    }

    @Test
    public void aNewReportFollowsTheShopsReminderSettingWhenItIsOff() {
        Activity signIn = signIn(backend, "13900097005", "secret0975", "护理提醒店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // the shop has turned the reminder off in its care-report settings
        backend.store().table("nursing_settings").insert("setting_id", Json.obj("shop_id", shopId, "poster_id", 0,
                "cycle", 0, "send_msg", 0, "common_language", java.util.List.of(), "healthy_info", java.util.List.of(
                        Json.obj("kind", "eyes", "kind_name", "眼睛", "kind_info", java.util.List.of(Json.obj("state", "正常", "is_use", 1))))));

        Activity add = launch(new Intent(signIn, AddBeautyActivity.class));
        RecyclerView states = view(add, R.id.rv_add_beauty_status);
        idleUntil(() -> listTexts(states).contains("眼睛"), "the shop's care items");
        TextView clerk = view(add, R.id.tv_add_beauty_clerk);
        idleUntil(() -> clerk.getText().length() > 0, "the default carer");
        click(add, R.id.ll_add_beauty_choose_sanKe);
        Intent sanke = nextIntent(add);
        shadowOf(add).receiveResult(sanke, Activity.RESULT_OK, new Intent().putExtra("memberName", "冯散客")
                .putExtra("phone", "13912397004").putExtra("petName", "旺财").putExtra("petSex", 1)
                .putExtra("petKind", 1).putExtra("petSpeciesName", "泰迪").putExtra("petSpeciesId", 0));
        idle();

        click(add, R.id.tv_add_beauty_save);
        idleUntil(() -> dialogTexts().contains("创建成功，是否添加该客户成无卡会员？"), "the report saved");
        JsonObject report = backend.store().table("cosmetology").first(c -> Json.integer(c, "shop_id") == shopId);
        // is_push follows the shop's send_msg setting, so 0 here.
        assertEquals(0, Json.integer(report, "is_push"));
    }
}
