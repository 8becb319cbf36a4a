/*
 * Shows a marketing coupon as a shareable card and lets the user share it either as a mini-program
 * code or as an image of the card. The presenter is created and attached when the layout id is
 * supplied; init then runs initView, initRecycler and initData in that order, and syncData fills
 * the card from the activity detail read through DataTransUtil. Unless the activity covers all
 * products, a product list of at most three items is shown, taken from the detail itself or
 * requested from the presenter by category and delivered to showProducts. getCode fetches a code
 * image for the card, and sharePic turns the scroll view's content into a bitmap for sharing.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.contract.ShareActContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.presenter.ShareActPresenterImpl;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataTransUtil;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ShareMarketingProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShareCouponActivity extends BaseNewActivity
  implements ShareActContract.View
{

  @BindView(R.id.rv_share_coupon_product)
  RecyclerView rvShareCouponProduct;
  @BindView(R.id.title_right)
  TextView titleRight;
  @BindView(R.id.scrool_share_coupon)
  NestedScrollView scrollShareCoupon;
  @BindView(R.id.tv_share_coupon_desc)
  TextView tvShareCouponDesc;
  @BindView(R.id.tv_share_coupon_tip)
  TextView tvShareCouponTip;
  @BindView(R.id.tv_share_coupon_date)
  TextView tvShareCouponDate;
  @BindView(R.id.tv_share_coupon_shop_name)
  TextView tvShareCouponShopName;
  @BindView(R.id.tv_share_coupon_bottom)
  TextView tvShareCouponShopBottom;
  @BindView(R.id.iv_share_coupon_code)
  ImageView ivShareCouponCode;
  @BindView(R.id.tv_share_coupon_name)
  AppCompatTextView tvShareCouponName;
  @BindView(R.id.tv_share_coupon_price)
  AppCompatTextView tvShareCouponPrice;
  @BindView(R.id.tv_share_coupon_top_shop_name)
  AppCompatTextView tvShareCouponTopShopName;
  @BindView(R.id.title_name)
  TextView titleName;
  private ShareMarketingProductAdapter mAdapter;
  private List<MarketingBean.ListBean.ActivityProductsBean> mProductList;
  private MarketingBean.ListBean mMarketingDetail;
  private ShareActPresenterImpl mPresenter;

  @Override
  protected int getContentViewId() {
    mPresenter = new ShareActPresenterImpl();
    mPresenter.attachView(this);
    return R.layout.activity_share_coupon;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    // initRecycler must run before initData, because syncData clears mProductList and calls
    // mAdapter.notifyDataSetChanged; in the reverse order both would still be null.
    initView();
    initRecycler();
    initData();
  }

  private void initView() {
    titleName.setText("优惠券");
    titleRight.setText("分享活动");
    titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));

    // Made non-cancelable so it stays up until loadingDismiss is called; showLoading and
    // loadingDismiss both act on this instance.
    mLoadingDialog = new LoadingDialog(this);
    mLoadingDialog.setCancelable(false);
  }

  private void initRecycler() {
    mProductList = new ArrayList<>();
    mAdapter = new ShareMarketingProductAdapter(mProductList);
    // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and the
    // outer view scrolls the whole card, which sharePic later captures.
    rvShareCouponProduct.setNestedScrollingEnabled(false);
    rvShareCouponProduct.setLayoutManager(new LinearLayoutManager(this));
    // A transparent divider of margin_Fifteen height only adds spacing between product rows.
    rvShareCouponProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
            .colorResId(R.color.transparent)
            .sizeResId(R.dimen.margin_Fifteen)
            .build());
    mAdapter.bindToRecyclerView(rvShareCouponProduct);
  }

  private void initData() {
    // The result can be null, which syncData checks before using any field.
    mMarketingDetail = DataTransUtil.getInstance().get(new MarketingBean.ListBean());
    syncData();
  }

  private void syncData() {
    if (mMarketingDetail == null) {
      showMsg("活动数据为空");
      return;
    }
    // The presenter receives the detail here, before getProductsByCategory may be called further
    // down.
    mPresenter.setMarketing(mMarketingDetail);
    getCode();
    tvShareCouponName.setText(DefaultUtil.getString(mMarketingDetail.getName()));
    // discount_type 1 shows the value followed by 折; any other type shows it followed by 元.
    tvShareCouponPrice.setText(mMarketingDetail.getDiscount_type() == 1
            ? String.format("%s折", NumberUtils.saveTwo(mMarketingDetail.getDiscount_value()))
            : String.format("%s元", NumberUtils.saveTwo(mMarketingDetail.getDiscount_value())));
    tvShareCouponTopShopName.setText(DefaultUtil.getString(CustomApp.shopName));
    tvShareCouponShopName.setText(DefaultUtil.getString(CustomApp.shopName));
    tvShareCouponDate.setText(String.format("%s至%s",
            DataUtils.stampToDate("yyyy-MM-dd", mMarketingDetail.getBegin_time()),
            DataUtils.stampToDate("yyyy-MM-dd", mMarketingDetail.getEnd_time())));
    tvShareCouponDesc.setText(DefaultUtil.getString(mMarketingDetail.getMark()));
    // Only the first level's name is checked: with no levels the group stays empty, and any name
    // other than the two "all" labels is shown as 部分会员.
    String userGroup = "";
    if (mMarketingDetail.getActivity_levels() != null
            && !mMarketingDetail.getActivity_levels()
            .isEmpty()) {
      userGroup = mMarketingDetail.getActivity_levels().get(0).getName();
      if (!"所有顾客".equals(userGroup) && !"所有会员".equals(userGroup)) {
        userGroup = "部分会员";
      }
    }
    String channel = "";
    // Platforms 0, 1 and 2 each have a label; any other value leaves channel empty, so the tip
    // ends right after the comma.
    switch (mMarketingDetail.getPlatform()) {
      case 0:
        channel = "全平台通用";
        break;
      case 1:
        channel = "仅门店可用";
        break;
      case 2:
        channel = "仅橱窗可用";
        break;
      default:
        break;
    }
    tvShareCouponTip.setText(String.format("温馨提示：%s可参加，%s", userGroup, channel));
    // is_all_product 1 hides the product list and shows 全部商品 in its place.
    if (mMarketingDetail.getIs_all_product() == 1) {
      tvShareCouponShopBottom.setText("全部商品");
      rvShareCouponProduct.setVisibility(View.GONE);
    } else {
      tvShareCouponShopBottom.setText("查看更多");
      rvShareCouponProduct.setVisibility(View.VISIBLE);
      // choice_type 1 loads products by category through the presenter; otherwise the detail's own
      // list is cut to three. For example, 5 products keep the first 3 and show the bottom text,
      // while 2 products keep both and hide it.
      if (mMarketingDetail.getChoice_type() == 1) {
        mPresenter.getProductsByCategory();
      } else {
        mProductList.clear();
        if (mMarketingDetail.getActivity_products() != null) {
          if (mMarketingDetail.getActivity_products().size() > 3) {
            for (int i = 0; i < 3; i++) {
              mProductList.add(mMarketingDetail.getActivity_products().get(i));
            }
            tvShareCouponShopBottom.setVisibility(View.VISIBLE);
          } else {
            mProductList.addAll(mMarketingDetail.getActivity_products());
            tvShareCouponShopBottom.setVisibility(View.GONE);
          }
        } else {
          tvShareCouponShopBottom.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Requests a code image 70dp wide in pixels, with type 5 and the activity id, the same pair that
   * shareCode passes to shareSpc. It relies on syncData having already checked mMarketingDetail
   * for null.
   */
  public void getCode() {
    SpcRequsetBean bean = new SpcRequsetBean();

    bean.setWidth(DensityUtil.dip2px(mContext, 70));
    bean.setType(5);
    bean.setNeed_id(mMarketingDetail.getActivity_id());
    // The request runs on the io scheduler, and its result is handled on the main thread and bound
    // to this activity's lifecycle.
    NetApi.getInstance()
            .getSmallProgramCode(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindLifecycle(this))
            .subscribe(
                    new BaseSubscriber<BaseEntity>(mContext) {
                      @Override
                      public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);

                        // An error response leaves the code image empty.
                        if (response.isError()) {
                          return;
                        }
                        // The response data's string form is used as the image address that Glide
                        // loads into the card.
                        String icon = response.getData().toString();
                        GlideApp
                                .with(mContext)
                                .load(icon)
                                .into(ivShareCouponCode);
                      }
                    });
  }

  /**
   * Both title views route here; the view id picks back navigation or the share choice.
   */
  @OnClick({R.id.title_left, R.id.title_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_left:
        finishIsOpenHome();
        break;
      case R.id.title_right:
        showShareType();
        break;
      default:
        break;
    }
  }

  /**
   * Item 0 shares the mini-program code; the other item shares the card as an image.
   */
  private void showShareType() {
    new MaterialDialog.Builder(this)
            .title("分享方式")
            .items("小程序码", "图片")
            .itemsCallback(new MaterialDialog.ListCallback() {
              @Override
              public void onSelection(MaterialDialog dialog, View view, int which,
                                      CharSequence text) {
                if (which == 0) {
                  shareCode();
                } else {
                  sharePic();
                }
              }
            })
            .show();
  }

  private void shareCode() {
    if (mMarketingDetail == null) {
      showMsg("活动数据为空");
      return;
    }
    // Counts the click before the share is started.
    AnalysisModule.getInstance().statisticsOfNumber("优惠券", "分享小程序", "点击", "分享小程序");
    UMShareUtil.create(ShareCouponActivity.this)
            .spcImage(R.drawable.bg_market_coupon)
            .spcTitle("铲屎官助手")
            .spcDesc("铲屎官助手能够查询在宠物店的会员余额，消费记录，了解店里的优惠活动。预约洗澡，美容，寄养的小工具。")
            .shareSpc(5, mMarketingDetail.getActivity_id());
  }

  private void sharePic() {
    AnalysisModule.getInstance().statisticsOfNumber("优惠券", "分享图片", "点击", "分享图片");

    // The scroll view and a background color are passed to ScreenUtils to build the bitmap, which
    // is then shared through the open share panel.
    Bitmap bitmap = ScreenUtils.shotScrollView(scrollShareCoupon, ContextCompat.getColor(this, R.color.color_9F60D0));
    UMShareUtil.create(mContext).isOpenPanel(true).shareImage(bitmap);
  }

  @Override
  public void showLoading() {
    mLoadingDialog.showLoading();
  }

  @Override
  public void loadingDismiss(String msg) {
    mLoadingDialog.dismissLoadingSoon("");
  }

  @Override
  public void showProducts(List<MarketingBean.ListBean.ActivityProductsBean> products) {
    mProductList.clear();
    if (!ArrayUtils.nullOrEmpty(products)) {
      for (int i = 0; i < 3; i++) {
        if (i >= products.size()) {
          break;
        }
        mProductList.add(products.get(i));
      }
    }
    // "查看更多" is visible only when the source had more than the 3 products kept.
    tvShareCouponShopBottom.setVisibility(mProductList.isEmpty() || products.size() <= 3
            ? View.GONE
            : View.VISIBLE);
    mAdapter.notifyDataSetChanged();
  }
}
