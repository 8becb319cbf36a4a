/*
 * Tests the clear-points screen, which zeroes the points of every member of the shop. The clear
 * goes through only after a code sent by SMS to the account's phone is entered and a confirm
 * dialog is accepted. The first test opens the screen through its ARouter path, asks for a code
 * and reads that code from the backend's account records. It then checks that a short code keeps
 * submit off, a wrong code leaves points untouched, and the right code zeroes them and closes the
 * screen. The second test empties the stored phone, so the code request is refused and the button
 * stays usable.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.UserInfoBean;
import com.calritia.snailshop.start.StartRunner;
import com.google.gson.JsonObject;
import com.snail.shop.common.util.UserHelper;
import com.snail.shop.mvvm.ui.activity.ClearPointActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import backend.Json;

/** Points: clearing every member's points «积分清零» with a code sent to the owner's phone. */
@RunWith(StartRunner.class)
public class ClearPointJobsTest {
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

    private JsonObject member(String name, double points) {
        // Inserts a member of the signed-in shop with the given points.
        return backend.store().table("members").insert("member_id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                "name", name, "phone", "13912347001", "integral", points));
    }

    private static void confirmClear() {
        // Every submit brings up this confirm dialog; the helper checks its warning text, presses
        // the positive button and idles so the clear request starts.
        MaterialDialog sure = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("该操作会将所有会员积分清零，执行清除后无法取消。是否确认清除？", sure.getContentView().getText().toString());
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void pointsAreClearedOnlyWithTheCodeSentToTheOwner() {
        String phone = "13900147001";
        Activity signIn = signIn(backend, phone, "secret1471", "积分清零店");
        // Two members, with 120 and 35.5 points, both expected at 0 after a successful clear.
        JsonObject a = member("陈先生", 120), b = member("林女士", 35.5);

        // as the settings row «积分清零» opens it (ARouter path)
        ARouter.getInstance().build("/COMMON/ClearPointActivity").navigation(signIn);
        Intent i = nextIntent(signIn);
        assertEquals(ClearPointActivity.class.getName(), i.getComponent().getClassName());
        Activity clear = launch(i);
        assertEquals("积分清零", ((TextView) view(clear, R.id.title_name)).getText().toString());
        // The screen shows the signed-in account's phone, where the code goes.
        assertEquals(phone, ((TextView) view(clear, R.id.tv_clear_point_phone)).getText().toString());

        // the code goes to the owner's phone and the button counts down
        TextView getCode = view(clear, R.id.tv_clear_point_code);
        click(clear, R.id.tv_clear_point_code);
        // Once the request succeeds, the button shows 60s and is disabled.
        idleUntil(() -> "60s".equals(getCode.getText().toString()), "the countdown");
        assertFalse(getCode.isEnabled());
        // The backend keeps the code it sent to each phone, so the test reads it there.
        String code = backend.accounts().smsCode(phone);
        assertNotNull(code);

        // fewer than 6 digits: the submit stays off
        type(clear, R.id.ed_clear_point_code, "123");
        assertFalse(view(clear, R.id.tv_clear_point_submit).isEnabled());

        // a wrong code: refused, the points stay
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(clear, R.id.ed_clear_point_code, wrong);
        // Six digits enable submit whether or not they are right; the backend does the checking.
        assertTrue(view(clear, R.id.tv_clear_point_submit).isEnabled());
        click(clear, R.id.tv_clear_point_submit);
        confirmClear();
        // The refusal may come as a toast or a dialog; either passes.
        idleUntil(() -> ShadowToast.showedToast("验证码错误") || dialogTexts().contains("验证码错误"), "the refusal");
        assertFalse(clear.isFinishing());
        // Points are compared as doubles within 0.001.
        assertEquals(120, Json.dbl(backend.store().table("members").get(Json.integer(a, "member_id")), "integral"), 0.001);

        // Retyping the field replaces the wrong code with the right one.
        type(clear, R.id.ed_clear_point_code, code);
        click(clear, R.id.tv_clear_point_submit);
        confirmClear();
        // The screen finishes after the clear succeeds.
        idleUntil(clear::isFinishing, "the points cleared");
        assertTrue(ShadowToast.showedToast("积分已清零"));
        assertEquals(0, Json.dbl(backend.store().table("members").get(Json.integer(a, "member_id")), "integral"), 0.001);
        assertEquals(0, Json.dbl(backend.store().table("members").get(Json.integer(b, "member_id")), "integral"), 0.001);
        // the countdown's timer stops as the closed screen's onDestroy stops it (no timer outlives the test)
        com.calritia.snailshop.utils.RxTimerUtil.cancel(clear);
    }

    @Test
    public void aRefusedCodeRequestLeavesTheButtonForAnotherTry() {
        Activity signIn = signIn(backend, "13900147002", "secret1472", "积分清零重发店");
        // the app holds no phone for the account, so the backend refuses to send the code
        UserInfoBean info = UserHelper.INSTANCE.getUserInfo();
        // Sets the stored user's phone to empty through reflection and saves it back, so the
        // screen opened next reads the empty phone.
        ReflectionHelpers.setField(info, "phone", "");
        UserHelper.INSTANCE.saveUserInfo(info);
        Activity clear = launch(new Intent(signIn, ClearPointActivity.class));
        TextView getCode = view(clear, R.id.tv_clear_point_code);
        click(clear, R.id.tv_clear_point_code);
        // The refusal may again come as a toast or a dialog.
        idleUntil(() -> ShadowToast.showedToast("请输入正确的11位手机号码")
                || dialogTexts().contains("请输入正确的11位手机号码"), "the refusal");
        idle();
        // After the refusal the button stays enabled and shows no countdown, so the owner can ask
        // again.
        assertTrue(getCode.isEnabled());
        assertFalse("60s".equals(getCode.getText().toString()));
    }
}
