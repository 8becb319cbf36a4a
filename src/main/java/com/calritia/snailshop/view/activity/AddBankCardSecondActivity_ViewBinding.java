/*
 * ButterKnife view binding for AddBankCardSecondActivity: the constructor looks up every required
 * view under a root view, assigns each one to the activity's package-visible field, and attaches a
 * debouncing click listener to four of them. All four listeners forward to the single
 * target.onClick(v), so the activity must tell the clicks apart itself. The four clickable views
 * are also kept in this object so that unbind() can later detach their listeners. unbind() must
 * run at most once; a second call finds target already null and throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AddBankCardSecondActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind(); a null value here marks the binding as already released.
	 */
	private AddBankCardSecondActivity target;

	/**
	 * The four fields that follow exist only so unbind() can reach the clickable views and remove
	 * their listeners.
	 */
	private View viewRlBack;

	private View viewTvSubmit;

	private View viewTvGetCode;

	private View viewTvTip;

	/**
	 * Uses the window's decor view as the search root, so the activity's content view must already
	 * be set before this binding is created.
	 */
	public AddBankCardSecondActivity_ViewBinding(AddBankCardSecondActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public AddBankCardSecondActivity_ViewBinding(final AddBankCardSecondActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails when the id is absent from the layout, and the description string
		// names the field and method for that error; castView then checks the view's type.
		view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
		target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
		// Stored before the listener is attached, because the anonymous listener captures target
		// and must be detached in unbind().
		viewRlBack = view;
		// Repeated quick taps are debounced before they reach the activity; each click then
		// arrives at target.onClick with the tapped view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Plain fields with no listener are looked up and type-checked in one call.
		target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
		target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_cardNumber, "field 'etCardNumber'", EditText.class);
		target.etInputBank = Utils.findRequiredViewAsType(source, R.id.et_inputBank, "field 'etInputBank'", EditText.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
		target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
		viewTvSubmit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.etPutCode = Utils.findRequiredViewAsType(source, R.id.et_putCode, "field 'etPutCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onClick'");
		target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
		viewTvGetCode = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClick'");
		target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
		viewTvTip = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
		target.etInputBankProvince = Utils.findRequiredViewAsType(source, R.id.et_inputBankProvince, "field 'etInputBankProvince'", EditText.class);
		target.etInputBankCity = Utils.findRequiredViewAsType(source, R.id.et_inputBankCity, "field 'etInputBankCity'", EditText.class);
	}

	/**
	 * The target is read, checked and nulled before any field is cleared, so a repeated call fails
	 * fast instead of acting on a released activity.
	 */
	@Override
	public void unbind() {
		AddBankCardSecondActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlBack = null;
		target.etName = null;
		target.etCardNumber = null;
		target.etInputBank = null;
		target.etPhone = null;
		target.tvSubmit = null;
		target.etPutCode = null;
		target.tvGetCode = null;
		target.tvTip = null;
		target.rlContainer = null;
		target.etInputBankProvince = null;
		target.etInputBankCity = null;

		// Removing the listeners breaks the reference from each view back to the activity through
		// the anonymous listener.
		viewRlBack.setOnClickListener(null);
		viewRlBack = null;
		viewTvSubmit.setOnClickListener(null);
		viewTvSubmit = null;
		viewTvGetCode.setOnClickListener(null);
		viewTvGetCode = null;
		viewTvTip.setOnClickListener(null);
		viewTvTip = null;
	}
}
