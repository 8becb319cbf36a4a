/*
 * Lets the user set one discount for a list of goods categories from the launch extras, choose and
 * delete entries, add more through VipCardDiscountActivity, and submit. init sets up the title,
 * the adapter over the shared mCategoryList and the listeners, in that order, and then loads the
 * extras. The adapter, the select-all label, and the submit and delete paths all read and change
 * that one list. mLevelId picks the mode: with 0, every change stays local and the result is only
 * posted on EventBus. With any other value, saves and deletions first go to the server through
 * NetApi. A successful submit posts ChooseVipCardDiscount, sets RESULT_OK and closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VipCardDiscountEditAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipCardDiscountEditActivity extends BaseNewActivity {


  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.title_right)
  TextView titleRight;
  @BindView(R.id.rl_include_title)
  RelativeLayout rlIncludeTitle;
  @BindView(R.id.ed_vip_card_dis_edit_discount)
  EditText edVipCardDisEditDiscount;
  @BindView(R.id.tv_vip_card_dis_edit_category_name)
  TextView tvVipCardDisEditCategoryName;
  @BindView(R.id.tv_vip_card_dis_edit_choose_all)
  TextView tvVipCardDisEditChooseAll;
  @BindView(R.id.tv_vip_card_dis_edit_add_discount)
  TextView tvVipCardDisEditAdd;
  @BindView(R.id.tv_vip_card_dis_edit_submit)
  TextView tvVipCardDisEditSubmit;
  @BindView(R.id.rv_vip_card_dis_edit_discounts)
  RecyclerView rvVipCardDisEditDiscounts;
  /**
   * Backing list shared with mAdapter. It is assigned once in initRecycler and afterwards only
   * changed in place (clear, addAll, remove), so the adapter always sees the same instance.
   */
  private List<GoodsCategoryBean.ListBean> mCategoryList;
  private VipCardDiscountEditAdapter mAdapter;
  /**
   * Read from the extras, 0 when absent. It is passed back when adding more categories and is
   * included in both the save request and the posted event.
   */
  private int mCategoryId;
  private int mLevelId;
  /**
   * Request code used by addMore and matched in onActivityResult.
   */
  private final int REQUEST_CODE_ADD = 1;

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    initView();

    // initRecycler must run before initEvent and initData, because both use the mAdapter and
    // mCategoryList it creates.
    initRecycler();

    initEvent();

    initData(getIntent().getExtras());
  }

  private void initView() {
    titleName.setText("输入折扣");
    titleRight.setText("编辑");
    rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.backgurangde));
  }

  private void initRecycler() {
    mCategoryList = new ArrayList<>();
    mAdapter = new VipCardDiscountEditAdapter(mCategoryList);
    rvVipCardDisEditDiscounts.setLayoutManager(new LinearLayoutManager(this));
    rvVipCardDisEditDiscounts.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
        .color(getResources().getColor(R.color.dark_gray))
        .sizeResId(R.dimen.view_height)
        .showLastDivider()
        .build());
    mAdapter.bindToRecyclerView(rvVipCardDisEditDiscounts);
  }

  private void initEvent() {
    // In delete mode a tapped child view flips its selected state. The bean's chosen flag copies
    // that state, and the select-all label is then re-evaluated.
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      view.setSelected(!view.isSelected());
      mCategoryList.get(position).setChoosed(view.isSelected());
      changerAllStatus();
    });

    edVipCardDisEditDiscount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every edit of the discount field rewrites the discount of all categories at once.
        changeDiscount(s);
      }
    });
  }

  /**
   * 根据输入的折扣，编辑所有分类的折扣
   *
   * @param discount 折扣转Double
   */
  private void changeDiscount(Editable discount) {
    String str = discount.toString();
    // An empty field counts as 0, so clearing it sets every discount to 0 and submitDiscount then
    // refuses to proceed.
    if (TextUtils.isEmpty(str)) str = "0";
    // Text with a trailing dot, such as "8.", is skipped until the next digit arrives. "8.5" then
    // gives every category a discount of 8.5.
    if (str.endsWith(".")) return;
    for (GoodsCategoryBean.ListBean bean : mCategoryList) {
      bean.setDiscount(Double.parseDouble(str));
    }
    mAdapter.notifyDataSetChanged();
  }

  private void initData(Bundle bundle) {
    if (bundle != null) {
      // Incoming categories all start unchosen, so none is preselected for deletion.
      List<GoodsCategoryBean.ListBean> data = bundle.getParcelableArrayList("category");
      if (data != null && data.size() > 0) {
        for (GoodsCategoryBean.ListBean bean : data) {
          bean.setChoosed(false);
        }
        mCategoryList.addAll(data);
        mAdapter.notifyDataSetChanged();
      }
      mCategoryId = bundle.getInt("categoryId", 0);
      // Re-read on every call, including the one from onActivityResult. The add screen's result
      // bundle therefore sets the mode afterwards, and the value becomes 0 when that bundle holds
      // no levelId.
      mLevelId = bundle.getInt("levelId", 0);
      tvVipCardDisEditCategoryName.setText(bundle.getString("categoryName", ""));
    }
    if (mLevelId != 0) {
      // 更新折扣时不允许添加新分类
      tvVipCardDisEditAdd.setVisibility(View.GONE);
    }
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_vip_card_discount_edit;
  }


  @OnClick({R.id.title_left, R.id.title_right, R.id.tv_vip_card_dis_edit_choose_all, R.id.tv_vip_card_dis_edit_add_discount, R.id.tv_vip_card_dis_edit_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_left:
        finish();
        break;
      case R.id.title_right:
        delCategory();
        break;
      case R.id.tv_vip_card_dis_edit_add_discount:
        addMore();
        break;
      case R.id.tv_vip_card_dis_edit_choose_all:
        changeChooseAll();
        break;
      case R.id.tv_vip_card_dis_edit_submit:
        submitDiscount();
        break;
      default:
    }
  }

  private void addMore() {
    Bundle bundle = new Bundle();
    bundle.putInt("categoryId", mCategoryId);
    // The cast holds because mCategoryList is the ArrayList created in initRecycler. The add
    // screen receives the current list together with mCategoryId.
    bundle.putParcelableArrayList("category", (ArrayList<? extends Parcelable>) mCategoryList);
    Intent i = new Intent(this, VipCardDiscountActivity.class);
    i.putExtras(bundle);
    startActivityForResult(i, REQUEST_CODE_ADD);
  }

  private void submitDiscount() {
    // Submitting needs at least one category and a positive discount for each. The first category
    // with a discount of 0 or less stops the submit, with a toast that names it.
    if (mCategoryList.size() <= 0) {
      ToasUtils.toastShort(this, "暂无分类，请前往添加分类");
      return;
    }
    for (GoodsCategoryBean.ListBean bean : mCategoryList) {
      if (bean.getDiscount() <= 0) {
        ToasUtils.toastShort(this, "请输入" + bean.getName() + "分类折扣");
        return;
      }
    }
    if (mLevelId == 0) {
      // mLevelId=0，则为新建会员卡，新建不必发接口，保存到列表分类中
      EventBus.getDefault()
          .post(
              new EventTags.ChooseVipCardDiscount(
                  mCategoryId, tvVipCardDisEditCategoryName.getText().toString(), mCategoryList));
      setResult(RESULT_OK);
      finish();
    } else {
      // 修改折扣时，需要提交到服务器
      tvVipCardDisEditSubmit.setEnabled(false);
      // The submit button stays disabled while the request runs and is re-enabled in onComplete.
      // The request runs on an io thread, its result arrives on the main thread, and the
      // subscription is tied to this activity's lifecycle.
      NetApi.getInstance()
          .saveDiscount(mLevelId, mCategoryList, mCategoryId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindLifecycle(this))
          .subscribe(new BaseSubscriber<BaseBean>(this) {
            @Override
            public void onComplete() {
              super.onComplete();
              tvVipCardDisEditSubmit.setEnabled(true);
            }

            @Override
            public void onNextWithCatchError(BaseBean baseBean) {
              // Code 0 counts as success: the same event as in the local branch is posted and the
              // screen closes. Any other code shows the server's message and leaves the screen
              // open.
              if (baseBean.getCode() == 0) {
                ToasUtils.toastShort(VipCardDiscountEditActivity.this, "修改完成!");
                EventBus.getDefault()
                    .post(
                        new EventTags.ChooseVipCardDiscount(
                            mCategoryId, tvVipCardDisEditCategoryName.getText().toString(), mCategoryList));
                setResult(RESULT_OK);
                finish();
              } else {
                ToasUtils.toastShort(VipCardDiscountEditActivity.this, baseBean.getMessage());
              }
            }
          });
    }
  }

  private void delCategory() {
    // Delete works in two steps. The first tap on the title's right button shows the checkboxes
    // and the select-all button and relabels the title button; the next tap deletes what is
    // chosen.
    if (mAdapter.isShowCheckBox()) {
      delDiscount();
    } else {
      titleRight.setText("删除选中");
      mAdapter.setShowCheckBox(true);
      tvVipCardDisEditChooseAll.setVisibility(View.VISIBLE);
    }
  }

  private void delDiscount() {
    if (mLevelId == 0) {
      // mLevelId=0，则为新建会员卡，新建不必发接口，直接删除列表中内容
      delChoose();
    } else {
      // Only chosen entries are sent. The local list is trimmed by delChoose only after the server
      // returns code 0, and the title button stays disabled until the request completes.
      titleRight.setEnabled(false);
      List<GoodsCategoryBean.ListBean> tempList = new ArrayList<>();
      for (GoodsCategoryBean.ListBean bean : mCategoryList) {
        if (bean.isChoosed()) {
          tempList.add(bean);
        }
      }
      NetApi.getInstance()
          .delDiscount(mLevelId, tempList)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindLifecycle(this))
          .subscribe(new BaseSubscriber<BaseBean>(this) {
            @Override
            public void onComplete() {
              super.onComplete();
              titleRight.setEnabled(true);
            }

            @Override
            public void onNextWithCatchError(BaseBean baseBean) {
              if (baseBean.getCode() == 0) {
                ToasUtils.toastShort(VipCardDiscountEditActivity.this, "删除成功!");
                delChoose();
              } else {
                ToasUtils.toastShort(VipCardDiscountEditActivity.this, baseBean.getMessage());
              }
            }
          });
    }
  }

  private void delChoose() {
    // 删除选中折扣
    for (Iterator<GoodsCategoryBean.ListBean> iterator = mCategoryList.iterator(); iterator.hasNext(); ) {
      GoodsCategoryBean.ListBean bean = iterator.next();
      if (bean.isChoosed()) {
        // Removing through the iterator avoids the ConcurrentModificationException that
        // List.remove inside a for-each loop would raise.
        iterator.remove();
      }
    }
    // Leaves delete mode: the title label is restored, and the checkboxes and the select-all
    // button are hidden.
    titleRight.setText("编辑");
    mAdapter.setShowCheckBox(false);
    tvVipCardDisEditChooseAll.setVisibility(View.GONE);
  }

  private void changerAllStatus() {
    // Select-all shows as selected only when every category is chosen; a single unchosen entry
    // clears it.
    boolean isAll = true;
    for (GoodsCategoryBean.ListBean bean : mCategoryList) {
      if (!bean.isChoosed()) {
        isAll = false;
        break;
      }
    }
    tvVipCardDisEditChooseAll.setSelected(isAll);
    tvVipCardDisEditChooseAll.setText(tvVipCardDisEditChooseAll.isSelected() ? "取消全选" : "全选");
  }

  private void changeChooseAll() {
    // Toggles the button and then applies its new state to every category. A tap while the button
    // reads 取消全选 therefore unchooses all of them.
    tvVipCardDisEditChooseAll.setSelected(!tvVipCardDisEditChooseAll.isSelected());
    tvVipCardDisEditChooseAll.setText(tvVipCardDisEditChooseAll.isSelected() ? "取消全选" : "全选");
    boolean isAllChoose = tvVipCardDisEditChooseAll.isSelected();
    for (GoodsCategoryBean.ListBean bean : mCategoryList) {
      bean.setChoosed(isAllChoose);
    }
    mAdapter.notifyDataSetChanged();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Canceled results are ignored and the current list is kept.
    if (resultCode != RESULT_OK) return;
    if (requestCode == REQUEST_CODE_ADD) {
      // 添加完成后，需要更新数据
      mCategoryList.clear();
      // The list has just been cleared, so initData replaces it with the returned categories
      // rather than appending to it. If the result holds no category list, the list stays empty.
      Bundle data = intent.getExtras();
      initData(data);
    }
  }
}
