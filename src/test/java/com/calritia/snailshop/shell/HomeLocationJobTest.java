/*
 * Checks that signing in to the home starts LocationService, and that a successful fix handed to
 * the service's onLocationChanged is saved as a shop_locations row for the signed-in shop. Each
 * test gets a fresh backend and started app from setUp, and tearDown stops the app. The test finds
 * the service's start intent, builds the service from it, feeds it one fix, then polls the backend
 * table until a row appears before comparing its city, address and coordinates.
 */
package com.calritia.snailshop.shell;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.location.AMapLocation;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.service.LocationService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** The home screen's location service: the fix the location SDK reports is kept as the shop's location. */
@RunWith(StartRunner.class)
public class HomeLocationJobTest {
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
    public void theHomesLocationFixIsKeptForTheShop() {
        signInToHome(backend, "13800340901", "secret0901", "定位店");
        // home starts the location service
        Intent started = null;
        Application app = ApplicationProvider.getApplicationContext();
        // Drains the queue of started-service intents and keeps the last one aimed at
        // LocationService; the queue is consumed, so a second drain would see nothing.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (LocationService.class.getName().equals(i.getComponent().getClassName())) started = i;
        }
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // Runs only the service's onCreate, so the test can call its location listener itself.
        LocationService service = Robolectric.buildService(LocationService.class, started).create().get();

        // the SDK reports a fix
        AMapLocation fix = new AMapLocation("gps");
        // Error code 0 is the SDK's success code; the coordinates are compared within 1e-6 below.
        fix.setErrorCode(0);
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        fix.setAddress("西湖区文三路90号");
        fix.setLatitude(30.27);
        fix.setLongitude(120.13);
        service.onLocationChanged(fix);
        // The save reaches the backend asynchronously, so this polls until a row for
        // CustomApp.shopId exists; the label names the wait if it times out.
        idleUntil(() -> !backend.store().table("shop_locations").where("shop_id", CustomApp.shopId).isEmpty(), "the location kept");
        List<JsonObject> kept = backend.store().table("shop_locations").where("shop_id", CustomApp.shopId);
        JsonObject row = kept.get(0);
        assertEquals("杭州市", Json.str(row, "city"));
        assertEquals("西湖区文三路90号", Json.str(row, "address"));
        assertEquals(30.27, Json.dbl(row, "lat"), 1e-6);
        assertEquals(120.13, Json.dbl(row, "lon"), 1e-6);
    }
}
