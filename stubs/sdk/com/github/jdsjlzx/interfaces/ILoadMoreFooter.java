// Stand-in for LRecyclerView 1.5.x (com.github.jdsjlzx, not served): the states of a load-more footer.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface ILoadMoreFooter {

    /** Back to the idle state (nothing shown). */
    void onReset();

    void onLoading();

    /** A page has loaded. */
    void onComplete();

    /** There is nothing more to load. */
    void onNoMore();

    /** The view that the list shows as its footer row. */
    View getFootView();
}
