/*
 * Edits the shop's description and announcement text. On start it fetches both from the server
 * into two edit fields, showing a loading dialog during the request. Save sends the current text
 * of both fields back, and on success it shows a message and closes the screen. The back button
 * closes the screen without saving.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ElmAnnouncementInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//公告及简介
public class ElmShopDescActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ed_elm_shop_desc_simple)
    AppCompatEditText edElmShopDescSimple;
    @BindView(R.id.ed_elm_shop_desc_announcement)
    AppCompatEditText edElmShopDescAnnouncement;
    @BindView(R.id.tv_elm_shop_desc_save)
    TextView tvElmShopDescSave;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_shop_desc;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run before initData, because the fetch uses the loading dialog that
        // initView creates.
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        titleName.setText("公告简介");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initData() {
        getElmShopDesc();
    }


    private void getElmShopDesc() {
        mLoadingDialog.showLoading("请稍等～");
        // The request runs on the io scheduler, the result is handled on the main thread, and the
        // subscription is bound to this activity's lifecycle.
        NetApi.getInstance()
                .moduleTwo().getElmShopAnnouncement().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmAnnouncementInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmAnnouncementInfo> resultBaseEntity) {
                        super.onNextWithCatchError(resultBaseEntity);
                        // The loading dialog is dismissed whether the result is an error or not.
                        mLoadingDialog.dismissLoadingSoon("");
                        // On an error result both fields stay empty, so saving afterwards would
                        // send empty text.
                        if (resultBaseEntity.isError()) return;
                        syncData(resultBaseEntity.getData());

                    }
                });
    }

    private void syncData(ElmAnnouncementInfo info) {
        // "" is passed as the fallback, so a missing description or announcement leaves the field
        // blank.
        edElmShopDescSimple.setText(DefaultUtil.getString(info.getDescription(), ""));
        edElmShopDescAnnouncement.setText(DefaultUtil.getString(info.getContent(), ""));
    }

    @OnClick({R.id.title_left, R.id.tv_elm_shop_desc_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_elm_shop_desc_save:
                saveDesc();
                break;
        }
    }

    private void saveDesc() {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance()
                .moduleTwo().setElmShopAnnouncement(edElmShopDescSimple.getText().toString(), edElmShopDescAnnouncement.getText().toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity resultBaseEntity) {
                        super.onNextWithCatchError(resultBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // On an error result the screen stays open, so the typed text is not lost
                        // and the user can try again.
                        if (resultBaseEntity.isError()) {
                            return;
                        }
                        showMsg("保存成功");
                        finish();

                    }
                });
    }
}
