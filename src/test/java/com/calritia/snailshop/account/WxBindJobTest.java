package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/**
 * «个人资料与账号绑定管理»: the WeChat account row unbinds a bound WeChat after confirmation;
 * binding needs WeChat on the phone, and WeChat's answers reach the screen through its entry screen
 * (WXEntryActivity).
 */
@RunWith(StartRunner.class)
public class WxBindJobTest {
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

    @Test
    public void aBoundWeChatIsUnboundAndAFailureKeepsItBound() {
        Activity signIn = StartSupport.signIn(backend, "13800003911", "secret", "微信店");
        JsonObject user = backend.accounts().byPhone("13800003911");
        user.addProperty("is_bind_wx", 1);
        user.addProperty("open_id", "wx-open-1");

        ActivityJump.toActivity(signIn, UserInfoActivity.class);
        Activity info = follow(signIn);
        idleUntil(() -> listTexts(view(info, R.id.rv_user_info_bind)).contains("已绑定"), "the WeChat row");
        assertTrue(listRowTexts(info).contains("已绑定"));

        // the server no longer has it bound: the unbinding fails and the row stays bound
        user.addProperty("is_bind_wx", 0);
        listRow(view(info, R.id.rv_user_info_bind), "微信账号").performClick();
        idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("是否确定解除微信绑定？"));
        clickText(info, "确定");
        idleUntil(() -> ShadowToast.showedToast("当前账号未绑定微信"), "the refusal");
        assertTrue(listRowTexts(info).contains("已绑定"));

        // bound again on the server: confirmed, it is unbound there and here
        user.addProperty("is_bind_wx", 1);
        listRow(view(info, R.id.rv_user_info_bind), "微信账号").performClick();
        idle();
        clickText(info, "确定");
        idleUntil(() -> Json.integer(user, "is_bind_wx") == 0, "the WeChat to be unbound");
        idleUntil(() -> ShadowToast.showedToast("解绑成功"), "the success toast");
        assertEquals("", Json.str(user, "open_id"));
        assertFalse(listRowTexts(info).contains("已绑定"));
    }

    @Test
    public void weChatsAnswerReachesTheBindingThroughItsEntryScreen() {
        Activity signIn = StartSupport.signIn(backend, "13907070029", "secret", "微信回调店");
        ActivityJump.toActivity(signIn, UserInfoActivity.class);
        Activity info = follow(signIn);
        idleUntil(() -> listTexts(view(info, R.id.rv_user_info_bind)).contains("微信账号"), "the WeChat row");
        assertFalse(listRowTexts(info).contains("已绑定"));

        // no WeChat on the phone: nothing is asked of it
        listRow(view(info, R.id.rv_user_info_bind), "微信账号").performClick();
        idle();
        assertTrue(ShadowToast.showedToast("您还没有安装微信"));

        // WeChat answers through its entry screen: cancelled, refused
        com.calritia.snailshop.wxapi.WXEntryActivity entry =
                org.robolectric.Robolectric.buildActivity(com.calritia.snailshop.wxapi.WXEntryActivity.class).setup().get();
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp cancelled = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        cancelled.errCode = -2;
        entry.onResp(cancelled);
        idle();
        assertTrue(ShadowToast.showedToast("您取消了微信登录"));
        com.calritia.snailshop.wxapi.WXEntryActivity entry2 =
                org.robolectric.Robolectric.buildActivity(com.calritia.snailshop.wxapi.WXEntryActivity.class).setup().get();
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp denied = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        denied.errCode = -4;
        entry2.onResp(denied);
        idle();
        assertTrue(ShadowToast.showedToast("您拒绝了微信登录"));

        // approved: the screen asks the server for the WeChat user of the code; no sign-in service
        // stands behind the stand-in, so it is refused and the row stays unbound
        com.calritia.snailshop.wxapi.WXEntryActivity entry3 =
                org.robolectric.Robolectric.buildActivity(com.calritia.snailshop.wxapi.WXEntryActivity.class).setup().get();
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp approved = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        approved.errCode = 0;
        approved.code = "wx-code-1";
        entry3.onResp(approved);
        idleUntil(() -> backend.calls().contains("GET v2/wx/user_info"), "the WeChat user asked for");
        idle();
        assertTrue(entry3.isFinishing());
        assertFalse(backend.calls().contains("POST v2/Passport/binding/wx"));
        assertFalse(listRowTexts(info).contains("已绑定"));
        assertEquals(0, Json.integer(backend.accounts().byPhone("13907070029"), "is_bind_wx"));
    }

    private static java.util.List<String> listRowTexts(Activity info) {
        return texts(listRow(view(info, R.id.rv_user_info_bind), "微信账号"));
    }
}
