/*
 * Exercises the supplier picker launched on its own. Four suppliers are seeded, the search box
 * narrows the list, and tapping a match finishes the screen with that name in the "supplier"
 * extra. A second launch covers typing a name by hand in the title's dialog: an empty name brings
 * a toast and leaves the screen open, while a non-empty name finishes it with that name. The
 * backend's recorded calls show that the list came from the supplier list endpoint.
 */
package com.calritia.snailshop.products;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.SupplierChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Products «选择供应商» (nothing starts it: launched as itself): a supplier name chosen or typed. */
@RunWith(StartRunner.class)
public class SupplierChooseJobTest {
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
    public void aSupplierIsChosenBySearchOrTyped() {
        StartSupport.signIn(backend, "16900074001", "secret4001", "供货店");
        // The shop id is parsed once, so every seeded supplier row stores it as a number.
        int shopId = Integer.parseInt(CustomApp.shopId);
        for (String name : List.of("鲜粮供应社", "猫砂批发部", "鲜肉冻品行", "猫&狗用品行")) {
            backend.store().table("suppliers").insert("supplier_id", Json.obj("shop_id", shopId, "name", name, "phone", ""));
        }
        Activity choose = launch(new Intent(ApplicationProvider.getApplicationContext(), SupplierChooseActivity.class));
        assertEquals("选择供应商", ((TextView) view(choose, R.id.title_name)).getText().toString());
        RecyclerView list = view(choose, R.id.rv_supplier_choose_list);
        // Only three names are awaited here; the fourth, with an ampersand, is looked for by the
        // first search.
        idleUntil(() -> listTexts(list).containsAll(List.of("鲜粮供应社", "猫砂批发部", "鲜肉冻品行")), "the shop's suppliers");

        // a search with an ampersand is sent whole
        type(choose, R.id.ed_supplier_choose_search, "猫&");
        idleUntil(() -> listTexts(list).equals(List.of("猫&狗用品行")), "the supplier with an ampersand");
        // searched, then picked from the matches
        type(choose, R.id.ed_supplier_choose_search, "鲜");
        // 鲜 matches two names. The expected order, 鲜肉冻品行 before 鲜粮供应社, is the reverse of
        // insertion, so this equality also fixes the order of the results.
        idleUntil(() -> listTexts(list).equals(List.of("鲜肉冻品行", "鲜粮供应社")), "the matching suppliers");
        listRow(list, "鲜粮供应社").performClick();
        idle();
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("鲜粮供应社", shadowOf(choose).getResultIntent().getStringExtra("supplier"));
        // backend.calls() holds the request paths; at least one must contain the supplier list
        // path.
        assertTrue(backend.calls().stream().anyMatch(c -> c.contains("v2/Product/supplier/list")));

        // typed by hand: an empty name is refused
        Activity typed = launch(new Intent(ApplicationProvider.getApplicationContext(), SupplierChooseActivity.class));
        click(typed, R.id.title_right);
        MaterialDialog input = (MaterialDialog) latestDialog();
        // The positive button is pressed with the input still empty.
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // The empty name is refused with a toast, and the screen stays open for another try.
        assertTrue(ShadowToast.showedToast("名称不能为空！"));
        assertFalse(typed.isFinishing());
        click(typed, R.id.title_right);
        input = (MaterialDialog) latestDialog();
        // The text is set directly on the dialog's input field before confirming.
        input.getInputEditText().setText("新来的供应商");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertTrue(typed.isFinishing());
        assertEquals("新来的供应商", shadowOf(typed).getResultIntent().getStringExtra("supplier"));
    }
}
