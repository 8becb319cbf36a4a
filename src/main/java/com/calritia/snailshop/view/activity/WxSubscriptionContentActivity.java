package com.calritia.snailshop.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class WxSubscriptionContentActivity extends AppCompatActivity {

    public static void start(Context context, boolean isNew, double price) {
        Intent intent = new Intent(context, WxSubscriptionContentActivity.class);
        intent.putExtra("isNew", isNew);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }
}
