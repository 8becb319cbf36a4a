/*
 * Checks that a message notice opens the follower-message detail screen. The contact button on
 * that screen either opens the writer's member page or shows a toast saying the writer is not a
 * member. openMessage inserts the message, pushes the notice through ActivityJump, launches the
 * resulting intent and checks the shown fields before returning the screen. The two tests differ
 * only in whether a members row with the message's unionid exists for the shop.
 */
package com.calritia.snailshop.promotions;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.VipDetailMsgActivity;
import com.calritia.snailshop.view.activity.WeChatSubscriptionMessageDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import backend.BackendServer;
import backend.Json;

/**
 * A WeChat follower's message to the official account «消息详情», opened by its notice
 * «wechat_public_notice»: who wrote what and when, and the writer's member page when the writer is
 * a member.
 */
@RunWith(StartRunner.class)
public class WxOfficialMessageJobsTest {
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

    /** The message's notice opens it (its id the notice's out_id). */
    private Activity openMessage(Activity from, String name, String unionid, String content) {
        // A fixed epoch-seconds stamp keeps the expected time string independent of the clock.
        long created = 1797000000L;
        // The writer's name and unionid travel as a JSON string in the url field. The first test's
        // member row shares this same unionid.
        JsonObject m = backend.store().table("messages").insert("id", Json.obj("user_id", Integer.parseInt(CustomApp.userId),
                "shop_id", Integer.parseInt(CustomApp.shopId), "type_id", 1, "title", "公众号消息", "content", content,
                "image", "", "url", Json.obj("name", name, "unionid", unionid).toString(), "created", created));
        // The generated id of the inserted message is passed as the notice's out id.
        ActivityJump.pushJump(from, "wechat_public_notice", Json.integer(m, "id"), null, false, false);
        Intent i = nextIntent(from);
        assertEquals(WeChatSubscriptionMessageDetailsActivity.class.getName(), i.getComponent().getClassName());
        Activity d = launch(i);
        // The details load asynchronously, so the test waits on the content text before reading
        // the other fields.
        idleUntil(() -> text(d, R.id.tv_wx_md_content).equals(content), "the message");
        assertEquals(name + "的消息", text(d, R.id.title_name));
        assertEquals(name, text(d, R.id.tv_wx_md_name));
        // The expected time is formatted with the app's own DataUtils and the same pattern, so the
        // check follows whatever time zone the app uses.
        assertEquals(com.calritia.snailshop.utils.DataUtils.stampToDate("yyyy-MM-dd HH:mm", created), text(d, R.id.tv_wx_md_time));
        return d;
    }

    @Test
    public void aMembersMessageLeadsToTheMember() {
        Activity signIn = signIn(backend, "15700000005", "secret0005", "公众号消息店");
        // This row shares the message's unionid and belongs to the signed-in shop. Its member_id
        // is the value the member page must receive.
        JsonObject member = backend.store().table("members").insert("member_id", Json.obj(
                "shop_id", Integer.parseInt(CustomApp.shopId), "name", "王小花", "phone", "13912340005", "unionid", "oUnion0005"));
        Activity d = openMessage(signIn, "王小花", "oUnion0005", "请问周六可以洗澡吗？");

        click(d, R.id.btn_wx_md_contact_customer);
        // The member lookup runs asynchronously, so the test waits until some activity has started
        // before it reads the intent.
        idleUntil(() -> Shadows.shadowOf(d).peekNextStartedActivity() != null, "the member page");
        Intent toMember = nextIntent(d);
        assertEquals(VipDetailMsgActivity.class.getName(), toMember.getComponent().getClassName());
        assertEquals(Json.integer(member, "member_id"), toMember.getIntExtra("memberId", 0));
    }

    @Test
    public void aFollowerWhoIsNoMemberIsSaidSo() {
        Activity signIn = signIn(backend, "15700000006", "secret0006", "公众号消息店二");
        Activity d = openMessage(signIn, "路人甲", "oUnion0006", "你们店在哪里？");

        click(d, R.id.btn_wx_md_contact_customer);
        idleUntil(() -> "该微信用户还不是您店铺的会员".equals(lastToast()), "the answer");
        // This shop has no member with the follower's unionid, so the tap starts nothing and only
        // the toast appears.
        assertNull(Shadows.shadowOf(d).peekNextStartedActivity());
    }
}
