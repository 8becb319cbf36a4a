/*
 * Checks that a promotion kind's «案例展示» screen, opened from that kind's list, carries the kind on
 * and leads its create button to that kind's editor. Kind 7 reaches an activity in the app's own
 * package, and kind 8 reaches the ladder discount editor in the mvvm package. The test only
 * inspects the started Intents and launches neither editor.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketingDemoActivity;
import com.calritia.snailshop.view.activity.MarketingListActivity;
import com.calritia.snailshop.view.activity.SecondHalfPriceCreateActivity;
import com.snail.shop.mvvm.ui.activity.LadderDiscountAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** A promotion kind's example «案例展示» from its list, leading to the kind's editor (an activity or a route). */
@RunWith(StartRunner.class)
public class MarketingDemoJobsTest {
    /**
     * Created in setUp; this test uses it only to sign in.
     */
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
    public void theSecondItemDiscountsExampleLeadsToItsEditor() {
        Activity signIn = signIn(backend, "15000061017", "secret61017", "案例店");
        Activity list = launch(new Intent(signIn, MarketingListActivity.class).putExtra("kinds", 7));
        // follow returns the demo activity started by the list's demo icon; its Intent must still
        // carry kinds 7.
        click(list, R.id.iv_marketing_list_demo);
        Activity demo = follow(list);
        assertEquals(MarketingDemoActivity.class, demo.getClass());
        assertEquals("案例展示", ((TextView) view(demo, R.id.title_name)).getText().toString());
        assertEquals(7, demo.getIntent().getIntExtra("kinds", 0));

        click(demo, R.id.tv_marketing_demo_crate);
        // Only the Intent's target class is checked; nextIntent does not start the editor.
        Intent editor = nextIntent(demo);
        assertEquals(SecondHalfPriceCreateActivity.class.getName(), editor.getComponent().getClassName());

        // the ladder discount's editor is reached through its route
        Activity ladders = launch(new Intent(signIn, MarketingListActivity.class).putExtra("kinds", 8));
        click(ladders, R.id.iv_marketing_list_demo);
        Activity ladderDemo = follow(ladders);
        click(ladderDemo, R.id.tv_marketing_demo_crate);
        assertEquals(LadderDiscountAddActivity.class.getName(), nextIntent(ladderDemo).getComponent().getClassName());
    }
}
