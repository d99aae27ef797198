package com.norvino.chppdlm.rsgf;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
