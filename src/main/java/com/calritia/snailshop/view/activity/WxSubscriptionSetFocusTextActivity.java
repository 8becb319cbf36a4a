/*
 * Lets the user enter a prompt text, and optionally a custom link, then returns both to the
 * calling screen as an activity result. Callers open it through startForResult, which stores the
 * link flag in the intent extras. init reads that flag before initView uses it to show or hide the
 * link row. The right title button checks the input and returns "text" and "link" extras with
 * RESULT_OK, while the left button closes the screen without setting a result.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class WxSubscriptionSetFocusTextActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.ed_wx_sub_focus_text)
    EditText edWxSubFocusText;
    @BindView(R.id.ll_wx_sub_focus_text)
    LinearLayout llWxSubFocusText;
    @BindView(R.id.ed_wx_sub_focus_link)
    EditText edWxSubFocusLink;
    @BindView(R.id.ll_wx_sub_focus_link)
    LinearLayout llWxSubFocusLink;

    /**
     * Decides whether the link row is shown and whether a link is required; set from the "is_link"
     * extra in init, and left false when the intent has no extras.
     */
    private boolean isInputLink;

    /**
     * The "is_link" key must match the one read in init, and the caller receives the outcome in
     * onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, boolean isLink, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_link", isLink);
        Intent intent = new Intent(activity, WxSubscriptionSetFocusTextActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isInputLink = extras.getBoolean("is_link", false);
        }

        // initView must run after isInputLink is set, because it uses the flag to choose the link
        // row's visibility.
        initView();
    }

    private void initView() {
        titleName.setText("关注后提示文字");
        titleRight.setText(R.string.complete);

        // Only the link row is toggled; the text row stays as the layout defines it.
        llWxSubFocusLink.setVisibility(isInputLink ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wx_subscription_set_focus_text;
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left: finish();break;
            case R.id.title_right: {
                String text = edWxSubFocusText.getText().toString();
                String link = edWxSubFocusLink.getText().toString();
                // The link is checked before the text, so when both are empty and a link is
                // required, the user sees the link prompt first.
                if (isInputLink && TextUtils.isEmpty(link)) {
                    showMsg("请输入自定义链接");
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    showMsg("请输入文字");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("text", text);
                // The link is returned even when its row is hidden, carrying whatever the hidden
                // field holds.
                intent.putExtra("link", link);
                setResult(RESULT_OK, intent);
                finish();
            }break;
        }
    }
}
