/*
 * Returns, unchanged, the recommended products it was started with. onCreate copies the
 * "recommend_products" list from the intent into a RESULT_OK result and finishes at once, without
 * showing any screen. startForResult packs kind, type, pet_kind and that list into the extras, but
 * only the list is read back.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calritia.snailshop.bean.RecommendProduct;

import java.util.ArrayList;

/**
 * Takes the recommended products chosen for a mini-program appointment item and hands them back
 * to the caller under "recommend_products".
 */
public class WxMiniRecommendProductActivity extends AppCompatActivity {

    public static void startForResult(Activity activity, int kind, int type, int petKind,
                                      ArrayList<RecommendProduct> list, int requestCode) {
        Intent intent = new Intent(activity, WxMiniRecommendProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("kind", kind);
        bundle.putInt("type", type);
        bundle.putInt("pet_kind", petKind);
        bundle.putParcelableArrayList("recommend_products", list);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the caller passed no list; the result then carries null under the same key.
        ArrayList<RecommendProduct> list = getIntent().getParcelableArrayListExtra("recommend_products");
        Intent data = new Intent();
        data.putParcelableArrayListExtra("recommend_products", list);
        setResult(RESULT_OK, data);
        finish();
    }
}
