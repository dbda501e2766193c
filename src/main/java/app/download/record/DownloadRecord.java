package app.download.record;

import java.io.File;

/** The file of a task while it downloads; id is the task's id. */
public class DownloadRecord {
    public final int id;
    public final String folder;
    public final String fileName;

    public DownloadRecord(int id, String folder, String fileName) {
        this.id = id;
        this.folder = folder;
        this.fileName = fileName;
    }

    /**
     * Joins with File rules: path("/a", "b.mp3") gives "/a/b.mp3".
     */
    public static String path(String folder, String fileName) {
        return new File(folder, fileName).getPath();
    }
}
