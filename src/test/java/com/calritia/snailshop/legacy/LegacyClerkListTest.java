/*
 * Checks the older clerk settings screen against the test backend. clerk() seeds accounts that
 * join the owner's shop, the owner signs in through the sign-in screen, and ClerkSetingActivity
 * loads the list. A row click is expected to start ClerkDetaileActivity with the clerk's name,
 * user id and powers as string extras; the test then launches that intent itself.
 */
package com.calritia.snailshop.legacy;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ClerkDetaileActivity;
import com.calritia.snailshop.activity.ClerkSetingActivity;
import com.calritia.snailshop.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Accounts;
import backend.BackendServer;
import backend.Shops;

/**
 * The older clerk settings screen (opened from the old settings screen): the shop's clerks listed
 * from the older staff list, and a clerk opened in the clerk detail screen.
 */
@RunWith(StartRunner.class)
public class LegacyClerkListTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        legacyHttp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    private Accounts.Account clerk(Accounts.Account owner, String phone, String name, int sex, String powers) {
        // A null shop name gives an account with no shop of its own. Below, it joins the owner's
        // shop and store as CLERK with the given comma-separated powers.
        Accounts.Account c = backend.accounts().create(phone, "secret", null);
        // The truename set here is what the row's name field is expected to show.
        backend.accounts().user(c.userId()).addProperty("truename", name);
        backend.accounts().user(c.userId()).addProperty("sex", sex);
        backend.shops().join(c.userId(), owner.shopId(), owner.storeId(), Shops.CLERK, powers);
        return c;
    }

    @Test
    public void clerksAreListedAndOneOpensItsDetail() {
        Accounts.Account owner = backend.accounts().create("13800000721", "secret721", "店员店");
        clerk(owner, "13800000722", "张三", 1, "1,3");
        Accounts.Account li = clerk(owner, "13800000723", "李四", 2, "5");
        follow(signInByPassword(launchToSignIn(), "13800000721", "secret721"));

        Activity seting = launch(new Intent(ApplicationProvider.getApplicationContext(), ClerkSetingActivity.class));
        ListView list = view(seting, R.id.lv_clerkseting);
        // Footer views are subtracted from the adapter count, so exactly two rows means the owner
        // is not listed.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2,
                "the two clerks (the owner is left out)");
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("李四", ((TextView) second.findViewById(R.id.tv_clerkseting_name)).getText().toString());
        assertEquals("13800000723", ((TextView) second.findViewById(R.id.tv_clerkseting_phone)).getText().toString());
        // The second clerk, whose powers are "5", shows "(无)" in the job field.
        assertEquals("(无)", ((TextView) second.findViewById(R.id.tv_clerkseting_job)).getText().toString());
        assertEquals("张三", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_clerkseting_name)).getText().toString());

        // Position 1 and id 1 address the second clerk's row; nextIntent reads the activity it
        // started without running it.
        list.performItemClick(second, 1, 1);
        Intent detail = nextIntent(seting);
        assertEquals(ClerkDetaileActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("李四", detail.getStringExtra("name"));
        assertEquals(String.valueOf(li.userId()), detail.getStringExtra("user_id"));
        assertEquals("5", detail.getStringExtra("powers"));
        Activity shown = launch(detail);
        assertEquals("李四", ((TextView) view(shown, R.id.tv_clerkdetail_name)).getText().toString());
    }
}
