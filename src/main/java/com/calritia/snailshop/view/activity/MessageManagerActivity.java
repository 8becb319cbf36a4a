/*
 * A screen that only hosts MessageManagerFragment in fl_message_manager, with no view model of its
 * own.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;

import com.calritia.snailshop.R;
import com.calritia.snailshop.databinding.ActivityMessageManagerBinding;
import com.calritia.snailshop.view.fragment.MessageManagerFragment;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;

/**
 * 消息管理: hosts MessageManagerFragment (opened from the "message_notice" jump).
 */
public class MessageManagerActivity extends AppActivity<NullViewModel, ActivityMessageManagerBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_message_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Adds the fragment only when none of that class is found, so a recreated activity that
        // already holds one does not get a second copy.
        if (findFragment(MessageManagerFragment.class) == null) {
            loadRootFragment(R.id.fl_message_manager, MessageManagerFragment.newInstance());
        }
    }

    /**
     * Left empty because the screen uses NullViewModel.
     */
    @Override
    protected void createViewModel() {

    }
}
