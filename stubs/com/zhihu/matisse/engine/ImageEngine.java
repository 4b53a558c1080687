// Stand-in for Matisse (not served): the image loader Matisse's own grid would use. The stand-in
// hands picking to the system's picker, which loads its own thumbnails, so nothing is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
