/*
 * Walks the buy request form MarketBuyReleaseActivity on two paths. The first fills a new request
 * one field at a time, pressing publish after each step to see the refusal for the next empty
 * field. It then publishes and checks the stored row and the jump to MarketBuyDetailActivity. The
 * second opens a waiting request (status 9) in MarketBuyDetailActivity, changes its price through
 * the form, hands the edit's result back so the details reload, and then cancels it to status 5.
 * Picker dialogs are driven through their WheelView columns and their 确定 button.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketBuyDetailActivity;
import com.calritia.snailshop.view.activity.MarketBuyReleaseActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import backend.Json;

/** Market: publishing a buy request «发布求购» (from the market's buy tab). */
@RunWith(StartRunner.class)
public class MarketBuyReleaseJobTest {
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

    private int shopId() {
        return Integer.parseInt(CustomApp.shopId);
    }

    /** The form's own view of the id (the guess rows reuse the form's ids, so lists are skipped). */
    private static View own(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = own(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void tapOwn(Activity a, int id) {
        // performClick returns true only when a click listener ran. A null from own() fails here
        // with a NullPointerException.
        assertTrue(own(a.getWindow().getDecorView(), id).performClick());
        idle();
    }

    private static String ownText(Activity a, int id) {
        return ((TextView) own(a.getWindow().getDecorView(), id)).getText().toString();
    }

    /** The details' header (the first row of its list), scrolled into view. */
    private static View header(RecyclerView list) {
        // Scrolls to the top and idles so that row 0 is laid out before row(list, 0) reads it.
        list.scrollToPosition(0);
        idle();
        return row(list, 0);
    }

    /**
     * Gathers WheelViews depth-first in child order, so get(0) is the first column: the year in
     * the date picker, while get(1) is the second column in the category picker.
     */
    private static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The wheels of the picker dialog on show. */
    private static List<WheelView> pickerWheels() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so a picker that already closed fails here.
        assertTrue("a picker on show", d != null && d.isShowing());
        List<WheelView> out = new ArrayList<>();
        wheels(d.getWindow().getDecorView(), out);
        return out;
    }

    /** Confirms the picker on show. */
    private static void confirmPicker() {
        // The confirm button is found by its text, 确定, inside the latest dialog.
        TextView ok = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNotNull("the picker's confirm button", ok);
        ok.performClick();
        idle();
    }

    /**
     * Each refusal must show its own toast and leave the form open. The last toast goes into the
     * failure message.
     */
    private void release(Activity form, String refusal) {
        ShadowToast.reset();
        click(form, R.id.tv_mbr_release);
        assertTrue(String.valueOf(lastToast()), ShadowToast.showedToast(refusal));
        assertFalse(form.isFinishing());
    }

    @Test
    public void aBuyRequestIsFilledInCheckedAndPublished() {
        Activity signIn = signIn(backend, "13800134001", "secret4001", "求购店");
        int other = backend.accounts().create("13800134002", "secret4002", "供货店").shopId();
        // With is_default 1, this address is the one the form fills in on opening.
        backend.store().table("shop_addresses").insert("id", Json.obj("shop_id", shopId(), "name", "王店长",
                "phone", "13911112222", "province", "浙江省", "city", "杭州市", "district", "西湖区",
                "address", "文三路1号", "is_default", 1));
        // A product of another shop on the square, for the guess list to find by name.
        backend.store().table("market_products").insert("product_id", Json.obj("shop_id", other,
                "name", "皇家猫粮K36", "specifications", "2kg", "price_range", "¥98.00", "category_id", 11, "status", 1));

        Activity form = launch(new Intent(signIn, MarketBuyReleaseActivity.class));
        assertEquals("发布求购", text(form, R.id.title_name));
        idleUntil(() -> "王店长".equals(text(form, R.id.tv_mbr_address_name)), "the shop's default address");
        assertEquals("浙江省杭州市西湖区文三路1号", text(form, R.id.tv_mbr_address));

        // The first refusal is for the empty product name, and each later release call checks the
        // next field in turn.
        release(form, "请输入求购商品名称");
        type(form, R.id.ed_mbr_name, "皇家猫粮");
        RecyclerView guesses = view(form, R.id.rv_mbr_recommend);
        idleUntil(() -> guesses.getAdapter().getItemCount() > 0, "what the market guesses is wanted");
        assertTrue(listTexts(guesses).toString(), listTexts(guesses).contains("皇家猫粮K36 2kg"));
        assertEquals(View.VISIBLE, view(form, R.id.cl_mbr_recommend).getVisibility());

        release(form, "请输入求购总数");
        type(form, R.id.ed_mbr_count, "20");
        // Once a count is given, the untouched price is refused as not above 0.
        release(form, "求购价必须大于0");
        // tapOwn is used because guess rows reuse the form's ids. answer() replies 1560.5, which
        // is shown as ¥1560.50.
        tapOwn(form, R.id.tv_mbr_price);
        answer("1560.5");
        assertEquals("¥1560.50", ownText(form, R.id.tv_mbr_price));

        release(form, "请选择截止日期");
        // the picker opens on today, which is refused as a closing day
        click(form, R.id.tv_mbr_date);
        // Confirming the picker as it opens gives the refusal toast and leaves the date empty.
        confirmPicker();
        assertTrue(ShadowToast.showedToast("截止日期不能小于当前日期"));
        assertEquals("", text(form, R.id.tv_mbr_date));
        click(form, R.id.tv_mbr_date);
        WheelView year = pickerWheels().get(0);
        // Moving the first column one item on sets a closing date that confirming accepts.
        year.setCurrentItem(year.getCurrentItem() + 1);
        confirmPicker();
        String closing = text(form, R.id.tv_mbr_date);
        assertFalse(closing.isEmpty());

        release(form, "请选择商品类目");
        click(form, R.id.tv_mbr_category);
        List<WheelView> columns = pickerWheels();
        // Item 1 of the second column gives 主粮>狗粮; its stored id is checked after publishing.
        columns.get(1).setCurrentItem(1);
        confirmPicker();
        assertEquals("主粮>狗粮", text(form, R.id.tv_mbr_category));
        type(form, R.id.ed_mbr_detail, "要临期一年以上的");

        click(form, R.id.tv_mbr_release);
        idleUntil(form::isFinishing, "the form to close after publishing");
        assertTrue(ShadowToast.showedToast("发布成功"));
        // The saved request is the first row filed under the signed-in shop.
        JsonObject saved = backend.store().table("market_buy_requests").first(b -> Json.integer(b, "shop_id") == shopId());
        assertNotNull(saved);
        assertEquals("皇家猫粮", Json.str(saved, "product_name"));
        assertEquals(20, Json.integer(saved, "number"));
        assertEquals(1560.5, Json.dbl(saved, "total_price"), 0.001);
        assertEquals(12, Json.integer(saved, "category_id"));
        assertEquals("要临期一年以上的", Json.str(saved, "detail"));
        assertEquals(9, Json.integer(saved, "status"));
        // expired_time is in seconds, so it is multiplied by 1000 before it is formatted as
        // yyyy.MM.dd to match the date the form showed.
        assertEquals(closing, new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(Json.lng(saved, "expired_time") * 1000)));

        // After publishing, the form's next intent opens the new request's details by its id.
        Intent detail = nextIntent(form);
        assertEquals(MarketBuyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Json.integer(saved, "id"), detail.getIntExtra("id", 0));
    }
    @Test
    public void aWaitingRequestIsChangedFromItsDetailsThenCancelled() {
        Activity signIn = signIn(backend, "13800134003", "secret4003", "求购店二");
        // The closing time is 30 days ahead in seconds: 30 × 24 × 3600 = 2,592,000 added to the
        // backend's now.
        long closing = backend.now() + 30L * 24 * 3600;
        JsonObject mine = backend.store().table("market_buy_requests").insert("id", Json.obj("shop_id", shopId(),
                "product_name", "冻干", "number", 5, "total_price", 300, "expired_time", closing,
                "created", String.valueOf(backend.now()), "status", 9, "category_id", 21, "category_name", "零食",
                "child_category_name", "冻干", "brand_id", 0, "brand_name", "", "detail", "鸡肉的", "image", "",
                "buy_store_name", "求购店二", "province", "浙江省", "city", "杭州市", "district", "西湖区",
                "address", "文三路2号", "name", "陈店长", "phone", "13911113333", "look_count", 0));
        int id = Json.integer(mine, "id");

        Intent open = new Intent(signIn, MarketBuyDetailActivity.class);
        open.putExtra("id", id);
        Activity detail = launch(open);
        RecyclerView list = view(detail, R.id.rv_mb_detail_list);
        // The wait needs an adapter, at least one row and the header's title, since the list loads
        // after the screen opens.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && texts(header(list)).contains("【求购】冻干"), "the request's details");
        assertTrue(texts(header(list)).contains("待接单"));
        assertEquals("取消求购", text(detail, R.id.title_right));
        // A request with status 9 shows 待接单, and its header offers 去修改.
        assertEquals("去修改", ((TextView) header(list).findViewById(R.id.tv_header_mbd_order_tip_right)).getText().toString());

        // Tapping the header's tip row starts the edit form, which the test launches from the
        // captured intent.
        header(list).findViewById(R.id.ll_header_mbd_order_tip).performClick();
        idle();
        Intent toEdit = nextIntent(detail);
        Activity form = launch(toEdit);
        assertEquals(MarketBuyReleaseActivity.class, form.getClass());
        assertEquals("修改求购", text(form, R.id.title_name));
        assertEquals("冻干", text(form, R.id.ed_mbr_name));
        assertEquals("5", text(form, R.id.ed_mbr_count));
        assertEquals("零食>冻干", text(form, R.id.tv_mbr_category));
        assertEquals("陈店长", text(form, R.id.tv_mbr_address_name));

        tapOwn(form, R.id.tv_mbr_price);
        answer("360");
        // The release button reads 确定 while an existing request is being edited.
        assertEquals("确定", text(form, R.id.tv_mbr_release));
        click(form, R.id.tv_mbr_release);
        idleUntil(form::isFinishing, "the changed request to close");
        // Still one row for this shop: the edit changed the request in place.
        assertEquals(1, backend.store().table("market_buy_requests").find(b -> Json.integer(b, "shop_id") == shopId()).size());
        JsonObject changed = backend.store().table("market_buy_requests").get(id);
        assertEquals(360, Json.dbl(changed, "total_price"), 0.001);
        assertEquals("冻干", Json.str(changed, "product_name"));
        // Fields the edit left alone keep their stored values.
        assertEquals(closing, Json.lng(changed, "expired_time"));
        assertEquals(21, Json.integer(changed, "category_id"));

        // The form's RESULT_OK is handed to the details by hand, as if the edit had returned to
        // them, and that makes them reload.
        org.robolectric.Shadows.shadowOf(detail).receiveResult(toEdit, Activity.RESULT_OK, null);
        // The reloaded header shows the new price with two decimals.
        idleUntil(() -> "360.00".equals(((TextView) header(list).findViewById(R.id.tv_header_mbd_price)).getText().toString()),
                "the details reloaded");

        click(detail, R.id.title_right);
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("若已被接单，每日仅可取消2次，每月最多取消30次，是否确认取消求购？", sure.getContentView().getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(detail::isFinishing, "the cancelled request to close");
        assertTrue(ShadowToast.showedToast("取消成功"));
        // Cancelling stores status 5 on the request.
        assertEquals(5, Json.integer(backend.store().table("market_buy_requests").get(id), "status"));
    }
}
