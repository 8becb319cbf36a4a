/*
 * Checks the guesses the buy request form shows for a product name, and the full list they open.
 * Four square products are seeded for another shop. Typing a name in MarketBuyReleaseActivity
 * fills the guess list, and its "all" link sends the typed keyword to MarketBuyRecommendActivity.
 * That screen must list exactly the on-sale products whose name holds the keyword, and tapping one
 * opens MarketSquareProductDetailActivity with that product's id.
 */
package com.calritia.snailshop.market;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.view.activity.MarketBuyRecommendActivity;
import com.calritia.snailshop.view.activity.MarketBuyReleaseActivity;
import com.calritia.snailshop.view.activity.MarketSquareProductDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Market: while a buy request is written «发布求购», all that the market guesses is wanted
 * «猜你想要»: the square's products whose name holds the wanted product's, one opening its detail.
 */
@RunWith(StartRunner.class)
public class MarketBuyRecommendJobTest {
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

    /**
     * If the phone is already registered, the old account's phone is renamed so that create can
     * use the number again. The password takes the phone's tail from index 7, so "17700000042"
     * gives "secret0042".
     */
    private int account(String phone, String shop) {
        JsonObject old = backend.accounts().byPhone(phone);
        if (old != null) old.addProperty("phone", "given-up " + phone);
        return backend.accounts().create(phone, "secret" + phone.substring(7), shop).shopId();
    }

    /**
     * Status 1 products are meant to be guessed and status 0 ones left out. Every product gets
     * specifications "2kg", which shows up in the listed names.
     */
    private JsonObject product(int seller, String name, int status) {
        return backend.store().table("market_products").insert("product_id", Json.obj("shop_id", seller, "name", name,
                "specifications", "2kg", "price_range", "¥98.00", "out_price", 98, "weight", 2, "stocks", 10,
                "category_id", 11, "status", status, "detail", ""));
    }

    /**
     * Rows without a name view are skipped, and names are trimmed before they are compared.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.tv_msp_product_name);
            if (name != null) out.add(name.getText().toString().trim());
        }
        return out;
    }

    @Test
    public void allTheGuessesForTheWantedProductAreListed() {
        Activity signIn = signIn(backend, "17700000041", "secret0041", "求购猜想店");
        int seller = account("17700000042", "猫粮批发");
        JsonObject k36 = product(seller, "猜想猫粮K36", 1);
        product(seller, "猜想猫粮鸡肉", 1);
        product(seller, "猜想狗粮", 1);
        product(seller, "猜想猫粮下架", 0);

        Activity form = launch(new Intent(signIn, MarketBuyReleaseActivity.class));
        // Typing the name is what fills the guess list.
        type(form, R.id.ed_mbr_name, "猜想猫粮");
        RecyclerView guesses = view(form, R.id.rv_mbr_recommend);
        idleUntil(() -> guesses.getAdapter().getItemCount() > 0, "what the market guesses is wanted");
        click(form, R.id.ll_mbr_recommend_all);
        Intent toAll = nextIntent(form);
        assertEquals(MarketBuyRecommendActivity.class.getName(), toAll.getComponent().getClassName());
        assertEquals("猜想猫粮", toAll.getStringExtra("keyword"));

        Activity all = launch(toAll);
        assertEquals("猜你想要", ((TextView) view(all, R.id.title_name)).getText().toString());
        RecyclerView list = view(all, R.id.rv_msp_product);
        // A set is compared, so the row order does not matter. Exactly two names must match: 猜想狗粮
        // lacks the keyword, and 猜想猫粮下架 has status 0. Each name carries the " 2kg" specification.
        idleUntil(() -> java.util.Set.of("猜想猫粮K36 2kg", "猜想猫粮鸡肉 2kg").equals(new java.util.HashSet<>(names(list))), "the guesses");

        listRow(list, "猜想猫粮K36 2kg").performClick();
        Intent toDetail = nextIntent(all);
        assertEquals(MarketSquareProductDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The detail intent carries the tapped product's id under "id".
        assertEquals(Json.integer(k36, "product_id"), toDetail.getIntExtra("id", 0));
    }
}
