/*
 * Edits the foster-care agreement text. It reads the starting text and an isTemporary flag from
 * the launching intent, and falls back to a template string resource when the text is empty. On
 * confirm it rejects empty text. In temporary mode it returns the text to the caller straight
 * away; otherwise it first saves the text to the server for the current shop and returns it only
 * after a success response. Either way the caller receives the text in the "content" extra with
 * RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FosterCareProtocolActivity extends BaseNewActivity {
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.title_right)
	TextView titleRight;
	@BindView(R.id.rl_include_title)
	RelativeLayout rlIncludeTitle;
	@BindView(R.id.ed_fcp_protocol)
	EditText edFcpProtocol;
	@BindView(R.id.tv_fcp_confirm)
	TextView tvFcpConfirm;

	private String mContent;
	/**
	 * Read from the intent. It is false when the intent has no extras, and in that case confirm
	 * saves the text to the server.
	 */
	private boolean isTemporary;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		initView();
	}

	private void initView() {
		titleName.setText("协议内容");
		titleRight.setText("导入模板");
		// Hidden, so the template-import click handlers can't be reached from this screen.
		titleRight.setVisibility(View.GONE);
		rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
		edFcpProtocol.setNestedScrollingEnabled(false);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mContent = bundle.getString("content");
			isTemporary = bundle.getBoolean("isTemporary");
			// Without extras the editor keeps its layout text, because the template is applied
			// only inside this branch.
			edFcpProtocol.setText(TextUtils.isEmpty(mContent) ? getText(R.string.protocol_content) : mContent);
		}
	}

	@OnClick(R.id.title_right)
	public void onViewClicked() {
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_foster_care_protocol;
	}

	@OnClick({R.id.title_left, R.id.tv_fcp_confirm, R.id.title_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_left:
				finish();
				break;
			case R.id.title_right:
				// Replaces whatever was typed with the template.
				edFcpProtocol.setText(R.string.protocol_content);
				break;
			case R.id.tv_fcp_confirm:
				submitProtocol();
				break;
		}
	}

	private void submitProtocol() {
		// The check is on the raw text, so text made only of spaces passes.
		if (TextUtils.isEmpty(edFcpProtocol.getText())) {
			showMsg("请填写注意事项");
			return;
		}
		if (isTemporary) {
			Intent intent = new Intent();
			intent.putExtra("content", edFcpProtocol.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
		} else {
			// Disabled while the request runs so confirm can't be sent again. Both onError and
			// onNextWithCatchError enable it again.
			tvFcpConfirm.setEnabled(false);
			NetApi.getInstance()
					.setFosterCareProtocol(UserHelper.INSTANCE.getShopId(), edFcpProtocol.getText().toString())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(RxLifecycleUtils.bindLifecycle(this))
					.subscribe(new BaseSubscriber<BaseEntity>(this) {
						@Override
						public void onError(Throwable e) {
							super.onError(e);
							tvFcpConfirm.setEnabled(true);
						}

						@Override
						public void onNextWithCatchError(BaseEntity baseResponse) {
							super.onNextWithCatchError(baseResponse);
							tvFcpConfirm.setEnabled(true);
							// On an error response the screen stays open with the button enabled,
							// and nothing is returned to the caller.
							if (baseResponse.isError()) {
								return;
							}
							showMsg("修改成功");
							Intent intent = new Intent();
							intent.putExtra("content", edFcpProtocol.getText().toString());
							setResult(RESULT_OK, intent);
							finish();
						}
					});
		}
	}
}
