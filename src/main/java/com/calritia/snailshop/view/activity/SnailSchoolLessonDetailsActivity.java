/*
 * Shows one lesson's detail screen: it reads the lesson id from the launching intent, fetches the
 * lesson over the network, then fills the video player, a header and an image list, and shows or
 * hides the purchase bar. Buying goes buyLesson → showPayWayPop → createOrder, which creates an
 * order on the server and hands the returned payload either to the Alipay SDK on a background
 * thread or to the WeChat SDK, whose result comes back later as a WXPayResultEvent. Both payment
 * paths end in applyPaySuccess, which toggles the purchase bar and the middle overlay. mLessonBean
 * stays null until getLessonInfo succeeds, and the purchase paths check it before use.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.SnailLessonDetailsImageAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.bean.PayResponseBean;
import com.calritia.snailshop.customview.BuyBottomPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivitySnailSchoolLessonDetailsBinding;
import com.calritia.snailshop.databinding.HeaderSnailLessonDetailsBinding;
import com.calritia.snailshop.event.WXPayResultEvent;
import com.calritia.snailshop.pay.PayResult;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.snail.common.utils.DialogHelper;
import com.snail.common.utils.GlideApp;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.GSYBaseDetailActivity;
import com.snail.shop.common.util.GSYHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SnailSchoolLessonDetailsActivity
  extends GSYBaseDetailActivity<NullViewModel, ActivitySnailSchoolLessonDetailsBinding, StandardGSYVideoPlayer> {


  /**
   * Read from the "lesson_id" extra in init; stays 0 when the extra is absent and is sent
   * unchanged to getSchoolLessonInfo.
   */
  private int mLessonId = 0;

  /**
   * Inflated in initRecyclerView and set as the adapter's header view, so the title, teacher and
   * category rows scroll above the images.
   */
  private HeaderSnailLessonDetailsBinding mHeaderBinding;
  private SnailLessonDetailsImageAdapter mImagesAdapter;

  /**
   * The same list object is handed to the adapter, and showLessonInfo appends to it and then
   * notifies; assigning a new list here would leave the adapter showing the old one.
   */
  private List<LessonBean.ImagesBean> mImageList;
  /**
   * Null until a successful lesson response; createOrder and showPayWayPop return early while it
   * is null.
   */
  private LessonBean mLessonBean;

  /**
   * Read by getGSYVideoOptionBuilder, so showLessonInfo sets it before calling
   * initVideoBuilderMode.
   */
  private String videoUrl;
  private String outUrl;

  /**
   * Created in initPlayer without a parent and given to the player as its thumbnail;
   * showLessonInfo loads the cover image into it.
   */
  private ImageView mCoverImageView;

  /**
   * Puts the id under the same "lesson_id" key that init reads back.
   */
  public static void start(Activity activity, int lessonId) {
    Intent i = new Intent(activity, SnailSchoolLessonDetailsActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("lesson_id", lessonId);
    i.putExtras(bundle);
    activity.startActivity(i);
  }


  @Override
  protected void init(Bundle savedInstanceState) {
    // getExtras() is dereferenced directly, so this screen must be launched with an extras bundle,
    // as start always supplies.
    mLessonId = getIntent().getExtras().getInt("lesson_id", 0);
    // initPlayer and initRecyclerView create the cover view, header and image list that the lesson
    // response handler later fills.
    initPlayer();
    initEvent();
    initRecyclerView();
    getLessonInfo();
  }

  @Override
  public StandardGSYVideoPlayer getGSYVideoPlayer() {
    return mBinding.playerLessonDetails;
  }

  /**
   * Uses whatever videoUrl holds at the moment of the call, together with the cover view as the
   * thumbnail.
   */
  @Override
  public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
    return GSYHelper.getSimpleVideoBuiler(videoUrl)
      .setThumbImageView(mCoverImageView);
  }


  @Override
  protected void initStatusBar() {
    fullScreen();
  }

  private void initPlayer() {
    // The player's own back button is hidden because ivLessonDetailsBack already finishes the
    // screen through onClick.
    mBinding.playerLessonDetails.getBackButton().setVisibility(View.GONE);
    mCoverImageView = new ImageView(this);
  }

  private void initEvent() {
    // The activity itself is the listener for these views; onClick dispatches on the view id.
    mBinding.vLessonDetailsMiddle.setOnClickListener(this);
    mBinding.btnLessonOldPrice.setOnClickListener(this);
    mBinding.btnLessonNowPrice.setOnClickListener(this);
    mBinding.ivLessonDetailsBack.setOnClickListener(this);
  }

  private IWXAPI mWxApi;
  private int mPayWay;
  /**
   * Set to true just before the WeChat request is sent and cleared by the first result event, so
   * result events for payments not started here are ignored.
   */
  private boolean mWxPayPending;

  private void initRecyclerView() {
    // Inflated with a null parent and attachToParent false, because the adapter's setHeaderView
    // places the root view itself.
    mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_snail_lesson_details, null, false);

    mBinding.rvLessonDetails.setLayoutManager(new LinearLayoutManager(this));
    ((SimpleItemAnimator)mBinding.rvLessonDetails.getItemAnimator()).setSupportsChangeAnimations(false);

    mImageList = new ArrayList<>();
    mImagesAdapter = new SnailLessonDetailsImageAdapter(mImageList);
    mImagesAdapter.bindToRecyclerView(mBinding.rvLessonDetails);

    mImagesAdapter.setHeaderView(mHeaderBinding.getRoot());

  }

  /**
   *  需要支付或者加入
   */
  private void showNeedPay() {
    // Shown when the middle overlay is tapped; it only dismisses and does not start a purchase.
    new MaterialDialog.Builder(this)
      .title("温馨提示")
      .content("你尚未购买该课程，请购买后观看！")
      .positiveText("确定")
      .onPositive(new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
          dialog.dismiss();
        }
      }).show();
  }


  private void createOrder(int payWay, String payWayName) {
    // Without a loaded lesson there are no lesson, category or lecturer ids to send, so no order
    // is created.
    if (mLessonBean == null)
      return;

    // Dismissed in doFinally after success or error, and also inside onNextWithCatchError.
    DialogHelper.showProgressDialog(this);
    NetApi.getInstance().createBuyLessonOrder(mLessonBean.getLesson_id(), mLessonBean.getCategory_id(),
        mLessonBean.getLecturer_id(), payWay, payWayName)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doFinally(new Action() {
        @Override
        public void run() throws Exception {
          DialogHelper.dismissProgressDialog();
        }
      })
      .subscribe(new BaseSubscriber<BaseEntity<PayResponseBean>>(this) {
        @Override
        public void onNextWithCatchError(BaseEntity<PayResponseBean> payResponseBeanBaseEntity) {
          super.onNextWithCatchError(payResponseBeanBaseEntity);
          DialogHelper.dismissProgressDialog();

          // On success, type 1 (free lesson) skips any payment step and goes straight to success;
          // otherwise a non-empty Alipay body wins over wx_resp, and if neither is present nothing
          // further happens and the purchase bar stays as it was.
          if (payResponseBeanBaseEntity.isSuccess()) {
            if (mLessonBean.getType() == 1) {//0元直接加入成功
              applyPaySuccess(true);
              return;
            }

            PayResponseBean payData = payResponseBeanBaseEntity.getData();
            if (payData != null) {
              PayResponseBean.DataBean data = payData.getData();
              String aliData = data.getAlipay_body();
              if (!TextUtils.isEmpty(aliData)) {
                payFromAlipay(aliData);
              } else {
                PayResponseBean.DataBean.WxRespBean wxData = data.getWx_resp();
                if (wxData != null) {
                  payFromWx(wxData);
                }
              }
            }
          }

        }
      });


  }

  /**
   * Picks the displayed price: 0 for type 1, otherwise the discount price when showCurrentPrice is
   * true and the original price when false; for example, a non-plus user reaches here with false,
   * so getOriginal_price() is shown.
   */
  private void showPayWayPop(boolean showCurrentPrice) {
    if (mLessonBean == null) {
      ToastUtils.showSingleToast("课程信息获取失败，请重试");
      return;
    }
    double money = 0;
    if (mLessonBean.getType() == 1) {
      money = 0.0;
    } else {
      money = showCurrentPrice ? mLessonBean.getDiscount_price() : mLessonBean.getOriginal_price();
    }

    BuyBottomPopup popup = new BuyBottomPopup(this);
    popup.setPrice(NumberUtils.saveTwo(money) + "元");
    popup.setOnMyItemClickListener(new BuyBottomPopup.OnMyItemClickListener() {
      @Override
      public void onAilPayClick() {
        // Each popup item maps to the payWay code and label sent with the order: 3 for the Alipay
        // item, 4 for the WeChat item.
        createOrder(3, "支付宝支付");
      }

      @Override
      public void onWeiClick() {
        createOrder(4, "微信支付");
      }
    });
    // Anchored to the bottom purchase bar.
    popup.showPopupWindow(mBinding.llLessonDetailsBottom, this);
  }


  @Override
  public void onClick(View v) {
    int vId = v.getId();
    if (vId == R.id.iv_lesson_details_back) {
      finish();
    } else if (vId == R.id.btn_lesson_now_price) {
      buyLesson();
    } else if (vId == R.id.v_lesson_details_middle) {
      showNeedPay();
    }
  }

  /**
   * Plus users go straight to the discounted price; other users first see a dialog saying the
   * original price applies, and the popup opens with the original price only after they press OK.
   */
  private void buyLesson() {
    if (!Constant.isPlusVersion()) {
      new MaterialDialog.Builder(this)
        .title("温馨提示")
        .content(String.format("您还不是%s，购买该课程需原价支付！", Constant.getTipEntity().getPlusString()))
        .positiveText("确定")
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            dialog.dismiss();
            showPayWayPop(false);
          }
        }).build().show();


    } else {
      showPayWayPop(true);
    }
  }

  /**
   * Runs once per successful lesson response, and from init only, so the image list starts empty
   * each time it runs.
   */
  private void showLessonInfo(LessonBean data) {
    mLessonBean = data;
    this.videoUrl = data.getVideo_url();
    this.outUrl = data.getOut_url();

    //原价显示删除线
    mBinding.btnLessonOldPrice.getPaint().setFlags(mBinding.btnLessonOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    //显示封面
    GlideApp.with(this).load(data.getImg_url()).centerCrop().into(mCoverImageView);

    // Placed after videoUrl is assigned because the option builder reads that field.
    initVideoBuilderMode();

    mHeaderBinding.tvHeaderLessonsDetalilsTitle.setText(data.getDesc());
    mHeaderBinding.tvHeaderLessonsDetalilsTeacher.setText("主讲导师：" + data.getLecturer().getName());
    mHeaderBinding.tvHeaderLessonsDetalilsCategory.setText(data.getCategory_name());

    //列表
    mImageList.addAll(data.getImages());
    mImagesAdapter.notifyDataSetChanged();

    // Type -1 and an already bought lesson (is_buy 1) both hide the purchase bar and the overlay;
    // only otherwise are they shown and the prices filled, with type 1 labelled as free instead of
    // showing the discount price.
    if (mLessonBean.getType() == -1) {
      mBinding.llLessonDetailsBottom.setVisibility(View.GONE);
      mBinding.vLessonDetailsMiddle.setVisibility(View.GONE);
    } else {
      if (data.getIs_buy() == 1) {
        mBinding.llLessonDetailsBottom.setVisibility(View.GONE);
        mBinding.vLessonDetailsMiddle.setVisibility(View.GONE);
      } else {
        mBinding.llLessonDetailsBottom.setVisibility(View.VISIBLE);
        mBinding.vLessonDetailsMiddle.setVisibility(View.VISIBLE);
        mBinding.btnLessonOldPrice.setText("原价：" + NumberUtils.saveTwo(data.getOriginal_price()));
        //0元购  type 1== 0元
        mBinding.btnLessonNowPrice.setText(mLessonBean.getType() == 1 ? "0元购" : "蜗牛VIP：" + NumberUtils.saveTwo(data.getDiscount_price()));
      }
    }
  }

  /**
   * Only a successful response with non-null data reaches showLessonInfo; in every other case the
   * views stay empty and mLessonBean stays null, so the buy paths refuse to act.
   */
  private void getLessonInfo() {
    DialogHelper.showProgressDialog(this);
    NetApi.getInstance().getSchoolLessonInfo(CustomApp.shopId, mLessonId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doFinally(new Action() {
        @Override
        public void run() throws Exception {
          DialogHelper.dismissProgressDialog();
        }
      })
      .subscribe(new BaseSubscriber<BaseEntity<LessonBean>>(this) {
        @Override
        public void onNextWithCatchError(BaseEntity<LessonBean> data) {
          super.onNextWithCatchError(data);
          if (data.isSuccess()) {
            if (data.data != null) {
              showLessonInfo(data.data);
            }
          }
        }
      });
  }


  @Override
  protected void createViewModel() {

  }

  @Override
  protected int layoutId() {
    return R.layout.activity_snail_school_lesson_details;
  }


  /**
   * payV2 blocks until the Alipay flow returns, so it runs on a new thread; its result map travels
   * in a Message whose obj is cast back to a map on the main thread, and what is never read.
   */
  private void payFromAlipay(String alipayBody) {
    Observable.create(new ObservableOnSubscribe<Message>() {
      @Override
      public void subscribe(ObservableEmitter<Message> e) throws Exception {
        PayTask alipay = new PayTask(SnailSchoolLessonDetailsActivity.this);

        // The second argument asks the SDK to show its own loading indicator while paying.
        Map<String, String> result = alipay.payV2(alipayBody, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;

        e.onNext(msg);
      }
    }).subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseSubscriber<Message>(this) {
        @Override
        public void onNextWithCatchError(Message msg) {
          super.onNextWithCatchError(msg);
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          String resultStatus = payResult.getResultStatus();

          Log.e("ali result", "===>" + resultStatus);
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            applyPaySuccess(true);
          } else {
            // Every status other than the success code is reported as a failed purchase.
            applyPaySuccess(false);
          }
        }
      });
  }

  private void payFromWx(PayResponseBean.DataBean.WxRespBean wxData) {
    // The app id comes from the server response and is used both to create and to register the API
    // before sending.
    mWxApi = WXAPIFactory.createWXAPI(this, wxData.getAppid());
    mWxApi.registerApp(wxData.getAppid());
    PayReq req = new PayReq();
    req.appId = wxData.getAppid();
    req.partnerId = wxData.getPartnerid();
    req.prepayId = wxData.getPrepayid();
    req.packageValue = wxData.getPackageX();
    req.nonceStr = wxData.getNoncestr();
    req.timeStamp = wxData.getTimestamp();
    req.sign = wxData.getTimestamp();
    // Set before sendReq so that a result event arriving after the request is sent is accepted by
    // WXPayResult.
    mWxPayPending = true;
    mWxApi.sendReq(req);
  }

  /**
   *  微信支付结果回调通知
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void WXPayResult(WXPayResultEvent event) {
    // Only results for a WeChat payment started from this page are handled here.
    if (!mWxPayPending) {
      return;
    }
    // Cleared before the result is applied, so a duplicate event for the same payment is ignored.
    mWxPayPending = false;
    Log.e("wex result", "===>" + event.code);
    // Code 0 counts as success; any other code counts as failure.
    applyPaySuccess(event.code == 0);
  }

  /**
   * Success hides the purchase bar and overlay; failure shows them again so the user can retry.
   */
  private void applyPaySuccess(boolean success) {
    if (success) {
      ToastUtils.showSingleToast("购买成功");
      mBinding.llLessonDetailsBottom.setVisibility(View.GONE);
      mBinding.vLessonDetailsMiddle.setVisibility(View.GONE);
    } else {
      ToastUtils.showSingleToast("购买失败");
      mBinding.llLessonDetailsBottom.setVisibility(View.VISIBLE);
      mBinding.vLessonDetailsMiddle.setVisibility(View.VISIBLE);
    }
  }


  /**
   * Forces the image rows to rebind after a configuration change such as rotation.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    if (this.mImagesAdapter != null) {
      this.mImagesAdapter.notifyDataSetChanged();
    }

  }
}
