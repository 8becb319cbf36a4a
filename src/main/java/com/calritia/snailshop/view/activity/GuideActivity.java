/*
 * Shows a full-screen guide: it fetches the guide list from the network and, if the list is
 * non-empty, loads a GuideFragment into the root container starting at page 0. The request runs on
 * the io scheduler, delivers on the main thread, and is bound to this activity's lifecycle. The
 * hardware back key is swallowed while this screen is up.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.GuideBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.GuideFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GuideActivity extends BaseNewActivity {

    @Override
    protected void initStatusBar() {
        // No status bar is shown, so the guide pages draw edge to edge.
        fullScreenNoStatusBars();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initData();
    }

    private void initData() {
        getGuide();
    }

    /**
     * The result is delivered on the main thread because syncData touches fragments; the lifecycle
     * binding ends the subscription with the activity.
     */
    private void getGuide() {
        NetApi.getInstance().moduleTwo()
                .getGuideList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<GuideBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<GuideBean>> mBaseEntity) {
                        super.onNextWithCatchError(mBaseEntity);
                        // Both an error flag and missing data skip the screen update, leaving the
                        // container empty.
                        if (!mBaseEntity.isError() && mBaseEntity.getData() != null) {
                            syncData(mBaseEntity.getData());
                        }
                    }
                });
    }

    private void syncData(List<GuideBean> data) {
        // An empty list also loads nothing, so a successful reply with no items shows a blank
        // screen.
        if (!ArrayUtils.nullOrEmpty(data)) {
            // Index 0 makes the fragment open on the first guide item.
            loadRootFragment(R.id.fl_guide_root, GuideFragment.newInstance(data, 0));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide_re;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击了实体返回键时
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press, so the user can't leave this screen with the
            // back key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
