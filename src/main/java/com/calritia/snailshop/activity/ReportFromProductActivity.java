/*
 * Shows product reports for one category, with three tabs (monthly, cumulative, custom), each
 * backed by its own fragment in one container. The category id and name come from the launching
 * intent; the name becomes the title, and the id is handed to each fragment when it is first
 * created. Changing tabs hides every fragment that exists, then shows the chosen one, or creates
 * and adds it under a fixed tag. Looking fragments up by tag in onCreate lets existing instances
 * be reused rather than added a second time.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.fargment.ProductCustomFragment;
import com.calritia.snailshop.fargment.ProductMonthFragment;
import com.calritia.snailshop.fargment.ProductTotalFragment;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 商品信息
 * 
 */
public class ReportFromProductActivity extends FragmentActivity implements View.OnClickListener {
	private TextView tv_reportFormProduct_month;
	private TextView tv_reportFormProduct_total;
	private TextView tv_reportFormProduct_custom;
	private TextView tv_reportFormProduct_title;
	private RelativeLayout rl_reportFormProduct_back;
	/**
	 * These three stay null until their tab is first opened, unless onCreate finds an existing
	 * instance by tag.
	 */
	private Fragment productMonthFragment; // 月度报表碎片Fragment
	private Fragment productCustomFragment; // 自定义报表碎片Fragment
	private Fragment productTotalFragment; // 累计报表碎片Fragment
	private String categoryId;
	private String categoryName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);

			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.white_background);// 通知栏所需颜色
		}
		setContentView(R.layout.activity_report_form_product);
		Bundle bundle = getIntent().getExtras();
		// The category id arrives under the extra key "member_id" and is passed to the fragments
		// under "categoryId".
		categoryId = bundle.getString("member_id");
		categoryName = bundle.getString("categoryName");
		Log.i("TAG", "categoryName===" + categoryName);
		Log.i("TAG", "categoryId===" + categoryId);
		// initView runs after the extras are read because it puts categoryName into the title.
		initView();
		initEvent();
		FragmentManager fm = getSupportFragmentManager();
		// Reusing tagged fragments from the manager stops a recreated activity from adding
		// duplicate fragments to the container.
		productMonthFragment = fm.findFragmentByTag("productMonth");
		productTotalFragment = fm.findFragmentByTag("productTotal");
		productCustomFragment = fm.findFragmentByTag("productCustom");
		tv_reportFormProduct_month.setSelected(true);
		setProductSelect(0);
	}

	private void initView() {
		rl_reportFormProduct_back = (RelativeLayout) findViewById(R.id.rl_reportFormProduct_back);
		tv_reportFormProduct_title = (TextView) findViewById(R.id.tv_reportFormProduct_title);
		tv_reportFormProduct_month = (TextView) findViewById(R.id.tv_reportFormProduct_month);
		tv_reportFormProduct_total = (TextView) findViewById(R.id.tv_reportFormProduct_total);
		tv_reportFormProduct_custom = (TextView) findViewById(R.id.tv_reportFormProduct_custom);
		tv_reportFormProduct_title.setText(categoryName);
	}

	private void initEvent() {
		rl_reportFormProduct_back.setOnClickListener(this);
		tv_reportFormProduct_month.setOnClickListener(this);
		tv_reportFormProduct_total.setOnClickListener(this);
		tv_reportFormProduct_custom.setOnClickListener(this);
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {

		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_reportFormProduct_back:
			finish();
			break;

		case R.id.tv_reportFormProduct_month:
			// Only one tab label is selected at a time; each branch sets its own tab and clears
			// the other two.
			tv_reportFormProduct_month.setSelected(true);
			tv_reportFormProduct_total.setSelected(false);
			tv_reportFormProduct_custom.setSelected(false);
			setProductSelect(0);
			break;

		case R.id.tv_reportFormProduct_total:
			tv_reportFormProduct_month.setSelected(false);
			tv_reportFormProduct_total.setSelected(true);
			tv_reportFormProduct_custom.setSelected(false);
			setProductSelect(1);
			break;
		case R.id.tv_reportFormProduct_custom:
			tv_reportFormProduct_month.setSelected(false);
			tv_reportFormProduct_total.setSelected(false);
			tv_reportFormProduct_custom.setSelected(true);
			setProductSelect(2);
			break;

		default:
			break;
		}
	}

	/**
	 * Hides every existing fragment, then shows the chosen one or creates it. For example, the
	 * first click on the cumulative tab (i = 1) hides the monthly fragment and adds a new
	 * ProductTotalFragment tagged "productTotal"; later clicks only show it.
	 */
	private void setProductSelect(int i) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideFragment(transaction);
		// The arguments bundle is attached only when a fragment is created; showing an existing
		// one does not pass it again.
		Bundle bundle = new Bundle();
		bundle.putString("categoryId", categoryId); // 将分类id传递过去
		switch (i) {
		case 0:
			if (productMonthFragment == null) {
				productMonthFragment = new ProductMonthFragment();
				productMonthFragment.setArguments(bundle);
				transaction.add(R.id.fragment_reportFormProduct, productMonthFragment, "productMonth");
			} else {
				transaction.show(productMonthFragment);
			}
			break;
		case 1:
			if (productTotalFragment == null) {
				productTotalFragment = new ProductTotalFragment();
				productTotalFragment.setArguments(bundle);
				transaction.add(R.id.fragment_reportFormProduct, productTotalFragment, "productTotal");
			} else {
				transaction.show(productTotalFragment);
			}
			break;
		case 2:
			if (productCustomFragment == null) {
				productCustomFragment = new ProductCustomFragment();
				productCustomFragment.setArguments(bundle);
				transaction.add(R.id.fragment_reportFormProduct, productCustomFragment, "productCustom");
			} else {
				transaction.show(productCustomFragment);
			}
			break;
		default:
			break;
		}
		transaction.commit();
	}

	/**
	 * 隐藏fragment
	 */
	private void hideFragment(FragmentTransaction transaction) {
		if (productMonthFragment != null) {
			transaction.hide(productMonthFragment);
		}
		if (productTotalFragment != null) {
			transaction.hide(productTotalFragment);
		}
		if (productCustomFragment != null) {
			transaction.hide(productCustomFragment);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes this screen and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
