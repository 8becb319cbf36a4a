/*
 * Full-screen dialog fragment that shows a promotional image taken from an ActivityMessageBean
 * passed in its arguments. Tapping the image routes through ActivityJump with the bean's page
 * name, out id and url, then reports the message as read to the server. Tapping the close icon
 * only logs an analytics event. Both taps end in dismiss, and this is the only way the dialog
 * closes, because back presses and outside touches are disabled.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ActivityMessageBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 活动广告
 */
public class ActivityMessageDialog extends DialogFragment implements View.OnClickListener{

    private ActivityMessageBean mActivityBean;
    private ImageView ivImage;
    private ImageView ivCancle;

    /**
     * The bean is stored as a Parcelable under the "activity" key so the fragment can rebuild it
     * after recreation; onCreateDialog reads it back.
     */
    public static ActivityMessageDialog newInstance(ActivityMessageBean activityMessageBean) {

        Bundle args = new Bundle();
        args.putParcelable("activity", activityMessageBean);
        ActivityMessageDialog fragment = new ActivityMessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getArguments is assumed to be non-null, which holds only when the fragment is built
        // through newInstance.
        mActivityBean = getArguments().getParcelable("activity");
        // Cancelling is turned off on both the fragment and the dialog, which leaves the two image
        // taps handled in onClick as the only exits.
        setCancelable(false);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_activity_message_img, null);
        initView(dialogView);
        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();

        // 设置dialog的宽和高 此处为全屏
        Window window = dialog.getWindow();
        // The decor padding is set to zero so the MATCH_PARENT width and height reach the edges of
        // the screen.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    private void initView(View root){
        ivCancle = root.findViewById(R.id.iv_dialog_activity_message_img_cancel);
        ivImage = root.findViewById(R.id.iv_dialog_tip);
        // Listeners are attached before the image load starts, so taps work while Glide is still
        // loading or after a load has failed.
        initEvent();

        if (mActivityBean != null) {
            // override(560,750) makes Glide decode the image at that pixel size instead of the
            // measured size of the view.
            GlideApp.with(getActivity()).
                    load(mActivityBean.getShow_image()).override(560,750).into(ivImage);
        }
    }

    private void initEvent() {
        ivCancle.setOnClickListener(this);
        ivImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_activity_message_img_cancel:
                AnalysisModule.getInstance().statisticsOfNumber("首页活动", "取消", "点击", "取消");
                break;
            case R.id.iv_dialog_tip:
                // 跳转页面
                if (mActivityBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mActivityBean.getUrl());
                    ActivityJump.pushJump(getActivity(), mActivityBean.getPage_name(), mActivityBean.getOut_id(), bundle, false);

                    // 标记消息已读
                    this.setMessageRead(mActivityBean.getId());
                }
                AnalysisModule.getInstance().statisticsOfNumber("首页活动", "立即前往", "点击", "立即前往");
                break;
        }
        dismiss();
    }

    private void setMessageRead(int id) {
        // The request runs on the io scheduler and its result only goes through the base
        // subscriber's handling. The subscription is not kept, so dismissing the dialog does not
        // cancel the request.
        NetApi.getInstance().setMessageRead(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseEntity>() {
            @Override
            public void onNextWithCatchError(BaseEntity entity) {
                super.onNextWithCatchError(entity);
            }
        });
    }
}
