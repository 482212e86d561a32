package com.soldevia.PixelQuest;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.soldevia.PixelQuest.alipayHQ";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "demo";
    public static final String CHANNEL = "alipayTapTap";
    public static final int VERSION_CODE = 79;
    public static final String VERSION_NAME = "1.2.26.79";
}
