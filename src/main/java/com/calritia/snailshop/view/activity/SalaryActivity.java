/*
 * Shows five salary report tabs, each a ReportClerkFragment built with its own index, all loaded
 * into one container up front; a radio group chooses which one is visible, and mCurrentIndex
 * tracks it so that reselecting the same tab does nothing.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.ReportClerkFragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class SalaryActivity extends BaseNewActivity {

	/**
	 * Tab indexes double as slots in mFragments and as the argument each fragment is created with.
	 */
	public final int FIRST = 0;// 第一个Fragment
	public final int SECOND = 1;
	public final int THIRD = 2;
	public final int FOURTH = 3;
	public final int FIFTH = 4;

	private SupportFragment[] mFragments = new SupportFragment[5];
	private int mCurrentIndex = FIRST;

	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.rg_salary)
	RadioGroup rgSalary;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// initView must run first, since the listener set by initEvent reads mFragments.
		initView();
		initEvent();
	}


	private void initView() {
		titleName.setText("工资");
		mFragments[FIRST] =ReportClerkFragment.newInstance(FIRST);
		mFragments[SECOND] =ReportClerkFragment.newInstance(SECOND);
		mFragments[THIRD] = ReportClerkFragment.newInstance(THIRD);
		mFragments[FOURTH] = ReportClerkFragment.newInstance(FOURTH);
		mFragments[FIFTH] = ReportClerkFragment.newInstance(FIFTH);
		ISupportFragment[] fragments = new ISupportFragment[] {mFragments[FIRST], mFragments[SECOND], mFragments[THIRD],mFragments[FOURTH]
				,mFragments[FIFTH]};
		// Loads all five fragments at once and shows the one at mCurrentIndex, so later tab
		// changes only toggle visibility.
		loadMultipleRootFragment(R.id.fl_salary_root, mCurrentIndex, fragments);

	}

	private void initEvent() {
		rgSalary.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Unlisted ids leave the current tab as it is.
				switch (checkedId) {
					case R.id.rb_salary_today:
						switchTab(FIRST);
					break;
					case R.id.rb_salary_month:
						switchTab(SECOND);
						break;
					case R.id.rb_salary_last_month:
						switchTab(THIRD);
						break;
					case R.id.rb_salary_total:
						switchTab(FOURTH);
						break;
					case R.id.rb_salary_custom:
						switchTab(FIFTH);
						break;
				}
			}
		});
	}

	private void switchTab(int position) {
		// E.g. with tab 1 shown, choosing 1 returns early; otherwise mCurrentIndex is updated
		// after the fragment is shown, so it names what is on screen.
		if (position == mCurrentIndex) return;
		showHideFragment(mFragments[position]);
		mCurrentIndex = position;
	}


	@OnClick(R.id.title_left)
	public void onViewClicked() {
		finishIsOpenHome();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_salary;
	}
}
