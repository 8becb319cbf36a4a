/*
 * Walks through binding the shop's bank card. The bank card notice opens the management screen,
 * which offers to add a card while the shop has none. Step one checks its inputs; step two
 * validates its fields and a bank SMS code, then stores an application with status 0, after which
 * the management screen forwards straight to the review-state screen. Further tests check that a
 * wrong code stores nothing, that the countdown label sends no second code, and that a picked ID
 * photo is uploaded with temporary credentials and can be shown large. Each test starts and stops
 * its own backend and app.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ShowBigImageActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.AddBankCardFirstActivity;
import com.calritia.snailshop.view.activity.AddBankCardSecondActivity;
import com.calritia.snailshop.view.activity.AddBankCardThirdActivity;
import com.calritia.snailshop.view.activity.BankCardManageActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Finance: binding the shop's bank card «添加银行卡» (the application, then its review state; an ID photo picked, uploaded to OSS and shown large). */
@RunWith(StartRunner.class)
public class BankCardJobTest {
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
     * Returns the stored card row for the signed-in shop, or null when there is none; the tests
     * use null to show that nothing was saved.
     */
    private JsonObject card() {
        return backend.store().table("bank_cards").first(c -> Json.integer(c, "shop_id") == Integer.parseInt(CustomApp.shopId));
    }

    /** The bank card screen as the bank card notice opens it. */
    private Intent toManage(Activity from) {
        ActivityJump.pushJump(from, "bank_card_notice", 0, null, false);
        return nextIntent(from);
    }

    /** The SMS code the bank sends to the card's phone (asked for as the get-code button does). */
    private String sendCode(String user, String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "v2/bank_auth/phone_code?shop_id="
                + CustomApp.shopId + "&bank_phone=" + phone).openConnection();
        // The token header comes from a fresh backend sign-in of the given user.
        c.setRequestProperty("token", backend.accounts().signIn(user));
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
        return backend.accounts().smsCode(phone);
    }

    @Test
    public void aCardApplicationIsSentForReview() throws Exception {
        Activity signIn = StartSupport.signIn(backend, "13740007001", "secret7001", "财务店");

        Intent toManage = toManage(signIn);
        assertEquals(BankCardManageActivity.class.getName(), toManage.getComponent().getClassName());
        Activity manage = launch(toManage);
        View add = view(manage, R.id.rl_addBankCard);
        // The add entry is expected to show once the card query has returned without a card, so it
        // is waited for.
        idleUntil(() -> add.getVisibility() == View.VISIBLE, "the add-card entry of a shop without a card");
        click(manage, R.id.rl_addBankCard);
        // Clicking add first shows a tip dialog; step one is started only from its confirm button.
        View confirm = dialogView(manage, "com.calritia.snailshop.view.customview.AddBankTipDialog", R.id.tv_confirm);
        assertNotNull("the add-card tip", confirm);
        confirm.performClick();
        idle();
        Intent toFirst = nextIntent(manage);
        assertEquals(AddBankCardFirstActivity.class.getName(), toFirst.getComponent().getClassName());

        // step 1 wants the ID number and the three photos
        Activity first = launch(toFirst);
        // Only the ID number is entered and no photos are chosen, so step one refuses with the
        // incomplete-info toast.
        type(first, R.id.et_identityCard, "330102199001011234");
        click(first, R.id.tv_nextStep);
        assertTrue(ShadowToast.showedToast("请完善信息！！"));

        // step 2, as step 1 opens it with the photos chosen
        Intent toSecond = new Intent(first, AddBankCardSecondActivity.class);
        toSecond.putExtra("mIdphotoOnPath", "/sdcard/DCIM/id_front.jpg");
        toSecond.putExtra("mIdphotoBackPath", "/sdcard/DCIM/id_back.jpg");
        toSecond.putExtra("mLicensePhotoPath", "/sdcard/DCIM/license.jpg");
        toSecond.putExtra("mIdCardNumber", "330102199001011234");
        Activity second = launch(toSecond);
        // Step two shows a tip dialog when it starts; it is closed before the form is filled.
        ShadowDialog.getLatestDialog().dismiss(); // «推荐使用建行卡» tip
        idle();
        // With no phone number typed, asking for a code is refused.
        click(second, R.id.tv_getCode);
        assertTrue(ShadowToast.showedToast("请输入手机号码"));
        type(second, R.id.et_name, "王财务");
        type(second, R.id.et_inputBank, "中国建设银行");
        type(second, R.id.et_cardNumber, "6217000010001234567");
        type(second, R.id.et_phone, "13740007002");
        // Province, city and code are still empty, so submit is refused and no card row exists
        // yet.
        click(second, R.id.tv_submit);
        assertTrue(ShadowToast.showedToast("请完善信息！！"));
        assertEquals(null, card());

        type(second, R.id.et_inputBankProvince, "浙江省");
        type(second, R.id.et_inputBankCity, "杭州市");
        // The code is requested for the same phone typed into the form, so the submitted code
        // matches that number.
        type(second, R.id.et_putCode, sendCode("13740007001", "13740007002"));
        click(second, R.id.tv_submit);
        Intent toThird = nextIntent(second);
        assertEquals(AddBankCardThirdActivity.class.getName(), toThird.getComponent().getClassName());

        // The stored row has status 0 and the typed fields, and its front photo is the path passed
        // as an extra.
        JsonObject card = card();
        assertNotNull("the application is stored", card);
        assertEquals(0, Json.integer(card, "status"));
        assertEquals("王财务", Json.str(card, "name"));
        assertEquals("中国建设银行", Json.str(card, "bank_name"));
        assertEquals("6217000010001234567", Json.str(card, "bank_number"));
        assertEquals("浙江省", Json.str(card, "bank_province"));
        assertEquals("杭州市", Json.str(card, "bank_city"));
        assertEquals("330102199001011234", Json.str(card, "id_number"));
        assertEquals("/sdcard/DCIM/id_front.jpg", Json.str(card, "id_photo_on"));

        // the bank card screen now hands over to the review state
        Activity again = launch(toManage(signIn));
        Intent toState = nextIntent(again);
        assertEquals(AddBankCardThirdActivity.class.getName(), toState.getComponent().getClassName());
        assertTrue(again.isFinishing());
        Activity state = launch(toState);
        // "审核中" is the text expected for the status 0 just stored.
        assertEquals("审核中", ((TextView) view(state, R.id.tv_txt1)).getText().toString());
        click(state, R.id.tv_finish);
        assertTrue(state.isFinishing());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        Activity signIn = StartSupport.signIn(backend, "13740007003", "secret7003", "财务店");
        Intent toSecond = new Intent(signIn, AddBankCardSecondActivity.class);
        toSecond.putExtra("mIdphotoOnPath", "/sdcard/DCIM/id_front.jpg");
        toSecond.putExtra("mIdphotoBackPath", "/sdcard/DCIM/id_back.jpg");
        toSecond.putExtra("mLicensePhotoPath", "/sdcard/DCIM/license.jpg");
        toSecond.putExtra("mIdCardNumber", "330102199001011234");
        Activity second = launch(toSecond);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        type(second, R.id.et_name, "王财务");
        type(second, R.id.et_inputBank, "中国建设银行");
        type(second, R.id.et_cardNumber, "6217000010001234567");
        type(second, R.id.et_phone, "13740007004");
        type(second, R.id.et_inputBankProvince, "浙江省");
        type(second, R.id.et_inputBankCity, "杭州市");
        String code = sendCode("13740007003", "13740007004");
        // Chooses a code that surely differs from the one sent: "111111" when the real one is
        // "000000", otherwise "000000".
        type(second, R.id.et_putCode, code.equals("000000") ? "111111" : "000000");
        click(second, R.id.tv_submit);
        // The refusal comes from the backend, so its toast is waited for. Afterwards nothing is
        // stored, no screen is started and step two stays open.
        idleUntil(() -> ShadowToast.showedToast("验证码错误"), "the refusal");

        assertEquals(null, card());
        assertEquals(null, nextStarted(second));
        assertTrue(!second.isFinishing());
    }

    @Test
    public void theResendLabelSendsNoCodeWhileCounting() throws Exception {
        Activity signIn = StartSupport.signIn(backend, "13740007005", "secret7005", "财务店");
        // Started without extras, since only the code request is exercised.
        Activity second = launch(new Intent(signIn, AddBankCardSecondActivity.class));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        type(second, R.id.et_phone, "13740007006");
        click(second, R.id.tv_getCode);
        // Waits until the label shows a countdown ending in "s" and the backend has recorded a
        // code, so the tap below lands while counting.
        idleUntil(() -> text(second, R.id.tv_tip).endsWith("s") && backend.accounts().smsCode("13740007006") != null, "the countdown");
        // The tap on the counting label must not send another code; the sleep gives any stray
        // request time to reach the backend.
        tap(second, R.id.tv_tip);
        Thread.sleep(2000);
        idle();
        // Exactly one SMS for this phone: the one from the first request.
        assertEquals(1, backend.accounts().smsSent().stream().filter(s -> "13740007006".equals(Json.str(s, "phone"))).count());
    }

    @Test
    public void anIdPhotoIsUploadedAndShownLarge() throws Exception {
        Activity signIn = StartSupport.signIn(backend, "18208000001", "secret8001", "财务店");
        Activity first = launch(new Intent(signIn, AddBankCardFirstActivity.class));
        File photo = new File(first.getCacheDir(), "id_front.jpg");
        // An eight-byte file in the cache directory; the uploaded object's stored size must match
        // it.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, (byte) 0xFF, (byte) 0xD9});

        // the empty front slot opens the picker; the picker hands back the photo chosen
        click(first, R.id.rl_front);
        Intent toPicker = nextIntent(first);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), toPicker.getComponent().getClassName());
        // The picker activity itself is not driven; instead the shared selector config's result
        // listener is called with the photo, as a real pick would call it.
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getAbsolutePath(), "image/jpeg");
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));

        // it goes up to OSS with the shop's temporary credentials
        idleUntil(() -> ShadowToast.showedToast("图片上传成功"), "the photo uploaded");
        // The upload must first fetch temporary storage credentials from v2/file/sts.
        assertTrue(backend.calls().toString(), backend.calls().contains("GET v2/file/sts"));
        // Exactly one object is stored for the shop, and its size of 8 is the file's byte count.
        List<JsonObject> objects = backend.store().table("oss_objects").where("shop_id", CustomApp.shopId);
        assertEquals(objects.toString(), 1, objects.size());
        assertEquals(8, Json.integer(objects.get(0), "size"));
        assertEquals(Integer.parseInt(CustomApp.shopId), Json.integer(objects.get(0), "shop_id"));

        // a tap on the filled slot shows that picture large
        click(first, R.id.rl_front);
        Intent toBig = nextIntent(first);
        assertEquals(ShowBigImageActivity.class.getName(), toBig.getComponent().getClassName());
        List<?> paths = (List<?>) toBig.getSerializableExtra("listPath");
        assertEquals(0, toBig.getIntExtra("position", -1));
        // The large view gets one path at position 0: the file host prefix followed by the stored
        // object's key.
        assertEquals("https://files.example/" + Json.str(objects.get(0), "key"), paths.get(0));
        Activity big = launch(toBig);
        assertTrue(!big.isFinishing());
    }
}
