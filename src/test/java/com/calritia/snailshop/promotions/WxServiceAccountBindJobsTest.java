/*
 * Walks the service-account binding screen through three launched instances, typing each value
 * into the input dialog that a field opens, then checks the saved wx_shop_configs row. Each step's
 * button yields the next step's intent, which the test launches itself. The last step saves the
 * binding, opens the settings screen and finishes. Finally a result is delivered to the second
 * step to check that it closes once the last step has succeeded.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.WeChatSubscriptionBindActivity;
import com.calritia.snailshop.view.activity.WeChatSubscriptionSettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import backend.BackendServer;
import backend.Json;

/**
 * Binding the shop's WeChat service account «微信服务号绑定» (nothing in the program opens it:
 * opened as Android would from the manifest): the message templates' ids, the AppID and the
 * AppSecret over three steps, then the binding.
 */
@RunWith(StartRunner.class)
public class WxServiceAccountBindJobsTest {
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

    /** Taps the field and types the value into the input dialog it opens. */
    private static void enter(Activity a, int field, String value) {
        // The field is a tappable label, so its value can only be entered through the
        // MaterialDialog it opens.
        click(a, field);
        idle();
        MaterialDialog d = (MaterialDialog) latestDialog();
        // Setting the text and then pressing the positive button gives the field the value as if
        // it had been typed and confirmed.
        d.getInputEditText().setText(value);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void theServiceAccountIsBoundOverThreeSteps() {
        Activity signIn = signIn(backend, "18205000018", "secret17018", "服务号店");
        int shop = Integer.parseInt(CustomApp.shopId);

        Activity step1 = launch(new Intent(signIn, WeChatSubscriptionBindActivity.class));
        enter(step1, R.id.tv_wx_subscription_cost_id, "TPL-COST");
        // a template's id left out stops the step
        click(step1, R.id.btn_wx_subscription_bind_step);
        assertEquals("请填写充值提醒模板ID", lastToast());
        enter(step1, R.id.tv_wx_subscription_recharge_id, "TPL-CHARGE");
        enter(step1, R.id.tv_wx_subscription_other_id, "TPL-CARE");
        click(step1, R.id.btn_wx_subscription_bind_step);
        // With all three ids filled, the button starts the next step.
        Intent toStep2 = nextIntent(step1);

        Activity step2 = launch(toStep2);
        enter(step2, R.id.tv_wx_subscription_app_id, "wx1234567890");
        click(step2, R.id.btn_wx_subscription_bind_step);
        Intent toStep3 = nextIntent(step2);

        Activity step3 = launch(toStep3);
        // On the third step the same button reads 完成.
        assertEquals("完成", ((android.widget.TextView) view(step3, R.id.btn_wx_subscription_bind_step)).getText().toString());
        enter(step3, R.id.tv_wx_subscription_app_secret, "s3cr3t");
        click(step3, R.id.btn_wx_subscription_bind_step);

        Intent settings = nextIntent(step3);
        assertEquals(WeChatSubscriptionSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The official icon on the entry screen opens the settings screen with is_personal false,
        // while the binding opens it with true.
        assertTrue(settings.getBooleanExtra("is_personal", false));
        assertTrue(step3.isFinishing());
        // The row is found by shop id. The AppID from step 2, the AppSecret from step 3 and the
        // three template ids from step 1 all land in this single row.
        JsonObject bound = backend.store().table("wx_shop_configs").first(c -> Json.integer(c, "shop_id") == shop);
        assertEquals("wx1234567890", Json.str(bound, "appid"));
        assertEquals("s3cr3t", Json.str(bound, "appsecret"));
        assertEquals("TPL-COST", Json.str(bound, "con_template"));
        assertEquals("TPL-CHARGE", Json.str(bound, "cha_template"));
        assertEquals("TPL-CARE", Json.str(bound, "nursing_template"));

        // the steps underneath close with it
        Shadows.shadowOf(step2).receiveResult(toStep3, Activity.RESULT_OK, null);
        assertTrue(step2.isFinishing());
    }
}
