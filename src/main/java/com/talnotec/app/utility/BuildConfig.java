package com.talnotec.app.utility;

public class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.talnotec.app";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
}
