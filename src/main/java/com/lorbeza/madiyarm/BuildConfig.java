package com.lorbeza.madiyarm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
