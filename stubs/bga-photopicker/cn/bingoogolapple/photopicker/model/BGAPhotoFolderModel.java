// Stand-in for BGAPhotoPicker-Android's BGAPhotoFolderModel (cn.bingoogolapple:bga-photopicker):
// one folder of the device's photos, newest first.
package cn.bingoogolapple.photopicker.model;

import java.util.ArrayList;

public class BGAPhotoFolderModel {

    public String name;
    public String coverPath;
    private final ArrayList<String> mPhotos = new ArrayList<>();
    private final boolean mTakePhotoEnabled;

    public BGAPhotoFolderModel(boolean takePhotoEnabled) {
        mTakePhotoEnabled = takePhotoEnabled;
    }

    public BGAPhotoFolderModel(String name, String coverPath) {
        this.name = name;
        this.coverPath = coverPath;
        mTakePhotoEnabled = false;
    }

    public boolean isTakePhotoEnabled() {
        return mTakePhotoEnabled;
    }

    public void addLastPhoto(String photoPath) {
        mPhotos.add(photoPath);
    }

    public ArrayList<String> getPhotos() {
        return mPhotos;
    }

    /** The folder's photo paths (the chat album lists them). */
    public ArrayList<String> c() {
        return mPhotos;
    }

    public int getCount() {
        return mPhotos.size();
    }
}
