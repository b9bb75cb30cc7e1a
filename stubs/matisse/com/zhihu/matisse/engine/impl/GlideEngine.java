// Stand-in for Matisse (com.zhihu.matisse): the image engine backed by Glide (the system picker draws its own thumbnails).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
