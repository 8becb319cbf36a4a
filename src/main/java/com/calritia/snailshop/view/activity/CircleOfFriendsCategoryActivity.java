/*
 * Shows one category's material list. It reads the category extras, sets the title and back
 * button, and puts a CircleOfFriendsFragment for that category into the root container.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.CircleOfFriendsFragment;

/**
 * One material topic: the material list (CircleOfFriendsFragment, status -1) on the
 * "category_id" extra, titled with "category_name".
 */
public class CircleOfFriendsCategoryActivity extends BaseNewActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_circle_of_friends_category;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        int categoryId = 0;
        String categoryName = null;
        Bundle bundle = getIntent().getExtras();
        // Without extras, the id stays 0 and the name stays null.
        if (bundle != null) {
            categoryId = bundle.getInt("category_id", 0);
            categoryName = bundle.getString("category_name");
        }
        ((TextView) findViewById(R.id.title_name)).setText(DefaultUtil.getString(categoryName));
        findViewById(R.id.title_left).setOnClickListener(v -> finish());
        // The fragment is loaded only when none of that class is present yet, so it is not added
        // twice.
        if (findFragment(CircleOfFriendsFragment.class) == null) {
            loadRootFragment(R.id.fl_cof_category_root, CircleOfFriendsFragment.newInstance(-1, categoryId));
        }
    }
}
