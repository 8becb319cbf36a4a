/*
 * Covers the protocol editor in its two modes and the camera feedback form. openProtocol opens the
 * editor through the foster_care_protocol jump, with the text in the bundle. With outId 1, a
 * confirmed edit is saved to the shop's foster_protocols row and handed back; with outId 0, it is
 * only handed back and nothing is stored for the shop. The feedback test checks that a blank brand
 * is refused and that brand and model are merged into one stored content string for the signed-in
 * user.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.FosterCareProtocolActivity;
import com.google.gson.JsonObject;
import com.snail.shop.mvvm.ui.activity.LiveDeviceFeedbackAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Foster care: the boarding protocol text «协议内容» (saved for the shop, or only handed back
 * for one order), and asking for a camera brand to be supported «用户反馈».
 */
@RunWith(StartRunner.class)
public class FosterProtocolAndFeedbackJobTest {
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

    /** The protocol editor as the protocol notice opens it (outId 1 = the shop's own protocol). */
    private Activity openProtocol(Activity from, int outId, String content) {
        Bundle b = new Bundle();
        // The starting text travels under the key url, and the editor shows it in its text field.
        b.putString("url", content);
        ActivityJump.pushJump(from, "foster_care_protocol", outId, b, false);
        Intent intent = nextIntent(from);
        assertEquals(FosterCareProtocolActivity.class.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    @Test
    public void theShopsProtocolIsSaved() {
        Activity signIn = StartSupport.signIn(backend, "13740010041", "secret10041", "寄养店");
        Activity protocol = openProtocol(signIn, 1, "1. 寄养期间请按时接回。");
        assertEquals("协议内容", ((TextView) view(protocol, R.id.title_name)).getText().toString());
        EditText text = view(protocol, R.id.ed_fcp_protocol);
        assertEquals("1. 寄养期间请按时接回。", text.getText().toString());

        // An empty protocol is refused with a toast.
        text.setText("");
        click(protocol, R.id.tv_fcp_confirm);
        assertTrue(ShadowToast.showedToast("请填写注意事项"));

        text.setText("1. 寄养期间请按时接回。\n2. 疫苗需在有效期内。");
        click(protocol, R.id.tv_fcp_confirm);
        // Saving goes through the backend, so the test waits for the screen to finish before
        // checking the result and the stored row.
        idleUntil(protocol::isFinishing, "the protocol to be saved");
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(protocol).getResultCode());
        assertEquals("1. 寄养期间请按时接回。\n2. 疫苗需在有效期内。", shadowOf(protocol).getResultIntent().getStringExtra("content"));
        // The stored row is found by the signed-in shop's id.
        JsonObject saved = backend.store().table("foster_protocols").first(p -> Json.integer(p, "shop_id") == Integer.parseInt(CustomApp.shopId));
        assertEquals("1. 寄养期间请按时接回。\n2. 疫苗需在有效期内。", Json.str(saved, "content"));
    }

    @Test
    public void anOrdersOwnProtocolIsOnlyHandedBack() {
        Activity signIn = StartSupport.signIn(backend, "13740010042", "secret10042", "寄养店");
        Activity protocol = openProtocol(signIn, 0, "本店协议");
        ((EditText) view(protocol, R.id.ed_fcp_protocol)).setText("本单：宠物怕猫，单独安置。");
        // For an order's own protocol, confirm finishes the screen with no idling and hands the
        // text back.
        click(protocol, R.id.tv_fcp_confirm);

        assertTrue(protocol.isFinishing());
        assertEquals("本单：宠物怕猫，单独安置。", shadowOf(protocol).getResultIntent().getStringExtra("content"));
        // No foster_protocols row was written for this shop.
        assertTrue(backend.store().table("foster_protocols").where("shop_id", CustomApp.shopId).isEmpty());
    }

    @Test
    public void aCameraBrandIsAskedFor() {
        Activity signIn = StartSupport.signIn(backend, "13740010043", "secret10043", "寄养店");
        // The stored feedback is looked up by this user's id.
        int userId = Json.integer(backend.accounts().byPhone("13740010043"), "user_id");
        // as the device set-up screen opens it
        Activity feedback = launch(new Intent(signIn, LiveDeviceFeedbackAct.class));
        assertEquals("用户反馈", ((TextView) view(feedback, R.id.title_name)).getText().toString());

        // Two spaces count as no brand: the toast shows and the screen stays open.
        type(feedback, R.id.ed_feedback_brand, "  ");
        click(feedback, R.id.tv_feedback_submit);
        assertTrue(ShadowToast.showedToast("请填写期望支持的摄像头品牌或型号"));
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.ed_feedback_brand, "萤石");
        type(feedback, R.id.ed_feedback_type, "C6CN");
        click(feedback, R.id.tv_feedback_submit);
        idleFramesUntil(feedback::isFinishing, "the request to be sent");
        assertTrue(ShadowToast.showedToast("提交成功"));
        List<JsonObject> sent = backend.store().table("feedback").where("user_id", userId);
        assertEquals(1, sent.size());
        // Brand 萤石 and model C6CN are merged into one sentence, brand first and model second,
        // separated by a full-width comma.
        assertEquals("您期望支持的摄像头品牌：萤石，您期望支持的摄像头型号：C6CN", Json.str(sent.get(0), "content"));
    }
}
