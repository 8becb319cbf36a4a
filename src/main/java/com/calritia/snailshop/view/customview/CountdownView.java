/*
 * Frame layout that shows a days, hours, minutes and seconds countdown under a caption, driven by
 * an Android CountDownTimer that ticks every second. initAndStartTime sets the caption, draws the
 * starting value at once, then replaces any running timer with a new one. Each tick and the finish
 * callback redraw the four two-digit fields through setTime. cancelTime stops the timer and leaves
 * whatever was last drawn.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.NumberUtils;

public class CountdownView extends FrameLayout {
  private CountDownTimer mTimer;
  private ViewHolder mCountDown;
  /**
   * Tick interval in milliseconds.
   */
  private final Long INTERVAL = 1000L;
  private Long mTime;

  public CountdownView(Context context) {
    super(context);
    init(context);
  }

  public CountdownView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_count_down, null);
    mCountDown = new ViewHolder(view);
    // The inflated layout fills the width and wraps its content's height.
    addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    initView();
  }

  private void initView() {
    mCountDown.tvVDountDownTip.setText("距离活动结束仅剩");
  }


  public void initAndStartTime(long diffTime) {
    initAndStartTime("距离活动结束仅剩", diffTime);
  }

  public void initAndStartTime(String decr, long diffTime) {
    mCountDown.tvVDountDownTip.setText(decr);
    // Draws the start value directly from diffTime before the timer begins ticking.
    setTime(diffTime);
    startDown(diffTime);
  }

  private void startDown(long diffTime) {
    // Cancelling the old timer first stops two timers from writing the same fields.
    if (null != mTimer) {
      mTimer.cancel();
      mTimer = null;
    }
    // If diffTime is zero or negative, CountDownTimer.start calls onFinish straight away, so the
    // display reads all zeros.
    mTimer = new CountDownTimer(diffTime, INTERVAL) {
      @Override
      public void onTick(long millisUntilFinished) {
        setTime(millisUntilFinished);
      }

      @Override
      public void onFinish() {
        setTime(0L);
      }
    };
    mTimer.start();
  }

  private void setTime(long millis) {
    // Each unit subtracts the larger units already taken, all in long arithmetic; 90061000 ms
    // yields 1 day, 1 hour, 1 minute and 1 second, shown as 01 01 01 01.
    long day = millis / 1000 / 60 / 60 / 24;
    long hour = (millis - day * 1000 * 60 * 60 * 24) / 1000 / 60 / 60;
    long minute = (millis - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60) / 1000 / 60;
    long second = (millis - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60 - minute * 1000 * 60) / 1000;
    long millisecond = (millis - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60 - minute * 1000 * 60 - second * 1000);

    mCountDown.tvVDountDownDay.setText(NumberUtils.formatTwoDigits(day));
    mCountDown.tvVDountDownHour.setText(NumberUtils.formatTwoDigits(hour));
    mCountDown.tvVDountDownMinute.setText(NumberUtils.formatTwoDigits(minute));
    mCountDown.tvVDountDownSecond.setText(NumberUtils.formatTwoDigits(second));
  }

  /**
   * Does nothing when no timer is running, and leaves the digits showing their last values.
   */
  public void cancelTime() {
    if (null != mTimer) {
      mTimer.cancel();
      mTimer = null;
    }
  }

  static class ViewHolder {
    @BindView(R.id.tv_v_dount_down_tip)
    TextView tvVDountDownTip;
    @BindView(R.id.tv_v_dount_down_day)
    TextView tvVDountDownDay;
    @BindView(R.id.ll_v_dount_down_day)
    LinearLayout llVDountDownDay;
    @BindView(R.id.tv_v_dount_down_hour)
    TextView tvVDountDownHour;
    @BindView(R.id.ll_v_dount_down_hour)
    LinearLayout llVDountDownHour;
    @BindView(R.id.tv_v_dount_down_minute)
    TextView tvVDountDownMinute;
    @BindView(R.id.ll_v_dount_down_minute)
    LinearLayout llVDountDownMinute;
    @BindView(R.id.tv_v_dount_down_second)
    TextView tvVDountDownSecond;
    @BindView(R.id.ll_v_dount_down_second)
    LinearLayout llVDountDownSecond;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
