/*
 * Fixed integer ids: 0 for _all and 1 for onClick.
 */
package com.snail.net;

public class BR {
    public static final int _all = 0;
    public static final int onClick = 1;
}
