package com.dorviria.xengine;

public final class BuildConfig {
}
