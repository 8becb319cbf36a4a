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

/** P03 «个人资料与账号绑定管理»: the WeChat account row unbinds a bound WeChat after confirmation. */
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

    private static java.util.List<String> listRowTexts(Activity info) {
        return texts(listRow(view(info, R.id.rv_user_info_bind), "微信账号"));
    }
}
