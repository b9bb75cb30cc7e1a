// Stand-in for BGAPhotoPicker-Android's BGALoadPhotoTask (cn.bingoogolapple:bga-photopicker):
// reads the device's images from the media store into folders, "all pictures" first.
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import cn.bingoogolapple.photopicker.model.BGAPhotoFolderModel;

public class BGALoadPhotoTask extends BGAAsyncTask<Void, ArrayList<BGAPhotoFolderModel>> {

    private final Context mContext;
    private final boolean mTakePhotoEnabled;

    public BGALoadPhotoTask(Callback<ArrayList<BGAPhotoFolderModel>> callback, Context context,
            boolean takePhotoEnabled) {
        super(callback);
        mContext = context.getApplicationContext();
        mTakePhotoEnabled = takePhotoEnabled;
    }

    @Override
    protected ArrayList<BGAPhotoFolderModel> doInBackground(Void params) {
        ArrayList<BGAPhotoFolderModel> folders = new ArrayList<>();
        BGAPhotoFolderModel all = new BGAPhotoFolderModel(mTakePhotoEnabled);
        // The name is fixed to "All" here, whereas the library takes it from its own string
        // resource, so there it follows the device language.
        all.name = "All";
        folders.add(all);
        LinkedHashMap<String, BGAPhotoFolderModel> byFolder = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE
                + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] args = {"image/jpeg", "image/png", "image/jpg"};
        try (Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && !isCancelled()) {
                String path = cursor.getString(0);
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                if (all.coverPath == null) {
                    all.coverPath = path;
                }
                all.addLastPhoto(path);
                File parent = new File(path).getParentFile();
                String folderName = parent == null ? "" : parent.getName();
                BGAPhotoFolderModel folder = byFolder.get(folderName);
                if (folder == null) {
                    folder = new BGAPhotoFolderModel(folderName, path);
                    byFolder.put(folderName, folder);
                }
                folder.addLastPhoto(path);
            }
        } catch (RuntimeException e) {
            // No permission or no media store: the folders found so far are returned.
        }
        folders.addAll(byFolder.values());
        return folders;
    }

    /**
     * Starts loading and returns this task, which can be cancelled with cancelTask.
     */
    public BGALoadPhotoTask perform() {
        execute(null);
        return this;
    }

    /** Starts loading and returns this task (the chat album's call). */
    public BGALoadPhotoTask d() {
        return perform();
    }
}
