// Stand-in for the NetEase AV chat SDK (not served): a type the call-state callbacks name. The
// stand-in has no media engine, so none is ever made.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
}
