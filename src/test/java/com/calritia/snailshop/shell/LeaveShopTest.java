package com.calritia.snailshop.shell;

import static com.calritia.snailshop.shell.ShellSteps.*;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AppSettingBean;
import com.calritia.snailshop.start.StartRunner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;
import backend.Shops;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * Settings «设置» on a Sunmi cashier: a clerk leaves the shop «退出店铺(离职使用)» — the confirm
 * button opens after a 10 s countdown; leaving ends the clerk's place in the shop and signs out.
 */
@RunWith(StartRunner.class)
public class LeaveShopTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        phone();
        stopApp();
    }

    @SuppressWarnings("unchecked")
    private static void tapSetting(Activity settings, String title) {
        RecyclerView rv = view(settings, R.id.rv_app_setting);
        BaseQuickAdapter<AppSettingBean, ?> adapter = (BaseQuickAdapter<AppSettingBean, ?>) rv.getAdapter();
        List<AppSettingBean> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (title.equals(rows.get(i).getTitle())) {
                tapRow(rv, i + adapter.getHeaderLayoutCount());
                return;
            }
        }
        throw new AssertionError("no setting row " + title + " in " + texts(settings));
    }

    @Test
    public void aClerkLeavesTheShopAfterTheCountdown() {
        // the owner's shop, and a clerk of it who signs in
        Accounts.Account owner = backend.accounts().create("13903060031", "pw3061", "离职店");
        Accounts.Account clerk = backend.accounts().create("13903060032", "pw3062", null);
        JsonObject place = backend.shops().join(clerk.userId(), owner.shopId(), owner.storeId(), Shops.CLERK, "");
        sunmiT1();
        Activity signIn = launchToSignIn();
        signInByPassword(signIn, "13903060032", "pw3062");
        nextIntent(signIn);
        assertEquals(String.valueOf(owner.shopId()), CustomApp.shopId);

        // the countdown ticks on the test's clock; it subscribes on a new thread, which here runs
        // at once, so its ticks are booked on the clock before the dialog is shown, not some time after
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        Activity settings = openPage(signIn, "setting_notice");
        assertFalse(settings.isFinishing());
        tapSetting(settings, "退出店铺(离职使用)");
        idle();
        assertTrue(dialogTexts().toString(),
                dialogTexts().contains("退出店铺后您将不再是该店铺店员，并将失去该店铺所有权限，是否确认退出"));

        // the confirm button waits out its countdown
        TextView locked = (TextView) findText(latestDialog().getWindow().getDecorView(), "(10s)确认");
        assertFalse(locked.isEnabled());
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("（7s）确认"));
        clock.advanceTimeBy(7, TimeUnit.SECONDS);
        idle();
        TextView confirm = (TextView) findText(latestDialog().getWindow().getDecorView(), "确认");
        assertTrue(confirm.isEnabled());
        assertEquals(1, Json.integer(place, "status"));

        confirm.performClick();
        idle();
        Intent next = nextIntent(settings);
        assertEquals(SIGN_IN, component(next));
        assertTrue(settings.isFinishing());
        assertEquals(0, Json.integer(place, "status"));
        assertEquals("", CustomApp.token);
    }
}
