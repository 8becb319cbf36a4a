/*
 * Checks that the profile screen shows and saves the user's name, nickname and sex. After sign-in,
 * the test writes these fields straight onto the backend's user record and opens UserInfoActivity
 * the way the settings row does. It then waits until the saved nickname is drawn. Edits go through
 * the nickname and real-name dialogs and the sex radio buttons. The record must stay unchanged
 * until 保存 is pressed; after that the screen closes and the record holds the new values.
 */
package com.calritia.snailshop.account;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;
import backend.Json;

/** «个人资料与账号绑定管理» (the settings row): the user's name, nickname and sex are edited and saved. */
@RunWith(StartRunner.class)
public class UserInfoJobTest {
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
    public void editedProfileIsSaved() {
        Activity signIn = StartSupport.signIn(backend, "13800003701", "secret", "资料店");
        // The returned object is the backend's live record: the fields added here are what the
        // screen loads, and the same object is read at the end to see the save.
        JsonObject user = backend.accounts().byPhone("13800003701");
        user.addProperty("truename", "张三");
        user.addProperty("nickname", "老张");
        // Sex 1 is expected to show as the boy button checked, and choosing girl is expected to
        // save as 2.
        user.addProperty("sex", 1);

        // as the settings row «个人资料与账号绑定管理» opens it
        ActivityJump.toActivity(signIn, UserInfoActivity.class);
        Activity info = follow(signIn);
        // The profile loads asynchronously, so the nickname text is polled; contentEquals compares
        // it as a CharSequence without converting it.
        idleUntil(() -> "老张".contentEquals(((TextView) view(info, R.id.tv_user_info_nickname)).getText()), "the profile");
        assertEquals("张三", ((TextView) view(info, R.id.tv_user_info_truename)).getText().toString());
        assertTrue(((RadioButton) view(info, R.id.rb_user_info_boy)).isChecked());
        assertTrue(texts(info).toString(), texts(info).contains("微信账号"));

        // an empty nickname keeps the old one
        click(info, R.id.ll_user_info_nickname);
        // The dialog is found by its hint text; confirming it with empty input must leave the
        // shown nickname at 老张.
        typeInDialog("请输入昵称", "");
        clickText(info, "确定");
        assertEquals("老张", ((TextView) view(info, R.id.tv_user_info_nickname)).getText().toString());

        click(info, R.id.ll_user_info_nickname);
        typeInDialog("请输入昵称", "小蜗");
        clickText(info, "确定");
        assertEquals("小蜗", ((TextView) view(info, R.id.tv_user_info_nickname)).getText().toString());
        click(info, R.id.ll_user_info_truename);
        typeInDialog("请输入真实姓名", "张小三");
        clickText(info, "确定");
        ((RadioButton) view(info, R.id.rb_user_info_girl)).performClick();
        idle();
        // The record still holds 老张 although the screen shows 小蜗, which shows that edits stay on
        // the screen until saved.
        assertEquals("nothing is saved before 保存", "老张", Json.str(user, "nickname"));

        clickText(info, "保存");
        // Saving closes the screen, so the wait ends on isFinishing before the record's three
        // fields are checked.
        idleUntil(info::isFinishing, "the profile to be saved");
        assertEquals("小蜗", Json.str(user, "nickname"));
        assertEquals("张小三", Json.str(user, "truename"));
        assertEquals(2, Json.integer(user, "sex"));
    }
}
