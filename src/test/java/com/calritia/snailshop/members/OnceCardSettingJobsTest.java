/*
 * Drives the once-card screens end to end, in an app started against an in-process backend, and
 * checks both the texts on screen and the rows left in the store's "once_cards" table. Each test
 * signs in, seeds the store, opens the card list through ActivityJump, then works the create or
 * edit screen by clicking views and answering dialogs. A screen change is caught with nextIntent
 * and started by hand with launch. A result that a child screen would return is injected with
 * receiveResult, so the card list reloads only when the test hands it RESULT_OK. setUp must run
 * before any helper, because it creates the backend and starts the app.
 */
package com.calritia.snailshop.members;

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
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.CreateOnceCardActivity;
import com.calritia.snailshop.view.activity.OnceCardHomeActivity;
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

/** Once cards «次卡» (page "once_card_list_notice"): creating a card for a service, editing and deleting one. */
@RunWith(StartRunner.class)
public class OnceCardSettingJobsTest {
    /**
     * Replaced in every setUp, so each test works on its own store; cards() and the seeding code
     * all read it.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend has to exist before startApp, which points the app at it.
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the app after each test, so the next setUp starts from nothing.
        stopApp();
    }

    private int shopId() {
        // CustomApp.shopId is a String; it is parsed so it can be compared with the integer
        // shop_id fields in the store. The tests call this only after signIn.
        return Integer.parseInt(CustomApp.shopId);
    }

    private List<JsonObject> cards() {
        // Keeps only this shop's cards whose is_del is 0, so a deleted card (is_del 1) drops out
        // even though its row stays in the table.
        return backend.store().table("once_cards").find(c -> Json.integer(c, "shop_id") == shopId() && Json.integer(c, "is_del") == 0);
    }

    /** The shop's cards as the page "once_card_list_notice" opens them. */
    private Activity openCards(Activity from) {
        // With id 0 and both flags false, the push opens the card list; nextIntent captures the
        // intent instead of letting it start, so its target class can be checked first.
        ActivityJump.pushJump(from, "once_card_list_notice", 0, null, false, false);
        Intent i = nextIntent(from);
        assertEquals(OnceCardHomeActivity.class.getName(), i.getComponent().getClassName());
        return launch(i);
    }

    /** «保存» or «删除» in the title, then «确定» in «温馨提示». */
    private static void confirm(Activity a, int titleButton) {
        click(a, titleButton);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void aCardIsCreatedForAServiceWithDaysToExpire() {
        Activity signIn = signIn(backend, "13900150601", "secret1561", "次卡设置店");
        // The object that insert returns carries the product_id the store assigned, which is later
        // put into the chosen ProductBean and compared with the saved card.
        JsonObject bath = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", "精致洗澡", "is_server", 1, "out_price", 60));

        Activity home = openCards(signIn);
        RecyclerView list = view(home, R.id.rv_och_cards);
        click(home, R.id.tv_och_create);
        Intent toCreate = nextIntent(home);
        assertEquals(CreateOnceCardActivity.class.getName(), toCreate.getComponent().getClassName());
        Activity create = launch(toCreate);
        assertEquals("创建次卡", ((TextView) view(create, R.id.title_name)).getText().toString());

        // nothing chosen yet
        confirm(create, R.id.title_right);
        assertTrue(ShadowToast.showedToast("请输入次卡名称"));

        // «关联服务»: the chooser answers with the bath; its name becomes the card's
        click(create, R.id.ll_coc_service);
        Intent toChooser = nextIntent(create);
        assertEquals("com.calritia.snailshop.view.activity.ProductChooseActivity", toChooser.getComponent().getClassName());
        // The service chooser is asked for a single pick.
        assertTrue(toChooser.getBooleanExtra("is_single", false));
        ProductBean chosen = new ProductBean();
        chosen.setProduct_id(Json.integer(bath, "product_id"));
        chosen.setName("精致洗澡");
        // Stands in for the chooser's answer: the bean carries only an id and a name, and that is
        // enough to fill in both the service and the default card name.
        shadowOf(create).receiveResult(toChooser, Activity.RESULT_OK, new Intent().putExtra("product", chosen));
        idle();
        assertEquals("精致洗澡", ((TextView) view(create, R.id.tv_coc_service)).getText().toString());
        assertEquals("精致洗澡", ((TextView) view(create, R.id.tv_coc_name)).getText().toString());
        click(create, R.id.ll_coc_name);
        answer("洗澡10次卡");

        // «固定过期天数» without days, then 30 days
        click(create, R.id.ll_coc_exp_type);
        tapRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 1);
        assertEquals("固定过期天数", ((TextView) view(create, R.id.tv_coc_exp_type)).getText().toString());
        confirm(create, R.id.title_right);
        assertTrue(ShadowToast.showedToast("请输入有效期"));
        // The refused save wrote nothing to the store.
        assertTrue(cards().isEmpty());
        click(create, R.id.ll_coc_exp_day);
        answer("30");

        confirm(create, R.id.title_right);
        // Saving runs asynchronously, so the test waits for the success dialog's text before
        // pressing its button.
        idleUntil(() -> dialogTexts().contains("创建成功，您可进入会员列表的会员详情为会员充值次卡"), "the card made");
        clickText(create, "知道啦");
        assertTrue(create.isFinishing());
        List<JsonObject> made = cards();
        assertEquals(1, made.size());
        JsonObject card = made.get(0);
        assertEquals("洗澡10次卡", Json.str(card, "card_name"));
        assertEquals(1, Json.integer(card, "exp_time_type"));
        assertEquals(30, Json.lng(card, "exp_time_days"));
        // The card's products array holds the linked service, matched by product_id.
        assertEquals(Json.integer(bath, "product_id"), Json.integer(card.getAsJsonArray("products").get(0).getAsJsonObject(), "product_id"));

        // the list reloads with the new card and its service
        shadowOf(home).receiveResult(toCreate, Activity.RESULT_OK, null);
        idleUntil(() -> listTexts(list).contains("洗澡10次卡"), "the new card listed");
        assertTrue(listTexts(list).contains("精致洗澡"));
    }

    @Test
    public void aCardIsRenamedAndHiddenThenDeleted() {
        Activity signIn = signIn(backend, "13900150602", "secret1562", "次卡设置店二");
        JsonObject groom = backend.store().table("products").insert("product_id", Json.obj("shop_id", shopId(),
                "name", "美容造型", "is_server", 1));
        JsonObject card = backend.store().table("once_cards").insert("id", Json.obj("shop_id", shopId(), "card_name", "美容5次卡",
                "is_del", 0, "exp_time_type", 0, "hide_in_store", 0, "products", List.of(Json.obj("product_id",
                        Json.integer(groom, "product_id"), "product", groom))));

        Activity home = openCards(signIn);
        RecyclerView list = view(home, R.id.rv_och_cards);
        idleUntil(() -> listTexts(list).contains("美容5次卡"), "the card listed");
        // Tapping a card row opens the editor, with the service shown but locked.
        tapRow(list, 0);
        Intent toEdit = nextIntent(home);
        Activity edit = launch(toEdit);
        assertEquals("编辑次卡", ((TextView) view(edit, R.id.title_name)).getText().toString());
        assertEquals("美容造型", ((TextView) view(edit, R.id.tv_coc_service)).getText().toString());
        click(edit, R.id.ll_coc_service);
        assertTrue(ShadowToast.showedToast("温馨提示：编辑次卡时不能修改关联服务项目"));

        click(edit, R.id.ll_coc_name);
        answer("美容6次卡");
        ((com.zcw.togglebutton.ToggleButton) view(edit, R.id.tb_coc_hide_shop)).performClick();
        idle();
        confirm(edit, R.id.title_right);
        idleUntil(edit::isFinishing, "the editor to close");
        assertTrue(ShadowToast.showedToast("编辑次卡成功！"));
        // The object that insert returned is read again without a lookup; the test depends on the
        // backend updating that same stored object.
        assertEquals("美容6次卡", Json.str(card, "card_name"));
        assertEquals(1, Json.integer(card, "hide_in_store"));
        shadowOf(home).receiveResult(toEdit, Activity.RESULT_OK, null);
        idleUntil(() -> listTexts(list).contains("美容6次卡"), "the renamed card listed");

        // «删除» from the editor: the card leaves the list
        tapRow(list, 0);
        Intent again = nextIntent(home);
        Activity del = launch(again);
        // Delete is the second title button; it goes through the same «温馨提示» confirmation as save.
        confirm(del, R.id.title_right_second);
        idleUntil(del::isFinishing, "the editor to close");
        assertTrue(ShadowToast.showedToast("删除次卡成功！"));
        // Deletion is soft: the row stays with is_del 1, and cards() filters it out.
        assertEquals(1, Json.integer(card, "is_del"));
        shadowOf(home).receiveResult(again, Activity.RESULT_OK, null);
        idleUntil(() -> !listTexts(list).contains("美容6次卡"), "the card gone from the list");
        assertFalse(cards().contains(card));
    }
}
