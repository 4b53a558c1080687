package com.jalratix.fangyouquan.util;

import com.zhihu.matisse.engine.ImageEngine;

/** The image picker's thumbnail loader (the picker loads its own thumbnails: nothing is asked of it). */
public class ImageCaptureStrategy implements ImageEngine {
}
