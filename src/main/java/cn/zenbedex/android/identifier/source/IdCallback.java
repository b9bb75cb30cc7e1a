package cn.zenbedex.android.identifier.source;

/** Told when an identifier source is ready to be read. */
public interface IdCallback {
    void notifyConnected(IdentifierSource source);
}
