/*
 * Checks that the older screens from M to Z open, and checks the write-note form once. The first
 * test fills an ordered map of screen class to extras, plus a map of setup steps some screens need
 * first. Each screen is then built through resume, checked, and torn down before the next one.
 * Failures are collected instead of thrown, so one run reports every broken screen at once. The
 * second test types an amount, clears it, saves, and checks that the screen refuses without
 * storing anything.
 */
package com.calritia.snailshop.legacy;

import static com.calritia.snailshop.start.StartSupport.backend;
import static com.calritia.snailshop.start.StartSupport.click;
import static com.calritia.snailshop.start.StartSupport.idle;
import static com.calritia.snailshop.start.StartSupport.idleUntil;
import static com.calritia.snailshop.start.StartSupport.launch;
import static com.calritia.snailshop.start.StartSupport.legacyHttp;
import static com.calritia.snailshop.start.StartSupport.signIn;
import static com.calritia.snailshop.start.StartSupport.startApp;
import static com.calritia.snailshop.start.StartSupport.stopApp;
import static com.calritia.snailshop.start.StartSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.MemberOrderActivity;
import com.calritia.snailshop.activity.MemberPointsActivity;
import com.calritia.snailshop.activity.MemebrRechargeActivity;
import com.calritia.snailshop.activity.MessageSeting;
import com.calritia.snailshop.activity.NewToDoActivity;
import com.calritia.snailshop.activity.OnceCardActivity;
import com.calritia.snailshop.activity.PetTypeActivity;
import com.calritia.snailshop.activity.PosterActivity;
import com.calritia.snailshop.activity.ProductActivity;
import com.calritia.snailshop.activity.QuerySalesActivity;
import com.calritia.snailshop.activity.ReceiveCashActivity;
import com.calritia.snailshop.activity.RechargeRecordActivity;
import com.calritia.snailshop.activity.RechargeThisMonthActivity;
import com.calritia.snailshop.activity.ReportFromProductActivity;
import com.calritia.snailshop.activity.ServiceProductActivity;
import com.calritia.snailshop.activity.SetingActivity;
import com.calritia.snailshop.activity.SmallToolActivity;
import com.calritia.snailshop.activity.SpendingRecordActivity;
import com.calritia.snailshop.activity.ToDoActivity;
import com.calritia.snailshop.activity.ToDoDetailActivity;
import com.calritia.snailshop.activity.VipActivity;
import com.calritia.snailshop.activity.VipCardSetingActivity;
import com.calritia.snailshop.activity.VipDetailsActivity;
import com.calritia.snailshop.activity.WriteNoteActivity;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;
import com.calritia.snailshop.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The older screens (activities M–Z) open after a sign-in, each with the extras its caller puts
 * in the intent it starts it with.
 */
@RunWith(StartRunner.class)
public class LegacyScreensMzTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // setUp here does not call legacyHttp; only the second test does, after signing in.
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    @Test
    public void eachOlderScreenOpens() {
        // The sign-in activity returned here serves as the context of every intent built below.
        Activity signIn = signIn(backend, "13600000902", "secret902", "旧版店");
        // Member id 1 as a string, shared by every screen below that takes member_id.
        String member = "1";
        // A LinkedHashMap keeps insertion order, so screens open, and failures are listed, in the
        // order below. A null value means the intent carries no extras.
        Map<Class<? extends Activity>, Bundle> screens = new LinkedHashMap<>();
        // Steps keyed by screen class, each run just before that screen is built.
        Map<Class<? extends Activity>, Runnable> before = new HashMap<>();
        // CustomerThisMonthActivity: a walk-in order's product rows as a JSON array
        screens.put(MemberOrderActivity.class, extras("orderMsg",
                "[{\"name\":\"猫粮\",\"out_price\":\"20\",\"actual_price\":\"18\",\"category_name\":\"主粮\","
                        + "\"order_number\":\"1\",\"is_refund\":\"0\",\"product_id\":\"7\",\"order_id\":\"9\",\"url\":\"\"}]",
                "member_id", "0"));
        // VipDetailsActivity
        screens.put(MemberPointsActivity.class, extras("member_id", member, "integral", "12"));
        screens.put(MemebrRechargeActivity.class, extras("member_id", member));
        // SetingActivity
        screens.put(MessageSeting.class, null);
        // ToDoActivity
        screens.put(NewToDoActivity.class, null);
        // VipDetailsActivity (ActivityJump.toActivityWith)
        screens.put(OnceCardActivity.class, extras("member_id", member));
        // AddVipActivity: the dog breeds
        screens.put(PetTypeActivity.class, extras("species_id", "1"));
        screens.put(PosterActivity.class, null);
        // CashierFragment's add row: the shop's categories are loaded, the first one chosen
        screens.put(ProductActivity.class, null);
        // ProductActivity's entry sets CustomApp's static fields: one category with id 5 and no
        // subcategories, position 0, bigId matching that id, and no small id. They are not reset
        // afterwards, so screens opened later in the loop see them too.
        before.put(ProductActivity.class, () -> {
            ProductCategoryMsg category = new ProductCategoryMsg();
            category.setName("主粮");
            category.setCategory_id("5");
            category.setCategoryList(new ArrayList<>());
            // List.of gives an unmodifiable list; copying it into an ArrayList makes the static
            // list modifiable.
            CustomApp.categoryMsgList = new ArrayList<>(List.of(category));
            CustomApp.bigCategoryPos = 0;
            CustomApp.bigId = "5";
            CustomApp.smallId = null;
        });
        // HomeActivity
        screens.put(QuerySalesActivity.class, null);
        screens.put(ReceiveCashActivity.class, null);
        // MemebrRechargeActivity (ActivityJump.toActivityWith)
        screens.put(RechargeRecordActivity.class, extras("member_id", member));
        screens.put(RechargeThisMonthActivity.class, null);
        // ThisMonthFragment: a category of the product report
        screens.put(ReportFromProductActivity.class, extras("member_id", "5", "categoryName", "主粮"));
        // CreatOnceCardActivity
        screens.put(ServiceProductActivity.class, null);
        screens.put(SetingActivity.class, null);
        screens.put(SmallToolActivity.class, null);
        screens.put(SpendingRecordActivity.class, extras("member_id", member));
        screens.put(ToDoActivity.class, null);
        screens.put(ToDoDetailActivity.class, extras("task_id", "3"));
        screens.put(VipActivity.class, null);
        screens.put(VipCardSetingActivity.class, null);
        // VipActivity: a tapped member
        screens.put(VipDetailsActivity.class, extras("member_id", member, "ActivityName", "VipActivity"));
        // ExpensesActivity
        screens.put(WriteNoteActivity.class, null);

        // Holds one entry per broken screen: either its wrong stage or its stack trace.
        List<String> failed = new ArrayList<>();
        for (Map.Entry<Class<? extends Activity>, Bundle> s : screens.entrySet()) {
            String name = s.getKey().getSimpleName();
            // A fresh intent per screen, with the Bundle copied in only when one was given.
            Intent intent = new Intent(signIn, s.getKey());
            if (s.getValue() != null) {
                intent.putExtras(s.getValue());
            }
            try {
                // The setup step runs inside the try, so an exception there is recorded against
                // this screen rather than ending the test.
                if (before.containsKey(s.getKey())) {
                    before.get(s.getKey()).run();
                }
                // setup() drives the activity to resume, and idle() lets its queued work run
                // before the stage is read.
                ActivityController<? extends Activity> c = Robolectric.buildActivity(s.getKey(), intent).setup();
                idle();
                Activity a = c.get();
                Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(a);
                // A screen counts as broken if it is not RESUMED or has called finish. The entry
                // then reads like "VipActivity: RESUMED, finishing".
                if (stage != Stage.RESUMED || a.isFinishing()) {
                    failed.add(name + ": " + stage + (a.isFinishing() ? ", finishing" : ""));
                }
                // Each screen is paused, stopped and destroyed before the next is built, and
                // idle() lets that teardown run.
                c.pause().stop().destroy();
                idle();
            } catch (RuntimeException | Error e) {
                // The whole stack trace goes into the list, so the final message shows where each
                // screen broke.
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                failed.add(name + ": " + trace);
            }
        }
        // The message joins every failure, one per line, so the report lists them all whenever the
        // count is not 0.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    @Test
    public void aClearedAmountIsNotSavedAsTheOneTypedBefore() {
        Activity signIn = signIn(backend, "13600000903", "secret903", "记一笔店");
        // legacyHttp comes after signIn here, before the write-note screen opens.
        legacyHttp(backend);
        Activity note = launch(new Intent(signIn, WriteNoteActivity.class));
        // 12 typed, then the field emptied again; a type picked and the note saved
        type(note, R.id.ed_writeNote_price, "12");
        type(note, R.id.ed_writeNote_price, "");
        // The type is chosen before saving, so the missing amount is the one thing the save can
        // refuse.
        click(note, R.id.ll_writeNote_buy);
        // Earlier toasts are cleared, so only the answer to this save is checked.
        ShadowToast.reset();
        click(note, R.id.tv_writeNote_save);
        // Waits for either outcome, the refusal toast or the screen closing; the asserts below
        // then tell which one came.
        idleUntil(() -> ShadowToast.showedToast("请输入金额") || note.isFinishing(), "the answer to the save");
        assertTrue(ShadowToast.showedToast("请输入金额"));
        assertFalse(note.isFinishing());
        // The backend's spendings table must hold no row for the signed-in shop, found through
        // CustomApp.shopId.
        assertTrue(backend.store().table("spendings").where("shop_id", CustomApp.shopId).isEmpty());
    }

    /**
     * Keys and values alternate, so an odd count runs past the end at keysAndValues[i + 1]. Every
     * value is stored as a string.
     */
    private static Bundle extras(String... keysAndValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            b.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return b;
    }
}
