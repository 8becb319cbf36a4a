/*
 * Generic RecyclerView adapter base: subclasses supply the item layout through getLayoutId and
 * fill each row in bindData. They use BaseViewHolder helpers that look views up by id once, cache
 * them, and apply text, images, colours, visibility, selection or swipe actions only when the view
 * has the matching type. The data list passed in is kept by reference and changed in place by
 * refresh and addData, each followed by a full notifyDataSetChanged, so subclasses holding the
 * same list see the new contents.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {

    /**
     * Null makes getItemCount return 0, but refresh and addData need a non-null list.
     */
    private List<T> datas;
    private OnItemClickListener listener;
    private Context mContext;

    public BaseRecycleAdapter(Context context, List<T> datas) {
        this.datas = datas;
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false keeps the layout's own layout params
        // without adding the view twice.
        View item = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(item);
    }

    @Override
    public void onBindViewHolder(BaseRecycleAdapter.BaseViewHolder holder, int position) {
        bindData(holder, position);
    }

    protected abstract void bindData(BaseViewHolder baseViewHolder, int position);

    /**
     * The position is captured at bind time; the click reports it together with the item at that
     * index when clicked.
     */
    public void setViewClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, datas.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    public void refresh(List<T> datas) {
        // Clearing and refilling the same list object, rather than replacing it, keeps subclasses
        // that hold a reference to it in sync.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addData(List<T> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public abstract int getLayoutId();

    public interface OnItemClickListener {
        void onItemClick(int position, Object data);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Per-holder cache; a missing id is stored as null, so findViewById runs again on each
         * later lookup.
         */
        private Map<Integer, View> mViewMap = new HashMap<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            View view = mViewMap.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViewMap.put(id, view);
            }
            return view;
        }


        /**
         * Returns null when the id is absent or the view is not an ImageView.
         */
        public ImageView getImageView(int id) {
            View view = mViewMap.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViewMap.put(id, view);
            }
            if (view instanceof ImageView) {
                return (ImageView) view;
            }
            return null;
        }


        public void setText(int id, String text) {
            View view = getView(id);
            if (view != null && view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }

        public void setHint(int id, String hint) {
            View view = getView(id);
            if (view != null && view instanceof TextView) {
                ((TextView) view).setHint(hint);
            }
        }

        /**
         * Toggles the view's selected state and shows the matching image: a selected view becomes
         * unselected with drawableNoSelected, otherwise it becomes selected with drawableSelected.
         */
        public void setDrawable(int id, int drawableNoSelected, int drawableSelected) {
            View view = getView(id);
            if (view != null && view instanceof ImageView) {
                if (view.isSelected()) {
                    view.setSelected(false);
                    ((ImageView) view).setImageDrawable(mContext.getResources().getDrawable(drawableNoSelected));
                } else {
                    view.setSelected(true);
                    ((ImageView) view).setImageDrawable(mContext.getResources().getDrawable(drawableSelected));
                }
            }
        }

        /**
         * A null drawable clears the image; the selected state is also reset to false.
         */
        public void setDrawable(int id,Drawable drawable) {
            View view = getView(id);
            if (view != null && view instanceof ImageView) {
                    view.setSelected(false);
                    ((ImageView) view).setImageDrawable(drawable);
            }
        }


        public void setImageDrawable(int id,int res){
            View view=getView(id);
            if (view != null && view instanceof ImageView){
                view.setSelected(false);
                ((ImageView) view).setImageDrawable(mContext.getResources().getDrawable(res));
            }
        }



        /**
         * Only ever sets selected to true; clearing it goes through the drawable setters.
         */
        public void setSelected(int id) {
            View view = getView(id);
            if (view != null) {
                view.setSelected(true);
            }
        }

        /**
         * Hiding uses GONE, so the view also gives up its space in the layout.
         */
        public void setVisibility(int id, boolean visible) {
            View view = getView(id);
            if (view != null) {
                if (visible) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Acts only on a SwipeMenuLayout; a SwipeLayout with that id is left alone.
         */
        public void swipeView(int id, boolean close) {
            View view = getView(id);
            if (view != null && view instanceof SwipeMenuLayout) {
                if (close) {
                    ((SwipeMenuLayout) view).quickClose();
                } else {
                    ((SwipeMenuLayout) view).smoothExpand();
                }
            }
        }

        /**
         * Returns an empty string when the view is missing or not a TextView.
         */
        public String getText(int id) {
            String s = "";
            View view = getView(id);
            if (view != null && view instanceof TextView) {
                s = ((TextView) view).getText().toString();
            }
            return s;
        }

        public SwipeLayout getSwipeLayout(int id) {
            View view = getView(id);
            if (view != null && view instanceof SwipeLayout) {
                return ((SwipeLayout) view);
            }
            return null;
        }

        public SwipeMenuLayout getSwipeMenuLayout(int id) {
            View view = getView(id);
            if (view != null && view instanceof SwipeMenuLayout) {
                return ((SwipeMenuLayout) view);
            }
            return null;
        }

        /**
         * color is a resource id resolved through the adapter context, unlike the outer
         * setTextColor, which takes a colour value.
         */
        public void setTextColor(int id, int color) {
            View view = getView(id);
            if (view != null && view instanceof TextView) {
                ((TextView) view).setTextColor(mContext.getResources().getColor(color));
            }
        }
    }

    /**
     * These outer helpers act on a given view directly, without the holder cache.
     */
    public void setItemText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setImage(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        }
    }

    public void setTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }
}
