// Stand-in for GSYVideoPlayer 8.x com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge: the manager a player view talks to.
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public interface GSYVideoViewBridge {

    IPlayerManager getPlayer();
}
