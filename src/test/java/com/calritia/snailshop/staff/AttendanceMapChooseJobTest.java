/*
 * Covers choosing an attendance place on the map screen, both from a group's edit screen and from
 * a Flutter page that asks for one. The map SDK is not run: found calls the activity's search
 * callback directly with PoiItems built by place. The list, the chosen item and the result intent
 * therefore come only from those items. setUp grants both location permissions and turns the GPS
 * provider on before any screen opens. The map screen's result is passed back to its opener with
 * receiveResult, and the first test then checks the saved group.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.AttendanceGroupAddActivity;
import com.calritia.snailshop.view.activity.AttendanceMapChooseActivity;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Json;
import backend.Shops;

/**
 * Attendance «位置»: a place chosen on the map. The map SDK is a renderer here: its search
 * results are handed to the screen as the SDK's search callback would.
 */
@RunWith(StartRunner.class)
public class AttendanceMapChooseJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
        Application app = ApplicationProvider.getApplicationContext();
        // The shadow application reports both coarse and fine location as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The shadow LocationManager reports the GPS provider as enabled.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    private static PoiItem place(String title, double lat, double lng, String adCode, String snippet) {
        // Province, district and their codes are set because the Flutter test reads them back from
        // the result intent.
        PoiItem p = new PoiItem("B0" + adCode + title.length(), new LatLonPoint(lat, lng), title, snippet);
        p.setProvinceName("北京市");
        p.setProvinceCode("110000");
        p.setCityName("北京市");
        p.setAdName("朝阳区");
        p.setAdCode(adCode);
        return p;
    }

    /** What the map SDK's search answers: the places found. */
    private static void found(Activity map, PoiItem... places) {
        ((AttendanceMapChooseActivity) map).onPoiSearched(
                PoiResult.createPagedResult(null, null, null, null, 1, 1, new ArrayList<>(List.of(places))), 1000);
        // onPoiSearched is called as the SDK would call it after a search, with one page of one
        // holding the given places in order and code 1000. Idling lets the list redraw.
        idle();
    }

    @Test
    public void theGroupsPlaceIsChosenByKeyword() {
        Activity signIn = StartSupport.signIn(backend, "16900074101", "secret4101", "定位店");
        int shopId = Integer.parseInt(CustomApp.shopId);
        // The owner's membership row gives the store id under which the new clerks are joined.
        int storeId = Json.integer(backend.store().table("user_shops").first(m -> Json.integer(m, "shop_id") == shopId), "store_id");
        // Two clerks join the shop and both are listed as the group's members, so the settings row
        // counts two at the end.
        int clerk = backend.accounts().create("16900074102", "secret4102", "别家店").userId();
        backend.accounts().user(clerk).addProperty("truename", "周店员");
        backend.shops().join(clerk, shopId, storeId, Shops.CLERK, "");
        int other = backend.accounts().create("16900074104", "secret4104", "别家店").userId();
        backend.shops().join(other, shopId, storeId, Shops.CLERK, "");
        // The group is stored with no place and no effective distance, so the save further on
        // first stops at the distance check.
        JsonObject group = backend.store().table("attendance_groups").insert("id", Json.obj("shop_id", shopId,
                "name", "定位组", "group_type", -1, "go_work", "09:00:00", "after_work", "18:00:00",
                "attendance_user", Json.arr(List.of(Json.obj("user_id", clerk, "user_name", "周店员"),
                        Json.obj("user_id", other, "user_name", "吴店员")))));

        // the group's edit button on the settings tab, then its place
        ActivityJump.pushJump(signIn, "attendance_notice", 2, null, false);
        Activity home = launch(nextIntent(signIn));
        RecyclerView groups = view(home, R.id.rv_attendance_setting);
        idleUntil(() -> {
            idleFor(16);
            // Two items: the one group and the footer.
            return groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2;
        }, "the group");
        // The first row's edit button opens the add screen for this group.
        row(groups, 0).findViewById(R.id.tv_item_as_edit).performClick();
        Intent toEdit = nextIntent(home);
        assertEquals(AttendanceGroupAddActivity.class.getName(), toEdit.getComponent().getClassName());
        Activity edit = launch(toEdit);
        click(edit, R.id.ll_aga_location);
        Intent toMap = nextIntent(edit);
        assertEquals(AttendanceMapChooseActivity.class.getName(), toMap.getComponent().getClassName());
        Activity map = launch(toMap);
        assertEquals("位置", ((TextView) view(map, R.id.title_name)).getText().toString());

        // nothing found yet: nothing to confirm
        click(map, R.id.title_right);
        // Confirming before any place is found is refused, and the screen stays open.
        assertTrue(ShadowToast.showedToast("请选择地点后确认"));
        assertFalse(map.isFinishing());

        // searched by name: the second place found is tapped and confirmed
        type(map, R.id.ed_amc_search, "宠物");
        // Typing the keyword and then feeding in the results stands in for a keyword search
        // answering.
        found(map, place("宠物医院", 39.91, 116.46, "110105", "建国路1号"), place("宠物乐园", 39.92, 116.47, "110105", "光华路8号"));
        RecyclerView places = view(map, R.id.rv_amc);
        assertTrue(listTexts(places).containsAll(List.of("宠物医院", "宠物乐园")));
        // The second place is tapped, so the confirm must return it rather than the first.
        listRow(places, "宠物乐园").performClick();
        idle();
        click(map, R.id.title_right);
        assertTrue(map.isFinishing());
        // The map's result code and intent are handed to the edit screen by hand, which then shows
        // the chosen title.
        shadowOf(edit).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();
        assertEquals("宠物乐园", ((TextView) view(edit, R.id.tv_aga_location)).getText().toString());

        // a place needs a distance of 50 m or more
        click(edit, R.id.tv_aga_save);
        // The group has no distance yet, so the save is refused until one is set.
        assertTrue(ShadowToast.showedToast("请设置大于50米的考勤距离"));
        click(edit, R.id.ll_aga_distance);
        // The distance input dialog; 300 passes the check.
        MaterialDialog distance = (MaterialDialog) latestDialog();
        distance.getInputEditText().setText("300");
        distance.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        click(edit, R.id.tv_aga_save);
        idleUntil(edit::isFinishing, "the group to be saved");
        // The checks read the object returned by insert. The distance is 300, the address is the
        // place title, and the coordinates (39.92, 116.47) are those of the tapped place, not the
        // first one.
        assertEquals(300, Json.integer(group, "effective_distance"));
        assertEquals("宠物乐园", Json.str(group, "address"));
        assertEquals(39.92, group.get("latitude").getAsDouble(), 1e-9);
        assertEquals(116.47, group.get("longitude").getAsDouble(), 1e-9);

        // the settings tab, reloaded, still counts the group's two members
        shadowOf(home).receiveResult(toEdit, Activity.RESULT_OK, null);
        idleUntil(() -> {
            idleFor(16);
            // The row shows the new place once the reload has arrived.
            return listTexts(groups).contains("考勤地点：宠物乐园");
        }, "the saved group");
        // The member count comes from the group's two attendance users.
        assertTrue(listTexts(groups).toString(), listTexts(groups).contains("成员：2人"));
    }

    @Test
    public void aFlutterPageGetsThePlaceNearby() {
        StartSupport.signIn(backend, "16900074103", "secret4103", "定位店");
        // The native page opens from the current activity, so the next intent is read from it.
        Activity top = FlutterBoost.instance().currentActivity();
        // A native route whose pageName argument asks for the map picker, with request code 9 for
        // the reply.
        FlutterBoost.instance().getPlugin().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("native")
                .arguments(Map.<String, Object>of("pageName", "select_location_by_map")).requestCode(9).build());
        Intent toMap = nextIntent(top);
        assertEquals(AttendanceMapChooseActivity.class.getName(), toMap.getComponent().getClassName());
        Activity map = launch(toMap);

        // the places round the map's centre: the nearest is chosen as it stands
        found(map, place("蜗牛宠物店", 39.91, 116.46, "110105", "三里屯路2号"), place("花园小区", 39.92, 116.47, "110105", "工体北路"));
        click(map, R.id.title_right);
        assertTrue(map.isFinishing());
        // The result intent carries the first place's province name and code, district code and
        // name, and snippet, along with a city code of 110100.
        Intent back = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals("北京市", back.getStringExtra("province"));
        assertEquals("110000", back.getStringExtra("pcode"));
        assertEquals("110100", back.getStringExtra("ccode"));
        assertEquals("110105", back.getStringExtra("adcode"));
        assertEquals("朝阳区", back.getStringExtra("ad"));
        assertEquals("三里屯路2号", back.getStringExtra("snippet"));
    }
}
