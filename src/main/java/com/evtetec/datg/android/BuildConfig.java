package com.evtetec.datg.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.abclocal.wabc.news";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wabcAndroidTvSecure";
  public static final int VERSION_CODE = 53500110;
  public static final String VERSION_NAME = "10.41.2.1";
  public static final String ALEXA_SKILL_ID = "-1";
  public static final String BRAND = "wabc";
  public static final String CONFIG_BRAND = "wabc";
  public static final String CONFIG_VERSION = "10.41.0";
  public static final String DEVICE_TYPE = "android tv";
  public static final String LOCALE = "en-US";
  public static final String NEWRELICID = "YOUR_NEW_RELIC_APP_TOKEN";
  public static final String NIELSEN_APP_ID = "YOUR_NIELSEN_APP_ID";
  public static final String PROTOCOL = "https";
  public static final String FLAVOR_affiliate = "wabc";
  public static final String FLAVOR_platform = "androidTv";
  public static final String FLAVOR_protocol = "secure";
}
