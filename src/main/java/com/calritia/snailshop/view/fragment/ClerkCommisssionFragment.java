package com.calritia.snailshop.view.fragment;

import com.calritia.snailshop.view.base.BaseFragment;

public class ClerkCommisssionFragment extends BaseFragment {

    public static ClerkCommisssionFragment newInstance() {
        return new ClerkCommisssionFragment();
    }
}
