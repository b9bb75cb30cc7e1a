// Stand-in for Matisse (com.zhihu.matisse): how a picker loads its thumbnails.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
