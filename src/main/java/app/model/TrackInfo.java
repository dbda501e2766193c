package app.model;

/**
 * Byte counts start at 0 and state at -1 until the constructor overwrites them.
 */
public class TrackInfo {
    public String musicId;
    public long bytesDone = 0;
    public long bytesTotal = 0;
    public int state = -1;

    public TrackInfo(String id, long done, long total, int status) {
        musicId = id;
        bytesDone = done;
        bytesTotal = total;
        state = status;
    }
}
