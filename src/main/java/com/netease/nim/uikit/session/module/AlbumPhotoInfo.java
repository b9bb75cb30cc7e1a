/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.netease.nim.uikit.session.module;

public class AlbumPhotoInfo {
}
