/*
 * Toggles the profit display switch as the shop owner and checks that three places agree after
 * each change: the toast, the profit_option column of the owner's membership row for the shop, and
 * UserHelper's isShowProfit flag. The screen is opened through its ARouter path rather than by a
 * direct intent. Two clicks are made, first hiding profits and then showing them again.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.google.gson.JsonObject;
import com.snail.shop.common.util.UserHelper;
import com.snail.shop.mvvm.ui.activity.ProfitSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** Reports: whether the reports show profits «利润展示». */
@RunWith(StartRunner.class)
public class ProfitSettingJobTest {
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
    public void theOwnerHidesAndShowsProfits() {
        Activity signIn = StartSupport.signIn(backend, "13740007021", "secret7021", "利润店");
        int userId = Json.integer(backend.accounts().byPhone("13740007021"), "user_id");
        // The owner's user_shops row for the signed-in shop; the assertions below read
        // profit_option from it after each toggle.
        JsonObject m = backend.store().table("user_shops").first(x -> Json.integer(x, "user_id") == userId
                && Json.integer(x, "shop_id") == Integer.parseInt(CustomApp.shopId));
        // Starting state is profits shown, so the first click of the switch hides them.
        assertTrue("the owner sees profits", UserHelper.INSTANCE.isShowProfit());

        // as the app settings open it
        ARouter.getInstance().build("/COMMON/ProfitSettingActivity").navigation();
        // The intent the router started is taken from the sign-in activity and must target
        // ProfitSettingActivity.
        Intent intent = nextIntent(signIn);
        assertEquals(ProfitSettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity profit = launch(intent);
        assertEquals("利润展示", ((TextView) view(profit, R.id.title_name)).getText().toString());

        click(profit, R.id.tb_ps_switch);
        // Waits frame by frame for the toast, which marks the change as done; the stored value and
        // the flag are read only after it appears.
        idleFramesUntil(() -> ShadowToast.showedToast("利润展示已关闭"), "profits to be hidden");
        assertEquals(0, Json.integer(m, "profit_option"));
        assertFalse(UserHelper.INSTANCE.isShowProfit());

        click(profit, R.id.tb_ps_switch);
        idleFramesUntil(() -> ShadowToast.showedToast("利润展示已开启"), "profits to be shown again");
        // The second click stores 1 again, and UserHelper reports profits as shown.
        assertEquals(1, Json.integer(m, "profit_option"));
        assertTrue(UserHelper.INSTANCE.isShowProfit());
    }
}
