/*
 * Lets the user pick a shop receiving address and a customer pickup address, each in its own tab,
 * and then join the group-buy identified by the pin_id extra. Two AddressManagerFragment pages sit
 * in a ViewPager linked to a TabLayout. confirmChoose reads each page's selected id and asks for
 * confirmation, and joinTheGroup then sends the pin id with both address ids. A successful join
 * posts a FightGroupHomeRefresh event, returns RESULT_OK and closes. Adding an address goes
 * through AddAdressActivity, and a RESULT_OK back from it reloads both pages.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FragmentAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.fragment.AddressManagerFragment;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class FgAddressActivity extends BaseNewActivity {

  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.tl_adress_manager_tabs)
  TabLayout tlAdressManagerTabs;
  @BindView(R.id.title_right)
  TextView titleRight;
  @BindView(R.id.vp_adress_manager)
  ViewPager vpAdressManager;
  @BindView(R.id.tv_adress_manager_confirm)
  TextView tvAddressManagerJoin;
  // 新增地址的请求码
  private final int REQ_EDIT = 0;

  /**
   * Holds the two pages in the order they are added, which fixes them at tab positions 0 and 1.
   */
  private FragmentAdapter mAdapter;
  /**
   * Supplies the shop receiving address id and sits at tab 0.
   */
  private AddressManagerFragment mFragmentLeft;
  /**
   * Supplies the customer pickup address id and sits at tab 1.
   */
  private AddressManagerFragment mFragmentRight;

  /**
   * Group-buy id read from the pin_id extra; 0 when the extra is absent.
   */
  private int mPinId;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_adress_manager;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    initView();
    initPager();
  }

  private void initView() {
    titleName.setText("选择地址");
    titleRight.setText("新增地址");
    mPinId = getIntent().getIntExtra("pin_id", 0);
    // Created here so joinTheGroup can show it and dismiss it on both outcomes.
    mLoadingDialog = new LoadingDialog(this);
  }

  private void initPager() {
    mAdapter = new FragmentAdapter(getSupportFragmentManager());
    vpAdressManager.setAdapter(mAdapter);
    mFragmentLeft = AddressManagerFragment.newInstance(true);
    mFragmentRight = AddressManagerFragment.newInstance(true);
    // These titles become the tab labels once setupWithViewPager runs below.
    mAdapter.addFragment(mFragmentLeft, "店铺收货地址");
    mAdapter.addFragment(mFragmentRight, "顾客取货地址");
    mAdapter.notifyDataSetChanged();
    // Called after the pages are added so the tabs are built from the filled adapter.
    tlAdressManagerTabs.setupWithViewPager(vpAdressManager);
  }


  @OnClick({
      R.id.title_left, R.id.tv_adress_manager_add, R.id.tv_adress_manager_confirm,
      R.id.title_right
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_left:
        finishIsOpenHome();
        break;
      // The title bar button and tv_adress_manager_add both open the add-address screen.
      case R.id.title_right:
        toAddAddress();
        break;
      case R.id.tv_adress_manager_add:
        toAddAddress();
        break;
      case R.id.tv_adress_manager_confirm:
        confirmChoose();
        break;
      default:
        break;
    }
  }

  //去添加收货地址
  private void toAddAddress() {
    // An empty bundle is attached; REQ_EDIT is the request code that onActivityResult matches.
    Intent intent = new Intent(this, AddAdressActivity.class);
    Bundle bundle = new Bundle();
    intent.putExtras(bundle);
    startActivityForResult(intent, REQ_EDIT);
  }

  // 确定地址选择，参加拼团
  private void confirmChoose() {
    // A negative selected id means nothing is chosen. The shop address is checked first, so if
    // both are missing only its prompt shows and tab 0 is selected.
    if (mFragmentLeft.getSelectedId() < 0) {
      showMsg("请选择店铺收货地址");
      // Selecting the tab moves the pager to the page that still needs a choice.
      tlAdressManagerTabs.getTabAt(0).select();
      return;
    } else if (mFragmentRight.getSelectedId() < 0) {
      showMsg("请选择顾客取货地址");
      tlAdressManagerTabs.getTabAt(1).select();
      return;
    }

    // 选完了地址，就要开始参加活动了
    new MaterialDialog.Builder(FgAddressActivity.this).title("温馨提示")
        .content("是否确认参加该拼团活动？")
        .negativeText("取消")
        .positiveText("确定")
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          // Only the positive button starts the join; cancelling leaves the screen as it was.
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            // 参加拼团
            joinTheGroup();
          }
        })
        .show();
  }

  /**
   * 参加拼团
   */
  private void joinTheGroup() {
    // The confirm button stays disabled while the request runs, so repeated taps cannot send a
    // second join; both callbacks below re-enable it.
    tvAddressManagerJoin.setEnabled(false);
    mLoadingDialog.showLoading("请稍等～");
    NetApi.getInstance()
        .joinFightGroup(mPinId, mFragmentLeft.getSelectedId(), mFragmentRight.getSelectedId(), null,
            null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
          @Override
          public void onError(Throwable e) {
            // A failed request shows a failure toast, re-enables the button and hides the loading
            // dialog.
            super.onError(e);
            showMsg("参加失败");
            tvAddressManagerJoin.setEnabled(true);
            mLoadingDialog.dismissLoadingSoon("");
          }

          @Override
          public void onNextWithCatchError(BaseEntity baseEntity) {
            // Every response re-enables the button and hides the dialog, but only a successful one
            // posts the refresh event, sets RESULT_OK and finishes. An unsuccessful response keeps
            // the screen open with no message from this method.
            super.onNextWithCatchError(baseEntity);
            tvAddressManagerJoin.setEnabled(true);
            mLoadingDialog.dismissLoadingSoon("");
            if (baseEntity.isSuccess()) {
              EventBus.getDefault().post(new EventTags.FightGroupHomeRefresh());
              showMsg("参加成功");
              // The result is set before finish so the calling screen receives RESULT_OK.
              setResult(RESULT_OK);
              finish();
            }
          }
        });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK returns are handled. For REQ_EDIT both pages reload their lists so a newly
    // added address can be chosen.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQ_EDIT:
          mFragmentLeft.getFightGroupList();
          mFragmentRight.getFightGroupList();
          break;
        default:
          break;
      }
    }
  }
}
