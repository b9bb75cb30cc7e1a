// Stand-in for the Tencent Effect SDK (not served by the registry): a renderer that leaves frames
// as they are (process hands the input texture back), keeps the effect values it is given and
// copies AI model folders into the resource folder.
package com.tencent.xmagic;

import android.content.Context;

import com.tencent.xmagic.bean.TEBodyData;
import com.tencent.xmagic.bean.TEFaceData;
import com.tencent.xmagic.bean.TEHandData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmagicApi {
    public interface XmagicAIDataListener {
        void onFaceDataUpdated(List<TEFaceData> data);

        void onHandDataUpdated(List<TEHandData> data);

        void onBodyDataUpdated(List<TEBodyData> data);

        void onAIDataUpdated(String data);
    }

    private final String resPath;
    private final Map<String, Integer> effects = new HashMap<>();
    private XmagicAIDataListener aiDataListener;
    private int logLevel;
    private boolean paused;

    public XmagicApi(Context context, XmagicConstant.EffectMode mode, String resPath) {
        this.resPath = resPath;
    }

    /**
     * Copies the files of one AI model folder into resDir/folder name; 0 when done, -1 when the
     * input is not a folder or a copy fails.
     */
    public static int addAiModeFiles(String inputDir, String resDir) {
        File from = new File(inputDir);
        if (!from.isDirectory()) return -1;
        try {
            copy(from, new File(resDir, from.getName()));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) copy(child, new File(to, child.getName()));
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public void setXmagicLogLevel(int level) {
        this.logLevel = level;
    }

    public void setAIDataListener(XmagicAIDataListener listener) {
        this.aiDataListener = listener;
    }

    /** Frames pass unchanged: the input texture is the output. */
    public int process(int textureId, int width, int height) {
        return textureId;
    }

    /** Keeps the value of the named effect; true when the name is usable. */
    public boolean setEffect(String effectName, int effectValue, String resourcePath, HashMap<String, String> extraInfo) {
        if (effectName == null || effectName.isEmpty()) return false;
        effects.put(effectName, effectValue);
        return true;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        effects.clear();
        aiDataListener = null;
    }
}
