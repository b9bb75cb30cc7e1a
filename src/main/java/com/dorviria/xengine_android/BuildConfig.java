package com.dorviria.xengine_android;

public final class BuildConfig {
}
