/*
 * Holds the app's push-message permission name as a string constant.
 */
package com.valrira.www.shareelectriccar;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.valrira.www.shareelectriccar.permission.JPUSH_MESSAGE";
  }
}
