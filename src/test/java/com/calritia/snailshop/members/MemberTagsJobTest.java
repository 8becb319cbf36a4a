/*
 * Opens the member tag chooser as the member editor would, with an empty list of the member's tags
 * and preview off. It then adds a tag through the add dialog and picks it. The store holds one tag
 * beforehand, so the list grows from one row to two. The new tag is checked both in the store,
 * under the signed-in store's id, and in the result handed back to the caller.
 */
package com.calritia.snailshop.members;

import static com.calritia.snailshop.start.ScreenSignInSupport.*;
import static com.calritia.snailshop.start.ScreenSignInSupport.signIn;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.bean.MemberTagBean;
import com.calritia.snailshop.view.activity.MemberTagsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/** Members: adding a tag of one's own («用户标签») and giving it to the member. */
@RunWith(StartRunner.class)
public class MemberTagsJobTest {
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
    public void addedTagIsSavedAndChosen() {
        // This signIn returns the account, whose shop and store ids are used to seed a tag the
        // screen will list.
        Accounts.Account a = signIn(backend, "13800001401", "secret1401", "会员店");
        backend.store().table("member_tags").insert("tag_id", Json.obj("shop_id", a.shopId(),
                "store_id", a.storeId(), "name", "爱猫人士"));

        // as the member editor opens it (startForChoose): the member's tags, choose mode
        Bundle extras = new Bundle();
        // An empty list means the member holds no tags yet, and is_preview false puts the screen
        // in choose mode.
        extras.putParcelableArrayList("tags", new ArrayList<MemberTagBean>());
        extras.putBoolean("is_preview", false);
        MemberTagsActivity screen = open(MemberTagsActivity.class, new Intent().putExtras(extras));
        RecyclerView list = view(screen, R.id.rvSimple);
        // The one seeded tag must be listed before a tag is added.
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the store's tags");

        click(screen, R.id.tv_member_tag_add);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("老客户");
        click(dialog.getActionButton(DialogAction.POSITIVE));
        idleUntil(() -> list.getAdapter().getItemCount() == 2, "the added tag");
        // The existing tag stays first and the added one is appended after it.
        assertEquals(List.of("爱猫人士", "老客户"), rowTexts(list));
        JsonObject saved = backend.store().table("member_tags").first(t -> "老客户".equals(Json.str(t, "name")));
        // The new tag is saved under the signed-in account's store.
        assertEquals(a.storeId(), Json.integer(saved, "store_id"));

        // Row 1 is the added tag; the title's right control then confirms the choice.
        click(row(list, 1));
        click(screen, R.id.title_right);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<MemberTagBean> tags = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("tags");
        // Only the clicked tag comes back, with the tag_id the store gave it.
        assertEquals(1, tags.size());
        assertEquals("老客户", tags.get(0).getName());
        assertEquals(Json.integer(saved, "tag_id"), tags.get(0).getTag_id());
    }
}
