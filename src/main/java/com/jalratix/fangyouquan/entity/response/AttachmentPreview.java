/*
 * Describes one attachment by type name, path, extension and URL, and lets it travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * four strings in the same order, and CREATOR rebuilds instances from that stream. toFileRelations
 * turns a list of previews into FileRelationData objects for code that works with that type.
 */
package com.jalratix.fangyouquan.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public final class AttachmentPreview implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to unparcel instances; newArray only
     * allocates an array whose entries are null.
     */
    public static final Creator<AttachmentPreview> CREATOR = new Creator<AttachmentPreview>() {
        @Override
        public AttachmentPreview createFromParcel(Parcel source) {
            return new AttachmentPreview(source);
        }

        @Override
        public AttachmentPreview[] newArray(int size) {
            return new AttachmentPreview[size];
        }
    };
    /**
     * FileTypeName
     */
    private String FileTypeName;
    /**
     * FilePath
     */
    private String FilePath;
    /**
     * FileExtension
     */
    private String FileExtension;
    /**
     * FileUrl
     */
    private String FileUrl;

    /**
     * Reads in write order: type name, path, extension, URL; swapping two reads would put one
     * string into the other's field with no error.
     */
    protected AttachmentPreview(Parcel in) {
        this.FileTypeName = in.readString();
        this.FilePath = in.readString();
        this.FileExtension = in.readString();
        this.FileUrl = in.readString();
    }

    public AttachmentPreview() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFileExtension() {
        return FileExtension;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getFileTypeName() {
        return FileTypeName;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileExtension(String fileExtension) {
        FileExtension = fileExtension;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public void setFileTypeName(String fileTypeName) {
        FileTypeName = fileTypeName;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    /** The previews as the Kotlin AttachmentPreviewActivity reads them (FileRelationData). */
    public static java.util.ArrayList<com.jalratix.fangyouquan.main.data.response.FileRelationData> toFileRelations(java.util.List<AttachmentPreview> previews) {
        java.util.ArrayList<com.jalratix.fangyouquan.main.data.response.FileRelationData> files = new java.util.ArrayList<>();
        for (AttachmentPreview p : previews) {
            // A null FileTypeName becomes an empty string, while FilePath, FileExtension and
            // FileUrl pass through even when null; a null previews list throws
            // NullPointerException at the loop.
            files.add(new com.jalratix.fangyouquan.main.data.response.FileRelationData(0, 0, "", p.FileTypeName == null ? "" : p.FileTypeName,
                    0, "", "", null, null, p.FilePath, p.FileExtension, p.FileUrl));
        }
        return files;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FileTypeName);
        dest.writeString(this.FilePath);
        dest.writeString(this.FileExtension);
        dest.writeString(this.FileUrl);
    }
}
