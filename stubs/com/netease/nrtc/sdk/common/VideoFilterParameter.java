// Stand-in for the NetEase NRTC SDK (not served): a type the call-state callbacks name. The
// stand-in has no media engine, so none is ever made.
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
}
