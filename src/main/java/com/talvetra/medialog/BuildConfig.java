package com.talvetra.medialog;

public final class BuildConfig {
}
