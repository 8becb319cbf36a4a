/*
 * Connects the fragment's annotated fields and its click handler to the views in its inflated
 * layout. The constructor looks up each id in the source view and stores the view in the matching
 * fragment field. For the seven clickable ids it also installs a debouncing listener that forwards
 * to onViewClicked, which branches on the view id. The binder keeps its own references to those
 * seven views, so unbind can detach their listeners and then null every field it set. unbind may
 * run only once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SunmiSignUpModifyFragment_ViewBinding implements Unbinder {
    /**
     * This is null after unbind, and the null test there is what rejects a second call.
     */
    private SunmiSignUpModifyFragment target;

    /**
     * These are kept so unbind can remove the listeners from the same view objects, because the
     * fragment has no fields for the back, service and agreement views.
     */
    private View getCodeView;
    private View codeTimeView;
    private View speechVerificationView;
    private View signView;
    private View backView;
    private View serviceView;
    private View agreementView;

    public SunmiSignUpModifyFragment_ViewBinding(final SunmiSignUpModifyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change that drops one of these fails at bind time.
        target.edSignUpPhone = Utils.findRequiredViewAsType(source, R.id.ed_sign_up_phone, "field 'edSignUpPhone'", AppCompatEditText.class);
        target.edSignUpPassword = Utils.findRequiredViewAsType(source, R.id.ed_sign_up_password, "field 'edSignUpPassword'", AppCompatEditText.class);
        target.edSignUpCode = Utils.findRequiredViewAsType(source, R.id.ed_sign_up_code, "field 'edSignUpCode'", AppCompatEditText.class);

        View view;
        // The description string is used in the error message when the view is missing, and it
        // names both the field and the handler bound to this id.
        view = Utils.findRequiredView(source, R.id.tv_sign_up_getCode, "field 'tvSignUpGetCode' and method 'onViewClicked'");
        target.tvSignUpGetCode = Utils.castView(view, R.id.tv_sign_up_getCode, "field 'tvSignUpGetCode'", TextView.class);
        getCodeView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap on send-code or submit sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sign_up_codeTime, "field 'tvSignUpCodeTime' and method 'onViewClicked'");
        target.tvSignUpCodeTime = Utils.castView(view, R.id.tv_sign_up_codeTime, "field 'tvSignUpCodeTime'", TextView.class);
        codeTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_sign_up_speech_verification, "field 'llSignUpSpeechVerification' and method 'onViewClicked'");
        target.llSignUpSpeechVerification = Utils.castView(view, R.id.ll_sign_up_speech_verification, "field 'llSignUpSpeechVerification'", LinearLayout.class);
        speechVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sign_up_sign, "field 'tvSignUpSign' and method 'onViewClicked'");
        target.tvSignUpSign = Utils.castView(view, R.id.tv_sign_up_sign, "field 'tvSignUpSign'", TextView.class);
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The version text and the checkbox are bound as fields only, with no click listener.
        target.tvSignUpVersion = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_version, "field 'tvSignUpVersion'", TextView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);

        // Back, service and agreement are bound for clicks only; the fragment keeps no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.tv_sign_up_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sign_up_service, "method 'onViewClicked'");
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sign_up_agreement, "method 'onViewClicked'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SunmiSignUpModifyFragment target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Because these fields are nulled, the fragment's countdown tick checks tvSignUpCodeTime
        // for null before using it.
        target.edSignUpPhone = null;
        target.edSignUpPassword = null;
        target.edSignUpCode = null;
        target.tvSignUpGetCode = null;
        target.tvSignUpCodeTime = null;
        target.llSignUpSpeechVerification = null;
        target.tvSignUpSign = null;
        target.tvSignUpVersion = null;
        target.cbAgree = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the fragment.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        codeTimeView.setOnClickListener(null);
        codeTimeView = null;
        speechVerificationView.setOnClickListener(null);
        speechVerificationView = null;
        signView.setOnClickListener(null);
        signView = null;
        backView.setOnClickListener(null);
        backView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
    }
}
