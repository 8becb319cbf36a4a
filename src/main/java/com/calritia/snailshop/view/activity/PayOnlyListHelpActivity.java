/*
 * Static help screen opened from the received-payments list. init sets the title text and makes
 * the title's left area close the screen.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class PayOnlyListHelpActivity extends BaseNewActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_only_list_help;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Looked up directly, because this class has no bound fields.
        TextView textView = findViewById(R.id.title_name);
        textView.setText("帮助");

        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
