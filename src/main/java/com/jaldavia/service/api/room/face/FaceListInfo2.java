/*
 * Describes a downloadable face package: the faces grouped by type, plus region, version, zip URL
 * and checksum. Helpers derive a local file name from region and version and compare this package
 * against another version and region.
 */
package com.jaldavia.service.api.room.face;

import java.io.Serializable;
import java.util.List;

public class FaceListInfo2 implements Serializable {
    private List<FaceInfoBean> faces;
    private String region;
    private String version;
    private String zipMd5;
    private String zipUrl;

    public List<FaceInfoBean> getFaces() {
        return this.faces;
    }

    /**
     * Joins region and version with an underscore, so region AR and version 3 give AR_3; an unset
     * field appears as null.
     */
    public String getFileName() {
        return this.region + "_" + this.version;
    }

    public String getFileZipName() {
        return getFileName() + ".zip";
    }

    public String getRegion() {
        return this.region;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Returns the checksum in lower case, so an upper-case hex digest comes back lower case;
     * throws NullPointerException if it was never set.
     */
    public String getZipMd5() {
        return this.zipMd5.toLowerCase();
    }

    public String getZipUrl() {
        return this.zipUrl;
    }

    /**
     * Calls equals on this object's own fields, so it throws if version or region is null here,
     * while null arguments simply give false.
     */
    public boolean isSame(String otherVersion, String otherRegion) {
        return this.version.equals(otherVersion) && this.region.equals(otherRegion);
    }

    public void setFaces(List<FaceInfoBean> faces) {
        this.faces = faces;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setZipMd5(String zipMd5) {
        this.zipMd5 = zipMd5;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * Region is left out of this text.
     */
    public String toString() {
        return "FaceListInfo{faces=" + this.faces + ", version=" + this.version + ", zipMd5='" + this.zipMd5 + '\'' + ", zipUrl='" + this.zipUrl + '\'' + '}';
    }
}
