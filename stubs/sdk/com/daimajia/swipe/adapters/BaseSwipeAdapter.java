// Stand-in for AndroidSwipeLayout 1.2.x (com.daimajia.swipe, not served): a ListView adapter of swipe rows, built by generateView and filled by fillValues.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

/**
 * One row is open at a time: opening a row closes the others, and a reused row starts closed.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    private SwipeLayout mOpenLayout;

    /** The id of the SwipeLayout in the row at this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Creates a row; no data is bound here. */
    public abstract View generateView(int position, ViewGroup parent);

    /** Binds the data of this position to a row. */
    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        int swipeId = getSwipeLayoutResourceId(position);
        if (v == null) {
            v = generateView(position, parent);
            View found = v.findViewById(swipeId);
            if (found instanceof SwipeLayout) {
                ((SwipeLayout) found).addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        if (mOpenLayout != null && mOpenLayout != layout) {
                            mOpenLayout.close();
                        }
                        mOpenLayout = layout;
                    }
                });
            }
        } else {
            View found = v.findViewById(swipeId);
            if (found instanceof SwipeLayout) {
                closeNow((SwipeLayout) found);
            }
        }
        fillValues(position, v);
        return v;
    }

    private void closeNow(SwipeLayout layout) {
        if (mOpenLayout == layout) {
            mOpenLayout = null;
        }
        layout.close();
    }
}
