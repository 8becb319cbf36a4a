/*
 * Binds PetTypeChooseActivity's ButterKnife fields and click handler to the views of its layout,
 * and undoes that in unbind(). The constructor finds each view by id and assigns it to the
 * matching activity field. The title back button and the three tab buttons also get a debouncing
 * click listener that forwards to onViewClicked(). Those four views are kept here so unbind() can
 * remove their listeners after nulling the activity's fields.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PetTypeChooseActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind(), which uses null to detect a second call.
     */
    private PetTypeChooseActivity target;

    private View titleLeftView;
    private View tvPetChooseDogView;
    private View tvPetChooseCatView;
    private View tvPetChooseOtherView;

    /**
     * Uses the window's decor view as the root, so ids are searched through the whole activity
     * layout.
     */
    public PetTypeChooseActivity_ViewBinding(PetTypeChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PetTypeChooseActivity_ViewBinding(final PetTypeChooseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, with this description naming the field
        // and method that needed it.
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
        titleLeftView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // onViewClicked() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pet_type_choose_dog, "field 'tvPetChooseDog' and method 'onViewClicked'");
        target.tvPetChooseDog = Utils.castView(view, R.id.tv_pet_type_choose_dog, "field 'tvPetChooseDog'", TextView.class);
        tvPetChooseDogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pet_type_choose_cat, "field 'tvPetChooseCat' and method 'onViewClicked'");
        target.tvPetChooseCat = Utils.castView(view, R.id.tv_pet_type_choose_cat, "field 'tvPetChooseCat'", TextView.class);
        tvPetChooseCatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pet_type_choose_other, "field 'tvPetChooseOther' and method 'onViewClicked'");
        target.tvPetChooseOther = Utils.castView(view, R.id.tv_pet_type_choose_other, "field 'tvPetChooseOther'", TextView.class);
        tvPetChooseOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are only found and cast; nothing of theirs is kept here.
        target.edPetChooseSearch = Utils.findRequiredViewAsType(source, R.id.ed_pet_type_choose_search, "field 'edPetChooseSearch'", ClearEditText.class);
        target.srlPetChoose = Utils.findRequiredViewAsType(source, R.id.srl_pet_type_choose, "field 'srlPetChoose'", SmartRefreshLayout.class);
        target.rvPetChoose = Utils.findRequiredViewAsType(source, R.id.rv_pet_type_choose, "field 'rvPetChoose'", RecyclerView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    }

    @Override
    public void unbind() {
        PetTypeChooseActivity target = this.target;
        // A second unbind() throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeft = null;
        target.tvPetChooseDog = null;
        target.tvPetChooseCat = null;
        target.tvPetChooseOther = null;
        target.edPetChooseSearch = null;
        target.srlPetChoose = null;
        target.rvPetChoose = null;
        target.titleName = null;

        // Removing the listeners stops the views from holding the anonymous listeners that point
        // back to the activity.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        tvPetChooseDogView.setOnClickListener(null);
        tvPetChooseDogView = null;
        tvPetChooseCatView.setOnClickListener(null);
        tvPetChooseCatView = null;
        tvPetChooseOtherView.setOnClickListener(null);
        tvPetChooseOtherView = null;
    }
}
