/*
 * Signs in to one shop, seeds monitoring devices for that shop and for a second shop in the fake
 * backend, and opens the device list screen. It then checks that only the signed-in shop's two
 * devices are listed, in insertion order, and that they were fetched through the device-list
 * endpoint.
 */
package com.calritia.snailshop.staff;

import static com.calritia.snailshop.start.ScreenSignInSupport.*;
import static com.calritia.snailshop.start.ScreenSignInSupport.signIn;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.LiveDeviceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/** Foster care: the shop's monitoring devices («智能监控设备»). */
@RunWith(StartRunner.class)
public class LiveDeviceListJobTest {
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
    public void showsTheShopsDevices() {
        // This second shop exists only to own a device that must be filtered out, which is why the
        // list is expected to hold exactly two rows.
        Accounts.Account other = backend.accounts().create("13800001001", "secret1001", "别家店");
        Accounts.Account a = signIn(backend, "13800001002", "secret1002", "寄养店");
        backend.store().table("live_devices").insert("id", Json.obj("shop_id", a.shopId(), "name", "猫舍一号"));
        backend.store().table("live_devices").insert("id", Json.obj("shop_id", a.shopId(), "name", "狗舍二号"));
        backend.store().table("live_devices").insert("id", Json.obj("shop_id", other.shopId(), "name", "别家设备"));

        LiveDeviceListActivity screen = open(LiveDeviceListActivity.class, null);
        RecyclerView list = view(screen, R.id.rvSimple);
        // The rows come from the backend after the screen opens, so the test waits for the adapter
        // count; a third row here would mean the other shop's device leaked in.
        idleUntil(() -> list.getAdapter().getItemCount() == 2, "the device rows");

        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            TextView name = row(list, i).findViewById(R.id.tv_item_ld_name);
            names.add(name.getText().toString());
        }
        // 猫舍一号 was inserted first, so it is expected in row 0.
        assertEquals(List.of("猫舍一号", "狗舍二号"), names);
        assertTrue(backend.calls().contains("GET v2/foster/device_list"));
    }
}
