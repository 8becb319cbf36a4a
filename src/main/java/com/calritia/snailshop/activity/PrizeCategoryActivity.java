/*
 * Lets the user name a prize and pick a category for it, then hands both back to the calling
 * screen. On start it requests the category list from the server and shows it in a four-column
 * grid; choosing an entry marks only that one and records its image URL. Two flags, one for a
 * non-empty name and one for a chosen category, together decide through setColor whether the save
 * bar turns orange and takes clicks. Saving checks both inputs again and returns them as extras
 * "name" and "image_url" with RESULT_OK.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentStaggeredGridLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.PrizeCategoryAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.PrizeCategoryMsg;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.common.utils.ArrayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PrizeCategoryActivity extends BaseNewActivity implements View.OnClickListener {
    private RecyclerView recyclerView_prizeCategory;
    private LinearLayout ll_prizeCategory_back;
    private EditText ed_prizeCategory_category;
    private RelativeLayout rl_prizeCategory_save;

    private PrizeCategoryAdapter prizeCategoryAdapter;

    private ArrayList<PrizeCategoryMsg> prizeCategoryMsgList;
    /**
     * Set once the name field holds text, and not cleared again.
     */
    private boolean havaN = false;
    /**
     * Set on the first category tap; image_url is filled at the same moment.
     */
    private boolean haveP = false;
    private String image_url;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The request is started before initView, but its result is observed on the main thread,
        // so when init runs there the callback runs only after the views have been found.
        ScratchCardGetCategoryList();
        initView();
        initEvent();
    }

    private void ScratchCardGetCategoryList() {
        NetApi.getInstance().moduleTwo()
                .ScratchCardGetCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<PrizeCategoryMsg>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<PrizeCategoryMsg>> data) {
                        // On an error response nothing is built, so the grid stays without an
                        // adapter and no category can be chosen.
                        if (data.isError()) {
                            return;
                        }
                        prizeCategoryMsgList = new ArrayList<>();
                        // A null or empty data list leaves an empty list, so the grid shows no
                        // items.
                        if (ArrayUtil.isNotNullAndEmpty(data.getData())) {
                            prizeCategoryMsgList.addAll(data.getData());
                        }
                        prizeCategoryAdapter = new PrizeCategoryAdapter(PrizeCategoryActivity.this, prizeCategoryMsgList);
                        recyclerView_prizeCategory.setAdapter(prizeCategoryAdapter);

                        prizeCategoryAdapter.setOnMyItemClickListener(new PrizeCategoryAdapter.OnMyItemClickListener() {
                            @Override
                            public void onMyItemClick(int position, PrizeCategoryMsg prizeCategoryMsg) {
                                // Single choice: every flag is cleared and only the tapped
                                // position is set, so tapping item 2 of 5 leaves item 2 alone
                                // marked, and the whole list is redrawn.
                                for (int i = 0; i < prizeCategoryMsgList.size(); i++) {
                                    prizeCategoryMsgList.get(i).setChoose(false);
                                }
                                prizeCategoryMsgList.get(position).setChoose(true);
                                prizeCategoryAdapter.notifyDataSetChanged();

                                image_url = prizeCategoryMsg.getImage_url();

                                haveP = true;
                                setColor();

                            }
                        });

                    }
                });
    }

    private void setColor() {
        // Both a name and a category are needed; with either missing the bar turns dark gray and
        // stops taking clicks.
        if (havaN && haveP) {
            rl_prizeCategory_save.setBackgroundColor(getResources().getColor(R.color.Orange));
            rl_prizeCategory_save.setClickable(true);
        } else {
            rl_prizeCategory_save.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            rl_prizeCategory_save.setClickable(false);
        }

    }

    private void initView() {
        recyclerView_prizeCategory = findViewById(R.id.recyclerView_prizeCategory);
        ll_prizeCategory_back = findViewById(R.id.ll_prizeCategory_back);
        ed_prizeCategory_category = findViewById(R.id.ed_prizeCategory_category);
        rl_prizeCategory_save = findViewById(R.id.rl_prizeCategory_save);

        recyclerView_prizeCategory.setHasFixedSize(true);
        // Four columns in a vertical staggered grid, with a layout manager that wraps its content.
        recyclerView_prizeCategory.setLayoutManager(new WrapContentStaggeredGridLayoutManager(4, WrapContentStaggeredGridLayoutManager.VERTICAL));
    }

    private void initEvent() {
        ll_prizeCategory_back.setOnClickListener(this);
        rl_prizeCategory_save.setOnClickListener(this);

        // Setting a click listener makes the view clickable, so this call must follow it to start
        // the save bar disabled.
        rl_prizeCategory_save.setClickable(false);

        ed_prizeCategory_category.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field leaves the flag as it is; the save handler checks the text
                // again.
                if (!editable.toString().equals("")) {
                    havaN = true;
                    setColor();
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_prize_category;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_prizeCategory_back:
                finish();
                break;
            // The bar can be clickable with an empty name, so both inputs are checked here again;
            // a failed check shows a short toast and keeps the screen open.
            case R.id.rl_prizeCategory_save:
                String content = ed_prizeCategory_category.getText().toString();
                if (content.equals("")) {
                    ToasUtils.toastShort(this, "请输入奖品名称！");
                    return;
                }
                if (null == image_url || image_url.equals("")) {
                    ToasUtils.toastShort(this, "请选择奖品分类！");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", content);
                intent.putExtra("image_url", image_url);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key clears the shared CustomApp.object, finishes without setting a
        // result, and returns true so the default back handling does not run; the on-screen back
        // button only finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CustomApp.object = null;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
