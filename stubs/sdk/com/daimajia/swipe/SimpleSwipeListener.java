// Stand-in for AndroidSwipeLayout 1.2.x (com.daimajia.swipe, not served): a SwipeListener with empty callbacks.
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onOpen(SwipeLayout layout) {
    }
}
