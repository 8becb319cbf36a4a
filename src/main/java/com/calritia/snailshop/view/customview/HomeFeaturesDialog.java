/*
 * Shows a full-screen dialog for one home-screen feature, with its icon and title and actions for
 * help, toggling the feature's "common" flag, contacting service and cancelling. newInstance puts
 * the feature and SaaS flag into the arguments. onCreateDialog reads them before calling initView,
 * which finds the views, attaches the click listeners and then fills them, so syncData sees the
 * parsed data. The common toggle is shown only for SaaS. It sends the feature id and current flag
 * to the server on an io thread, shows a loading dialog, and closes this dialog whether the call
 * succeeds or fails. The callback fires only on a successful response, and every other action
 * closes the dialog at once.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.view.activity.HelpSearchActivity;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 常用菜单操作弹窗
 */
public class HomeFeaturesDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onAttach and cast to Activity for the help and service jumps, so the host must be an
     * Activity or those clicks throw ClassCastException.
     */
    private Context mContext;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvHelp;
    private TextView tvCommon;
    private TextView tvService;
    private TextView tvCancle;

    /**
     * Optional; when null, a successful toggle still closes the dialog but nobody is notified.
     */
    private Callback mCallback;
    private boolean mIsSaaS;        //是否是SaaS模块
    private HomeFeatureBean.FeatureBean mData;

    /**
     * Created on the first toggle and reused for later ones.
     */
    protected LoadingDialog mLoadingDialog;                         //加载dialog

    /**
     * Arguments survive fragment recreation, unlike constructor parameters, so the dialog should
     * be built only through this factory.
     */
    public static HomeFeaturesDialog newInstance(HomeFeatureBean.FeatureBean featureBean, boolean isSaaS) {
        Bundle args = new Bundle();
        args.putParcelable("data", featureBean);
        args.putBoolean("isSaaS", isSaaS);
        HomeFeaturesDialog fragment = new HomeFeaturesDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments mData stays null, so syncData leaves the layout defaults and the help
        // and common actions do nothing.
        if (getArguments() != null) {
            mData = getArguments().getParcelable("data");
            mIsSaaS = getArguments().getBoolean("isSaaS");
        }
        // Cancelling is disabled on both the fragment and the dialog, so back presses and outside
        // taps are ignored and only the four buttons close it.
        setCancelable(false);

        // Inflated with a null root, so the XML root's layout params are dropped; the window
        // attributes below set the size instead.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_home_features, null, false);
        initView(view);

        Dialog mDialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(view);
        mDialog.show();

        // Zero decor padding plus MATCH_PARENT in both directions lets the content fill the whole
        // screen.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        return mDialog;
    }

    private void initView(View view) {
        ivIcon = view.findViewById(R.id.iv_dialog_home_features_icon);
        tvTitle = view.findViewById(R.id.tv_dialog_home_features_title);
        tvHelp = view.findViewById(R.id.tv_dialog_home_features_help);
        tvCommon = view.findViewById(R.id.tv_dialog_home_features_common);
        tvService = view.findViewById(R.id.tv_dialog_home_features_service);
        tvCancle = view.findViewById(R.id.tv_dialog_home_features_cancel);

        // The views must be found before listeners and data are applied to them.
        initEvent();
        syncData();
    }

    private void initEvent() {
        tvHelp.setOnClickListener(this);
        tvCommon.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
    }

    private void syncData() {
        // With no feature data, nothing is shown beyond the layout defaults.
        if (mData == null) return;

        if (mIsSaaS) {
            tvCommon.setVisibility(View.VISIBLE);
            // An is_common of 1 means the feature is already common, so the button offers to
            // remove it; any other value offers to add it.
            tvCommon.setText(mData.getIs_common() == 1 ? "取消常用" : "设置成常用");
        } else {
            tvCommon.setVisibility(View.GONE);
        }

        tvTitle.setText(DefaultUtil.getString(mData.getDesc()));

        // If the image URL fails to load, the goods_default drawable is shown; dontAnimate skips
        // Glide's crossfade.
        GlideApp.with(mContext).
                load(DefaultUtil.getString(mData.getImage()))
                .error(R.drawable.goods_default)
                .dontAnimate()
                .into(ivIcon);
    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public HomeFeaturesDialog addCallback(Callback callback) {
        this.mCallback = callback;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Cancel and any unmatched id fall to default and just dismiss; the common action
        // dismisses only after the server replies.
        switch (v.getId()) {
            case R.id.tv_dialog_home_features_common:
                setHomeFeatureCommon();
                break;
            case R.id.tv_dialog_home_features_help:
                // The dialog closes even when mData is null and no search was started.
                if (mData != null) HelpSearchActivity.start((Activity) mContext, mData.getDesc());

                dismiss();
                break;
            case R.id.tv_dialog_home_features_service:
                ActivityJump.jumpUrl((Activity) mContext, Constant.URL_CONTACT_US, false);

                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }

    private void setHomeFeatureCommon() {
        if (mData == null) return;

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.setCancelable(false);
        }
        // The button stays disabled while the request is in flight, so repeated taps cannot send
        // duplicate requests.
        tvCommon.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");

        // Sends the flag's current value, not a flipped one, together with the feature id.
        NetApi.getInstance().moduleTwo().
                setHomeFeatureCommon(mData.getId(), mData.getIs_common()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    // On failure the button is re-enabled and both dialogs close, and the callback
                    // is not called.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        tvCommon.setEnabled(true);
                        HomeFeaturesDialog.this.mLoadingDialog.dismissLoadingSoon("");
                        HomeFeaturesDialog.this.dismiss();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);

                        tvCommon.setEnabled(true);
                        HomeFeaturesDialog.this.mLoadingDialog.dismissLoadingSoon("");
                        HomeFeaturesDialog.this.dismiss();

                        // By this point the dialog is already dismissing; the host is told only
                        // when the server reports success.
                        if (baseEntity.isSuccess() && mCallback != null) {
                            mCallback.common();
                        }
                    }
                });

    }

    /**
     * Lets the host react after the server has accepted a change to the common flag.
     */
    public interface Callback {
        void common();
    }
}
