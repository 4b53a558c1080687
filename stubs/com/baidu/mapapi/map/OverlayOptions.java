// Stand-in for the Baidu map SDK (not served): the description of an overlay to add to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
