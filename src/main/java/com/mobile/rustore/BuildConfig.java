package com.mobile.rustore;

public final class BuildConfig {
}
