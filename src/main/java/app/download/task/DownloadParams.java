/*
 * Mutable settings for one download, passed to the DownloadTask constructor. The constructor sets
 * only url, folder and fileName; the timeouts start at 0 and the other fields at null.
 */
package app.download.task;

import app.download.TaskCallback;

import java.util.HashMap;
import java.util.List;

public class DownloadParams {
    public String url;
    public String folder;
    public String fileName;
    public String suffix;
    public HashMap<String, List<String>> headers;
    public TaskCallback listener;
    public Object extra;
    public int connectTimeout;
    public int readTimeout;
    public String referer;

    public DownloadParams(String url, String folder, String fileName) {
        this.url = url;
        this.folder = folder;
        this.fileName = fileName;
    }
}
