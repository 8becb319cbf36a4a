/*
 * Lets the user pick several of a brand's poster materials from a paged list and passes the picks
 * to the batch publish screen. Loading uses the same page scheme as the brand material list, but
 * always with no keyword and filter -1. A tap toggles an item in the adapter's selection and
 * refreshes both count labels. Submit copies the selection into a parcelable list and starts
 * TvBoxBrandMaterialBatchOnActivity. When that screen returns RESULT_OK, this one returns
 * RESULT_OK and closes, which lets TvBoxBrandMaterialActivity, which starts it for a result, close
 * as well.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.TvBoxMaterialBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxBrandMaterialBatchAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 电视盒子品牌批量上新
 */

public class TvBoxBrandMaterialBatchActivity extends BaseNewActivity {

    @BindView(R.id.title_name)TextView titleName;
    @BindView(R.id.rv_tbbmb_list)RecyclerView rvTbbmbList;
    @BindView(R.id.tv_tbbmb_count)TextView tvTbbmbCount;
    @BindView(R.id.tv_tbbmb_choose_count)TextView tvTbbmbChooseCount;
    @BindView(R.id.srl_tbbmb_refresh)SmartRefreshLayout srlTbbmbRefresh;
    @BindView(R.id.tv_tbbmb_submit)TextView tvTbbmbSubmit;

    /**
     * Brand from the "brand" extra; it is passed on unchanged to the publish screen.
     */
    private BrandBean.ListBean mBrand;
    private List<TvBoxMaterialBean.ListBean> mMaterials;
    private TvBoxBrandMaterialBatchAdapter mAdapter;

    /**
     * Next page to request; reset to 1 on refresh and advanced by showMaterial.
     */
    private int mPage = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_brand_material_batch;
    }

    /**
     * Request code for the publish screen, checked in onActivityResult.
     */
    private final int REQ_BATCH_ON = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mBrand = getIntent().getParcelableExtra("brand");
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
        titleName.setText("批量选择");
        // The counter starts at zero because nothing is selected yet.
        tvTbbmbChooseCount.setText(String.format("已选%s张",0));
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        mMaterials = new ArrayList<>();
        mAdapter = new TvBoxBrandMaterialBatchAdapter(mMaterials);
        rvTbbmbList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvTbbmbList);
    }

    /**
     * 初始化监听
     */
    private void initEvent() {
        // 下拉刷新
        srlTbbmbRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getMaterial();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                getMaterial();
            }
        });

        // item点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is held by the adapter, not in mMaterials, and nothing here clears
                // it on refresh, so picks made before a reload are still counted.
                TvBoxMaterialBean.ListBean mater = mMaterials.get(position);

                // 设置选择
                if(mAdapter.isChoose(mater)) {
                    mAdapter.removeChoose(mater);
                }else {
                    mAdapter.addChoose(mater);
                }
                // A full redraw lets every row show its current chosen state; both labels then
                // show the same selection size, one as a bare number and one in a sentence.
                mAdapter.notifyDataSetChanged();
                tvTbbmbCount.setText(String.format("%s",mAdapter.getmChoosed().size()));
                tvTbbmbChooseCount.setText(String.format("已选%s张",mAdapter.getmChoosed().size()));
            }
        });
    }

    /**
     * 获取素材
     */
    private void getMaterial() {
        if (mBrand == null) return;

        // Always asks for the brand's whole list: null keyword, filter -1, 15 items per page.
        NetApi.getInstance().moduleTwo().getTvBoxBrandMaterialList(mBrand.getId(),null,-1,mPage,15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlTbbmbRefresh.finishRefresh();
                        srlTbbmbRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity<TvBoxMaterialBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<TvBoxMaterialBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<TvBoxMaterialBean> tvBoxMaterialBeanBaseEntity) {
                        super.onNextWithCatchError(tvBoxMaterialBeanBaseEntity);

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
        // mPage still reads 1 when a first-page or refresh reply arrives, so that reply replaces
        // the rows; later pages append, and while more pages exist mPage becomes the returned page
        // plus one.
        if(mPage == 1){
            mMaterials.clear();
        }
        if(materials != null){
            mMaterials.addAll(materials);
        }
        mAdapter.notifyDataSetChanged();

        if(pager.isHaveMorePage()){
            mPage = pager.getPage() + 1;
            srlTbbmbRefresh.resetNoMoreData();
        }else {
            // With no more pages, load-more is turned off until a later reply re-enables it.
            srlTbbmbRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    private void initData() {
        getMaterial();
    }

    @OnClick({R.id.title_left, R.id.tv_tbbmb_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Leaving through the title bar sets no result, so the calling list stays open.
                finishIsOpenHome();
                break;
            case R.id.tv_tbbmb_submit:
                submitToOn();
                break;
        }
    }

    /**
     * 提交上新
     */
    private void submitToOn() {
        if(mBrand == null) return;

        // Submitting with nothing chosen shows a prompt and starts nothing.
        if(mAdapter.getmChoosed().size() == 0){
            showMsg("请选择海报素材");
            return;
        }
        List<TvBoxMaterialBean.ListBean> choosed = new ArrayList<>();
        // The chosen collection is read by index through size() and valueAt(i).
        for(int i = 0; i < mAdapter.getmChoosed().size(); i++){
            choosed.add(mAdapter.getmChoosed().valueAt(i));
        }
        Intent toOn = new Intent(this,TvBoxBrandMaterialBatchOnActivity.class);
        toOn.putExtra("brand",mBrand);
        // The cast needs an ArrayList whose items are Parcelable; the copy built above is an
        // ArrayList.
        toOn.putParcelableArrayListExtra("material", (ArrayList<? extends Parcelable>) choosed);
        startActivityForResult(toOn,REQ_BATCH_ON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == REQ_BATCH_ON){
            // Passing RESULT_OK up makes TvBoxBrandMaterialActivity close too, since it finishes
            // on RESULT_OK for its batch request.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
