/*
 * Exercises the address chooser and manager against shop_addresses rows that the address helper
 * inserts for the signed-in shop. Two tests reach the chooser the way a new group buy does,
 * through the pin_self_notice jump and the create form. One test reaches it from a web screen
 * whose JavaScript hook is called through reflection, and another opens the manager page directly.
 * Results are handed back with Robolectric's receiveResult, so each test checks both what the
 * chooser returns and what the caller then shows.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.AddAdressActivity;
import com.calritia.snailshop.view.activity.CreateFightGroupActivity;
import com.calritia.snailshop.view.activity.SingleAddressActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/**
 * The address chooser «选择地址» (AddressManagerFragment in choose mode): a new group buy's
 * pick-up address is chosen from the shop's addresses; confirming with none chosen is refused,
 * a row's 修改 opens that address for a change and
 * 新增地址's new address joins the list; a web page (jsObj.toUUShopAddress) gets the chosen
 * address back. In «地址管理» a delete the backend refuses
 * leaves the list as it was.
 */
@RunWith(StartRunner.class)
public class AddressChooseTest {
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
     * Every address uses the same province, city and district, so the full text shown is those
     * three joined to the detail, for example 江苏省南京市玄武区珠江路8号. The helper returns the inserted row,
     * whose id some tests need.
     */
    private JsonObject address(String name, String phone, String detail, int isDefault) {
        return backend.store().table("shop_addresses").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "name", name, "phone", phone, "province", "江苏省", "city", "南京市", "district", "玄武区",
                "address", detail, "is_default", isDefault));
    }

    @Test
    public void aPickUpAddressIsChosenForTheGroupBuy() {
        Activity signIn = signedIn(backend, "13903080001", "选址店");
        // The default row shows its phone number with (默认) appended.
        address("王五", "13900000011", "北京东路5号", 1);
        // Only the non-default address's id is kept, to compare against the address_id the chooser
        // returns.
        int chosen = Json.integer(address("赵六", "13900000012", "珠江路8号", 0), "id");
        // This jump leads to the group-buy list, whose create button opens the form.
        ActivityJump.pushJump(signIn, "pin_self_notice", 0, null, false, false);
        Activity mine = follow(signIn);
        click(mine, R.id.tv_fgh_create);
        Activity create = launch(nextIntent(mine));
        click(create, R.id.tv_cfg_adress);
        Intent toChoose = nextIntent(create);
        assertEquals(SingleAddressActivity.class.getName(), toChoose.getComponent().getClassName());
        Activity chooser = launch(toChoose);
        assertEquals("选择地址", text(chooser, R.id.title_name));
        View list = view(chooser, R.id.rv_adress_manager);
        idleUntil(() -> listTexts(list).contains("赵六"), "the shop's addresses");
        assertTrue(listTexts(list).toString(), listTexts(list).contains("13900000011(默认)"));
        // Province, city, district and detail are joined with no separator.
        assertTrue(listTexts(list).contains("江苏省南京市玄武区珠江路8号"));

        // nothing chosen yet: the chooser stays
        click(chooser, R.id.tv_single_address_confirm);
        assertTrue(ShadowToast.showedToast("请选择地址"));
        assertFalse(chooser.isFinishing());

        // Tapping the row body selects it, and the other row's box stays clear, so only one
        // address is chosen at a time.
        listRow(list, "赵六").findViewById(R.id.cl_item_am).performClick();
        idle();
        assertTrue(((CheckBox) listRow(list, "赵六").findViewById(R.id.cb_item_am_choose)).isChecked());
        assertFalse(((CheckBox) listRow(list, "王五").findViewById(R.id.cb_item_am_choose)).isChecked());
        click(chooser, R.id.tv_single_address_confirm);
        assertTrue(chooser.isFinishing());
        // The chooser returns both the id and the parcelable bean. The -1 default makes a missing
        // id fail the assertion.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent answer = shadowOf(chooser).getResultIntent();
        assertEquals(chosen, answer.getIntExtra("address_id", -1));
        ShopAddressBean bean = answer.getParcelableExtra("address");
        assertEquals("珠江路8号", bean.getAddress());

        // the form takes the chosen address
        shadowOf(create).receiveResult(toChoose, Activity.RESULT_OK, answer);
        idle();
        assertEquals("已设置", text(create, R.id.tv_cfg_adress));
    }

    @Test
    public void aRowOpensForAChangeAndANewAddressJoinsTheList() {
        Activity signIn = signedIn(backend, "13903080002", "选址改店");
        address("孙七", "13900000013", "中山路1号", 0);
        ActivityJump.pushJump(signIn, "pin_self_notice", 0, null, false, false);
        Activity mine = follow(signIn);
        click(mine, R.id.tv_fgh_create);
        Activity create = launch(nextIntent(mine));
        click(create, R.id.tv_cfg_adress);
        Activity chooser = launch(nextIntent(create));
        View list = view(chooser, R.id.rv_adress_manager);
        idleUntil(() -> listTexts(list).contains("孙七"), "the shop's addresses");

        // In the chooser this view reads 修改. On the manager page the same view brings up the
        // delete question.
        View edit = listRow(list, "孙七").findViewById(R.id.tv_item_am_edit);
        assertEquals("修改", ((TextView) edit).getText().toString());
        edit.performClick();
        idle();
        Intent toEdit = nextIntent(chooser);
        assertEquals(AddAdressActivity.class.getName(), toEdit.getComponent().getClassName());
        assertEquals("中山路1号", ((ShopAddressBean) toEdit.getParcelableExtra("address")).getAddress());
        // Opening the editor leaves the chooser open so that choosing can continue.
        assertFalse(chooser.isFinishing());

        // 新增地址 opens the empty editor; an address saved there is in the list on return
        click(chooser, R.id.title_right);
        Intent toAdd = nextIntent(chooser);
        assertEquals(AddAdressActivity.class.getName(), toAdd.getComponent().getClassName());
        // No address extra is passed, so the editor opens empty.
        assertEquals(null, toAdd.getParcelableExtra("address"));
        // The row is inserted into the store directly, not through the editor. Returning RESULT_OK
        // is what makes the chooser reload and show it.
        address("吴九", "13900000015", "中山路9号", 0);
        shadowOf(chooser).receiveResult(toAdd, Activity.RESULT_OK, new Intent());
        idleUntil(() -> listTexts(list).contains("吴九"), "the new address in the list");
    }

    @Test
    public void aDeleteTheBackendRefusesLeavesTheList() {
        Activity signIn = signedIn(backend, "13903080003", "删地址店");
        // The id is kept so the row can be removed from the store after the list has already shown
        // it.
        int gone = Json.integer(address("周八", "13900000014", "汉中路2号", 0), "id");
        Activity manager = openPage(signIn, "logistics_setup_notice");
        View list = view(manager, R.id.rv_adress_manager);
        idleUntil(() -> listTexts(list).contains("周八"), "the shop's addresses");

        // the address was deleted elsewhere meanwhile: the backend refuses, the row stays
        backend.store().table("shop_addresses").remove(gone);
        // The call count taken before the tap lets the later check look only at requests made from
        // this point on.
        int calls = backend.calls().size();
        listRow(list, "周八").findViewById(R.id.tv_item_am_edit).performClick();
        idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否确认删除该地址？"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> ShadowToast.showedToast("地址不存在"), "the backend's refusal");
        // Only calls made after the recorded count are searched, so an earlier delete request
        // cannot satisfy this check.
        assertTrue(backend.calls().subList(calls, backend.calls().size()).contains("POST v2/shop_address/del"));
        assertFalse(ShadowToast.showedToast("删除成功"));
        assertTrue(listTexts(list).contains("周八"));
        assertFalse(manager.isFinishing());
    }

    @Test
    public void aWebPageAsksForAShopAddressAndGetsTheChosenOne() throws Exception {
        Activity signIn = signedIn(backend, "13903080004", "网页选址店");
        address("郑十", "13900000016", "长江路3号", 0);
        // jumpUrl produces the intent for the in-app web screen with this address.
        ActivityJump.jumpUrl(signIn, "https://h5.example/uu", false);
        Activity web = launch(nextIntent(signIn));
        // the page calls jsObj.toUUShopAddress()
        java.lang.reflect.Field hookField = web.getClass().getDeclaredField("mJsHook");
        hookField.setAccessible(true);
        Object hook = hookField.get(web);
        java.lang.reflect.Method ask = hook.getClass().getDeclaredMethod("toUUShopAddress");
        ask.setAccessible(true);
        ask.invoke(hook);
        Intent toChoose = nextIntent(web);
        assertEquals(SingleAddressActivity.class.getName(), toChoose.getComponent().getClassName());
        Activity chooser = launch(toChoose);
        View list = view(chooser, R.id.rv_adress_manager);
        idleUntil(() -> listTexts(list).contains("郑十"), "the shop's addresses");
        listRow(list, "郑十").findViewById(R.id.cl_item_am).performClick();
        idle();
        click(chooser, R.id.tv_single_address_confirm);
        // The chooser's result code and intent are passed to the web screen unchanged.
        shadowOf(web).receiveResult(toChoose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
        // The web screen answers by loading a javascript: URL that calls getUUShopAddress with the
        // address as JSON. getUrl returns that last loaded URL, whose address field holds the full
        // joined text.
        String url = ((com.tencent.smtt.sdk.WebView) view(web, R.id.x5_web)).getUrl();
        assertTrue(url, url.startsWith("javascript:getUUShopAddress("));
        assertTrue(url, url.contains("\"name\":\"郑十\"") && url.contains("\"address\":\"江苏省南京市玄武区长江路3号\""));
    }
}
