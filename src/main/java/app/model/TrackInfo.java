package app.model;

/**
 * Offsets start at 0 and state at -1 until the constructor overwrites them.
 */
public class TrackInfo {
    public String fileName;
    public long startOffset = 0;
    public long endOffset = 0;
    public int state = -1;

    public TrackInfo(String name, long start, long end, int s) {
        fileName = name;
        startOffset = start;
        endOffset = end;
        state = s;
    }
}
