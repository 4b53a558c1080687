// Stand-in for the NetEase IM SDK (not served): voice recording formats.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AAC(".aac"),
    AMR(".amr");

    final String extension;

    RecordType(String extension) {
        this.extension = extension;
    }
}
