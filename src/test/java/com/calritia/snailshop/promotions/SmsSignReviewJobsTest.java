/*
 * Covers the SMS sign flow from the mass-message screen, with each shop created as certified and
 * signed in by password. With the default sign (the shop's name), tapping the sign asks to apply
 * and opens the application form. The form rejects an empty sign before it rejects a missing
 * picture. A full application uploads the picture, saves a sign row with status 1, and makes the
 * mass-message screen fetch its sign again. A sign row that already exists opens the review screen
 * directly instead, both from the mass-message screen and from the sign_auditing notice by its id.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.MessageMassActivity;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.SMSReviewActivity;
import com.calritia.snailshop.view.fragment.SMSReviewFragment;
import com.calritia.snailshop.view.fragment.SMSReviewWaitFragment;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/**
 * The SMS sign «短信签名»: a shop with the default sign is offered to apply for its own and gets
 * the application form, and applies with its proof picture (uploaded to OSS); an applied sign (its
 * review notice) shows how far its review is.
 */
@RunWith(StartRunner.class)
public class SmsSignReviewJobsTest {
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
     * The password is secret plus the phone's digits from index 6, so 15700000001 gives
     * secret00001. The last nextIntent takes the intent sign-in starts, so later nextIntent calls
     * see only intents started after it.
     */
    private Activity certifiedShop(String phone, String shopName) {
        Accounts.Account a = backend.accounts().create(phone, "secret" + phone.substring(6), shopName);
        backend.shops().certify(a.shopId(), true, "");
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, phone, "secret" + phone.substring(6));
        nextIntent(signIn);
        return signIn;
    }

    /**
     * Returns the fragment in the review container, or null. It is typed as Object because the
     * callers only test it with instanceof.
     */
    private static Object shown(Activity review) {
        return ((androidx.fragment.app.FragmentActivity) review).getSupportFragmentManager()
                .findFragmentById(R.id.fl_sms_review);
    }

    @Test
    public void theDefaultSignLeadsToTheApplicationForm() {
        Activity signIn = certifiedShop("15700000001", "签名宠物店");
        ActivityJump.pushJump(signIn, "group_message_notice", 0, null, false, false);
        Activity mass = launch(nextIntent(signIn));
        assertTrue(mass instanceof MessageMassActivity);
        // Before any sign is applied for, the default sign shown is the shop's name.
        idleUntil(() -> "签名宠物店".equals(text(mass, R.id.tv_message_mass_sign)), "the default sign");

        click(mass, R.id.ll_message_mass_sign);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("修改短信签名需提交申请，是否去申请？"));
        clickText(latestDialog().getWindow().getDecorView(), "去申请");
        Intent toReview = nextIntent(mass);
        assertEquals(SMSReviewActivity.class.getName(), toReview.getComponent().getClassName());
        Activity review = launch(toReview);
        // the sign handed over (status 0: not applied for) shows the application form
        assertTrue(String.valueOf(shown(review)), shown(review) instanceof SMSReviewFragment);

        click(review, R.id.tv_sms_review_submit);
        // An empty sign is rejected first, before the picture is checked.
        assertEquals("请输入短信签名", lastToast());
        type(review, R.id.et_sms_review_sign, "萌宠之家");
        click(review, R.id.tv_sms_review_submit);
        // With a sign typed, the missing picture is the next rejection.
        assertEquals("请上传图片", lastToast());
    }

    @Test
    public void anAppliedSignShowsItsReview() {
        Activity signIn = certifiedShop("15700000002", "审核宠物店");
        int shopId = Integer.parseInt(com.calritia.snailshop.CustomApp.shopId);
        // Status 1 is a sign applied for and still under review; it is shown as 审核中 below.
        JsonObject sign = backend.store().table("sms_signs").insert("sign_id",
                Json.obj("shop_id", shopId, "sign", "审核之家", "status", 1));

        // the mass message's sign opens the review of the shop's own sign
        ActivityJump.pushJump(signIn, "group_message_notice", 0, null, false, false);
        Activity mass = launch(nextIntent(signIn));
        idleUntil(() -> "审核宠物店".equals(text(mass, R.id.tv_message_mass_sign)), "the default sign");
        click(mass, R.id.ll_message_mass_sign);
        // With an applied sign, tapping the sign opens the review screen directly, with no dialog
        // first.
        Activity waiting = launch(nextIntent(mass));
        assertTrue(shown(waiting) instanceof SMSReviewWaitFragment);
        assertEquals("审核之家", text(waiting, R.id.tv_sms_review_wait_sign));
        assertEquals("审核中", text(waiting, R.id.tv_sms_review_wait_status));

        // passed: its notice «sign_auditing» opens it by its id
        sign.addProperty("status", 2);
        ActivityJump.pushJump(signIn, "sign_auditing", Json.integer(sign, "sign_id"), null, false, false);
        Intent byId = nextIntent(signIn);
        assertEquals(SMSReviewActivity.class.getName(), byId.getComponent().getClassName());
        Activity passed = launch(byId);
        // The notice passes only the id, so the sign is fetched first, and the waiting view
        // appears only after that.
        idleUntil(() -> shown(passed) instanceof SMSReviewWaitFragment, "the sign fetched by its id");
        assertEquals("审核通过", text(passed, R.id.tv_sms_review_wait_status));
        // The confirm button closes the review screen.
        click(passed, R.id.tv_sms_review_wait_confirm);
        assertTrue(passed.isFinishing());
    }

    @Test
    public void aNewSignIsAppliedForWithItsUploadedPicture() throws Exception {
        Activity signIn = certifiedShop("14500090001", "申请宠物店");
        // shopId stays a string here because oss_objects is matched on the string and sms_signs on
        // the parsed int.
        String shopId = com.calritia.snailshop.CustomApp.shopId;
        ActivityJump.pushJump(signIn, "group_message_notice", 0, null, false, false);
        Activity mass = launch(nextIntent(signIn));
        idleUntil(() -> "申请宠物店".equals(text(mass, R.id.tv_message_mass_sign)), "the default sign");
        click(mass, R.id.ll_message_mass_sign);
        clickText(latestDialog().getWindow().getDecorView(), "去申请");
        Activity review = launch(nextIntent(mass));
        type(review, R.id.et_sms_review_sign, "萌宠乐园");

        // the picture slot opens the picker; the picker hands back the photo chosen, which goes up to OSS
        File photo = new File(review.getCacheDir(), "sign_proof.jpg");
        // Writes an 8-byte file; the size of the uploaded object is later checked against this 8.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, (byte) 0xFF, (byte) 0xD9});
        ImageView pic = view(review, R.id.iv_sms_review_pic);
        // The slot's first drawable is kept, so the wait below can spot a new one by identity.
        Drawable empty = pic.getDrawable();
        click(review, R.id.iv_sms_review_pic);
        Intent toPicker = nextIntent(review);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), toPicker.getComponent().getClassName());
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getAbsolutePath(), "image/jpeg");
        // The picker screen is not run. Its result listener is called directly with the chosen
        // file, as the picker would call it.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        idleUntil(() -> pic.getDrawable() != empty, "the uploaded picture in its slot");
        List<JsonObject> objects = backend.store().table("oss_objects").where("shop_id", shopId);
        // Exactly one object is uploaded for the shop.
        assertEquals(objects.toString(), 1, objects.size());
        assertEquals(8, Json.integer(objects.get(0), "size"));

        click(review, R.id.tv_sms_review_submit);
        // A successful submit closes the form.
        idleUntil(review::isFinishing, "the application sent");
        assertEquals("提交成功，请等待审核", lastToast());
        List<JsonObject> signs = backend.store().table("sms_signs").where("shop_id", Integer.parseInt(shopId));
        assertEquals(signs.toString(), 1, signs.size());
        assertEquals("萌宠乐园", Json.str(signs.get(0), "sign"));
        // The sign's picture is the file host's base URL plus the uploaded object's key.
        assertEquals("https://files.example/" + Json.str(objects.get(0), "key"), Json.str(signs.get(0), "pic"));
        assertEquals(1, Json.integer(signs.get(0), "status"));

        // the mass message screen fetches its sign again: the sign now opens its review, under way
        android.app.Dialog refetching = latestDialog();
        idleUntil(() -> !refetching.isShowing(), "the sign fetched again");
        click(mass, R.id.ll_message_mass_sign);
        Activity waiting = launch(nextIntent(mass));
        // The newly applied sign now leads straight to the waiting view, with the name that was
        // typed.
        assertTrue(shown(waiting) instanceof SMSReviewWaitFragment);
        assertEquals("萌宠乐园", text(waiting, R.id.tv_sms_review_wait_sign));
        assertEquals("审核中", text(waiting, R.id.tv_sms_review_wait_status));
    }
}
