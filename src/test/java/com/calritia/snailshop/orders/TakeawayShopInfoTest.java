/*
 * Exercises the bound store's detail editors under Robolectric. bound signs in and inserts an
 * ele_shops row with phones, address, invoice flag, packaging fee and one business time, returning
 * the stored object that later assertions read. basic opens 店铺资料 and then 基础资料, waiting for its
 * grouped list; edit clicks an inner detail row, keeps the intent in the static toEditor and
 * launches the editor. assertWaitingReview checks that a saving editor goes on to the
 * waiting-review screen. bound must run before basic or edit, because it sets signIn.
 */
package com.calritia.snailshop.orders;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ElmCityBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.ElmShopActivity;
import com.calritia.snailshop.view.activity.ElmShopBasicActivity;
import com.calritia.snailshop.view.activity.ElmShopBasicInfoActivity;
import com.calritia.snailshop.view.activity.ElmShopBusinessInfoActivity;
import com.calritia.snailshop.view.activity.ElmShopCheckActivity;
import com.calritia.snailshop.view.activity.ElmShopContactInfoActivity;
import com.calritia.snailshop.view.activity.ElmShopDeliveryInfoActivity;
import com.calritia.snailshop.view.activity.ElmShopQualificationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Takeaway: the bound 饿了么 store's «基础资料» (from «店铺资料»): its contact phones «填写联系信息»,
 * business details «填写营业信息» (invoice, packaging fee, up to three business hours), name
 * «填写基本信息» and delivery fees «配送区域» are changed and wait for the platform's review «等待审核»;
 * while they wait, «基础资料» shows the waiting review instead. A new delivery region is drawn around
 * the store on «设置配送范围» (GPS asked for first). «资质信息» shows the store's licence.
 * The region picker of «填写基本信息» goes on to a picked city's areas.
 */
@RunWith(StartRunner.class)
public class TakeawayShopInfoTest {
    private BackendServer backend;
    /**
     * Set by bound and used as the context for launching the store screens.
     */
    private Activity signIn;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    private JsonObject bound(String phone, String shop) {
        // The password is "secret" followed by the phone's last four digits, which is what
        // substring(7) leaves of an eleven-digit phone. The store row below uses CustomApp.shopId,
        // which is read only after this sign-in.
        signIn = StartSupport.signIn(backend, phone, "secret" + phone.substring(7), shop);
        // One business time from 09:00 to 21:00 and one service phone. ivr_phone is the sign-in
        // phone, which the contact editor shows as the order-reminder phone.
        JsonArray hours = new JsonArray();
        hours.add(Json.obj("start", "09:00", "end", "21:00"));
        JsonArray service = new JsonArray();
        service.add("0571-8888001");
        // package_box_price is kept in hundredths: the 100 stored here is shown as 1.0 in the
        // editor, and 2.5 typed there is stored as 250. invoice_support "1" checks the yes button,
        // and 否 is stored as "2".
        return backend.store().table("ele_shops").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "status", 1, "phone", "0571-8888000", "ivr_phone", phone, "service_phones", service,
                "name", shop + "外卖", "province", "浙江省", "city", "杭州市", "county", "西湖区", "address", "文三路1号",
                "invoice_support", "1", "package_box_price", 100, "business_time", hours));
    }

    /** «店铺资料» → 基础资料: the store's details by group. */
    private Activity basic() {
        Activity shop = launch(new Intent(signIn, ElmShopActivity.class));
        click(shop, R.id.ll_elm_shop_basic);
        // follow takes the activity the click started; the class name becomes the failure message
        // if another screen opened.
        Activity basic = follow(shop);
        assertTrue(basic.getClass().getName(), basic instanceof ElmShopBasicActivity);
        assertEquals("基础资料", text(basic, R.id.title_name));
        // Waiting for the 联系信息 group ensures the grouped list has loaded before any row is read.
        idleUntil(() -> listTexts(view(basic, R.id.rv_elm_sb_basic)).contains("联系信息"), "the store's details");
        return basic;
    }

    /** Opens the editor of a detail row (an inner row of the grouped list). */
    private static Activity edit(Activity basic, String group, String row) {
        RecyclerView groups = view(basic, R.id.rv_elm_sb_basic);
        // Each group row holds its own inner list, and the detail row is clicked inside that list.
        View rows = listRow(groups, group).findViewById(R.id.rv_item_elm_sb_sub);
        listRow(rows, row).performClick();
        idle();
        // The intent is kept before launching, because Robolectric's receiveResult finds the
        // pending request by this same intent.
        toEditor = nextIntent(basic);
        return launch(toEditor);
    }

    /**
     * Static and overwritten by each edit call; only the contact test reads it back.
     */
    private static Intent toEditor;

    private static void assertWaitingReview(Activity editor) {
        // nextIntent takes the intent the editor started after saving; the check screen is then
        // launched to read its title and status text.
        Intent check = nextIntent(editor);
        assertEquals(ElmShopCheckActivity.class.getName(), check.getComponent().getClassName());
        Activity waiting = launch(check);
        assertEquals("等待审核", text(waiting, R.id.title_name));
        assertEquals("您的资料修改正在审核", text(waiting, R.id.tv_elm_shop_check_status));
    }

    @Test
    public void theContactPhonesAreChangedAndWaitForReview() {
        JsonObject ele = bound("13907070021", "外卖联系店");
        Activity basic = basic();
        List<String> shown = listTexts(view(basic, R.id.rv_elm_sb_basic));
        // 基础资料 lists both the store phone and the first service phone from the stored row.
        assertTrue(shown.toString(), shown.contains("0571-8888000"));
        assertTrue(shown.toString(), shown.contains("0571-8888001"));

        Activity contact = edit(basic, "联系信息", "客服电话");
        assertTrue(contact instanceof ElmShopContactInfoActivity);
        assertEquals("填写联系信息", text(contact, R.id.title_name));
        idleUntil(() -> "0571-8888000".equals(text(contact, R.id.ed_elm_shop_contact_info_business_phone)), "the stored phones");
        assertEquals("13907070021", text(contact, R.id.ed_elm_shop_contact_info_remind_phone));
        assertEquals("0571-8888001", text(contact, R.id.ed_elm_shop_contact_info_service_phone1));

        // each required phone is asked for in turn; nothing is sent
        int calls = backend.calls().size();
        // Clearing the reminder phone is refused first; only once it is filled does the empty
        // first service phone get its own toast, so the checks follow the editor's order.
        type(contact, R.id.ed_elm_shop_contact_info_remind_phone, "");
        click(contact, R.id.tv_elm_shop_contact_info_save);
        assertTrue(ShadowToast.showedToast("请填写订单提醒电话"));
        type(contact, R.id.ed_elm_shop_contact_info_remind_phone, "13907070022");
        type(contact, R.id.ed_elm_shop_contact_info_service_phone1, "");
        click(contact, R.id.tv_elm_shop_contact_info_save);
        assertTrue(ShadowToast.showedToast("请填写客服电话1"));
        assertEquals(calls, backend.calls().size());

        // phone 2 left empty: phone 3 is sent as the second
        type(contact, R.id.ed_elm_shop_contact_info_service_phone1, "0571-8888002");
        type(contact, R.id.ed_elm_shop_contact_info_service_phone3, "0571-8888003");
        click(contact, R.id.tv_elm_shop_contact_info_save);
        // The editor finishing is the sign that the save succeeded.
        idleUntil(contact::isFinishing, "the phones saved");
        assertEquals("13907070022", Json.str(ele, "ivr_phone"));
        // The stored array replaces the old single service phone entirely.
        assertEquals("[\"0571-8888002\",\"0571-8888003\"]", ele.get("service_phones").toString());
        assertWaitingReview(contact);
        // the saved editor's answer closes 基础资料 too
        org.robolectric.Shadows.shadowOf(basic).receiveResult(toEditor, org.robolectric.Shadows.shadowOf(contact).getResultCode(), null);
        idle();
        // The result code comes from the contact editor itself, so 基础资料 closes only because of
        // what the editor returned.
        assertTrue(basic.isFinishing());

        // while the change waits, 基础资料 shows the waiting review
        Activity shop = launch(new Intent(signIn, ElmShopActivity.class));
        click(shop, R.id.ll_elm_shop_basic);
        Intent next = nextIntent(shop);
        assertEquals(ElmShopCheckActivity.class.getName(), next.getComponent().getClassName());
        // The status extra must be 5; the 0 passed to getIntExtra is only the default when the
        // extra is absent.
        assertEquals(5, next.getIntExtra("status", 0));
    }

    @Test
    public void theBusinessDetailsAndHoursAreChanged() {
        JsonObject ele = bound("13907070023", "外卖营业信息店");
        Activity business = edit(basic(), "营业信息", "包装费");
        assertTrue(business instanceof ElmShopBusinessInfoActivity);
        assertEquals("填写营业信息", text(business, R.id.title_name));
        RecyclerView hours = view(business, R.id.rv_elm_shop_business_info_time);
        // The stored fee of 100 appears as 1.0 once the details load.
        idleUntil(() -> "1.0".equals(text(business, R.id.ed_elm_shop_business_info_packaging_fee)), "the stored fee");
        assertTrue(((RadioButton) view(business, R.id.rb_elm_shop_business_info_yes)).isChecked());
        // Row texts are joined and any non-breaking space is turned into an ordinary one, so the
        // match holds whichever space the row uses around 至.
        assertTrue(listTexts(hours).toString(), String.join(" ", listTexts(hours)).replace('\u00a0', ' ').contains("09:00  至  21:00"));

        // a second and a third time, not a fourth
        click(business, R.id.tv_elm_shop_business_info_add_time);
        click(business, R.id.tv_elm_shop_business_info_add_time);
        click(business, R.id.tv_elm_shop_business_info_add_time);
        assertTrue(ShadowToast.showedToast("经营时间最多选择三个"));
        // Two adds make three rows; the third add is refused and the count stays at three.
        assertEquals(3, hours.getAdapter().getItemCount());
        listRow(hours, "第三营业时间").findViewById(R.id.tv_item_elm_sbi_del).performClick();
        idle();
        // Deleting the third row leaves two, which is why the later save sends only two ranges.
        assertEquals(2, hours.getAdapter().getItemCount());

        // the second time: an end before the start is refused, then 22:00 to 23:30 taken
        listRow(hours, "第二营业时间").findViewById(R.id.tv_item_elm_sbi_time).performClick();
        idle();
        // Hours sit at their own index on the wheel, so 22,0 then 21,0 picks 22:00 to 21:00, an
        // end before the start.
        pickTimes(22, 0, 21, 0);
        assertTrue(ShadowToast.showedToast("结束时间必须大于开始时间"));
        listRow(hours, "第二营业时间").findViewById(R.id.tv_item_elm_sbi_time).performClick();
        idle();
        pickTimes(22, 0, 23, 6); // minutes in steps of five: the 7th is :30
        // The second row now holds the accepted range.
        assertTrue(String.join(" ", listTexts(hours)).replace('\u00a0', ' ').contains("22:00  至  23:30"));

        ((RadioButton) view(business, R.id.rb_elm_shop_business_info_no)).performClick();
        type(business, R.id.ed_elm_shop_business_info_packaging_fee, "2.5");
        click(business, R.id.tv_elm_shop_business_info_save);
        idleUntil(business::isFinishing, "the details saved");
        // 否 is stored as "2", 2.5 becomes 250, and business_time keeps the first range and the
        // edited second, without the deleted third.
        assertEquals("2", Json.str(ele, "invoice_support"));
        assertEquals(250, Json.integer(ele, "package_box_price"));
        assertEquals("[{\"start\":\"09:00\",\"end\":\"21:00\"},{\"start\":\"22:00\",\"end\":\"23:30\"}]",
                ele.get("business_time").toString());
        assertWaitingReview(business);
    }

    @Test
    public void theStoresNameIsChanged() {
        JsonObject ele = bound("13907070024", "外卖改名店");
        Activity info = edit(basic(), "基本信息", "店铺名称");
        assertTrue(info instanceof ElmShopBasicInfoActivity);
        assertEquals("填写基本信息", text(info, R.id.title_name));
        // The stored name is the shop name plus 外卖, as bound inserted it.
        idleUntil(() -> "外卖改名店外卖".equals(text(info, R.id.ed_elm_shop_basic_info_name)), "the stored name");
        // The location joins province, city and county and is marked as not changeable.
        assertEquals("浙江省杭州市西湖区(不可修改)", text(info, R.id.tv_elm_shop_basic_info_location));

        type(info, R.id.ed_elm_shop_basic_info_name, "外卖新名店");
        click(info, R.id.tv_elm_shop_basic_info_save);
        idleUntil(info::isFinishing, "the name saved");
        assertFalse(ShadowToast.showedToast("网络异常，请稍后再试")); // no load failed
        // Only the name changes; the stored address stays as it was.
        assertEquals("外卖新名店", Json.str(ele, "name"));
        assertEquals("文三路1号", Json.str(ele, "address"));
        assertWaitingReview(info);
    }

    @Test
    public void anAreaListThatArrivesLateStillOpensTheAreaTab() {
        bound("13907079031", "外卖地区店");
        Activity info = edit(basic(), "基本信息", "店铺名称");
        // The picker is a PopupWindow held in the editor's mAddressPicker field and read through
        // Robolectric's ReflectionHelpers; its content view holds the tabs and the place list.
        View picker = ((android.widget.PopupWindow) org.robolectric.util.ReflectionHelpers.getField(info, "mAddressPicker")).getContentView();
        com.google.android.material.tabs.TabLayout tabs = picker.findViewById(R.id.tbl_address_picker);
        // Provinces, cities and areas all go through this one adapter, so names always reads the
        // level currently shown.
        BaseQuickAdapter<ElmCityBean, ?> places = (BaseQuickAdapter<ElmCityBean, ?>) ((RecyclerView) picker.findViewById(R.id.rv_address_picker)).getAdapter();
        idleUntil(() -> names(places).contains("浙江省"), "the provinces");
        pick(places, "浙江省");
        // Picking a province replaces the list with its cities.
        idleUntil(() -> names(places).contains("杭州市"), "the cities");

        // a city picked, and the province tab looked at again before its areas arrive
        pick(places, "杭州市");
        // The province tab is selected while the areas are still loading; when they arrive, the
        // picker must still move on to the area tab.
        tabs.getTabAt(0).select();
        idleUntil(() -> !names(places).contains("浙江省"), "the areas");
        // Three tabs are expected, for province, city and area: tab 1 reads the city, and the area
        // tab at position 2 is selected, listing 西湖区.
        assertEquals(3, tabs.getTabCount());
        assertEquals("杭州市", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(names(places).toString(), names(places).contains("西湖区"));
    }

    private static List<String> names(BaseQuickAdapter<ElmCityBean, ?> places) {
        // Names are taken from the adapter's data in order, so an index here matches the adapter
        // position.
        return places.getData().stream().map(ElmCityBean::getCity_name).collect(java.util.stream.Collectors.toList());
    }

    private static void pick(BaseQuickAdapter<ElmCityBean, ?> places, String name) {
        // The click listener is called directly with the name's position; a name that is not
        // listed gives -1, which is passed on as it is.
        places.getOnItemClickListener().onItemClick(places, null, names(places).indexOf(name));
    }

    @Test
    public void theDeliveryFeesAreChanged() {
        JsonObject ele = bound("13907070025", "外卖配送店");
        // One stored region with a three-point ring, a minimum order of 2000, a fee of 500 and a
        // time of 45, added to the row after bound so basic reads it.
        JsonArray ring = new JsonArray();
        ring.add(Json.obj("longitude", 120.10, "latitude", 30.20));
        ring.add(Json.obj("longitude", 120.14, "latitude", 30.20));
        ring.add(Json.obj("longitude", 120.12, "latitude", 30.24));
        JsonArray rings = new JsonArray();
        rings.add(ring);
        JsonArray regions = new JsonArray();
        regions.add(Json.obj("name", "三公里", "min_order_price", 2000, "delivery_fee", 500, "delivery_time", 45, "region", rings));
        ele.add("delivery_region", regions);

        Activity basic = basic();
        // 基础资料 summarises the regions as a count.
        assertTrue(listTexts(view(basic, R.id.rv_elm_sb_basic)).contains("1个区域"));
        Activity delivery = edit(basic, "配送信息", "配送区域");
        assertTrue(delivery instanceof ElmShopDeliveryInfoActivity);
        assertEquals("配送区域", text(delivery, R.id.title_name));
        RecyclerView list = view(delivery, R.id.rv_elm_sdi_list);
        idleUntil(() -> listTexts(list).contains("区域1"), "the stored region");
        // 2000 and 500 are shown divided by 100 with two decimals, as 20.00 and 5.00; the time 45
        // is shown as it is.
        assertTrue(listTexts(list).toString(), listTexts(list).containsAll(List.of("20.00", "5.00", "45")));

        // 起送价 25, 配送费 6.5; a delivery time over 180 minutes is refused, 60 taken
        regionField(list, R.id.tv_item_elm_sdi_min_price, "25");
        regionField(list, R.id.tv_item_elm_sdi_shipping_price, "6.5");
        regionField(list, R.id.tv_item_elm_sdi_time, "200");
        assertTrue(ShadowToast.showedToast("请限制送达时间在30-180分钟之间"));
        regionField(list, R.id.tv_item_elm_sdi_time, "60");
        // 25 and 6.5 typed are shown as 25.00 and 6.50.
        assertTrue(listTexts(list).toString(), listTexts(list).containsAll(List.of("25.00", "6.50", "60")));

        // the only region cannot be deleted; a new one is drawn on the map around the store
        listRow(list, "区域1").findViewById(R.id.tv_item_elm_sdi_del).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("请至少绘制一个配送区域"));
        withText(listRow(list, "添加配送区域"), "添加配送区域").performClick();
        idle();
        Intent toMap = nextIntent(delivery);
        // Only the map intent's target is checked; the map is not launched, so no region is added
        // before the save.
        assertEquals("com.calritia.snailshop.view.activity.ElmAreaActivity", toMap.getComponent().getClassName());

        click(delivery, R.id.tv_elm_sdi_confirm);
        idleUntil(delivery::isFinishing, "the regions saved");
        JsonObject saved = ele.getAsJsonArray("delivery_region").get(0).getAsJsonObject();
        // 25 is stored as 2500 and 6.5 as 650, and the ring keeps its three points.
        assertEquals(2500, Json.integer(saved, "min_order_price"));
        assertEquals(650, Json.integer(saved, "delivery_fee"));
        assertEquals(3, saved.getAsJsonArray("region").get(0).getAsJsonArray().size());
        assertWaitingReview(delivery);
    }

    @Test
    public void aNewDeliveryRegionIsDrawnAroundTheStore() {
        JsonObject ele = bound("13907070035", "外卖新区域店");
        // The store gets coordinates and one region without a ring; the map opened later is
        // centred on these coordinates.
        ele.addProperty("latitude", 30.25);
        ele.addProperty("longitude", 120.15);
        JsonArray regions = new JsonArray();
        regions.add(Json.obj("name", "一公里", "min_order_price", 1000, "delivery_fee", 300, "delivery_time", 30));
        ele.add("delivery_region", regions);

        Activity delivery = edit(basic(), "配送信息", "配送区域");
        RecyclerView list = view(delivery, R.id.rv_elm_sdi_list);
        idleUntil(() -> listTexts(list).contains("区域1"), "the stored region");

        // 添加配送区域 without GPS: asked to switch it on; 取消 closes the map
        android.location.LocationManager gps = (android.location.LocationManager) delivery.getSystemService(android.content.Context.LOCATION_SERVICE);
        // Robolectric's shadow LocationManager switches the GPS provider off.
        org.robolectric.Shadows.shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        withText(listRow(list, "添加配送区域"), "添加配送区域").performClick();
        idle();
        Activity map = launch(nextIntent(delivery));
        assertEquals("设置配送范围", text(map, R.id.title_name));
        // The map asks to switch GPS on as soon as it opens.
        assertTrue(dialogTexts().contains("定位需要打开您的GPS后查看，是否立即打开？"));
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).performClick();
        idle();
        assertTrue(map.isFinishing());

        // with GPS: the square drawn around the store is saved as the new region
        org.robolectric.Shadows.shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        withText(listRow(list, "添加配送区域"), "添加配送区域").performClick();
        idle();
        Intent toMap = nextIntent(delivery);
        // The map intent carries the store's latitude.
        assertEquals(30.25, toMap.getDoubleExtra("latitude", 0), 0.0001);
        Activity map2 = launch(toMap);
        click(map2, R.id.tv_elm_area_save);
        assertTrue(map2.isFinishing());
        // Saving finishes the map, and its result intent is passed back to the delivery screen
        // through receiveResult, matched by toMap.
        org.robolectric.Shadows.shadowOf(delivery).receiveResult(toMap, Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(map2).getResultIntent());
        idleUntil(() -> listTexts(list).contains("区域2"), "the new region");

        click(delivery, R.id.tv_elm_sdi_confirm);
        idleUntil(delivery::isFinishing, "the regions saved");
        assertEquals(2, ele.getAsJsonArray("delivery_region").size());
        JsonArray square = ele.getAsJsonArray("delivery_region").get(1).getAsJsonObject()
                .getAsJsonArray("region").get(0).getAsJsonArray();
        // The new square has four points. With the store at 30.25, 120.15, its first corner has
        // latitude 30.24 and its third corner longitude 120.16, each 0.01 off the store.
        assertEquals(4, square.size());
        assertEquals(30.24, Json.dbl(square.get(0).getAsJsonObject(), "latitude"), 0.0001);
        assertEquals(120.16, Json.dbl(square.get(2).getAsJsonObject(), "longitude"), 0.0001);
    }

    /** Taps a field of the (first) delivery region and answers its input dialog. */
    private static void regionField(RecyclerView list, int field, String value) {
        // Always targets the row 区域1; answer fills the input dialog the click opened.
        listRow(list, "区域1").findViewById(field).performClick();
        idle();
        answer(value);
    }

    @Test
    public void theQualificationShowsTheLicence() {
        JsonObject ele = bound("13907070027", "外卖资质店");
        JsonArray aptitudes = new JsonArray();
        // Two aptitudes: a licence with long_term_valid "1" and a validity date, and an identity
        // card with only its type.
        aptitudes.add(Json.obj("type_1", "1", "type2_name", "营业执照", "license_number", "91330100MA2XXXX",
                "license_name", "杭州宠物有限公司", "legal_representative_name", "王五", "license_address", "文三路1号",
                "long_term_valid", "1", "license_validdate", "2030-01-01", "photos", List.of()));
        aptitudes.add(Json.obj("type_1", "3", "type2_name", "身份证", "photos", List.of()));
        ele.add("aptitudes", aptitudes);

        Activity shop = launch(new Intent(signIn, ElmShopActivity.class));
        click(shop, R.id.ll_elm_shop_qualification);
        Activity q = follow(shop);
        assertTrue(q instanceof ElmShopQualificationActivity);
        idleUntil(() -> "营业执照".equals(text(q, R.id.tv_elm_sq_certificate_type)), "the licence");
        assertEquals("91330100MA2XXXX", text(q, R.id.ed_elm_sq_registered_number));
        assertEquals("杭州宠物有限公司", text(q, R.id.ed_elm_sq_company_name));
        assertEquals("王五", text(q, R.id.ed_elm_sq_legal_name));
        assertEquals("文三路1号", text(q, R.id.ed_elm_sq_business_premises));
        // long_term_valid "1" is shown as 长期有效 instead of the stored validity date.
        assertEquals("长期有效", text(q, R.id.ed_elm_sq_validity));
        assertEquals("身份证", text(q, R.id.tv_elm_sq_id_card));
    }

    /** Turns the time dialog's wheels (hour, minute index) and confirms. */
    private static void pickTimes(int startHour, int startMinute, int endHour, int endMinute) {
        // The latest dialog must be the time dialog that the row click opened; confirming then
        // runs the dialog's own check.
        Dialog d = latestDialog();
        ((WheelView) d.findViewById(R.id.wv_start_hour)).setCurrentItem(startHour);
        ((WheelView) d.findViewById(R.id.wv_start_minute)).setCurrentItem(startMinute);
        ((WheelView) d.findViewById(R.id.wv_end_hour)).setCurrentItem(endHour);
        ((WheelView) d.findViewById(R.id.wv_end_minute)).setCurrentItem(endMinute);
        d.findViewById(R.id.tv_confirm).performClick();
        idle();
    }
}
