/*
 * Drives the native species picker the way the Flutter pet form opens it: through a FlutterBoost
 * native route with pageName pet_species_notice. Each test signs in against the backend, pushes
 * the route, and launches the intent the route started. It waits for the species list to load,
 * then narrows the list by typed search. The first test also picks a row and reads the activity's
 * result; the second switches to the cat tab first.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.PetTypeChooseActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer;

/** Pets «选择品种»: the species a pet being added or edited gets (asked for by the Flutter pet form). */
@RunWith(StartRunner.class)
public class PetSpeciesJobTest {
    /**
     * Assigned in setUp before each test; startApp and every signIn call use it.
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
    public void aSpeciesIsFoundAndChosen() {
        StartSupport.signIn(backend, "13740010061", "secret10061", "宠物店");
        // Captured before the route is pushed, because nextIntent reads the intent started from
        // this activity.
        Activity top = FlutterBoost.instance().currentActivity();
        // the Flutter pet form asks for the native species list
        FlutterBoost.instance().getPlugin().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("native")
                .arguments(Map.<String, Object>of("pageName", "pet_species_notice")).requestCode(9).build());
        // The route only starts an intent here; launch below is what turns it into a running
        // PetTypeChooseActivity.
        Intent intent = nextIntent(top);
        assertEquals(PetTypeChooseActivity.class.getName(), intent.getComponent().getClassName());
        Activity choose = launch(intent);
        assertEquals("选择品种", ((TextView) view(choose, R.id.title_name)).getText().toString());
        RecyclerView list = view(choose, R.id.rv_pet_type_choose);
        // The rows fill in after the species are fetched, so the test waits for a known dog
        // species before reading them; the dog list is what shows first.
        idleUntil(() -> listTexts(list).contains("泰迪"), "the dog species");
        // Order matters: the three dog species are expected in exactly this sequence.
        assertEquals(List.of("泰迪", "柯基", "金毛"), listTexts(list));

        // searching by pinyin narrows the list
        type(choose, R.id.ed_pet_type_choose_search, "ke");
        // Idling lets the search filter run before the rows are read; of the three dogs, "ke"
        // leaves only 柯基.
        idle();
        assertEquals(List.of("柯基"), listTexts(list));
        listRow(list, "柯基").performClick();
        idle();

        // Picking a row ends the screen with RESULT_OK and puts the choice in the result intent.
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("柯基", result.getStringExtra(PetTypeChooseActivity.EXTRA_PET_TYPE_NAME));
        // The pid extra is compared as the string "1"; species_id only has to parse as a positive
        // integer.
        assertEquals("1", result.getStringExtra(PetTypeChooseActivity.EXTRA_PET_TYPE_PID));
        assertTrue(Integer.parseInt(result.getStringExtra("species_id")) > 0);
    }

    @Test
    public void theCatTabListsCatsAndASearchFindsAgainAfterFindingNothing() {
        StartSupport.signIn(backend, "13740010063", "secret10063", "宠物品种店");
        Activity top = FlutterBoost.instance().currentActivity();
        FlutterBoost.instance().getPlugin().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("native")
                .arguments(Map.<String, Object>of("pageName", "pet_species_notice")).requestCode(9).build());
        Activity choose = launch(nextIntent(top));
        RecyclerView list = view(choose, R.id.rv_pet_type_choose);
        idleUntil(() -> listTexts(list).contains("泰迪"), "the dog species");

        // the cat tab lists the cats, not the dogs (other tests add cats to the shared stand-in)
        click(choose, R.id.tv_pet_type_choose_cat);
        // Only membership is checked, because the cat list need not be exactly these rows.
        assertTrue(listTexts(list).contains("英国短毛猫"));
        assertFalse(listTexts(list).contains("泰迪"));

        // a search that finds nothing, then one that finds a cat
        type(choose, R.id.ed_pet_type_choose_search, "zz");
        idle();
        // A search with no match empties the list rather than keeping the previous rows.
        assertEquals(List.of(), listTexts(list));
        type(choose, R.id.ed_pet_type_choose_search, "bu");
        idle();
        // Compared as a set, so any order of matches passes; "bu" must match 布偶猫 and nothing else.
        assertEquals(Set.of("布偶猫"), new HashSet<>(listTexts(list)));
    }
}
