package com.galdalin.buylowsellhighmine;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
