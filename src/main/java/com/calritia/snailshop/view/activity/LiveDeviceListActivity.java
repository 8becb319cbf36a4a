/*
 * Shows the user's bound monitoring devices in a pull-to-refresh list and routes taps to playback
 * or setup. init builds the adapter around the shared mList, wires refresh and click listeners,
 * then loads. getDeviceList fetches off the main thread, and showList replaces mList's contents in
 * place so the adapter, which holds that same list, sees the change. Adding or editing a device
 * starts LiveDeviceSetupActivity with requestEditDevice, and a RESULT_OK return reloads the list.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.LiveDeviceBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.LiveDeviceListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LiveDeviceListActivity extends BaseNewActivity {

  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.title_right_img)
  ImageView titleRightImg;
  @BindView(R.id.rvSimple)
  RecyclerView rvSimple;
  @BindView(R.id.srlSimple)
  SmartRefreshLayout srlSimple;
  /**
   * Request code shared by add, edit and the bind-now dialog; onActivityResult reloads only when
   * this code comes back with RESULT_OK.
   */
  private final int requestEditDevice = 0;
  /**
   * Handed to the adapter once and never reassigned; showList mutates it in place, so assigning a
   * new list would leave the adapter showing stale data.
   */
  private List<LiveDeviceBean> mList;
  private LiveDeviceListAdapter mAdapter;

  @Override
  protected void init(Bundle savedInstanceState) {
    // Order matters: initView creates mAdapter, initEvent then attaches listeners to it, and the
    // first load needs both in place.
    initView();
    initEvent();
    getDeviceList();
  }

  private void initView() {
    titleName.setText("智能监控设备");
    titleRightImg.setVisibility(View.VISIBLE);
    titleRightImg.setImageResource(R.drawable.add);
    rvSimple.setLayoutManager(new LinearLayoutManager(this));
    mList = new ArrayList<>();
    mAdapter = new LiveDeviceListAdapter(mList);
    mAdapter.bindToRecyclerView(rvSimple);
    mAdapter.setEmptyView(R.layout.empty_view);
  }

  private void initEvent() {
    // Only pull-down refresh is used, and each refresh refetches the whole list.
    srlSimple.setEnableLoadMore(false);
    srlSimple.setOnRefreshListener(refreshLayout -> getDeviceList());
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      // position indexes mList directly because the adapter renders exactly that list.
      LivePlayActivity.start(mContext, mList.get(position));
    });
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        case R.id.fl_item_ld_setting:
          Bundle bundle = new Bundle();
          // Passing the existing device opens the setup screen in edit mode with its fields
          // prefilled.
          bundle.putParcelable("device", mList.get(position));
          LiveDeviceSetupActivity.startForResult(mContext, LiveDeviceSetupActivity.Step.STEP_2,
              bundle, requestEditDevice);
          break;
        default:
          break;
      }
    });
  }

  @OnClick({R.id.title_left, R.id.title_right_img})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_left:
        finish();
        break;
      case R.id.title_right_img:
        LiveDeviceSetupActivity
            .startForResult(this, LiveDeviceSetupActivity.Step.STEP_2, null, requestEditDevice);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled returns and other request codes leave the current rows untouched.
    if (requestCode == requestEditDevice && resultCode == RESULT_OK) {
      getDeviceList();
    }
  }

  private void showList(List<LiveDeviceBean> list) {
    // A null or empty result clears the old rows. Then a dialog that cannot be dismissed
    // forces a choice: bind a device now, or leave this screen.
    if (list == null || list.isEmpty()) {
      mList.clear();
      mAdapter.notifyDataSetChanged();
      new MaterialDialog.Builder(mContext).title(R.string.tips).content("未检测到您绑定的设备，是否立即绑定？")
          .positiveText(R.string.confirm).negativeText(R.string.cancel).positiveColorRes(R.color.color_theme)
          .negativeColorRes(R.color.color_theme).cancelable(false)
          .onAny((dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
              LiveDeviceSetupActivity
                  .startForResult(this, LiveDeviceSetupActivity.Step.STEP_2, null,
                      requestEditDevice);
            } else {
              finish();
            }
          }).show();
    } else {
      // Clear then addAll rather than assigning, so the adapter keeps pointing at the list it
      // renders.
      mList.clear();
      mList.addAll(list);
      mAdapter.notifyDataSetChanged();
    }
  }

  private void getDeviceList() {
    // The request runs on the io scheduler and results arrive on the main thread; doFinally stops
    // the refresh spinner on success, error or disposal, so a failed pull does not keep spinning.
    NetApi.getInstance().moduleOne().getLiveDeviceList().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .doFinally(() -> srlSimple.finishRefresh())
        .subscribe(new BaseSubscriber<BaseEntity<List<LiveDeviceBean>>>(mContext) {
          @Override
          public void onNextWithCatchError(BaseEntity<List<LiveDeviceBean>> listBaseEntity) {
            super.onNextWithCatchError(listBaseEntity);
            // A successful response with null data shows the server message instead, while a
            // non-null empty list goes to showList and raises the bind dialog.
            if (listBaseEntity.isSuccess() && listBaseEntity.getData() != null) {
              showList(listBaseEntity.getData());
            } else {
              showMsg(listBaseEntity.getMessage());
            }
          }
        });
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_live_device_list;
  }
}
