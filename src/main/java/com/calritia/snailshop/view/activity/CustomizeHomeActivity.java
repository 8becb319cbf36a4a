/*
 * Lets the user choose which features appear on the app's home screen, in one of two modes read
 * from the launching intent. getFeatures fills mOnIcons (shown features) and mOffIcons (hidden
 * features grouped by title) from the server. In edit mode, taps move a feature between the two
 * lists and shown features can be reordered by dragging. Saving sends mOnIcons to the server. The
 * two lists back the adapters directly, so every change edits them in place and then notifies both
 * adapters. A successful save sets isModified, so leaving the screen returns RESULT_OK to the
 * calling fragment.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BasicDomainBean;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.CustomizeHomeAdapter;
import com.calritia.snailshop.view.adapter.CustomizeHomeGroupAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 自定义首页功能列表
 */
public class CustomizeHomeActivity extends BaseNewActivity {

    @BindView(R.id.tv_ch_title_right)
    TextView tvChTitleRight;
    @BindView(R.id.rv_ch_on)
    RecyclerView rvChOn;
    @BindView(R.id.rv_ch_off)
    RecyclerView rvChOff;

    /**
     * The mode constants travel as the "mode" intent extra and are passed to both getHomeFeatures
     * and setHomeFeatures, so loading and saving act on the same feature set.
     */
    private static final int SAAS_MODE = 0;
    private static final int MARKETING_MODE = 1;

    /**
     * Stays SAAS_MODE when the intent carries no "mode" extra.
     */
    private int mMode = SAAS_MODE;

    private CustomizeHomeAdapter mOnAdapter;
    private CustomizeHomeGroupAdapter mOffAdapter;
    /**
     * The adapter is built over this same list object, so it must be changed in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private List<HomeFeatureBean.FeatureBean> mOnIcons;
    /**
     * Each entry is a group: a FeatureBean whose title names the category and whose display_list
     * holds that category's hidden features.
     */
    private List<HomeFeatureBean.FeatureBean> mOffIcons;

    //是否已修改，退出该页面时，修改首页
    private boolean isModified = false;
    private String mSaleUrl;
    /**
     * Kept so closeDrag can detach the helper that openDrag attached.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * The fragment receives the result in its own onActivityResult under requestCode; the result
     * is RESULT_OK only if a save succeeded before the screen closed.
     */
    public static void startForResult(Fragment fragment, int mode, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("mode", mode);
        intent.setClass(fragment.getActivity(), CustomizeHomeActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startSaaS(Fragment fragment, int requestCode) {
        startForResult(fragment, SAAS_MODE, requestCode);
    }

    public static void startMarketing(Fragment fragment, int requestCode) {
        startForResult(fragment, MARKETING_MODE, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initView reads mMode before initData sends it, and initRecycler creates
        // the lists and adapters that initEvent and showFeatures use.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        mMode = getIntent().getIntExtra("mode", SAAS_MODE);
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mOnIcons = new ArrayList<>();
        mOnAdapter = new CustomizeHomeAdapter(mOnIcons);
        rvChOn.setNestedScrollingEnabled(false);
        rvChOn.setLayoutManager(new GridLayoutManager(this, 5));
        mOnAdapter.bindToRecyclerView(rvChOn);

        mOffIcons = new ArrayList<>();
        mOffAdapter = new CustomizeHomeGroupAdapter(mOffIcons);
        rvChOff.setNestedScrollingEnabled(false);
        rvChOff.setLayoutManager(new LinearLayoutManager(mContext));
        mOffAdapter.bindToRecyclerView(rvChOff);
    }

    private void initEvent() {
        // In edit mode, tapping a shown icon moves it into the hidden group whose title equals the
        // feature's own title. For example, a feature titled "A" goes into group "A", and a new
        // group "A" is appended at the end if none exists.
        mOnAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeFeatureBean.FeatureBean feature = mOnIcons.get(position);
            if (mOnAdapter.isEditMode()) {
                HomeFeatureBean.FeatureBean featureGroup = null;
                for (HomeFeatureBean.FeatureBean temp : mOffIcons) {
                    if (feature.getTitle().equals(temp.getTitle())) {
                        featureGroup = temp;
                        break;
                    }
                }
                if (featureGroup == null) {
                    featureGroup = new HomeFeatureBean.FeatureBean();
                    featureGroup.setTitle(feature.getTitle());
                    mOffIcons.add(featureGroup);
                }
                if (featureGroup.getDisplay_list() == null) {
                    featureGroup.setDisplay_list(new ArrayList<>());
                }
                feature.setUsed(false);//更新已使用
                // The feature is removed by object identity, so its position is not needed after
                // the lookup.
                mOnIcons.remove(feature);
                featureGroup.getDisplay_list().add(feature);
                mOnAdapter.notifyDataSetChanged();
                mOffAdapter.notifyDataSetChanged();
            } else {
                // Outside edit mode, a tap opens the feature instead of moving it.
                jumpToActivity(feature);
            }
        });

        // Hidden icons report both the group index and the index within that group.
        mOffAdapter.setOnIconClickListener((groupPosition, position) -> {
            HomeFeatureBean.FeatureBean featureGroup = mOffIcons.get(groupPosition);
            HomeFeatureBean.FeatureBean feature = featureGroup.getDisplay_list().get(position);
            if (mOffAdapter.isEditMode()) {
                feature.setUsed(true);//更新已使用
                featureGroup.getDisplay_list().remove(feature);
                // A restored feature is always appended at the end of the shown list, so its
                // earlier position is lost.
                mOnIcons.add(feature);
                if (ArrayUtils.nullOrEmpty(featureGroup.getDisplay_list())) {
                    // A group left empty is removed, so no header without icons stays in the
                    // hidden list.
                    mOffIcons.remove(featureGroup);
                }
                mOnAdapter.notifyDataSetChanged();
                mOffAdapter.notifyDataSetChanged();
            } else {
                jumpToActivity(feature);
            }
        });

    }

    private void initData() {
        getFeatures();
        getBasicDomain();
    }

    /**
     * 获取已开通的功能
     */
    public void getFeatures() {
        NetApi.getInstance().moduleOne().getHomeFeatures(mMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<HomeFeatureBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<HomeFeatureBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // On an error response, both lists keep their current contents.
                        if (baseEntity.isError()) {
                            return;
                        }
                        showFeatures(baseEntity.getData());
                    }
                });
    }

    private void showFeatures(HomeFeatureBean homeFeature) {
        // A null payload leaves both lists untouched.
        if (homeFeature == null) {
            return;
        }
        mOnIcons.clear();
        if (homeFeature.getDisplay_list() != null) {
            mOnIcons.addAll(homeFeature.getDisplay_list());
            //直接添加到首页选项，标记为已添加，避免重复添加
            for (HomeFeatureBean.FeatureBean feature : mOnIcons) {
                feature.setUsed(true);
            }
        }
        mOnAdapter.notifyDataSetChanged();

        mOffIcons.clear();
        // nullOrEmpty guards the hidden list, which may be absent or empty; in that case the
        // hidden section is simply cleared.
        if (!ArrayUtils.nullOrEmpty(homeFeature.getNo_display_category_list())) {
            mOffIcons.addAll(homeFeature.getNo_display_category_list());
        }
        mOffAdapter.notifyDataSetChanged();
    }

    /**
     * 获取独立站域名
     */
    private void getBasicDomain() {
        NetApi.getInstance().getBasicDomain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BasicDomainBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BasicDomainBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isError()) {
                            return;
                        }
                        if (baseEntity.getData() == null) {
                            return;
                        }
                        // Only a successful response with non-null data updates the domain;
                        // failures keep the previous value.
                        mSaleUrl = baseEntity.getData().getTm();
                    }
                });

    }

    private void jumpToActivity(HomeFeatureBean.FeatureBean feature) {
        Bundle bundle = new Bundle();
        // page_name and desc choose the destination and the url goes along in the bundle.
        bundle.putString("url", feature.getUrl());
        ActivityJump.jumpFeature(this, feature.getPage_name(), feature.getDesc(), bundle);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_customize_home;
    }

    @OnClick({R.id.tv_ch_title_right, R.id.ll_ch_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ch_title_left:
                // The result is set before finishing, because it must be in place when the
                // activity closes.
                if (isModified) {
                    setResult(Activity.RESULT_OK);
                }
                finishIsOpenHome();
                break;
            case R.id.tv_ch_title_right:
                String content = tvChTitleRight.getText().toString();
                // The button label itself holds the state: "编辑" means the screen is in view mode,
                // so the tap switches to edit mode and relabels the button "保存". Any other label
                // triggers a save.
                if ("编辑".equals(content)) {
                    tvChTitleRight.setText("保存");
                    mOnAdapter.setEditMode(true);
                    mOffAdapter.setEditMode(true);
                    // A new ItemTouchHelper is created on each entry into edit mode. The label
                    // stays "保存" until a save succeeds, and closeDrag then detaches the helper, so
                    // only one is attached at a time.
                    openDrag();
                } else {//保存
                    submitModify();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back performs the same result handling as the left title button but ends with
            // finish() rather than finishIsOpenHome().
            case KeyEvent.KEYCODE_BACK: {//(表示按返回键 时的操作)
                if (isModified) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openDrag() {
        // 拖拽
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mOnAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // Only the shown grid gets drag support; hidden groups can only be tapped.
        itemTouchHelper.attachToRecyclerView(rvChOn);
        mItemTouchHelper = itemTouchHelper;
        // cl_item_home is the view inside each item that starts the drag.
        mOnAdapter.enableDragItem(itemTouchHelper, R.id.cl_item_home, true);
    }

    private void closeDrag() {
        mOnAdapter.disableDragItem();
        // Attaching to null detaches the helper, so drag gestures stop on the grid.
        mItemTouchHelper.attachToRecyclerView(null);
    }

    /**
     * 提交修改
     */
    private void submitModify() {
        // Saving with an empty home list is refused with a message that at least one feature must
        // remain.
        if (mOnIcons.size() == 0) {
            showMsg("首页至少保留一个功能");
            return;
        }

        // The button is disabled while the request is in flight to block repeated submits; both
        // onError and onNextWithCatchError turn it back on.
        tvChTitleRight.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");

        NetApi.getInstance().moduleOne().setHomeFeatures(mOnIcons, mMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvChTitleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        tvChTitleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // After an error response the screen stays in edit mode with the "保存"
                        // label, so the user can retry.
                        if (baseEntity.isError()) {
                            return;
                        }
                        showMsg("保存成功");
                        // Setting isModified only after a successful save means leaving the screen
                        // reports RESULT_OK only when the server accepted a change.
                        isModified = true;
                        tvChTitleRight.setText("编辑");
                        mOnAdapter.setEditMode(false);
                        mOffAdapter.setEditMode(false);
                        closeDrag();
                    }
                });
    }

}
