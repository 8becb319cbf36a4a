/*
 * Shows one product passed in the intent: its first logo, its name, a ¥ price and a vertical list
 * of its detail images. When the caller sets "isCloud", an update button forwards the same product
 * to ProductBasicActivity for a result. A RESULT_OK reply carrying a product is passed straight
 * back to this screen's caller, and this screen then closes, so it relays the editor's answer.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.adapter.CloudProductDetailAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A cloud (brand) product: its first logo, name, price and the detail images of "product". With
 * "isCloud" (updating a shop product from the cloud) the button opens ProductBasicActivity with
 * the same extras, and its RESULT_OK "product" is handed back to the caller.
 */
public class CloudProductDetailActivity extends BaseNewActivity {

    /**
     * Request code that onActivityResult matches to recognise the reply from ProductBasicActivity.
     */
    private static final int REQ_CODE_UPDATE = 1;

    private ProductBean mProduct;
    private boolean mIsCloud;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cloud_product_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Read before the null check below, so with no "product" extra only the title and back
        // button get set up.
        mProduct = getIntent().getParcelableExtra("product");
        mIsCloud = getIntent().getBooleanExtra("isCloud", false);
        ((TextView) findViewById(R.id.title_name)).setText("商品详情");
        findViewById(R.id.title_left).setOnClickListener(v -> finish());
        if (mProduct == null) return;

        ImageView ivLogo = findViewById(R.id.iv_cloud_product_detail_logo);
        TextView tvName = findViewById(R.id.tv_cloud_product_detail_name);
        TextView tvPrice = findViewById(R.id.tv_cloud_product_detail_price);
        TextView tvUpdate = findViewById(R.id.tv_cloud_product_detail_update);
        RecyclerView rvImages = findViewById(R.id.rv_cloud_product_detail_images);

        // Only the first logo is shown; a null or empty logo list leaves the image view as the
        // layout defines it.
        if (mProduct.getLogos() != null && !mProduct.getLogos().isEmpty()) {
            Glide.with(this).load(mProduct.getLogos().get(0)).into(ivLogo);
        }
        tvName.setText(DefaultUtil.getString(mProduct.getName()));
        tvPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mProduct.getPrice())));

        // A fresh list is built so the adapter gets a non-null list even when p_list is null, in
        // which case the image list is empty.
        List<String> images = new ArrayList<>();
        if (mProduct.getP_list() != null) {
            images.addAll(mProduct.getP_list());
        }
        CloudProductDetailAdapter adapter = new CloudProductDetailAdapter(images);
        rvImages.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling turned off, the list does not take part in the nested scroll
        // events of its parents.
        rvImages.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(rvImages);

        tvUpdate.setVisibility(mIsCloud ? View.VISIBLE : View.GONE);
        tvUpdate.setOnClickListener(v -> {
            Intent intent = new Intent(this, ProductBasicActivity.class);
            // Always true here, which matches mIsCloud because the button is only visible when
            // mIsCloud is set.
            intent.putExtra("isCloud", true);
            intent.putExtra("product", mProduct);
            startActivityForResult(intent, REQ_CODE_UPDATE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as a cancel or a null intent, leaves this screen open.
        if (requestCode == REQ_CODE_UPDATE && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent();
            // The cast makes the generic getParcelableExtra result pick the Parcelable overload of
            // putExtra.
            intent.putExtra("product", (ProductBean) data.getParcelableExtra("product"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
