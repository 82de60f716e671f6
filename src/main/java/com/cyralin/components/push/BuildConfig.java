package com.cyralin.components.push;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String PACKAGE_NAME = "com.cyralin.components.push";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 16;
	public static final String VERSION_NAME = "2.1.1";
	public static final boolean IS_LOG_ENABLED = false;
}
