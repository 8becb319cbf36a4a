/*
 * Shows one help article whose title and body arrive as Intent extras set by start. Both are read
 * once in init and put into the two text views. The title bar's left button leaves through
 * finishIsOpenHome.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class HelpContentActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_help_content)
    AppCompatTextView tvHelpContent;

    /**
     * Callers pass title and content here, which initView reads back under the same "title" and
     * "content" keys.
     */
    public static void start(Activity activity, String title, String content) {
        Intent intent = new Intent(activity, HelpContentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_help_content;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();

    }

    private void initView() {

        // A missing extra comes back as null, and the TextView then shows empty text.
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        titleName.setText(title);
        tvHelpContent.setText(content);
    }


    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }
}
