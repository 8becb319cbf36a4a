// Stand-in for GSYVideoPlayer 8.x com.shuyu.gsyvideoplayer.GSYVideoManager: the shared player manager (no media engine: it keeps the mute flag and the window-fullscreen player).
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {

    private static GSYVideoManager videoManager;

    private final IPlayerManager playerManager = new IPlayerManager() {
        @Override
        public void setNeedMute(boolean needMute) {
            GSYVideoManager.this.needMute = needMute;
        }
    };
    private boolean needMute;
    private GSYBaseVideoPlayer fullWindowPlayer;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    @Override
    public IPlayerManager getPlayer() {
        return playerManager;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /** Set by a player entering (or leaving, with null) window fullscreen. */
    public void setFullWindowPlayer(GSYBaseVideoPlayer player) {
        this.fullWindowPlayer = player;
    }

    /** Leaves window fullscreen if a player is in it; true when the back press was used for that. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = instance().fullWindowPlayer;
        if (player != null && player.isIfCurrentIsFullscreen()) {
            player.clearFullscreenLayout();
            return true;
        }
        return false;
    }
}
