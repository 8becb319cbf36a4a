/*
 * ButterKnife view binding for AddBankCardThirdActivity: it finds seven required views under a
 * root view and assigns them to the activity's fields. Two of them, the back area and the finish
 * button, get debouncing listeners that forward to target.onClick. unbind() then clears the fields
 * and detaches the two listeners, and it throws if it is called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AddBankCardThirdActivity_ViewBinding implements Unbinder {
	private AddBankCardThirdActivity target;

	private View viewRlBack;

	private View viewTvFinish;

	/**
	 * The decor view is the search root, so the content layout must be set before binding.
	 */
	public AddBankCardThirdActivity_ViewBinding(AddBankCardThirdActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public AddBankCardThirdActivity_ViewBinding(final AddBankCardThirdActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
		target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
		// Kept so that unbind() can detach the listener, which holds a reference to the activity.
		viewRlBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The four text lines and the status image take no clicks, so they are only found and
		// type-checked.
		target.tvTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_txt1, "field 'tvTxt1'", TextView.class);
		target.tvTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_txt2, "field 'tvTxt2'", TextView.class);
		target.tvTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_txt3, "field 'tvTxt3'", TextView.class);
		target.tvTxt4 = Utils.findRequiredViewAsType(source, R.id.tv_txt4, "field 'tvTxt4'", TextView.class);
		target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
		target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
		viewTvFinish = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * target is nulled first, so the null check turns a repeated call into an
	 * IllegalStateException.
	 */
	@Override
	public void unbind() {
		AddBankCardThirdActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlBack = null;
		target.tvTxt1 = null;
		target.tvTxt2 = null;
		target.tvTxt3 = null;
		target.tvTxt4 = null;
		target.ivStatus = null;
		target.tvFinish = null;

		// Each listener is removed before its reference is dropped, so the views no longer reach
		// the released activity.
		viewRlBack.setOnClickListener(null);
		viewRlBack = null;
		viewTvFinish.setOnClickListener(null);
		viewTvFinish = null;
	}
}
