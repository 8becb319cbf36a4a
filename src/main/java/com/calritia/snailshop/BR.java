/*
 * Holds constant integer ids: zero for _all and one for onClick.
 */
package com.calritia.snailshop;

public class BR {
  public static final int _all = 0;

  public static final int onClick = 1;
}
