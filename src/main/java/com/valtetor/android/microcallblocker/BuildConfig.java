package com.valtetor.android.microcallblocker;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
