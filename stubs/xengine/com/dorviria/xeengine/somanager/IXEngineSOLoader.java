// Stand-in for the XE engine's native library loader (see XE3DEngine).
package com.dorviria.xeengine.somanager;

import com.dorviria.xeengine.XE3DEngine;

public interface IXEngineSOLoader {

    /** Told how loading the engine's libraries goes. */
    interface LoaderCallback {
        XE3DEngine getEngine();

        void onFailed(String msg);

        void onProcess(int processTag, double offset);

        void onSuccess();
    }
}
