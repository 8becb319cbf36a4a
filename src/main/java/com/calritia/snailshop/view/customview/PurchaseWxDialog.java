/*
 * A dialog fragment that shows a wx id and its QR code image, lets the user copy the id, and lets
 * them save the image with a long press. Every newInstance overload funnels into the four-argument
 * one, which packs the values into the fragment arguments. onCreateDialog inflates the layout and
 * hands it to initView, which reads those arguments, colours the views by theme and wires the
 * clicks. setWxImage then loads the QR image. A long press asks for storage permission, then runs
 * beginLoadImg, then saveToLocal. The context kept by onAttach is used by every Glide, permission,
 * clipboard and save call afterwards.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import java.util.List;

public class PurchaseWxDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * Set in onAttach, so it is only valid once the fragment is attached.
	 */
	private Context mContext;

	private ImageView ivQrCode;
	private String mWxString;
	/**
	 * URL of the QR image; the same value is used both for display and for the saved file.
	 */
	private String mWxQrCode;

	public static PurchaseWxDialog newInstance(String wx, String wxQrCodeUrl) {
		// Passes an empty tip, which initView replaces with its built-in default text, and theme
		// 0.
		return newInstance(wx, wxQrCodeUrl, "", 0);
	}

	public static PurchaseWxDialog newInstance(String wx, String wxQrCodeUrl, int theme) {
		return newInstance(wx, wxQrCodeUrl, "", theme);
	}

	public static PurchaseWxDialog newInstance(String wx, String wxQrCodeUrl, String wxCustomerServeTips) {
		return newInstance(wx, wxQrCodeUrl, wxCustomerServeTips, 0);
	}

	public static PurchaseWxDialog newInstance(String wx, String wxQrCodeUrl, String wxCustomerServeTips, int theme) {
		Bundle args = new Bundle();
		PurchaseWxDialog fragment = new PurchaseWxDialog();
		args.putString("wx", wx);
		args.putString("wxQrCode", wxQrCodeUrl);
		args.putString("wxTip", wxCustomerServeTips);
		args.putInt("theme", theme);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.mContext = context;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The view is inflated and filled before the dialog exists, so initView can run on it
		// directly.
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_purchase_wx, null);
		initView(view);
		Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setContentView(view);
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		if (dialogWindow != null) {
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Full-size window with a transparent style, so the root view covers the screen and a
			// tap on it outside the card dismisses the dialog.
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			dialogWindow.setAttributes(lp);
		}
		return dialog;
	}

	private void initView(View rootView) {
		if (getArguments() != null) {
			int theme = getArguments().getInt("theme", 0);
			mWxString = getArguments().getString("wx");
			mWxQrCode = getArguments().getString("wxQrCode");
			ivQrCode = rootView.findViewById(R.id.iv_dialog_purchase_wx_img);
			TextView tvWx = rootView.findViewById(R.id.tv_dialog_purchase_wx);
			// Theme 0 gets the blue id colour; any other value, for example 1, gets the red one.
			if (theme == 0) {
				tvWx.setText(Html.fromHtml(String.format("微信号：<font color=\"#1377FF\">%s</font>", mWxString)));
			} else {
				tvWx.setText(Html.fromHtml(String.format("微信号：<font color=\"#D72251\">%s</font>", mWxString)));
			}
			String wxTip = getArguments().getString("wxTip");
			TextView tvTips = rootView.findViewById(R.id.tv_dialog_purchase_wx_tip);
			// Both null and "" count as empty here, so callers that omit the tip get the default
			// message.
			tvTips.setText(TextUtils.isEmpty(wxTip) ? "长按二维码保存为图片，通过微信扫一扫打开，或通过微信号直接添加好友，联系我时请说是在示例商城看到的，谢谢！" : wxTip);

			TextView tvCopy=rootView.findViewById(R.id.tv_dialog_purchase_wx_copy);
			// The copy button's background follows the same two-way theme split as the id text
			// above.
			if (theme == 0) {
				tvCopy.setBackgroundResource(R.drawable.shape_cir_5dp_orange_solid);
			}else {
				tvCopy.setBackgroundResource(R.drawable.shape_cir_5dp_d72251_solid);
			}
		}
		rootView.findViewById(R.id.tv_dialog_purchase_wx_copy).setOnClickListener(this);
		rootView.findViewById(R.id.fl_dialog_purchase_wx_cancel).setOnClickListener(this);
		// The root fills the window, so a tap anywhere not taken by a child view closes the
		// dialog.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		setWxImage();
	}

	private void setWxImage() {
		GlideApp.with(mContext)
				.load(mWxQrCode)
				.placeholder(R.drawable.goods_default)
				.error(R.drawable.goods_default)
				.override(DensityUtil.dip2px(mContext, 136))
				.into(ivQrCode);
		ivQrCode.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The permission request comes before any download, so a denied permission never
				// starts a network load.
				XXPermissions.with(mContext).permission(Permission.WRITE_EXTERNAL_STORAGE)
						.interceptor(new SnailPermissionInterceptor("存储权限", "用于保存图片"))
						.request(new OnPermissionCallback() {
							@Override
							public void onGranted(List<String> permissions, boolean all) {
								// all is false when only some of the requested permissions were
								// granted; then only a toast is shown.
								if (all) {
									beginLoadImg(mWxQrCode);
								} else {
									ToastUtils.showSingleToast("请到设置中打开存储权限后重试");
								}
							}
						});
				// Returning false leaves the long click unconsumed.
				return false;
			}
		});
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.fl_dialog_purchase_wx_cancel) {
			dismiss();
		} else if (id == R.id.tv_dialog_purchase_wx_copy) {
			// The text copied is exactly the id shown in the dialog.
			putTextIntoClip(mContext, mWxString);
			ToastUtils.showSingleToast("微信号已复制：" + mWxString);
		}

	}

	private void beginLoadImg(final String url) {
		if (TextUtils.isEmpty(url)) {
			ToastUtils.showSingleToast("保存失败");
			return;
		}
		// submit() loads the bitmap without a view target, so the on-screen ImageView is left
		// untouched; the result arrives only through the listener.
		GlideApp.with(mContext)
				.asBitmap()
				.load(url)
				.listener(new RequestListener<Bitmap>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
						return false;
					}

					@Override
					public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
						// The URL is passed along so FileUtils.savePicture receives it together
						// with the bitmap.
						saveToLocal(resource, url);
						// Returning false lets Glide carry on with its normal handling of the
						// resource.
						return false;
					}
				})
				.submit();
	}

	private void saveToLocal(Bitmap bitmap, final String url) {
		FileUtils.savePicture(mContext, bitmap, url).subscribe(new BaseSubscriber<Boolean>(mContext) {
			@Override
			public void onNextWithCatchError(Boolean result) {
				// The base subscriber's handling runs first; the toast then reports true as the
				// saved folder and false as a failure.
				super.onNextWithCatchError(result);
				ToastUtils.showSingleToast(result ? String.format("图片已保存在%s目录下", FileUtils.CAMERA_PATH) : "保存失败");
			}
		});
	}

	private void putTextIntoClip(Context context, String content) {
		ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Appending "" turns a null id into the text "null" rather than passing null.
		ClipData clipData = ClipData.newPlainText("weixin copy", content + "");
		if (clipboardManager != null) {
			clipboardManager.setPrimaryClip(clipData);
		}
	}
}
