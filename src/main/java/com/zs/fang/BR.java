/*
 * Data-binding ID constants; _all, equal to 0, is the only one declared.
 */
package com.zs.fang;

public class BR {
  public static final int _all = 0;
}
