// Stand-in for Umeng U-Share's SHARE_MEDIA (the share platforms; none is named by the app).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
}
