/*
 * Holds one file for a multipart form: its raw bytes or a File, the file name, the form field name
 * and the content type. Only file, file name and parameter name have getters, and toString prints
 * every field.
 */
package com.talvetra.medialog.api.http;

import java.io.File;

public class FormFile {
    /** 上传文件的数据 */
    private byte[] data;

    private File file;

    /** 文件名称 */
    private String fileName;

    /** 请求参数名称 */
    private String parameterName;

    /** 内容类型 */
    private String contentType;

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getParameterName() {
        return parameterName;
    }

    @Override
    public String toString() {
        // The byte array prints as its identity string, not its contents.
        return "FormFile [data="
                + data
                + ", file="
                + file
                + ", filname="
                + fileName
                + ", parameterName="
                + parameterName
                + ", contentType="
                + contentType
                + "]";
    }
}
