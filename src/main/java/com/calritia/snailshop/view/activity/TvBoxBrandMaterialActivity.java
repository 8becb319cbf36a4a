/*
 * Shows a brand's poster materials in a paged, refreshable list whose header has a search box, the
 * brand icon and a batch button, with a type filter in the title bar. init reads the brand from
 * the intent and, only if it is present, builds the title, then the list and header, then the
 * listeners, then the first request. Listeners come after initRecycler because they attach to
 * header views made there. Refresh, search and filter each reset mPage to 1 and call getMaterial,
 * and showMaterial then replaces or appends rows and advances mPage from the server pager. Opening
 * a material or the batch screen closes this list when that screen returns RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.TvBoxMaterialBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxBrandMaterialAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 电视盒子品牌海报素材
 */

public class TvBoxBrandMaterialActivity extends BaseNewActivity {

    @BindView(R.id.title_name)TextView titleName;
    @BindView(R.id.title_right_img)ImageView titleRightImg;
    @BindView(R.id.rv_tv_box_brand_material)RecyclerView rvTvBoxBrandMaterial;
    @BindView(R.id.srl_tv_box_brand_material)SmartRefreshLayout srlTvBoxBrandMaterial;

    /**
     * Brand from the "brand" extra; every request and every navigation reads it and returns early
     * while it is null.
     */
    private BrandBean.ListBean mBrand;
    private List<TvBoxMaterialBean.ListBean> mMaterials;
    private TvBoxBrandMaterialAdapter mAdapter;

    /**
     * Request codes that let onActivityResult tell the two child screens apart; both lead to
     * finish on RESULT_OK.
     */
    private final int REQ_BATCH = 0,REQ_MATERIAL = 1;

    // 头部视图
    static class ViewHolder{
        @BindView(R.id.ed_tv_box_brand_material_search)AppCompatEditText edTvBoxBrandMaterialSearch;
        @BindView(R.id.iv_tv_box_brand_material_icon)ImageView ivTvBoxBrandMaterialIcon;
        @BindView(R.id.tv_tv_box_brand_material_batch)TextView tvTvBoxBrandMaterialBatch;

        ViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }
    private ViewHolder mHeader;

    /**
     * Next page to request, starting at 1; reset on refresh, search and filter, and advanced only
     * by showMaterial.
     */
    private int mPage = 1;
    /**
     * Type filter sent with every request; -1 is the start value and also what the first filter
     * choice maps back to.
     */
    private int mSort = -1;
    private String mKeywords;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_brand_material;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mBrand = getIntent().getParcelableExtra("brand");
        // Without a brand nothing is set up, so the screen stays empty and no request is made.
        if (mBrand == null) return;

        initView();

        initRecycler();

        initEvent();

        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The title is the brand name passed through DefaultUtil.getMaxLengthText with a limit of
        // 8, followed by the suffix.
        titleName.setText(String.format("%s 素材",DefaultUtil.getMaxLengthText(mBrand.getName(),8)));
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.drawable.icon_market_order_filter);

        // The cast assumes the title icon sits in a LinearLayout; the icon is forced to a 15dp
        // square, converted to pixels for this screen's density.
        LinearLayout.LayoutParams imgLay = (LinearLayout.LayoutParams) titleRightImg.getLayoutParams();
        imgLay.width = DensityUtil.dip2px(mContext,15);
        imgLay.height = DensityUtil.dip2px(mContext,15);
        titleRightImg.setLayoutParams(imgLay);
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        mMaterials = new ArrayList<>();
        mAdapter = new TvBoxBrandMaterialAdapter(mMaterials);
        rvTvBoxBrandMaterial.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvTvBoxBrandMaterial);

        // Inflated with a null parent, so layout attributes on the header's root are not applied.
        View header = LayoutInflater.from(this).inflate(R.layout.header_tv_box_brand_material,null);
        mHeader = new ViewHolder(header);
        mAdapter.addHeaderView(header);

        String logo = mBrand.getLogo();
        // An empty or null logo falls back to the bundled default image; the result is cropped to
        // a circle and sized to a 30dp square.
        GlideApp.with(mContext).load(TextUtils.isEmpty(logo) ? R.drawable.goods_default : logo)
                .circleCrop().dontAnimate()
                .override(DensityUtil.dip2px(mContext,30),DensityUtil.dip2px(mContext,30))
                .into(mHeader.ivTvBoxBrandMaterialIcon);
    }

    /**
     * 初始化监听
     */
    private void initEvent() {
        // 下拉刷新
        srlTvBoxBrandMaterial.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getMaterial();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 so showMaterial replaces the list; load-more
                // keeps whatever page showMaterial last set.
                mPage = 1;
                getMaterial();
            }
        });

        // 搜索
        mHeader.edTvBoxBrandMaterialSearch.addTextChangedListener(new CustomTextWatcher(){
            @Override
            protected void searchInput(String input) {
                super.searchInput(input);

                // Each search input replaces the keyword and restarts from page 1, keeping the
                // current type filter.
                mKeywords = input;
                mPage = 1;
                getMaterial();
            }
        });

        // item点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toMaterial(mMaterials.get(position));
            }
        });

        // 批量上新
        mHeader.tvTvBoxBrandMaterialBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBatchChoose();
            }
        });
    }

    /**
     * 获取素材
     */
    private void getMaterial() {
        if (mBrand == null) return;

        // Asks for 15 items of mPage with the brand id, keyword and filter; the call runs on the
        // io scheduler, replies arrive on the main thread, and the subscription is tied to this
        // activity's lifecycle.
        NetApi.getInstance().moduleTwo().getTvBoxBrandMaterialList(mBrand.getId(),mKeywords,mSort,mPage,15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Both indicators are stopped whatever the outcome, since either gesture
                        // may have started this request.
                        srlTvBoxBrandMaterial.finishRefresh();
                        srlTvBoxBrandMaterial.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity<TvBoxMaterialBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<TvBoxMaterialBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<TvBoxMaterialBean> tvBoxMaterialBeanBaseEntity) {
                        super.onNextWithCatchError(tvBoxMaterialBeanBaseEntity);

                        // Replies flagged as errors or without data leave the list and mPage
                        // unchanged.
                        if(!tvBoxMaterialBeanBaseEntity.isError() && tvBoxMaterialBeanBaseEntity.getData() != null){
                            // 展示素材
                            showMaterial(tvBoxMaterialBeanBaseEntity.getData().getList(),tvBoxMaterialBeanBaseEntity.getData().getPager());
                        }
                    }
                });
    }

    /**
     * 展示素材
     * @param materials
     * @param pager
     */
    private void showMaterial(List<TvBoxMaterialBean.ListBean> materials,Pager pager) {
        // mPage moves only after a reply, so it still reads 1 when a first-page reply arrives;
        // e.g. a refresh returns 15 rows that replace the old list, and if more pages exist mPage
        // becomes 2, so the next load-more appends.
        if(mPage == 1){
            mMaterials.clear();
        }
        if(materials != null){
            mMaterials.addAll(materials);
        }
        mAdapter.notifyDataSetChanged();

        // When more pages exist, load-more is re-enabled even if an earlier reply turned it off;
        // otherwise load-more is turned off and mPage stays as it was.
        if(pager.isHaveMorePage()){
            mPage = pager.getPage() + 1;
            srlTvBoxBrandMaterial.resetNoMoreData();
        }else {
            srlTvBoxBrandMaterial.finishLoadMoreWithNoMoreData();
        }

    }

    /**
     * 跳转到素材
     * @param material
     */
    private void toMaterial(TvBoxMaterialBean.ListBean material) {
        if(mBrand == null) return;

        Intent toMaterial = new Intent(this,TvBoxBrandMaterialCreateActivity.class);
        toMaterial.putExtra("brand_id",mBrand.getId());
        toMaterial.putExtra("fodder_url_id",material.getId());
        // Opens the material screen with the brand id and the tapped material's id; a RESULT_OK
        // reply closes this list too.
        startActivityForResult(toMaterial,REQ_MATERIAL);
    }

    private void initData() {
        getMaterial();
    }

    /**
     * 批量上新
     */
    private void toBatchChoose() {
        if(mBrand == null) return;

        Intent toBatch = new Intent(this,TvBoxBrandMaterialBatchActivity.class);
        toBatch.putExtra("brand",mBrand);
        startActivityForResult(toBatch,REQ_BATCH);
    }

    /**
     * 显示筛选
     */
    private void showFilter() {
        new MaterialDialog.Builder(this)
                .items("全部","图片","视频")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Menu positions 0, 1 and 2 map to -1, 0 and 1, so the first choice
                        // restores the start value of mSort; the keyword is dropped and paging
                        // restarts at 1.
                        mSort = which - 1;

                        mPage = 1;
                        mKeywords = "";
                        getMaterial();
                    }
                })
                .show();
    }

    @OnClick({
            R.id.title_left,R.id.title_right_img
    })
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.title_left:
                // The title's left control leaves through finishIsOpenHome; the right icon opens
                // the type filter.
                finishIsOpenHome();
                break;
            case R.id.title_right_img:
                showFilter();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply closes this screen; cancelling either child screen returns to the
        // list unchanged.
        if(resultCode == Activity.RESULT_OK && requestCode == REQ_MATERIAL){
            finish();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_BATCH) {
            finish();
        }
    }
}
