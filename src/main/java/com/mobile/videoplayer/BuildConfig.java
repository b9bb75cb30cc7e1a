package com.mobile.videoplayer;

public final class BuildConfig {
}
