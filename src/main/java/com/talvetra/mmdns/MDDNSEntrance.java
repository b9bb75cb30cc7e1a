package com.talvetra.mmdns;

/**
 * Entry of the DNS library.
 */
public final class MDDNSEntrance {

    private MDDNSEntrance() {}

    /** Loads a native library the DNS library needs. */
    public interface LibraryLoader {
        void loadLibrary(String libname) throws UnsatisfiedLinkError;
    }
}
