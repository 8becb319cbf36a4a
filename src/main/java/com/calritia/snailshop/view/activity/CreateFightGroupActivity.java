/*
 * Builds a new group-buy activity or edits an existing one, collecting every field into one shared
 * FightGroupBean, mGroup, which is finally sent through NetApi.saveFightGroup. The setup steps in
 * init run in a fixed order: the adapters are created in initRecycler before initEvent attaches
 * listeners to them. Text and number fields go through shouInputDialog, which tags each dialog
 * with a type key; onInput switches on that tag to write the value. Time, cover, product and
 * address choices return through a picker callback, selector callbacks and onActivityResult. A
 * non-zero pin_id extra switches the screen to edit mode by loading the group first.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.CfgLevelAdapter;
import com.calritia.snailshop.view.adapter.CfgProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.PictureSelectorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建拼团
 */

public class CreateFightGroupActivity extends BaseNewActivity implements MaterialDialog.InputCallback {

  @BindView(R.id.title_right)
  TextView titleRight;
  @BindView(R.id.title_name)
  TextView titleName;

  @BindView(R.id.iv_cfg_cover)
  ImageView ivCfgCover;

  @BindView(R.id.tv_cfg_theme)
  TextView tvCfgTheme;
  @BindView(R.id.tv_cfg_product)
  TextView tvCfgProduct;
  @BindView(R.id.tv_cfg_price)
  TextView tvCfgPrice;
  @BindView(R.id.tv_cfg_stock)
  TextView tvCfgStock;
  @BindView(R.id.tv_cfg_buy_count)
  TextView tvCfgBuyCount;
  @BindView(R.id.tv_cfg_adress)
  TextView tvCfgAdress;
  @BindView(R.id.tv_cfg_commission)
  TextView tvCfgCommission;
  @BindView(R.id.iv_cfg_add_level)
  ImageView ivCfgAddLevel;
  @BindView(R.id.rv_cfg_levels)
  RecyclerView rvCfgLevels;
  @BindView(R.id.tv_cfg_begin_time)
  TextView tvCfgBeginTime;
  @BindView(R.id.tv_cfg_end_time)
  TextView tvCfgEndTime;
  @BindView(R.id.tv_cfg_desc)
  TextView tvCfgDesc;
  @BindView(R.id.tv_cfg_release)
  TextView tvCfgRelease;
  @BindView(R.id.rv_cfg_products)
  RecyclerView rvCfgProducts;

  /**
   * Each adapter is built around one of the two lists below and keeps a reference to that exact
   * list object.
   */
  private CfgProductAdapter mPAdapter;
  private CfgLevelAdapter mLAdapter;

  /**
   * These are the same list objects that mGroup holds and the adapters display. Later code only
   * clears and refills them, never reassigns them, so the adapters and mGroup stay in step.
   */
  private List<FightGroupBean.ProductsBean> mProducts;
  private List<FightGroupBean.RulesBean> mLevels;
  private FightGroupBean mGroup;

  /**
   * Order matters: initEvent registers listeners on adapters that initRecycler creates, and
   * initData may call getDetail, which uses the loading dialog created in initView.
   */
  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    initView();
    initRecycler();
    initPicker();
    initEvent();
    initData();
  }

  private void initView() {
    titleName.setText("新建拼团");
    titleRight.setText("规则介绍");
    mLoadingDialog = new LoadingDialog(this);
  }

  private void initRecycler() {
    // The fields and mGroup are assigned the same new lists in one step, so mGroup.getProducts()
    // and mProducts refer to one list.
    mGroup = new FightGroupBean();
    mGroup.setProducts(mProducts = new ArrayList<>());
    mGroup.setRules(mLevels = new ArrayList<>());

    mPAdapter = new CfgProductAdapter(mProducts);
    rvCfgProducts.setNestedScrollingEnabled(false);
    rvCfgProducts.setLayoutManager(new LinearLayoutManager(this));
    mPAdapter.bindToRecyclerView(rvCfgProducts);

    //默认3个阶梯
    mGroup.getRules().add(new FightGroupBean.RulesBean());
    mGroup.getRules().add(new FightGroupBean.RulesBean());
    mGroup.getRules().add(new FightGroupBean.RulesBean());

    // The level adapter starts with the three empty rules added above, which is already the
    // maximum that addLevel allows.
    mLAdapter = new CfgLevelAdapter(mLevels);
    rvCfgLevels.setNestedScrollingEnabled(false);
    rvCfgLevels.setLayoutManager(new LinearLayoutManager(this));
    mLAdapter.bindToRecyclerView(rvCfgLevels);
  }

  /**
   * One picker serves both the begin and end times. Its type array turns on year, month, day, hour
   * and minute but not seconds. mIsBegin, set in onViewClicked just before show, decides which
   * field the chosen date fills.
   */
  private void initPicker() {
    //选择器的初始化
    mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        setTime(date);
      }
    })
        .setType(new boolean[]{true, true, true, true, true, false})
        .setDate(Calendar.getInstance())
        .setContentTextSize(20)
        .build();
  }

  private void initEvent() {
    mPAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click in a product row removes that row. It removes from mGroup's list, which
        // is the adapter's list, so notifyItemRemoved matches the data.
        mGroup.getProducts().remove(position);
        mPAdapter.notifyItemRemoved(position);
      }
    });

    mLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        levelClick(view, position);
      }
    });
  }

  private void initData() {
    // With no extras, or no pin_id, mPinId stays 0 and the screen stays in create mode.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      mPinId = bundle.getInt("pin_id", 0);
    }
    if (mPinId != 0) {
      getDetail();
    }
  }

  /**
   * Times are stored as whole seconds, from Date millis divided by 1000. A bound is checked only
   * when the other time is already set, meaning non-zero. Example: with end at 1,700,000,000,
   * choosing a begin time of 1,700,003,600 is rejected. An equal begin and end time passes,
   * because both comparisons are strict.
   */
  private void setTime(Date date) {
    if (mIsBegin) {
      if (mGroup.getEnd_time() != 0 && date.getTime() / 1000 > mGroup.getEnd_time()) {
        showMsg("开始时间不能大于结束时间");
        return;
      }
    } else {
      if (mGroup.getStart_time() != 0 && date.getTime() / 1000 < mGroup.getStart_time()) {
        showMsg("结束时间不能小于开始时间");
        return;
      }
    }
    if (mIsBegin) {
      // The int cast holds epoch seconds; the same value is formatted back for display, so the
      // label always matches what is stored.
      mGroup.setStart_time((int) (date.getTime() / 1000));
      tvCfgBeginTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mGroup.getStart_time()));
    } else {
      mGroup.setEnd_time((int) (date.getTime() / 1000));
      tvCfgEndTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mGroup.getEnd_time()));
    }
  }

  /**
   * Index of the level row last clicked. shouInputDialog and onInput read it later, so a level
   * dialog edits the row that opened it.
   */
  private int mLevelPosition;

  private void levelClick(View view, int position) {
    mLevelPosition = position;
    switch (view.getId()) {
      case R.id.fl_cfg_level_del:
        // At least one level must stay, so deleting the last remaining one is refused.
        if (mGroup.getRules().size() == 1) {
          showMsg("至少设置一个拼团阶梯");
          return;
        }
        mGroup.getRules().remove(position);
        // The whole list is refreshed after a removal rather than only the removed row.
        mLAdapter.notifyDataSetChanged();
        break;
      case R.id.tv_cfg_level_count:
        shouInputDialog("levelCount");
        break;
      case R.id.tv_cfg_level_price:
        shouInputDialog("levelPrice");
        break;
      default:
        break;
    }
  }


  /**
   * Loads the existing group on the IO scheduler and handles the result on the main thread, bound
   * to this activity's lifecycle. The loading dialog is closed on both error and response, but
   * only a successful response fills the form.
   */
  private void getDetail() {
    mLoadingDialog.showLoading("加载中～");
    NetApi.getInstance().getFightGroupDetail(mPinId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<FightGroupBean>>(mContext) {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            mLoadingDialog.dismissLoadingSoon("");
          }

          @Override
          public void onNextWithCatchError(BaseEntity<FightGroupBean> baseEntity) {
            super.onNextWithCatchError(baseEntity);
            mLoadingDialog.dismissLoadingSoon("");
            if (baseEntity.isSuccess()) {
              showGroup(baseEntity.getData());
            }
          }
        });
  }

  /**
   * Replaces mGroup with the loaded bean, then copies the bean's products and rules into the
   * existing mProducts and mLevels and sets those back on mGroup. This keeps the adapters bound to
   * the data that will be saved. A null list from the server leaves the matching list empty.
   */
  private void showGroup(FightGroupBean bean) {
    if (bean == null) return;
    mGroup = bean;
    titleName.setText("编辑拼团");
    tvCfgRelease.setText("修改拼团");
    // Appending "" hands Glide a String even when the image is null; the error drawable covers
    // paths that cannot load.
    GlideApp.with(this).load(bean.getImage() + "")
        .placeholder(R.drawable.goods_default)
        .error(R.drawable.goods_default)
        .into(ivCfgCover);
    tvCfgTheme.setText(DefaultUtil.getString(bean.getTitle()));
    tvCfgPrice.setText(String.format("¥%s", NumberUtils.saveTwo(bean.getPin_price())));
    tvCfgStock.setText(NumberUtils.saveInt(bean.getAll_stock()));
    tvCfgBuyCount.setText(NumberUtils.saveInt(bean.getNum_per_one()));
    tvCfgBeginTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", bean.getStart_time()));
    tvCfgEndTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", bean.getEnd_time()));
    tvCfgDesc.setText(DefaultUtil.getString(bean.getDesc(), ""));

    // Only the pickup name from a loaded group marks the address as set. showCreateTip accepts
    // either this name or a picked address id.
    if (!TextUtils.isEmpty(bean.getCustomer_pick_name())) {
      tvCfgAdress.setText("已设置");
    }

    mProducts.clear();
    if (bean.getProducts() != null) {
      tvCfgProduct.setText("点击修改商品");
      mProducts.addAll(bean.getProducts());
    }
    mGroup.setProducts(mProducts);
    mPAdapter.notifyDataSetChanged();

    mLevels.clear();
    if (bean.getRules() != null) {
      mLevels.addAll(bean.getRules());
    }
    mGroup.setRules(mLevels);
    mLAdapter.notifyDataSetChanged();
  }

  /**
   * True while the time picker is choosing the begin time, false for the end time.
   */
  private boolean mIsBegin;
  private TimePickerView mTimePicker;

  @OnClick({R.id.title_left, R.id.title_right, R.id.iv_cfg_cover, R.id.tv_cfg_theme, R.id.tv_cfg_product
      , R.id.tv_cfg_price, R.id.tv_cfg_stock, R.id.tv_cfg_buy_count, R.id.tv_cfg_adress, R.id
      .tv_cfg_commission, R.id.iv_cfg_add_level, R.id.tv_cfg_begin_time, R.id.tv_cfg_end_time,
      R.id.tv_cfg_desc, R.id.tv_cfg_preview, R.id.tv_cfg_release})
  public void onViewClicked(View view) {
    // Each tappable field maps to one action. The begin and end time labels set mIsBegin before
    // showing the shared picker.
    switch (view.getId()) {
      case R.id.title_left:
        finishIsOpenHome();
        break;
      case R.id.title_right:
        ActivityJump.toActivity(this, FightGroupRulesActivity.class);
        break;
      case R.id.iv_cfg_add_level://添加拼团阶梯
        addLevel();
        break;
      case R.id.iv_cfg_cover:
        selectImage();
        break;
      case R.id.tv_cfg_theme://主题
        shouInputDialog("theme");
        break;
      case R.id.tv_cfg_product://选择商品
        toChooseProducts();
        break;
      case R.id.tv_cfg_price://市场价
        shouInputDialog("price");
        break;
      case R.id.tv_cfg_stock:
        shouInputDialog("stock");
        break;
      case R.id.tv_cfg_buy_count:
        shouInputDialog("limit");
        break;
      case R.id.tv_cfg_adress:
        toChooseAddress();
        break;
      case R.id.tv_cfg_commission:
        shouInputDialog("commission");
        break;
      case R.id.tv_cfg_begin_time:
        // mIsBegin must be set before show, because setTime reads it when the user confirms.
        mIsBegin = true;
        mTimePicker.show();
        break;
      case R.id.tv_cfg_end_time:
        mIsBegin = false;
        mTimePicker.show();
        break;
      case R.id.tv_cfg_desc:
        shouInputDialog("desc");
        break;
      case R.id.tv_cfg_preview:
        toPriview();
        break;
      case R.id.tv_cfg_release:
        showCreateTip();
        break;
    }
  }

  /**
   * Adding a level is capped at three; each new level starts as an empty RulesBean.
   */
  private void addLevel() {
    if (mGroup.getRules().size() >= 3) {
      showMsg("最多设置三个拼团阶梯");
      return;
    }
    mGroup.getRules().add(new FightGroupBean.RulesBean());
    mLAdapter.notifyDataSetChanged();
  }

  /**
   * Builds an input dialog for the given type key and tags it with that key, so onInput knows
   * which field to write. This activity is the input callback. Theme, desc and levelCount prefill
   * their current values, while the other fields open empty.
   */
  private void shouInputDialog(String type) {
    if (mGroup == null) return;
    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
    switch (type) {
      case "theme"://主题
        builder.title("主题").input("请输入活动主题", DefaultUtil.getString(mGroup.getTitle(), ""), this);
        break;
      case "price"://市场价
        builder.title("市场价").inputType(
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).input("请输入市场价", "", this);
        break;
      case "stock"://库存
        builder.title("库存").inputType(InputType.TYPE_CLASS_NUMBER).input("请输入库存", "", this);
        break;
      case "limit"://每人限购
        builder.title("每人限购").inputType(InputType.TYPE_CLASS_NUMBER).input("请输入限购数量", "", this);
        break;
      case "commission"://佣金
        builder.title("佣金（每件）").inputType(
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).input("请输入佣金", "", this);
        break;
      case "desc"://活动描述
        builder.title("活动描述").input("请输入活动描述", DefaultUtil.getString(mGroup.getDesc(), ""), this);
        break;
      case "levelCount"://成团总数
        // mLevelPosition is 0-based, so the hint is 1-based: position 0 shows level 1.
        builder.title("成团总数").inputType(InputType.TYPE_CLASS_NUMBER).input(String.format("请输入" +
                "(阶梯%s)成团总数", mLevelPosition + 1),
            NumberUtils.saveInt(mLevels.get(mLevelPosition).getNum()), this);
        break;
      case "levelPrice"://价格
        builder.title("价格").inputType(
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).input(String.format("请输入" +
                "(阶梯%s)价格", mLevelPosition + 1),
            "", this);
        break;
    }
    builder.tag(type).show();
  }

  @Override
  public void onInput(MaterialDialog dialog, CharSequence input) {
    // Empty input is ignored, so a dialog cannot clear a field that is already set.
    if (TextUtils.isEmpty(input)) return;
    // The tag is the type key that shouInputDialog attached with builder.tag.
    String type = dialog.getTag().toString();
    switch (type) {
      case "theme"://主题
        mGroup.setTitle(input.toString());
        tvCfgTheme.setText(input);
        break;
      case "price"://市场价
        // The typed value is stored as pin_price, the same field that changeProducts overwrites
        // with the sum of the product prices.
        mGroup.setPin_price(NumberUtils.stringToDouble(input.toString()));
        tvCfgPrice.setText(input);
        break;
      case "stock"://库存
        mGroup.setAll_stock(NumberUtils.stringToInt(input.toString()));
        tvCfgStock.setText(input);
        break;
      case "limit"://每人限购
        mGroup.setNum_per_one(NumberUtils.stringToInt(input.toString()));
        tvCfgBuyCount.setText(input);
        break;
      case "commission"://佣金
        mGroup.setPin_award(NumberUtils.stringToDouble(input.toString()));
        tvCfgCommission.setText(input);
        break;
      case "desc"://活动描述
        mGroup.setDesc(input.toString());
        tvCfgDesc.setText(input);
        break;
      case "levelCount"://成团总数
        // The rule at mLevelPosition, the row that opened the dialog, is changed, and only that
        // row is redrawn.
        mGroup.getRules().get(mLevelPosition).setNum(NumberUtils.stringToInt(input.toString()));
        mLAdapter.notifyItemChanged(mLevelPosition);
        break;
      case "levelPrice"://价格
        mGroup.getRules().get(mLevelPosition).setPrice(NumberUtils.stringToDouble(input.toString()));
        mLAdapter.notifyItemChanged(mLevelPosition);
        break;
    }
  }

  /**
   * The delete option is offered only when a cover image is set. Of the returned paths, only the
   * first is used.
   */
  private void selectImage() {
    PictureSelectorUtil.getInstance().chooseImageWithDel(this, !TextUtils.isEmpty(mGroup.getImage()))
        .moreBtnCallBack(new PictureSelectorUtil.DelCallBack() {
          @Override
          public void delImage() {
            CreateFightGroupActivity.this.delImage();
          }
        })
        .result(new PictureSelectorUtil.ImageCallBack() {
          @Override
          public void selectionPictures(List<String> images) {
            if (ArrayUtil.isNotNullAndEmpty(images)) {
              setImage(images.get(0));
            }
          }
        });
  }

  /**
   * Passes the whole mGroup as a parcelable with is_create set to true. If the preview returns
   * RESULT_OK, onActivityResult closes this screen.
   */
  private void toPriview() {
    Intent intent = new Intent(mContext, FightGroupPreviewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("pin", mGroup);
    bundle.putBoolean("is_create", true);
    intent.putExtras(bundle);
    startActivityForResult(intent, REQ_PREVIEW);
  }

  /**
   * Request codes that tell onActivityResult which started screen is returning.
   */
  private final int REQ_PRODUCT = 0;
  private final int REQ_PREVIEW = 1;
  private final int REQ_ADRESS = 2;

  /**
   * Converts the current products to ProductBean so the chooser can show them as already selected.
   * The selected extra is added only when there is at least one product, and an image is attached
   * only when its path is non-empty.
   */
  private void toChooseProducts() {
    ArrayList<ProductBean> list = new ArrayList<>();
    if (mGroup.getProducts() != null && mGroup.getProducts().size() > 0) {
      for (FightGroupBean.ProductsBean productsBean : mGroup.getProducts()) {
        ProductBean productBean = new ProductBean();
        productBean.setProduct_id(productsBean.getProduct_id());
        productBean.setName(productsBean.getName());
        productBean.setSpecifications(productsBean.getSpecifications());
        productBean.setOut_price(productsBean.getOut_price());
        if (!TextUtils.isEmpty(productsBean.getImage())) {
          ProductBean.ImagesBean imageBean = new ProductBean.ImagesBean(productsBean.getImage());
          productBean.setHead_image(imageBean);
        }
        list.add(productBean);
      }
    }
    Intent intent = new Intent(this, ProductChooseActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("p_type", "");
    if (list.size() > 0) {
      bundle.putParcelableArrayList("selected", list);
    }
    intent.putExtras(bundle);
    startActivityForResult(intent, REQ_PRODUCT);
  }

  private void toChooseAddress() {
    Intent intent = new Intent(this, SingleAddressActivity.class);
    startActivityForResult(intent, REQ_ADRESS);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_create_fight_group;
  }

  /**
   * Any result other than RESULT_OK, such as a cancel, leaves the form unchanged.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case REQ_PRODUCT:
        changeProducts(data);
        break;
      // A successful return from the preview closes this screen as well.
      case REQ_PREVIEW:
        finish();
        break;
      case REQ_ADRESS:
        setAddress(data);
        break;
    }
  }

  @SuppressWarnings("unchecked")
  private void changeProducts(Intent data) {
    if (data == null) {
      return;
    }
    try {
      List<ProductBean> list = data.getParcelableArrayListExtra("product_list");
      // Without a product_list extra the current products are kept; they are cleared only after a
      // list is known to exist.
      if (list == null) {
        return;
      }
      mGroup.getProducts().clear();
      double allMoney = 0;
      for (ProductBean bean : list) {
        FightGroupBean.ProductsBean productsBean = new FightGroupBean.ProductsBean();
        productsBean.setProduct_id(bean.getProduct_id());
        productsBean.setName(bean.getName());
        productsBean.setSpecifications(bean.getSpecifications());
        productsBean.setOut_price(bean.getOut_price());
        productsBean.setNum(1);
        if (bean.getHead_image() != null) {
          productsBean.setImage(bean.getHead_image().getImage_url());
        }
        mGroup.getProducts().add(productsBean);
        allMoney = Arith.add(allMoney, bean.getOut_price());
      }
      tvCfgProduct.setText("点击修改商品");
      mGroup.setPin_price(allMoney);
      tvCfgPrice.setText(NumberUtils.saveTwo(allMoney));
      mPAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setAddress(Intent data) {
    if (data == null) {
      return;
    }
    Bundle bundle = data.getExtras();
    if (bundle == null) {
      return;
    }
    // A missing address_id gives 0, which showCreateTip treats as no address picked.
    int address_id = bundle.getInt("address_id", 0);
    mGroup.setPick_address_id(address_id);
    tvCfgAdress.setText("已设置");
  }

  private void setImage(String imgPath) {
    mGroup.setImage(imgPath);
    GlideApp.with(this).load(imgPath).into(ivCfgCover);
  }

  /**
   * Clears the stored image and shows the add-image drawable again.
   */
  private void delImage() {
    mGroup.setImage(null);
    ivCfgCover.setImageResource(R.drawable.add_img);
  }

  /**
   * Id of the group being edited, taken from the pin_id extra; 0 means create mode.
   */
  private int mPinId;

  /**
   * Checks the required fields in a fixed order and stops at the first missing one with its
   * message. Numeric fields count as unset when they are 0. When every check passes, it asks for
   * confirmation; an id of 0 selects the create wording, any other id the modify wording.
   */
  private void showCreateTip() {

    if (TextUtils.isEmpty(mGroup.getTitle())) {
      showMsg("请设置主题");
      return;
    }
    if (mGroup.getProducts().size() == 0) {
      showMsg("请选择商品");
      return;
    }
    // An exact comparison with zero: a price that was never typed and never summed from products
    // stays at 0.
    if (mGroup.getPin_price() == 0.00) {
      showMsg("请设置拼团价");
      return;
    }
    if (mGroup.getAll_stock() == 0) {
      showMsg("请设置库存");
      return;
    }
    if (mGroup.getNum_per_one() == 0) {
      showMsg("请设置每人限购数量");
      return;
    }
    // An address counts as set if one was picked now, giving a non-zero id, or if a loaded group
    // already had a pickup name.
    if (mGroup.getPick_address_id() == 0 && TextUtils.isEmpty(mGroup.getCustomer_pick_name())) {
      showMsg("请设置自取地址");
      return;
    }
    if (mGroup.getStart_time() == 0) {
      showMsg("请设置活动开始时间");
      return;
    }
    if (mGroup.getEnd_time() == 0) {
      showMsg("请设置活动结束时间");
      return;
    }
    if (TextUtils.isEmpty(mGroup.getDesc())) {
      showMsg("请设置拼团描述");
      return;
    }

    new MaterialDialog.Builder(this)
        .title("温馨提示")
        .content(
            mGroup.getId() == 0 ? "是否确认创建拼团活动？" : "是否确认修改拼团活动？")
        .negativeText("取消")
        .positiveText("确定")
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            createGroup();
          }
        })
        .show();
  }

  /**
   * Disables the release button until a response or error arrives, so a second tap cannot send the
   * same group twice. On success it posts FightGroupHomeRefresh and closes the screen. On an
   * unsuccessful response the button is enabled again and the screen stays open.
   */
  private void createGroup() {
    tvCfgRelease.setEnabled(false);
    mLoadingDialog.showLoading("请稍等～");
    NetApi.getInstance().saveFightGroup(mGroup)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // The create or modify wording again follows whether mGroup has an id.
            showMsg(mGroup.getId() == 0 ? "创建失败" : "修改失败");
            tvCfgRelease.setEnabled(true);
            mLoadingDialog.dismissLoadingSoon("");
          }

          @Override
          public void onNextWithCatchError(BaseEntity o) {
            super.onNextWithCatchError(o);
            tvCfgRelease.setEnabled(true);
            mLoadingDialog.dismissLoadingSoon("");
            if (o.isSuccess()) {
              EventBus.getDefault().post(new EventTags.FightGroupHomeRefresh());
              showMsg(mGroup.getId() == 0 ? "创建成功" : "修改成功");
              finish();
            }
          }
        });
  }

}
