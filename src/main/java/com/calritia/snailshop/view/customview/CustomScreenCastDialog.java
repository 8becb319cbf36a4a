/*
 * Shows a full-screen dialog with a transparent-background style that offers gallery and video
 * choices and a cancel area. onCreateDialog inflates the layout, and initView binds the three
 * views and routes their clicks to onClick. A caller supplies a Listener through addListener, and
 * onClick calls picture or video on it before dismissing, while cancel only dismisses.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.calritia.snailshop.R;

public class CustomScreenCastDialog extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private FrameLayout flCancel;
    private LinearLayout llGallery, llVideo;
    private Listener mListener;

    /**
     * The arguments bundle is empty; the factory gives the fragment an arguments object that the
     * framework keeps across re-creation.
     */
    public static CustomScreenCastDialog newInstance() {
        Bundle args = new Bundle();
        CustomScreenCastDialog customScreenCastDialog = new CustomScreenCastDialog();
        customScreenCastDialog.setArguments(args);
        return customScreenCastDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because no parent view exists yet; setContentView on the
        // dialog attaches it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_custom_screen_cast, null);
        initView(view);

        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);    //此处自定义对话框内容布局
        dialog.show();

        // Clearing the decor padding and setting both sizes to MATCH_PARENT makes the content fill
        // the screen instead of the default dialog size; setAttributes applies the changed params.
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }

        return dialog;
    }

    private void initView(View view) {
        flCancel = view.findViewById(R.id.fl_dialog_csc_cancel);
        llGallery = view.findViewById(R.id.ll_dialog_csc_gallery);
        llVideo = view.findViewById(R.id.ll_dialog_csc_video);

        initEvent();
    }

    private void initEvent() {
        flCancel.setOnClickListener(this);
        llGallery.setOnClickListener(this);
        llVideo.setOnClickListener(this);
    }

    /**
     * Returns this so the call can be chained after newInstance. The listener lives only in this
     * field and not in the arguments, so a re-created fragment has none, and the null checks in
     * onClick then just dismiss.
     */
    public CustomScreenCastDialog addListener(Listener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_dialog_csc_cancel:
                dismiss();
                break;
            case R.id.ll_dialog_csc_gallery:
                if (mListener != null) {
                    mListener.picture();
                }
                dismiss();
                break;
            case R.id.ll_dialog_csc_video:
                if (mListener != null) {
                    mListener.video();
                }
                dismiss();
                break;
        }
    }

    public interface Listener {
        void picture();

        void video();
    }
}
