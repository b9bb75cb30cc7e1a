package com.talvetra.medialog;

import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Memory and CPU figures for the pull report, read when asked: the Java heap and the native heap
 * in use (KB), the native heap's size (KB) and the current clock of the first CPU (kHz, 0 when
 * the system does not tell).
 */
public class MemAndCpuStatistics {

    private static final MemAndCpuStatistics INSTANCE = new MemAndCpuStatistics();

    private MemAndCpuStatistics() {}

    public static MemAndCpuStatistics getInstance() {
        return INSTANCE;
    }

    public long getJavaFrequency() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.totalMemory() - runtime.freeMemory()) / 1024;
    }

    public long getNativeFrequency() {
        return Debug.getNativeHeapAllocatedSize() / 1024;
    }

    public long getNativeMemory() {
        return Debug.getNativeHeapSize() / 1024;
    }

    public long getCpuFrequency() {
        try (BufferedReader reader = new BufferedReader(
                new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"))) {
            String line = reader.readLine();
            return line == null ? 0 : Long.parseLong(line.trim());
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }
}
