// Stand-in for GSYVideoPlayer 8.x com.shuyu.gsyvideoplayer.player.IPlayerManager: the media player behind the views.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {

    void setNeedMute(boolean needMute);
}
