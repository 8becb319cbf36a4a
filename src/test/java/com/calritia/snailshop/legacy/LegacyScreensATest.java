/*
 * Signs in to the home, then builds each older screen from A to L with the string extras its
 * caller would pass, and checks that each one reaches RESUMED. All intents are built up front. The
 * loop then drives each through Robolectric's create, start and resume, and stops at the first
 * screen that throws or is not resumed. Earlier activities are left running as the loop moves on.
 */
package com.calritia.snailshop.legacy;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.calritia.snailshop.activity.AddClerkActivity;
import com.calritia.snailshop.activity.AddFosterCareActivity;
import com.calritia.snailshop.activity.AddProductsActivity;
import com.calritia.snailshop.activity.AddVipActivity;
import com.calritia.snailshop.activity.BagActivity;
import com.calritia.snailshop.activity.CashRegisterActivity;
import com.calritia.snailshop.activity.CheckoutSuccessActivity;
import com.calritia.snailshop.activity.ChoosVipActivity;
import com.calritia.snailshop.activity.ClerkDetaileActivity;
import com.calritia.snailshop.activity.ClerkSetingActivity;
import com.calritia.snailshop.activity.CompleteTaskDetailActivity;
import com.calritia.snailshop.activity.CompletedTaskActivity;
import com.calritia.snailshop.activity.ConfirmOrderActivity;
import com.calritia.snailshop.activity.CreatOnceCardActivity;
import com.calritia.snailshop.activity.CustomerThisMonthActivity;
import com.calritia.snailshop.activity.EditGoodsActivity;
import com.calritia.snailshop.activity.EditMemberActivity;
import com.calritia.snailshop.activity.ExpensesActivity;
import com.calritia.snailshop.activity.FosterCareActivity;
import com.calritia.snailshop.activity.FosterSanKeActivity;
import com.calritia.snailshop.activity.GalleryActivity;
import com.calritia.snailshop.activity.GoodsManageActivity;
import com.calritia.snailshop.activity.HomeActivity;
import com.calritia.snailshop.activity.LoginAcitivity;
import com.calritia.snailshop.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The older screens A–L (old home, old sign-in, clerk settings and the screens they start) open
 * after signing in, each with the extras its caller puts in the intent.
 */
@RunWith(StartRunner.class)
public class LegacyScreensATest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend is made first because startApp and legacyHttp both take it.
        backend = backend();
        startApp(backend);
        legacyHttp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /** The intent a caller builds: the screen and its string extras (name, value, ...). */
    private static Intent screen(Class<? extends Activity> cls, String... extras) {
        // Extras are read as name, value pairs, so an odd count runs extras[k + 1] past the end.
        // With no extras, no Bundle is attached at all, and every value goes in as a string.
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), cls);
        if (extras.length > 0) {
            Bundle b = new Bundle();
            for (int k = 0; k < extras.length; k += 2) {
                b.putString(extras[k], extras[k + 1]);
            }
            i.putExtras(b);
        }
        return i;
    }

    @Test
    public void eachOldScreenOpens() {
        // Signing in comes first, so every screen below is opened after the sign-in.
        signInToHome(backend, "13600000701", "secret701", "旧版店");
        // The goods editor needs every product field as a string, plus a string list that screen
        // cannot add. It is therefore built apart and then placed in the list.
        Intent editGoods = screen(EditGoodsActivity.class, "productId", "1", "category_id", "1", "name", "狗粮",
                "inPrice", "20", "outPrice", "35", "stocks", "10", "mark", "", "is_server", "0",
                "image_url", "", "category_name", "主粮", "supplier", "", "specifications", "", "commissions", "0");
        editGoods.putStringArrayListExtra("imageList", new ArrayList<>());
        // Screens open in this order, one after another, without the earlier ones being destroyed.
        List<Intent> screens = Arrays.asList(
                screen(AddClerkActivity.class),
                screen(AddFosterCareActivity.class),
                screen(AddProductsActivity.class),
                screen(AddVipActivity.class, "ActivityName", "VipActivity"),
                screen(BagActivity.class),
                screen(CashRegisterActivity.class),
                screen(CheckoutSuccessActivity.class, "price", "35.0", "memberId", ""),
                screen(ChoosVipActivity.class, "activity", "ConfirmOrderActivity"),
                screen(ClerkDetaileActivity.class, "name", "店员甲", "phone", "13800000702", "sex", "1",
                        "powers", "1,3", "user_id", "2", "created", "1700000000"),
                screen(ClerkSetingActivity.class),
                screen(CompleteTaskDetailActivity.class, "task_id", "1"),
                screen(CompletedTaskActivity.class),
                screen(ConfirmOrderActivity.class, "orderStr", "[{\"product_id\":\"1\",\"number\":\"1\","
                        + "\"out_price\":35.0,\"name\":\"狗粮\",\"stocks\":\"10\",\"is_server\":\"0\"}]", "totalPrice", "35.0"),
                screen(CreatOnceCardActivity.class),
                screen(CustomerThisMonthActivity.class),
                editGoods,
                screen(EditMemberActivity.class, "member_id", "1"),
                screen(ExpensesActivity.class),
                screen(FosterCareActivity.class),
                screen(FosterSanKeActivity.class),
                screen(GalleryActivity.class),
                screen(GoodsManageActivity.class),
                screen(HomeActivity.class),
                screen(LoginAcitivity.class));
        for (Intent i : screens) {
            // The short class name labels both failure messages below.
            String name = i.getComponent().getShortClassName();
            ActivityController<? extends Activity> c;
            try {
                // The activity class is looked up from the component's name, and setup() takes it
                // through create, start and resume. idle() is inside the try, so anything it
                // throws is also reported against this screen.
                c = Robolectric.buildActivity(activityClass(i.getComponent().getClassName()), i).setup();
                idle();
            } catch (RuntimeException | Error e) {
                throw new AssertionError(name + " does not open", e);
            }
            // The stage is read from the lifecycle monitor after idling. Anything but RESUMED
            // fails, with the screen's name as the message.
            assertEquals(name, Stage.RESUMED,
                    ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(c.get()));
        }
    }
}
