// Stand-in for GSYVideoPlayer 8.x com.shuyu.gsyvideoplayer.utils.OrientationOption: the rotation angles OrientationUtils reacts to.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationOption {
}
