/*
 * Shows product image templates fetched from the server in a horizontal strip, previews the chosen
 * one, and hands it with the product identifiers to SWProductDiyActivity. Product id and spu id
 * come from the launching intent, and the first template is previewed as soon as the list arrives.
 * Tapping another tile moves the highlight and replaces the preview. The activity stays registered
 * on the EventBus from initView to onDestroy and closes itself when a BeautyListRefresh event is
 * posted.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BeautyTemplateAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模板选择
 *
 */
public class SWTemplateActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.iv_beauty_template_preview)
    ImageView ivBeautyTemplatePreview;
    @BindView(R.id.rv_beauty_template_list)
    RecyclerView rvBeautyTemplateList;

    /**
     * Forwarded unchanged to the DIY screen; 0 and "" when the bundle lacks them, 0 and null when
     * there is no bundle.
     */
    private int mProductId;
    private String mSpuId;

    private List<BeautyTemplateBean.ListBean> mTemplates;
    private BeautyTemplateAdapter mAdapter;

    /**
     * Template currently previewed; null until the list loads, and while null the generate action
     * does nothing.
     */
    private BeautyTemplateBean.ListBean mTemplate;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_beauty_template;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // initRecycler must precede initEvent, which sets the click listener on mAdapter, and
        // initData starts the fetch that fills it.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("选模板");
        titleRight.setText("生成图片");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
        // Registered here and unregistered in onDestroy, so refreshList is only called for a live
        // registration.
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        mTemplates = new ArrayList<>();
        mAdapter = new BeautyTemplateAdapter(mTemplates);

        rvBeautyTemplateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBeautyTemplateList.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white).sizeResId(R.dimen.margin_Ten)
                .build());
        // bindToRecyclerView both sets the adapter and gives it the RecyclerView.
        mAdapter.bindToRecyclerView(rvBeautyTemplateList);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen index is stored and the whole list redrawn so the old highlight
                // clears; the preview then follows the same index.
                mAdapter.setmChoosePosition(position);
                mAdapter.notifyDataSetChanged();
                previewTemplate(position);
            }
        });
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mProductId = bundle.getInt("product_id", 0);
            mSpuId = bundle.getString("spu_id", "");
            // The product screens hand over the whole product under "product".
            ProductBean product = bundle.getParcelable("product");
            // A parcelled product overrides the product_id extra.
            if (product != null) mProductId = product.getProduct_id();
        }
        getTemplates();
    }

    private void previewTemplate(int position) {
        // Setting mTemplate here is what makes toDiy send this template.
        mTemplate = mTemplates.get(position);
        // The same drawable is the placeholder and the error image, so a failed logo load looks
        // like one still loading.
        GlideApp.with(mContext).load(mTemplate.getLogo())
                .placeholder(R.drawable.preparing)
                .error(R.drawable.preparing)
                .into(ivBeautyTemplatePreview);
    }

    private void getTemplates() {
        NetApi.getInstance().getDiyTemplateList("is_product")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BeautyTemplateBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BeautyTemplateBean> beautyTemplateBeanBaseEntity) {
                        super.onNextWithCatchError(beautyTemplateBeanBaseEntity);
                        // Only an error-free response with data reaches showTemplate; otherwise
                        // the strip stays as it was.
                        if (!beautyTemplateBeanBaseEntity.isError() && beautyTemplateBeanBaseEntity.getData() != null) {
                            showTemplate(beautyTemplateBeanBaseEntity.getData().getList());
                        }
                    }
                });
    }

    private void showTemplate(List<BeautyTemplateBean.ListBean> list) {
        // A null or empty list keeps what is shown and skips previewTemplate(0), which would fail
        // on an empty list.
        if (list == null || list.size() <= 0) return;
        mTemplates.clear();
        mTemplates.addAll(list);
        mAdapter.notifyDataSetChanged();

        previewTemplate(0);
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.title_right:
                toDiy();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventTags.BeautyListRefresh refresh) {
        // Any BeautyListRefresh event closes this screen.
        finish();
    }

    private void toDiy(){
        // With no template yet, for example before the fetch returns, the tap is ignored.
        if (mTemplate == null) return;

        Intent intent = new Intent(this, SWProductDiyActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("product_id", mProductId);
        bundle.putString("spu_id", mSpuId);
        bundle.putParcelable("diy", mTemplate);

        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
