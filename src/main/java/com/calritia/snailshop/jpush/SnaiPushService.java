/*
 * Extends JPush's JCommonService unchanged, giving the app its own concrete service class.
 */
package com.calritia.snailshop.jpush;

import cn.jpush.android.service.JCommonService;

public class SnaiPushService extends JCommonService {
}
