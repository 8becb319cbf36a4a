/*
 * Connects the sign-in screen's views to fields of a SignInActivity and sends clicks on eleven of
 * them to the activity's single onViewClicked method. The constructor finds each view by resource
 * id under a source view, casts it, and stores it in the matching activity field. It also keeps
 * its own reference to every clickable view so that unbind can later detach the listeners. The
 * activity's fields are usable only between construction and unbind, and unbind may run once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Unbinding clears both the activity's view fields and the click listeners set here, so a caller
 * can drop the view tree without the activity still holding onto it.
 */
public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * Works as the bound flag: it is non-null from construction until unbind, which sets it to
     * null and refuses a second call.
     */
    private SignInActivity target;

    /**
     * One reference per clickable view, kept only so unbind can remove its listener; openSuperView
     * has no matching activity field, so this is the only handle on that view.
     */
    private View signInTypeView;
    private View getCodeView;
    private View codeTimeView;
    private View forgetView;
    private View signInView;
    private View speechVerificationView;
    private View signUpView;
    private View byWxView;
    private View serviceView;
    private View agreementView;
    private View openSuperView;


    /**
     * Searches the activity's whole window, so the layout must already be set on it; otherwise the
     * lookups below fail for every required id.
     */
    public SignInActivity_ViewBinding(SignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of the wrong class stops binding with an
     * error, and the quoted text names the field or method involved in that message.
     */
    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found untyped first, then cast for its field, so the same
        // instance serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_sign_in_type, "field 'tvSignInType' and method 'onViewClicked'");
        target.tvSignInType = Utils.castView(view, R.id.tv_sign_in_type, "field 'tvSignInType'", TextView.class);
        signInTypeView = view;
        // The debouncing listener lets one click through and ignores another that arrives before
        // its reset runs on the main thread, which limits accidental double taps on actions such
        // as requesting a code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls this same handler, so onViewClicked must tell
                // the sources apart, for example by v.getId().
                target.onViewClicked(v);
            }
        });
        // Views that only need a field and no click handling are found and cast in one call, and
        // nothing else keeps a reference to them.
        target.edSignInPhone = Utils.findRequiredViewAsType(source, R.id.ed_sign_in_phone, "field 'edSignInPhone'", EditText.class);
        target.edSignInCode = Utils.findRequiredViewAsType(source, R.id.ed_sign_in_code, "field 'edSignInCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sign_in_getCode, "field 'tvSignInGetCode' and method 'onViewClicked'");
        target.tvSignInGetCode = Utils.castView(view, R.id.tv_sign_in_getCode, "field 'tvSignInGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_in_codeTime, "field 'tvSignInCodeTime' and method 'onViewClicked'");
        target.tvSignInCodeTime = Utils.castView(view, R.id.tv_sign_in_codeTime, "field 'tvSignInCodeTime'", TextView.class);
        codeTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The code layout and the password layout below are bound side by side; the activity
        // decides which of them the user sees.
        target.rlSignInByCode = Utils.findRequiredViewAsType(source, R.id.rl_sign_in_byCode, "field 'rlSignInByCode'", RelativeLayout.class);
        target.edSignInPassword = Utils.findRequiredViewAsType(source, R.id.ed_sign_in_password, "field 'edSignInPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sign_in_forget, "field 'tvSignInForget' and method 'onViewClicked'");
        target.tvSignInForget = Utils.castView(view, R.id.tv_sign_in_forget, "field 'tvSignInForget'", TextView.class);
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSignInByPassword = Utils.findRequiredViewAsType(source, R.id.ll_sign_in_byPassword, "field 'llSignInByPassword'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
        target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
        signInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign_in_speech_verification, "field 'llSignInSpeechVerification' and method 'onViewClicked'");
        target.llSignInSpeechVerification = Utils.castView(view, R.id.ll_sign_in_speech_verification, "field 'llSignInSpeechVerification'", LinearLayout.class);
        speechVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_in_sign_up, "field 'tvSignInSignUp' and method 'onViewClicked'");
        target.tvSignInSignUp = Utils.castView(view, R.id.tv_sign_in_sign_up, "field 'tvSignInSignUp'", TextView.class);
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views get no listener and need no cleanup in unbind beyond clearing the
        // field.
        target.tvSignInVersion = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_version, "field 'tvSignInVersion'", TextView.class);
        target.rlSignIn = Utils.findRequiredViewAsType(source, R.id.rl_sign_in, "field 'rlSignIn'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_sign_in_by_wx, "field 'llSignInByWX' and method 'onViewClicked'");
        target.llSignInByWX = Utils.castView(view, R.id.ll_sign_in_by_wx, "field 'llSignInByWX'", LinearLayout.class);
        byWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_in_service, "field 'tvSignInService' and method 'onViewClicked'");
        target.tvSignInService = Utils.castView(view, R.id.tv_sign_in_service, "field 'tvSignInService'", TextView.class);
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_in_agreement, "field 'tvSignInAgreement' and method 'onViewClicked'");
        target.tvSignInAgreement = Utils.castView(view, R.id.tv_sign_in_agreement, "field 'tvSignInAgreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The agreement checkbox is only read by the activity, so it has no listener here.
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        // This view has a click handler but no activity field, which is why its description names
        // only the method.
        view = Utils.findRequiredView(source, R.id.iv_sign_in_open_super, "method 'onViewClicked'");
        openSuperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // A second unbind finds target already null and throws here, before it touches any fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the instance counts as unbound even if the clean-up below fails.
        this.target = null;
        // Nulling the activity's fields means code that touches these views after unbind fails at
        // once instead of working on a detached view tree.
        target.tvSignInType = null;
        target.edSignInPhone = null;
        target.edSignInCode = null;
        target.tvSignInGetCode = null;
        target.tvSignInCodeTime = null;
        target.rlSignInByCode = null;
        target.edSignInPassword = null;
        target.tvSignInForget = null;
        target.llSignInByPassword = null;
        target.tvSignIn = null;
        target.llSignInSpeechVerification = null;
        target.tvSignInSignUp = null;
        target.tvSignInVersion = null;
        target.rlSignIn = null;
        target.llSignInByWX = null;
        target.tvSignInService = null;
        target.tvSignInAgreement = null;
        target.cbAgree = null;
        // Removing each listener breaks the path from these views back to the activity through the
        // anonymous classes, and nulling the field lets this binding release the view as well.
        signInTypeView.setOnClickListener(null);
        signInTypeView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        codeTimeView.setOnClickListener(null);
        codeTimeView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        signInView.setOnClickListener(null);
        signInView = null;
        speechVerificationView.setOnClickListener(null);
        speechVerificationView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        byWxView.setOnClickListener(null);
        byWxView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        // The last click target is cleared in the same way even though the activity never stored
        // it in a field.
        openSuperView.setOnClickListener(null);
        openSuperView = null;
    }
}
