/*
 * Hosts three attendance tabs (punch, work and settings) as fragments in one container and
 * switches among them from a bottom bar of three layouts. On init it may show a one-time image
 * guide, hides the bottom bar when a shop permission check fails, then creates or recovers the
 * fragments and picks the starting tab from the "initPage" intent extra. The back key and
 * finishAttendance both leave through finishIsOpenHome.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.GuideDialog;
import com.calritia.snailshop.view.fragment.AttendancePunchFragment;
import com.calritia.snailshop.view.fragment.AttendanceSettingFragment;
import com.calritia.snailshop.view.fragment.AttendanceWorkFragment;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class AttendanceHomeActivity extends BaseNewActivity {


  @BindView(R.id.cl_ah_punch)
  ConstraintLayout clAhPunch;
  @BindView(R.id.cl_ah_work)
  ConstraintLayout clAhWork;
  @BindView(R.id.cl_ah_setting)
  ConstraintLayout clAhSetting;
  @BindView(R.id.ll_ah_bottom)
  LinearLayout llAhBottom;

  /**
   * Indexes into mFragments; index 0 is punch, 1 is work and 2 is settings, matching the order the
   * fragments are created and loaded.
   */
  public final int FIRST = 0;
  public final int SECOND = 1;
  public final int THREE = 2;

  /**
   * Filled only in initView; changePunch, changeWork and changeSetting read it, so they must not
   * run before initView.
   */
  private SupportFragment[] mFragments = new SupportFragment[3];

  @Override
  protected int getContentViewId() {
    return R.layout.activity_attendance_home;
  }

  @Override
  protected int setStatusBarColor() {
    return R.color.attendance_theme_color;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    // Runs before initView, so the guide dialog is requested before the fragments are loaded.
    showGuide();
    initView();
  }

  /**
   * Only store managers see the guide; the flag defaults to true when absent, so the first
   * eligible launch shows it, and it is then stored as false so later launches skip it.
   */
  private void showGuide() {
    if(!Constant.isStoreManager()){
        return;
    }
    boolean isShowGuide = (Boolean) CustomApp.sp.getObject(
        "is_show_attendance_guide", true, "b");
    if (isShowGuide) {
      ArrayList<Integer> idsList = new ArrayList<>();
      idsList.add(R.drawable.attendance_index_1);
      idsList.add(R.drawable.attendance_index_2);
      idsList.add(R.drawable.attendance_index_3);
      idsList.add(R.drawable.attendance_index_4);
      // The dialog pages through the four drawables in the order they were added.
      GuideDialog.newIdsInstance(idsList).show(mContext.getFragmentManager(), "GUID");
      CustomApp.sp.putObject("is_show_attendance_guide", false, "b");
    }
  }

  private void initView() {
    // When the check fails the bar is gone and tabs cannot be tapped, though initPage can still
    // open the work or settings tab.
    if (GetActualValues.checkShopPower("59")){
      llAhBottom.setVisibility(View.VISIBLE);
    }else{
      llAhBottom.setVisibility(View.GONE);
    }
    // Punch starts selected, matching the fragment at index FIRST that is shown first.
    clAhPunch.setSelected(true);
    // A non-null result means the fragments survived activity recreation, so they are reused
    // instead of created again, which would add duplicates.
    SupportFragment firstFragment = findFragment(AttendancePunchFragment.class);
    if (firstFragment == null) {
      mFragments[FIRST] = AttendancePunchFragment.newInstance();
      mFragments[SECOND] = AttendanceWorkFragment.newInstance();
      mFragments[THREE] = AttendanceSettingFragment.newInstance();

      // Adds all three fragments into fl_ah_root at once and shows the one at index FIRST, hiding
      // the others.
      loadMultipleRootFragment(R.id.fl_ah_root, FIRST,
          mFragments[FIRST],
          mFragments[SECOND],
          mFragments[THREE]);
    } else {
      // 这里代表是已经创建了的fragment
      // 直接为其赋值就好
      mFragments[FIRST] = firstFragment;
      mFragments[SECOND] = findFragment(AttendanceWorkFragment.class);
      mFragments[THREE] = findFragment(AttendanceSettingFragment.class);
    }
    // A value of 1 opens work and 2 opens settings; 0, the default when the extra is absent, or
    // any other value leaves punch showing.
    int initPage = getIntent().getIntExtra("initPage", 0);
    if (initPage == 1) {
      changeWork();
    } else if (initPage == 2) {
      changeSetting();
    }
  }


  /**
   * Receives clicks on the three tab layouts and switches to the matching tab.
   */
  @OnClick({R.id.cl_ah_punch, R.id.cl_ah_work, R.id.cl_ah_setting})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.cl_ah_punch:
        changePunch();
        break;
      case R.id.cl_ah_work:
        changeWork();
        break;
      case R.id.cl_ah_setting:
        changeSetting();
        break;
      default:
    }
  }

  /**
   * Each change method marks exactly one tab selected and shows its fragment through
   * showHideFragment, which hides the others.
   */
  private void changePunch() {
    clAhPunch.setSelected(true);
    clAhWork.setSelected(false);
    clAhSetting.setSelected(false);
    showHideFragment(mFragments[FIRST]);
  }

  private void changeWork() {
    clAhPunch.setSelected(false);
    clAhWork.setSelected(true);
    clAhSetting.setSelected(false);
    showHideFragment(mFragments[SECOND]);
  }

  private void changeSetting() {
    clAhPunch.setSelected(false);
    clAhWork.setSelected(false);
    clAhSetting.setSelected(true);
    showHideFragment(mFragments[THREE]);
  }

  /**
   * Gives callers the same exit the back key uses.
   */
  public void finishAttendance() {
    finishIsOpenHome();
  }


  /**
   * Consumes the back key by returning true, so the default back handling never runs; other keys
   * go to the superclass.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishIsOpenHome();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
