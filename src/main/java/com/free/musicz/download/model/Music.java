/*
 * A track that can be passed between components as a Parcel. The Parcel constructor must read the
 * fields in the same order writeToParcel writes them (id, downloadId, name, desc, thumb, path,
 * url, uri), so any new or reordered field has to change both methods. Gson skips the transient
 * uri, but the Parcel still carries it.
 */
package com.free.musicz.download.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One track: Gson reads id, name, desc, thumb and url; path and downloadId come from the download store.
 */
public class Music implements Parcelable {
    private String id, name, desc, thumb, path, url;
    private long downloadId;
    /**
     * transient keeps the field out of Gson and Java serialization; writeToParcel still writes it
     * explicitly.
     */
    private transient Uri uri;

    public Music() {
    }

    protected Music(Parcel in) {
        id = in.readString();
        downloadId = in.readLong();
        name = in.readString();
        desc = in.readString();
        thumb = in.readString();
        path = in.readString();
        url = in.readString();
        // Uri's class loader is needed to recreate the object, and a null Uri that was written
        // comes back as null.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(downloadId);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(thumb);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeParcelable(uri, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds Parcelables through a public static field named CREATOR, which calls the
     * Parcel constructor above.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            // The array is allocated with every slot null, for the framework to fill.
            return new Music[size];
        }
    };

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public long getDownloadId() { return downloadId; }
    public void setDownloadId(long downloadId) { this.downloadId = downloadId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public Uri getUri() { return uri; }
    public void setUri(Uri uri) { this.uri = uri; }
}
