package com.talvetra.doki;

public final class BuildConfig {
}
