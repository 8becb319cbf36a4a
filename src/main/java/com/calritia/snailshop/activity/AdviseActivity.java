/*
 * Collects free-text feedback and submits it to the server. The save button starts disabled and
 * grey, and a text watcher turns it on (orange) or off (grey) as the field becomes non-empty or
 * empty. Tapping save sends the text through NetApi's addFeedback on the IO scheduler and handles
 * the reply on the main thread. On success it returns result code 1 to the caller and closes; the
 * back icon closes without setting a result.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.view.base.BaseNewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdviseActivity extends BaseNewActivity implements View.OnClickListener {
    private RelativeLayout rl_advise_save;

    private ImageView iv_advise_back;
    private EditText ed_advise_advise;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_advise;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initEvent();
    }

    private void initView() {
        iv_advise_back = (ImageView) findViewById(R.id.iv_advise_back);
        ed_advise_advise = (EditText) findViewById(R.id.ed_advise_advise);
        rl_advise_save = (RelativeLayout) findViewById(R.id.rl_advise_save);
    }

    private void initEvent() {
        iv_advise_back.setOnClickListener(this);
        rl_advise_save.setOnClickListener(this);
        // This must come after setOnClickListener, because on Android setting a click listener
        // makes the view clickable again; it keeps an empty form from being submitted until text
        // is typed.
        rl_advise_save.setClickable(false);

        ed_advise_advise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables saving, including whitespace only; clearing the field
                // disables the button and greys it again.
                if (!s.toString().equals("")) {
                    rl_advise_save.setClickable(true);
                    rl_advise_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                } else {
                    rl_advise_save.setClickable(false);
                    rl_advise_save.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_advise_back:
                finish();
                break;
            case R.id.rl_advise_save:
                addFeedback();
                break;
        }
    }

    /**
     * 意見回饋
     */
    private void addFeedback() {
        String info = ed_advise_advise.getText().toString();
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // setResult and finish below run on the UI thread.
        NetApi.getInstance().moduleTwo()
                .addFeedback(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        // Only a successful reply closes the screen; on failure the activity stays
                        // open and the typed text is kept.
                        if (data.isSuccess()) {
                            Intent intent = new Intent();
                            AdviseActivity.this.setResult(1, intent);
                            AdviseActivity.this.finish();
                        }
                    }
                });
    }


}
