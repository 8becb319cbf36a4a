/*
 * Collects a typed code and returns it to the caller as the "code" extra with RESULT_OK. The
 * completion icon becomes tappable only while the field holds text, and a tap closes the keyboard
 * before the result is set. When the launching intent has any extras, the hint and title switch to
 * QR-code wording.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class InputCodeActivity extends BaseNewActivity implements View.OnClickListener {
    private LinearLayout ll_inputCode_back;
    private EditText ed_inputCode;
    private ImageView iv_inputCode_complete;
    private TextView tv_inputCode_title;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();

        initEvent();

    }

    private void initView() {
        ll_inputCode_back = (LinearLayout) findViewById(R.id.ll_inputCode_back);
        ed_inputCode = (EditText) findViewById(R.id.ed_inputCode);
        iv_inputCode_complete = (ImageView) findViewById(R.id.iv_inputCode_complete);
        tv_inputCode_title = (TextView) findViewById(R.id.tv_inputCode_title);

        // with extras the screen asks for QR code content
        if (getIntent().getExtras() != null) {
            ed_inputCode.setHint("请输入二维码内容");
            tv_inputCode_title.setText("输入二维码");
        }

    }

    private void initEvent() {
        iv_inputCode_complete.setOnClickListener(this);
        // The field starts empty, so the icon starts unclickable. The watcher below then switches
        // the icon image and clickability together on every edit.
        iv_inputCode_complete.setClickable(false);
        ll_inputCode_back.setOnClickListener(this);

        ed_inputCode.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // An empty field shows the inactive icon and blocks clicks. Any text, even a
                // single space, activates it.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_inputCode_complete.setImageDrawable(getResources().getDrawable(R.drawable.bar_search_un));
                    iv_inputCode_complete.setClickable(false);
                } else {
                    iv_inputCode_complete.setImageDrawable(getResources().getDrawable(R.drawable.bar_search));
                    iv_inputCode_complete.setClickable(true);

                }

            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_code;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_inputCode_back:
                finish();
                break;
            case R.id.iv_inputCode_complete:
                String msg = ed_inputCode.getText().toString();
                // An empty field returns without setting a result or finishing.
                if (msg.equals("")) {
                    return;
                }
                if (msg.length() < 1) {
                    return;
                }
                // The keyboard is closed before the screen finishes. The text is returned exactly
                // as typed, untrimmed, so "  " comes back as two spaces.
                KeyBoardUtils.closeKeyboard(this);
                Intent intent = new Intent();
                intent.putExtra("code", msg);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
