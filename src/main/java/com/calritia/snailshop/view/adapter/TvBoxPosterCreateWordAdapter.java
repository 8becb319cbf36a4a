/*
 * Binds editable text slots of a poster and writes each edit straight back into the slot's bean.
 * The bean list therefore carries the typed text without any separate save step.
 */
package com.calritia.snailshop.view.adapter;

import android.text.Editable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TvBoxPosterCreateWordAdapter extends BaseQuickAdapter<PosterPositionBean.WordBoxListBean, BaseViewHolder> {
    public TvBoxPosterCreateWordAdapter(List<PosterPositionBean.WordBoxListBean> data) {
        super(R.layout.item_tv_box_poster_create_word, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PosterPositionBean.WordBoxListBean item) {

        AppCompatEditText editText = helper.getView(R.id.ed_item_tbpc_desc);
        // A recycled row still holds the watcher of the item it showed before, kept in the view
        // tag under the field's own id. It must be removed before setText below, or setting this
        // item's text would be written into the previous item.
        Object oldWatcher = editText.getTag(R.id.ed_item_tbpc_desc);
        if (oldWatcher instanceof CustomTextWatcher) {
            editText.removeTextChangedListener((CustomTextWatcher) oldWatcher);
        }
        helper.setText(R.id.ed_item_tbpc_desc, DefaultUtil.getString(item.getWord(), ""));
        CustomTextWatcher watcher = new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty input is stored as an empty string, never null.
                if (TextUtils.isEmpty(s)) {
                    item.setWord("");
                } else {
                    item.setWord(s.toString());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Tagging the new watcher lets the next bind of this view find and remove it.
        editText.setTag(R.id.ed_item_tbpc_desc, watcher);

    }
}
