package com.calritia.snailshop.view.fragment;

import android.os.Bundle;

import com.calritia.snailshop.bean.RoundedFilterBean;
import com.calritia.snailshop.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RoundedFilterFragment extends BaseFragment {

    public static RoundedFilterFragment newInstance(String tag, List<RoundedFilterBean> data) {
        RoundedFilterFragment fragment = new RoundedFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putParcelableArrayList("data", new ArrayList<>(data));
        fragment.setArguments(bundle);
        return fragment;
    }
}
