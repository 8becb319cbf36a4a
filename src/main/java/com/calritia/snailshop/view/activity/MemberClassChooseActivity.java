/*
 * Screen with a title bar, a list and a refresh layout, whose views are put into the @BindView
 * fields by MemberClassChooseActivity_ViewBinding. On start it only fills the title and the
 * right-hand title text from string resources. Clicks on the back button and on the confirm area
 * both go to onViewClicked, where the back button closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberClassChooseActivity extends BaseNewActivity {


    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rv_member_class_choose)
    RecyclerView rvMemberClassChoose;
    @BindView(R.id.srl_member_member_class_choose)
    SmartRefreshLayout srlMemberMemberClassChoose;
    @BindView(R.id.rl_member_class_choose_confirm)
    RelativeLayout rlMemberClassChooseConfirm;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    /**
     * Relies on titleName and titleRight being bound already; calling it before binding would hit
     * null fields.
     */
    private void initView() {
        titleName.setText(R.string.member_class_choose_title);
        titleRight.setText(R.string.member_class_choose_title_right);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_class_choose;
    }


    @OnClick({R.id.title_left, R.id.rl_member_class_choose_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }
}
