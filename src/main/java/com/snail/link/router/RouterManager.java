package com.snail.link.router;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Navigation to the shared pages by their ARouter paths.
 */
public class RouterManager {

    /**
     * 视频播放
     */
    public static void toSimpleVideo(String url) {
        ARouter.getInstance()
                .build(PathCommon.SimpleVideoActivity)
                .withString(RouterKey.STRING, url)
                .navigation();
    }
}
