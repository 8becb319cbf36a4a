/*
 * Walks a user through adding, editing or deleting a monitoring device across up to three screens,
 * chosen by an int step from the launching Intent. init reads "step" and an optional "device" from
 * the extras, attaches the presenter and passes it the step; initSetup then inflates only that
 * step's ViewStub. Steps 0 and 1 each launch the next step for a result and finish with RESULT_OK
 * when an OK result returns, so a success at step 2 travels back to the first caller. Step 2 keeps
 * mDevice in sync with three text fields and hands it to the presenter to save or delete.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.LiveDeviceBean;
import com.calritia.snailshop.contract.LiveDeviceSetupContract;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.LiveDeviceSetupPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ClipUtls;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.shop.mvvm.ui.activity.LiveDeviceFeedbackAct;

public class LiveDeviceSetupActivity extends BaseNewActivity implements
    LiveDeviceSetupContract.LiveDeviceSetupContractView, View.OnClickListener {

  @BindView(R.id.iv_dark_back)
  ImageView ivDarkBack;
  @BindView(R.id.tv_title_right)
  TextView tvTitleRight;
  /**
   * Stays 0 when the Intent carries no extras or no "step" key.
   */
  private int mStep;
  private boolean isDel;

  private LiveDeviceSetupPresenterImpl mPresenter;

  /**
   * Null in add mode until initStep2 creates an empty bean; in edit mode it is the parcelled
   * device from the list.
   */
  private LiveDeviceBean mDevice;

  /**
   * The caller's bundle is reused with "step" added, so a "device" extra and the step travel
   * together; a null bundle carries only the step.
   */
  public static void startForResult(Activity activity, int step, Bundle bundle, int requestCode) {
    Intent intent = new Intent(activity, LiveDeviceSetupActivity.class);
    if (bundle == null) {
      bundle = new Bundle();
    }
    bundle.putInt("step", step);
    intent.putExtras(bundle);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    mPresenter = new LiveDeviceSetupPresenterImpl();
    mPresenter.attachView(this);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      mStep = bundle.getInt("step", 0);
      mDevice = bundle.getParcelable("device");
    }
    mPresenter.setStep(mStep);
  }

  @Override
  public void initSetup(int step) {
    // Each case inflates only its own ViewStub, so the other screens are never created.
    switch (step) {
      case Step.STEP_0:
        // 业务介绍界面
        View stepZero = ((ViewStub) findViewById(R.id.vs_ld_step_0)).inflate();
        stepZero.findViewById(R.id.iv_live_device_bind).setOnClickListener(this);
        stepZero.findViewById(R.id.iv_live_device_info).setOnClickListener(this);
        break;
      case Step.STEP_1:
        // 设备是否安装好界面
        View stepOne = ((ViewStub) findViewById(R.id.vs_ld_step_1)).inflate();
        stepOne.findViewById(R.id.btn_live_device_step_1_confirm).setOnClickListener(this);
        break;
      case Step.STEP_2:
        // 绑定设备 填写设备名称和直播流地址
        mLoadingDialog = new LoadingDialog(this);
        View stepTwo = ((ViewStub) findViewById(R.id.vs_ld_step_2)).inflate();
        initStep2(stepTwo);
        break;
      default:
        break;
    }
  }

  private void initStep2(View stepTwo) {
    // Returns unless this activity was itself started at step 2, whatever view is passed in.
    if (mStep != Step.STEP_2) return;
    if (mDevice == null) {
      mDevice = new LiveDeviceBean();
    } else {
      // An id above zero marks a saved device, and only then is the delete action in the title
      // shown.
      if (mDevice.getId() > 0) {
        tvTitleRight.setVisibility(View.VISIBLE);
      }
    }
    stepTwo.findViewById(R.id.btn_edit_device_confirm).setOnClickListener(this);
    TextView mSpanTv = stepTwo.findViewById(R.id.tv_device_copy_url);
    TextView mSpanTv1 = stepTwo.findViewById(R.id.tv_device_copy_url_1);
    TextView mSpanTv2 = stepTwo.findViewById(R.id.tv_device_copy_url_2);
    TextView mSpanTv3 = stepTwo.findViewById(R.id.tv_device_copy_url_3);
    // Heading line, URL, then a trailing hint; every span below is located by indexOf within this
    // exact text.
    String tips = String.format("%s%s%s", "萤石摄像头获取流地址教程：复制教程地址\n",
        "https://wiki.example/camera-stream-guide-1", "（点击查看）");
    SpannableString mSp = new SpannableString(tips);
    // Worked example: the heading before the copy phrase is 13 characters and the phrase is 6, so
    // the spans cover indices 13 to 19, ending just before the newline.
    int end1 = tips.indexOf("复制教程地址") + "复制教程地址".length();
    mSp.setSpan(new UnderlineSpan(), tips.indexOf("复制教程地址"), end1,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mSp.setSpan(new ForegroundColorSpan(Color.parseColor("#1377FF")),
        tips.indexOf("复制教程地址"), end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    // Tapping the copy phrase puts the URL on the clipboard and shows a toast, while tapping the
    // URL itself opens it through ActivityJump.jumpUrl.
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        ClipUtls.putTextIntoClip(LiveDeviceSetupActivity.this,
            "https://wiki.example/camera-stream-guide-1");
        showMsg("已复制到剪切板");
      }
    };
    // Underline, colour and click handling all share one range, so the styled text is exactly the
    // tappable text.
    mSp.setSpan(clickableSpan, tips.indexOf("复制教程地址"), end1,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    int end2 = tips.indexOf("https://wiki.example/camera-stream-guide-1")
        + "https://wiki.example/camera-stream-guide-1".length();
    mSp.setSpan(new UnderlineSpan(),
        tips.indexOf("https://wiki.example/camera-stream-guide-1"), end2,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mSp.setSpan(new ForegroundColorSpan(Color.parseColor("#1377FF")),
        tips.indexOf("https://wiki.example/camera-stream-guide-1"), end2,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    ClickableSpan clickableSpan1 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        ActivityJump
            .jumpUrl(LiveDeviceSetupActivity.this, "https://wiki.example/camera-stream-guide-1", true);
      }
    };
    mSp.setSpan(clickableSpan1,
        tips.indexOf("https://wiki.example/camera-stream-guide-1"), end2,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mSpanTv.setText(mSp);
    // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
    mSpanTv.setMovementMethod(LinkMovementMethod.getInstance());

    // Same layout and span ranges as the first guide, built for the second URL.
    String tips1 = String
        .format("%s%s%s", "TP-Link安防摄像头取流地址教程：复制教程地址\n",
            "https://wiki.example/camera-stream-guide-2", "（点击查看）");
    SpannableString mSp1 = new SpannableString(tips1);
    int end3 = tips1.indexOf("复制教程地址") + "复制教程地址".length();
    mSp1.setSpan(new UnderlineSpan(), tips1.indexOf("复制教程地址"), end3,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mSp1.setSpan(new ForegroundColorSpan(Color.parseColor("#1377FF")),
        tips1.indexOf("复制教程地址"), end3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    ClickableSpan clickableSpan2 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        ClipUtls.putTextIntoClip(LiveDeviceSetupActivity.this,
            "https://wiki.example/camera-stream-guide-2");
        showMsg("已复制到剪切板");
      }
    };
    mSp1.setSpan(clickableSpan2, tips1.indexOf("复制教程地址"), end3,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    int end4 = tips1.indexOf("https://wiki.example/camera-stream-guide-2")
        + "https://wiki.example/camera-stream-guide-2".length();
    mSp1.setSpan(new UnderlineSpan(),
        tips1.indexOf("https://wiki.example/camera-stream-guide-2"), end4,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mSp1.setSpan(new ForegroundColorSpan(Color.parseColor("#1377FF")),
        tips1.indexOf("https://wiki.example/camera-stream-guide-2"), end4,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    ClickableSpan clickableSpan3 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        ActivityJump.jumpUrl(LiveDeviceSetupActivity.this,
            "https://wiki.example/camera-stream-guide-2", true);
      }
    };
    mSp1.setSpan(clickableSpan3,
        tips1.indexOf("https://wiki.example/camera-stream-guide-2"), end4,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mSpanTv1.setText(mSp1);
    mSpanTv1.setMovementMethod(LinkMovementMethod.getInstance());

    String tips2 = "小米摄像头：\n";
    String tips22 = "因小米生态限制，暂无法获取到直播流地址。建议选择其他品牌摄像头。";
    // Plain text only, with no spans or tap handling.
    mSpanTv2.setText(String.format("%s%s", tips2, tips22));

    String tips3 = "其他品牌：\n";
    String tips33 = "反馈更多摄像头品牌";
    SpannableString mSp3 = new SpannableString(String.format("%s%s", tips3, tips33));
    // Worked example: tips3 is 6 characters including the newline and tips33 is 9, so the spans
    // run from 6 to 15 and cover the whole link phrase.
    int end5 = tips3.concat(tips33).indexOf(tips33) + tips33.length();
    mSp3.setSpan(new UnderlineSpan(), tips3.concat(tips33).indexOf(tips33), end5,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mSp3.setSpan(new ForegroundColorSpan(Color.parseColor("#1377FF")),
        tips3.concat(tips33).indexOf(tips33), end5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    ClickableSpan clickableSpan4 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        ActivityJump.toActivity(LiveDeviceSetupActivity.this, LiveDeviceFeedbackAct.class);
      }
    };
    mSp3.setSpan(clickableSpan4, tips3.concat(tips33).indexOf(tips33), end5,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mSpanTv3.setText(mSp3);
    mSpanTv3.setMovementMethod(LinkMovementMethod.getInstance());
    EditText mEdDeviceName = stepTwo.findViewById(R.id.ed_device_name);
    EditText mEdHls = stepTwo.findViewById(R.id.ed_device_hls_url);
    EditText mEdRtmp = stepTwo.findViewById(R.id.ed_device_rtmp_url);
    // Fields are prefilled before the watchers are attached, so this setText does not trigger
    // them.
    mEdDeviceName.setText(mDevice.getName());
    mEdHls.setText(mDevice.getZb_hls_url());
    mEdRtmp.setText(mDevice.getZb_rtmp_url());
    // Each edit is written back into mDevice, so editDevice receives the current values without
    // reading the views.
    mEdDeviceName.addTextChangedListener(new CustomTextWatcher() {
      @Override
      protected void searchInput(String deviceName) {
        mDevice.setName(deviceName);
      }
    });
    mEdHls.addTextChangedListener(new CustomTextWatcher() {
      @Override
      protected void searchInput(String url) {
        mDevice.setZb_hls_url(url);
      }
    });
    mEdRtmp.addTextChangedListener(new CustomTextWatcher() {
      @Override
      protected void searchInput(String url) {
        mDevice.setZb_rtmp_url(url);
      }
    });
  }

  private void confirmToDel() {
    // The delete request is sent only on the positive button; the negative button just closes the
    // dialog.
    new MaterialDialog.Builder(mContext)
        .title(R.string.tips)
        .content("确认删除该设备？")
        .positiveColorRes(R.color.color_theme)
        .negativeColorRes(R.color.color_theme)
        .positiveText(R.string.confirm)
        .negativeText(R.string.cancel)
        .onPositive((dialog, which) -> mPresenter.delDevice(mDevice))
        .show();
  }

  @Override
  public void showLoading() {
    mLoadingDialog.showLoading();
  }

  @Override
  public void loadingDismiss(String desc) {
    mLoadingDialog.dismissLoading();
  }

  @OnClick({R.id.iv_dark_back, R.id.tv_title_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_dark_back:
        finish();
        break;
      // This title action is visible only for saved devices, so delete is reachable only in edit
      // mode.
      case R.id.tv_title_right:
        confirmToDel();
      default:
        break;
    }
  }

  @Override
  public void onClick(View v) {
    // Serves the clickable views of all three steps; any other id reaching here finishes the
    // activity.
    switch (v.getId()) {
      case R.id.iv_live_device_info:
        ActivityJump
            .pushJump(this, "purchase_mall_to_brand", 1191, null, false);
        break;
      case R.id.iv_live_device_bind:
        // Request code 0 is not checked on return; onActivityResult reacts to any RESULT_OK.
        startForResult(this, Step.STEP_1, null, 0);
        break;
      case R.id.btn_edit_device_confirm:
        // mDevice already holds the latest typed values through the text watchers.
        mPresenter.editDevice(mDevice);
        break;
      case R.id.btn_live_device_step_1_confirm:
        startForResult(this, Step.STEP_2, null, 0);
        break;
      case R.id.tv_device_copy_url:
        ActivityJump
            .jumpUrl(LiveDeviceSetupActivity.this, "https://wiki.example/camera-stream-guide-1", true);
        break;
      case R.id.tv_device_copy_url_1:
        ActivityJump
            .jumpUrl(LiveDeviceSetupActivity.this, "https://wiki.example/camera-stream-guide-2", true);
        break;
      case R.id.tv_device_copy_url_3:
        ActivityJump.toActivity(LiveDeviceSetupActivity.this, LiveDeviceFeedbackAct.class);
        break;
      default:
        finish();
    }
  }

  @Override
  public void onDeviceEditSuccess() {
    // RESULT_OK makes the list screen reload, or makes an earlier step finish in turn.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // There is no request-code check, so any OK return closes this step and passes OK back up the
    // chain.
    if (resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }


  /**
   * Values carried in the "step" extra; they select the stubs vs_ld_step_0, vs_ld_step_1 and
   * vs_ld_step_2 in initSetup.
   */
  public interface Step {

    int STEP_0 = 0;
    int STEP_1 = 1;
    int STEP_2 = 2;
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_live_device_setup;
  }
}
