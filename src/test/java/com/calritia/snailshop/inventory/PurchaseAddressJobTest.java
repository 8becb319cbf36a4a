/*
 * Checks that picking an address on the purchase address screen returns it and makes it the shop's
 * default. Two shop_addresses rows are seeded, the first as default, and the screen is opened
 * directly. After the second row is tapped, the screen must finish with RESULT_OK, carrying the
 * chosen ShopAddressBean under "address" and is_change true. The two stored rows' is_default flags
 * must also have swapped.
 */
package com.calritia.snailshop.inventory;

import static com.calritia.snailshop.start.ScreenSignInSupport.*;
import static com.calritia.snailshop.start.ScreenSignInSupport.signIn;
import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.view.activity.PurchaseAddressActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

/** Purchasing: choosing the delivery address («选择地址») of a purchase order. */
@RunWith(StartRunner.class)
public class PurchaseAddressJobTest {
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
    public void chosenAddressBecomesTheDefault() {
        // The explicit static import makes this call resolve to ScreenSignInSupport's signIn,
        // which returns the account and its shopId, rather than to StartSupport's.
        Accounts.Account a = signIn(backend, "13800001201", "secret1201", "进货店");
        JsonObject home = backend.store().table("shop_addresses").insert("id", Json.obj("shop_id", a.shopId(),
                "name", "张三", "phone", "13800001201", "province", "浙江省", "city", "杭州市", "district", "西湖区",
                "address", "文三路1号", "is_default", 1));
        JsonObject shop = backend.store().table("shop_addresses").insert("id", Json.obj("shop_id", a.shopId(),
                "name", "李四", "phone", "13800001202", "province", "浙江省", "city", "宁波市", "district", "鄞州区",
                "address", "中山路2号", "is_default", 0));

        PurchaseAddressActivity screen = open(PurchaseAddressActivity.class, new Intent());
        RecyclerView list = view(screen, R.id.rv_adress_manager);
        // The rows arrive asynchronously; the wait ends when the adapter holds both addresses.
        idleUntil(() -> list.getAdapter().getItemCount() == 2, "the address rows");
        assertTrue(rowTexts(list).contains("浙江省宁波市鄞州区中山路2号"));

        // Row 1 is expected to be the second seeded address, as the id check below confirms.
        click(row(list, 1).findViewById(R.id.cl_item_am));

        idleUntil(screen::isFinishing, "the chosen address to go back");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        ShopAddressBean chosen = result.getParcelableExtra("address");
        assertEquals(Json.integer(shop, "id"), chosen.getId());
        assertTrue(result.getBooleanExtra("is_change", false));
        // The seeded objects are read again after the tap; their values now reflect the store's
        // update, with the chosen address default and the old one cleared.
        assertEquals(1, Json.integer(shop, "is_default"));
        assertEquals(0, Json.integer(home, "is_default"));
    }
}
