/*
 * Ties the video players inside list rows to the activity lifecycle. setVideoList stores the
 * RecyclerView and releases a row's player when that row detaches. forEachPlayer walks the rows
 * currently attached, and pause, resume and destroy each apply one player call through it. Until
 * setVideoList has run, mVideoList is null and these lifecycle hooks reach no player.
 */
package com.snail.shop.common.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.snail.common.base.BaseViewModel;
import com.snail.link.base.AppActivity;

/**
 * Activity with a list whose items hold video players: a player scrolled out of the list is
 * released, the players pause and resume with the activity, and back leaves full screen first.
 */
public abstract class GSYBaseListActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends AppActivity<VM, VDB> {

    private RecyclerView mVideoList;

    /**
     * The list whose item players follow this activity (every player in its rows; playTag is not
     * read).
     */
    protected void setVideoList(Activity activity, RecyclerView recyclerView, String playTag) {
        mVideoList = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // A row may nest its player deep inside its layout, so the whole row subtree is
                // searched.
                GSYBaseVideoPlayer player = findPlayer(view);
                if (player != null) {
                    player.release();
                }
            }
        });
    }

    /**
     * Depth-first search: it returns the view itself if it is a player, else the first player
     * found among its children in order, else null. Only one player per row is ever reached.
     */
    private GSYBaseVideoPlayer findPlayer(View view) {
        if (view instanceof GSYBaseVideoPlayer) {
            return (GSYBaseVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GSYBaseVideoPlayer player = findPlayer(group.getChildAt(i));
                if (player != null) {
                    return player;
                }
            }
        }
        return null;
    }

    private interface PlayerAction {
        void run(GSYBaseVideoPlayer player);
    }

    private void forEachPlayer(PlayerAction action) {
        if (mVideoList == null) {
            return;
        }
        // Only children currently laid out are visited. Rows that already detached had their
        // player released by the listener set in setVideoList.
        for (int i = 0; i < mVideoList.getChildCount(); i++) {
            GSYBaseVideoPlayer player = findPlayer(mVideoList.getChildAt(i));
            if (player != null) {
                action.run(player);
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // While a player is in full screen, back only leaves full screen and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onPause() {
        super.onPause();
        forEachPlayer(GSYBaseVideoPlayer::onVideoPause);
    }

    @Override
    protected void onResume() {
        super.onResume();
        forEachPlayer(GSYBaseVideoPlayer::onVideoResume);
    }

    @Override
    protected void onDestroy() {
        // The players are released before super.onDestroy() runs.
        forEachPlayer(GSYBaseVideoPlayer::release);
        super.onDestroy();
    }
}
