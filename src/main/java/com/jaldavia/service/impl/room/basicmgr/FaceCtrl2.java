/*
 * Keeps the room's face pack in memory and on disk. setRoomEmoticon receives a server record whose
 * resource is DES-encrypted JSON, and the decrypted FaceListInfo2 becomes faceListInfo. The first
 * time a record's file name is seen, the record is saved in Config under that name; later it is
 * restored from there. The pack's zip in the faces2 directory is checked against its MD5 and is
 * fetched on a background executor when it doesn't match. It is then extracted under the pack's
 * folder name, each face gets its pictures root directory, and an OnFaceUnzipSuccess event is
 * sent. Lookups by face id or group type read the cached list. Path-building methods need faceDir,
 * which setWorkerHandler sets up.
 */
package com.jaldavia.service.impl.room.basicmgr;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.base.core.BaseApp;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.RoomEmoticon;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.face.FaceInfo2;
import com.jaldavia.service.api.room.face.FaceInfoBean;
import com.jaldavia.service.api.room.face.FaceListInfo2;
import com.jaldavia.service.api.room.face.RoomFaceEvent;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.manager.IFaceCtrl2;
import com.google.gson.Gson;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.thread.ExecutorCenter;
import com.dalvenix.core.thread.WorkRunnable;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.WorkerHandler;
import com.pelridor.erban.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_framework.http_image.http.ProgressInfo;
import com.pelridor.xchat_framework.http_image.http.ProgressListener;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseErrorListener;
import com.pelridor.xchat_framework.http_image.http.ResponseListener;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.codec.MD5Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FaceCtrl2 extends BaseCtrl implements IFaceCtrl2 {

    /**
     * Holds the zip files and extracted packs under <app files dir>/faces2; null until
     * ensureFaceDir runs.
     */
    private File faceDir;
    /**
     * The decrypted pack description in use; null until a record parses. It is replaced when a
     * record with a different file name arrives.
     */
    private FaceListInfo2 faceListInfo;
    /**
     * Faces are allowed until setFaceEnabled(false) forbids them (the face panel drops a tap while
     * forbidden); nothing forbids them yet.
     */
    private boolean enabled = true;
    /**
     * True while a download is in flight, so downloadFaceZip calls made meanwhile return at once.
     * It is cleared on success, on error, on a rejected file name and when there is no pack.
     */
    private boolean loading;
    /**
     * Retry budget for failed downloads. It is only ever decremented, so it spans the controller's
     * whole life, not a single download.
     */
    private int retryCount = 3;

    @Override
    public boolean isFaceEnabled() {
        return enabled;
    }

    /**
     * Ready means at least one face group plus a zip on disk whose MD5 matches; whether the zip
     * has been extracted is not checked.
     */
    private boolean isFaceListReady(FaceListInfo2 localFaceListBean) {
        return hasFaces(localFaceListBean) && checkZipMd5(localFaceListBean.getZipMd5(), localFaceListBean.getFileZipName());
    }

    private boolean hasFaces(FaceListInfo2 localFaceListBean) {
        return localFaceListBean != null
                && localFaceListBean.getFaces() != null
                && !localFaceListBean.getFaces().isEmpty();
    }

    /**
     * With no pack yet, it asks the home manager to query emoticons for the current room id from
     * IRoomService. With a pack whose zip doesn't match its MD5, it queues a download. If the zip
     * already matches, it does nothing.
     */
    public void loadFaces() {
        if (faceListInfo == null) {
            RoomInfo roomInfo = SC.get(IRoomService.class).getRoomSession().getRoomInfo();
            long roomId = roomInfo.getRoomId();
            //获取房间表情包
            SC.get(IHomeService.class).getHomeMgr().queryRoomEmoticon(roomId);
        } else if (!checkZipMd5(faceListInfo.getZipMd5(), faceListInfo.getFileZipName())) {
            ExecutorCenter.getInstance().execute(new WorkRunnable() {
                @NonNull
                @Override
                public String getTag() {
                    return "getOnlineFaceZipFile2";
                }

                @Override
                public void run() {
                    downloadFaceZip();
                }
            });
        }
    }


    /**
     * On success the response body is ignored and extraction starts from faceListInfo as it is at
     * that moment. On error it clears loading and, while retryCount is above zero, calls itself
     * again directly from the error callback.
     */
    public void downloadFaceZip() {
        if (loading) {
            return;
        }
        loading = true;
        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                // unzipFaceZip only queues work, so loading turns false before extraction actually
                // runs.
                unzipFaceZip(faceListInfo);
                loading = false;
            }
        };
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {

            }
        };
        ResponseErrorListener errorListener = new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                loading = false;
                if (retryCount > 0) {
                    retryCount--;
                    downloadFaceZip();
                }
            }
        };
        if (faceListInfo != null) {
            // The zip name comes from server data. If its canonical path leaves faceDir, as with
            // "../x.zip", the download is skipped.
            File file = new File(faceDir.getAbsolutePath() + "/" + faceListInfo.getFileZipName());
            if (!isInFaceDir(file)) {
                L.error("FaceCtrl2", "getOnlineFaceZipFile invalid zip name: " + faceListInfo.getFileZipName());
                loading = false;
                return;
            }
            // An old file is deleted so the download writes fresh bytes. A missing parent folder,
            // for a name containing subfolders, is created first.
            if (file.exists()) {
                file.delete();
            } else if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            String url = faceListInfo.getZipUrl();
            url = replaceAccessUrl(url);
            L.info("FaceCtrl2", "getOnlineFaceZipFile url: " + url);
            RequestManager.getInstance().newDownloadRequest(url,
                    ParamUtil.getHeaders(),
                    file.getAbsolutePath(),
                    responseListener,
                    errorListener,
                    progressListener,
                    false);
        } else {
            // There is no pack to fetch, so the flag is released right away.
            loading = false;
        }
    }


    /**
     * Accepts faceDir itself or anything canonically beneath it. Matching against base plus the
     * separator keeps a sibling such as faces2x from passing as a prefix of faces2. An IOException
     * while resolving the paths counts as outside.
     */
    private boolean isInFaceDir(File file) {
        try {
            String base = faceDir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(base) || path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Null or empty input gives "". When UriProvider.accessUrl differs from defaultAccessUrl, each
     * occurrence of the default string in the url is replaced with the current one; otherwise the
     * url comes back unchanged.
     */
    private static String replaceAccessUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        //访问地址是否已更换
        boolean isTestUrl = !UriProvider.accessUrl.equals(UriProvider.defaultAccessUrl);
        if (isTestUrl) {
            //是的话换域名
            url = url.replace(UriProvider.defaultAccessUrl, UriProvider.accessUrl);
        }
        return url;
    }

    /**
     * 校验MD5
     */
    private boolean checkZipMd5(String zipMd5, String fileZipName) {
        boolean match = false;
        File zip = new File(faceDir.getAbsolutePath() + "/" + fileZipName);
        try {
            String fileMd5 = MD5Utils.getFileMd5(zip);
            match = zipMd5.equalsIgnoreCase(fileMd5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return match;
    }

    @Override
    public void setFaceEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * 加载离线表情
     */
    private void loadCachedEmoticon(String json) {
        if (!TextUtils.isEmpty(json)) {
            RoomEmoticon bean = JsonParserUtil.fromJson(json, RoomEmoticon.class);
            try {
                String fileJson = DESUtils.decrypt(bean.getResource()); /** 根据密文的文件参数,解析成对象 */
                Gson gson = new Gson();
                faceListInfo = gson.fromJson(fileJson, FaceListInfo2.class);
                if (faceListInfo != null) {
                    faceListInfo.setRegion(bean.getRegion());
                    faceListInfo.setVersion(bean.getVersion());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ensureFaceDir();
        updatePicturesRoot(faceListInfo);
    }

    /**
     * Rebuilt on every call; the folder is created only when it is missing.
     */
    private void ensureFaceDir() {
        faceDir = new File(BaseApp.getContext().getFilesDir() + "/faces2");
        if (!faceDir.exists()) {
            faceDir.mkdirs();
        }
    }

    /**
     * 表情图片路径
     */
    private void updatePicturesRoot(FaceListInfo2 faceListInfo) {
        if (faceListInfo == null || faceDir == null) {
            return;
        }
        //解压缩后的表情文件夹
        File filePictureRoor = new File(faceDir.getAbsolutePath() + "/" + faceListInfo.getFileName());
        if (!filePictureRoor.exists()) {
            return;
        }
        //只有一个非空子文件夹时以它为根目录
        File[] files = filePictureRoor.listFiles();
        if (files != null) {
            if (files.length == 1 && files[0].isDirectory() && files[0].list().length > 0) {
                filePictureRoor = files[0];
            } else if (files.length <= 1) {
                filePictureRoor = null;
            }
        } else {
            filePictureRoor = null;
        }
        //否则使用解压目录
        if (filePictureRoor == null) {
            filePictureRoor = new File(faceDir.getAbsolutePath() + "/" + faceListInfo.getFileName());
        }
        FaceInfoBean bean;
        for (int i = 0; i < faceListInfo.getFaces().size(); i++) {
            bean = faceListInfo.getFaces().get(i);
            FaceInfo2 faceInfo;
            for (int j = 0; j < bean.getList().size(); j++) {
                faceInfo = bean.getList().get(j);
                faceInfo.setPicturesRootDirectory(filePictureRoor.getAbsolutePath());
            }
        }
    }


    @Override
    public void setRoomEmoticon(RoomEmoticon bean) {
        if (null == faceListInfo || !bean.getFileName().equals(faceListInfo.getFileName())) {
            String json = Config.getInstance(BaseApp.gContext).getString(bean.getFileName(), "");
            if (TextUtils.isEmpty(json)) {
                //保存在本地
                Config.getInstance(BaseApp.gContext).setString(bean.getFileName(), JsonParserUtil.toJson(bean));
                preloadEmoticon(bean);
            } else {
                loadCachedEmoticon(json);
            }
        }
    }

    /**
     * 加载在线表情
     */
    private void preloadEmoticon(RoomEmoticon bean) {
        // Decrypts the received resource into a new FaceListInfo2 and assigns it even when it is
        // null, so a failed parse clears the current pack and stops here. With a matching zip, it
        // extracts when the pack folder is missing or empty and otherwise only refreshes picture
        // paths. Without one, it queues a download, which extracts on success.
        String fileJson = bean.getResource(); /** 接口获取下来的文件json串 */
        // faceDir must already be set, normally by setWorkerHandler.
        if (!faceDir.exists()) {
            faceDir.mkdirs();
        }
        FaceListInfo2 faceInfo = null;
        try {
            String fileInfo = DESUtils.decrypt(fileJson); /** 根据密文的文件参数,解析成对象 */
            Gson gson = new Gson();
            faceInfo = gson.fromJson(fileInfo, FaceListInfo2.class);
        } catch (Exception e) {
            L.error("FaceCtrl2", "onReceiveOnlineFaceJson: error = " + e.getMessage());
        }
        faceListInfo = faceInfo;
        if (faceListInfo != null) {
            faceListInfo.setRegion(bean.getRegion());
            faceListInfo.setVersion(bean.getVersion());
        }
        //解析失败时不再继续
        if (faceListInfo == null) {
            return;
        }
        boolean zipExisted = checkZipMd5(faceListInfo.getZipMd5(), faceListInfo.getFileZipName());
        if (!zipExisted) {
            ExecutorCenter.getInstance().execute(new WorkRunnable() {
                @NonNull
                @Override
                public String getTag() {
                    return "getOnlineFaceZipFile2";
                }

                @Override
                public void run() {
                    downloadFaceZip();
                }
            });
        } else {
            File fileFace = new File(faceDir.getAbsolutePath() + "/" + faceListInfo.getFileName());
            if (!fileFace.exists() || fileFace.list().length <= 0) {
                unzipFaceZip(faceListInfo);
            } else {
                updatePicturesRoot(faceListInfo);
            }
        }
    }


    @Override
    public List<FaceInfoBean> getFaceInfoBeans() {
        // When the pack is ready, it makes sure the folder is extracted or its paths refreshed.
        // Extraction is queued in the background, so the list is returned before it finishes. When
        // the pack isn't ready, loadFaces may start a query or download, and the method returns
        // null if the pack is still not ready afterwards.
        if (isFaceListReady(faceListInfo)) {
            File fileFace = new File(faceDir.getAbsolutePath() + "/" + faceListInfo.getFileName());
            if (!fileFace.exists() || fileFace.list().length <= 0) {
                unzipFaceZip(faceListInfo);
            } else {
                updatePicturesRoot(faceListInfo);
            }
            return copyFaces(faceListInfo.getFaces());
        } else {
            loadFaces();
            if (isFaceListReady(faceListInfo)) {
                return copyFaces(faceListInfo.getFaces());
            }
        }
        return null;
    }

    /**
     * Builds a new ArrayList holding the same FaceInfoBean objects. A caller can change the list's
     * membership without touching faceListInfo, but changes to a bean show up in the cached pack.
     */
    private List<FaceInfoBean> copyFaces(List<FaceInfoBean> faceInfoBeans) {
        List<FaceInfoBean> copiers = new ArrayList<>(faceInfoBeans.size());
        for (FaceInfoBean f : faceInfoBeans) {
            FaceInfoBean f2 = f;
            copiers.add(f2);
        }
        return copiers;
    }


    @Override
    public void setWorkerHandler(WorkerHandler workerHandler) {
        super.setWorkerHandler(workerHandler);
        ensureFaceDir();
    }

    /**
     * Runs on the executor with the pack that was passed in. It quits without extracting when the
     * zip is missing, its MD5 doesn't match, or the target folder resolves outside faceDir.
     * Entries are written under faceDir/<fileName>, and each entry path goes through
     * checkZipEntryPath. A throw there ends the whole extraction without updating paths or sending
     * the event.
     */
    private void unzipFaceZip(final FaceListInfo2 faceListInfo) {
        ExecutorCenter.getInstance().execute(new WorkRunnable() {
            @NonNull
            @Override
            public String getTag() {
                return null;
            }

            @Override
            public void run() {
                if (null == faceListInfo) {
                    return;
                }
                File fileZip = new File(faceDir.getAbsolutePath() + "/" + faceListInfo.getFileZipName());
                try {
                    if (!fileZip.exists() || !faceListInfo.getZipMd5().equalsIgnoreCase(MD5Utils.getFileMd5(fileZip))) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ZipInputStream inZip = null;
                FileOutputStream fos = null;
                try {
                    inZip = new ZipInputStream(new FileInputStream(fileZip));
                    BufferedInputStream dest = new BufferedInputStream(inZip);
                    String dirName = faceDir.getAbsolutePath() + "/" + faceListInfo.getFileName();
                    if (!isInFaceDir(new File(dirName))) {
                        dest.close();
                        inZip.close();
                        return;
                    }
                    ZipEntry entry;
                    File file;
                    boolean isCheckPath = true;
                    while ((entry = inZip.getNextEntry()) != null) {
                        // Directory entries only have their path checked, and only the first one's
                        // canonical path is logged. A regular file sitting where a directory
                        // belongs is deleted and replaced with a directory; other folders are
                        // created when a file inside them is written.
                        if (entry.isDirectory()) {
                            //漏洞检测
                            file = new File(dirName, entry.getName());
                            String path = file.getCanonicalPath();
                            if (isCheckPath) {
                                isCheckPath = false;
                                L.info("FaceCtrl2", "unzipFaceZipFile canonicalPath: " + path);
                            }
                            checkZipEntryPath(file, dirName);
                            if (file.exists() && file.isFile()) {
                                if (file.delete()) {
                                    file.mkdirs();
                                }
                            }
                            continue;
                        }

                        file = new File(dirName, entry.getName());
                        //漏洞检测
                        checkZipEntryPath(file, dirName);

                        // A missing file gets its parent folders created. An existing non-empty
                        // file is left alone and the loop moves on to the next entry, while a
                        // zero-length one is written again.
                        if (!file.exists()) {
                            new File(file.getParent()).mkdirs();
                        } else {
                            if (file.exists() && file.isFile()) {
                                if (file.length() > 0) {
                                    continue;
                                }
                            }
                        }
                        fos = new FileOutputStream(file);
                        BufferedOutputStream dest2 = new BufferedOutputStream(fos);
                        int c;
                        // Copies one byte at a time through the buffered zip stream.
                        // ZipInputStream reports end of stream at the end of the current entry, so
                        // each file receives only its own entry's bytes.
                        while ((c = dest.read()) != -1) {
                            dest2.write((byte) c);
                        }
                        dest2.close();
                        fos.close();
                    }
                    dest.close();
                    inZip.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    // Closes any stream an exception left open; errors from these closes are
                    // ignored.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ignored) {
                    }
                    try {
                        if (inZip != null) {
                            inZip.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
                // This runs after the try block only when extraction finished without an
                // exception.
                updatePicturesRoot(faceListInfo);
                CoreUtils.send(new RoomFaceEvent.OnFaceUnzipSuccess());
            }
        });
    }

    /**
     * Throws when the entry's canonical path is neither the target folder nor inside it, using the
     * same separator rule as isInFaceDir. For example, an entry "../../x" under faces2/pack
     * resolves outside the folder and aborts the extraction.
     */
    private void checkZipEntryPath(File file, String dirName) throws Exception {
        String canonicalPathFile = new File(dirName).getCanonicalPath();
        String canonicalPath = file.getCanonicalPath();
        if (!canonicalPath.equals(canonicalPathFile) && !canonicalPath.startsWith(canonicalPathFile + File.separator)) {
            throw new Exception(String.format("Found Zip Path Traversal Vulnerability with %s", canonicalPathFile));
        }
    }

    @Override
    public FaceInfo2 getFaceInfo(int i) {
        FaceInfoBean faceInfoBean = null;
        List<FaceInfoBean> beans;
        if (this.hasFaces(faceListInfo)) {
            beans = faceListInfo.getFaces();
        } else if (this.hasFaces(faceListInfo)){
            beans = faceListInfo.getFaces();
        } else {
            beans =  null;
        }
        if (null == beans) {
            return null;
        }
        int x;
        int count;
        FaceInfo2 faceInfo2 = null;
        for (x = 0, count = beans.size(); x < count; x++) {
            faceInfoBean = beans.get(x);
            List<FaceInfo2> faceInfo2s = faceInfoBean.getList();
            for (int y = 0, pre2Count = faceInfo2s.size(); y < pre2Count; y++) {
                if (faceInfo2s.get(y).getId() == i) {
                    faceInfo2 = faceInfo2s.get(y);
                    break;
                }
            }
        }
        if (null == faceInfoBean) {
            return null;
        }
        return faceInfo2;
    }

    @Override
    public List<FaceInfo2> getFaceInfoList(int type) {
        List<FaceInfoBean> beans;
        if (this.hasFaces(faceListInfo)) {
            beans = faceListInfo.getFaces();
        } else if (this.hasFaces(faceListInfo)){
            beans = faceListInfo.getFaces();
        } else {
            beans =  null;
        }
        if (null == beans) {
            return null;
        }
        int x;
        int count;
        FaceInfoBean faceInfoBean = null;
        for (x = 0, count = beans.size(); x < count; x++) {
            if (beans.get(x).getType() == type) {
                faceInfoBean = beans.get(x);
                break;
            }
        }
        if (null == faceInfoBean) {
            return null;
        }
        List<FaceInfo2> faceInfo2List = faceInfoBean.getList();
        if (null == faceInfo2List) {
            return null;
        }
        return faceInfo2List;
    }

}
