package com.lorsalix.mobileapps.mobilenumberfinder;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
