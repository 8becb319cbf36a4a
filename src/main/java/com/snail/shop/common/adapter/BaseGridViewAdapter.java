package com.snail.shop.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Subclasses fill each cell in convert. mContext is set only by bindToGridView, so bind before the
 * grid asks for views.
 */
public abstract class BaseGridViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private int mLayoutId;

    private List<T> mList;

    public BaseGridViewAdapter(List<T> list, int layoutId) {
        mList = list;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // A null list yields null, but an out-of-range position still throws from the list.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder baseViewHolder;
        if (convertView == null) {
            // Inflation needs mContext from bindToGridView. With attachToRoot false, the grid
            // attaches the view itself.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            baseViewHolder = new BaseViewHolder(convertView);
            convertView.setTag(baseViewHolder);
        } else {
            // Recycled views carry their holder in the tag, so its view cache is reused.
            baseViewHolder = (BaseViewHolder) convertView.getTag();
        }
        convert(baseViewHolder, mList.get(position));
        return baseViewHolder.getContentView();
    }

    /**
     * @param holder helper of the view holder
     * @param data   the item data
     */
    public abstract void convert(BaseViewHolder holder, T data);

    /**
     * 绑定数据到GridView
     *
     * @param gridView gridView对象
     */
    public void bindToGridView(GridView gridView) {
        if (gridView != null) {
            gridView.setAdapter(this);
            mContext = gridView.getContext();
            // Listeners are read at click time, so ones set after binding still take effect.
            gridView.setOnItemClickListener((adapterView, view, i, l) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(i);
                }
            });
            gridView.setOnItemLongClickListener((adapterView, view, i, l) -> {
                if (onItemLongClickListener != null) {
                    return onItemLongClickListener.onClick(i);
                }
                // With no long-click listener, the long press is reported as not handled.
                return false;
            });
        } else {
            // A null grid fails at once rather than later inside the adapter.
            throw new NullPointerException("GridView must not be null");
        }
    }

    public static class BaseViewHolder {
        private View mContentView;
        private SparseArray<View> mViewCache = new SparseArray<>();

        BaseViewHolder(View view) {
            mContentView = view;
        }

        public View getContentView() {
            return mContentView;
        }

        /**
         * Set the text of the TextView with the given id.
         *
         * @param id      id
         * @param content content
         * @return current ViewHolder
         */
        public BaseViewHolder setText(int id, String content) {
            // Ids missing from the layout are silently ignored here and in setImageResource.
            TextView textView = getView(id);
            if (textView != null) {
                textView.setText(content);
            }
            return this;
        }

        /**
         * Set the image resource of the ImageView with the given id.
         *
         * @param id       id
         * @param drawable res
         * @return current ViewHolder
         */
        public BaseViewHolder setImageResource(int id, int drawable) {
            ImageView imageView = getView(id);
            if (imageView != null) {
                imageView.setImageResource(drawable);
            }
            return this;
        }

        /**
         * Find the view with the given id, caching the result.
         *
         * @param viewId resId of the view
         * @param <V>    View
         * @return the view
         */
        public <V extends View> V getView(int viewId) {
            View view = mViewCache.get(viewId);
            // A missing id caches null, so getView searches for it again on every call.
            if (view == null) {
                view = getContentView().findViewById(viewId);
                mViewCache.put(viewId, view);
            }
            // The cast is unchecked, so asking for the wrong view type throws ClassCastException
            // where the result is assigned.
            return (V) view;
        }
    }

    /**
     * @param listener 设置GridView点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * @param listener 设置GridView长点击监听器
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * @param listener 设置GridView子项点击监听器
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * @param position Item下标
         */
        void onClick(int position);
    }

    public interface OnItemLongClickListener {
        /**
         * @param position Item下标
         * @return 是否处理
         */
        boolean onClick(int position);
    }

    public interface OnItemChildClickListener {
        /**
         * @param position Item
         * @param view     id of the clicked view
         */
        void onClick(int position, int view);
    }
}
