package cn.zenbedex.android.device.oaid;

/** Told when a source is ready to be read (its service connected, or nothing to wait for). */
public interface SourceCallback {
    void notifyConnected(IdSource source);
}
