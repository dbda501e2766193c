/*
 * Downloads one task's URL over HttpURLConnection into folder/name on whichever thread runs it,
 * and posts progress, cancel cleanup and success to the main-thread callback executor. onPause and
 * onCancel only change task.state. The read loop checks that state before every chunk, so a pause
 * or cancel takes effect between chunks, not in the middle of one. When records are enabled, a
 * record is added before the file is opened and removed once the download completes. Every
 * IOException, including a non-2xx response, ends in task.fail wrapped in a DownloadError.
 */
package app.download.core;

import app.download.DownloadError;
import app.download.TaskCallback;
import app.download.TaskHandle;
import app.download.TaskState;
import app.download.core.config.DefaultConfig;
import app.download.executor.ThreadPools;
import app.download.record.DownloadRecord;
import app.download.task.DownloadSuccessRunnable;
import app.download.task.DownloadTask;
import app.storage.BufferedFileWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/** Performs a task: fetches its URL into its file, checking between chunks for pause or cancel. */
public class TaskStarter implements Runnable, TaskHandle {
    public final DownloadTask task;

    public TaskStarter(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onPause() {
        task.state = TaskState.PAUSED;
    }

    @Override
    public void onCancel() {
        task.state = TaskState.CANCELLED;
    }

    @Override
    public void run() {
        final DownloadTask t = task;
        final Executor callback = ThreadPools.getInstance().executors.callbackExecutor;
        final TaskCallback listener = t.listener;
        // RUNNING is the only state the loop keeps reading in; the task's three handle fields
        // point at this starter so pause and cancel reach onPause and onCancel here.
        t.state = TaskState.RUNNING;
        t.taskHandle = this;
        t.pauser = this;
        t.canceler = this;
        // A non-null suffix is appended to the file name, e.g. fileName "a.mp3" with suffix
        // ".part" gives "a.mp3.part".
        String name = t.suffix == null ? t.fileName : t.fileName + t.suffix;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(t.url).openConnection();
            c.setConnectTimeout(t.connectTimeout);
            c.setReadTimeout(t.readTimeout);
            if (t.referer != null) c.setRequestProperty("Referer", t.referer);
            if (t.headers != null) for (Map.Entry<String, List<String>> h : t.headers.entrySet())
                for (String v : h.getValue()) c.addRequestProperty(h.getKey(), v);
            int code = c.getResponseCode();
            // Integer division keeps only the status class: 200 and 206 give 2 and pass, 404 gives
            // 4, and -1 (no valid response) gives 0, so both throw.
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + t.url);
            // getContentLengthLong returns -1 when the length is unknown, and each progress call
            // then reports a total of -1.
            t.bytesTotal = c.getContentLengthLong();
            t.bytesDone = 0;
            // The record is added before the file is opened, so a record exists for as long as the
            // file is partial.
            if (DefaultConfig.recordsEnabled) DefaultConfig.getRecordStore().add(new DownloadRecord(t.id, t.folder, name));
            BufferedFileWriter writer = new BufferedFileWriter(new File(DownloadRecord.path(t.folder, name)));
            try (InputStream in = c.getInputStream(); OutputStream out = writer.bufferedOutput) {
                // The file is emptied before the first write, so this run starts at offset 0,
                // matching bytesDone = 0.
                writer.randomAccessFile.setLength(0);
                byte[] buf = new byte[8192];
                // The state is tested before each read, so a pause or cancel stops the loop at the
                // next chunk boundary, up to 8192 bytes later.
                for (int n; t.state == TaskState.RUNNING && (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    // The values are copied into finals so the posted lambda reports this chunk's
                    // counts, not values changed by later chunks.
                    final long done = t.bytesDone += n, total = t.bytesTotal;
                    if (listener != null) callback.execute(() -> listener.onProgress(done, total));
                }
            }
            // The state is read once, so both checks below agree even if another thread changes it
            // meanwhile.
            TaskState s = t.state;
            if (s == TaskState.CANCELLED) callback.execute(() -> DownloadTask.clear(t));
            // A PAUSED task returns here and keeps its partial file and record.
            if (s != TaskState.RUNNING) return;
            t.state = TaskState.COMPLETED;
            DefaultConfig.getRecordStore().remove(t.id);
            callback.execute(new DownloadSuccessRunnable(t));
        } catch (IOException e) {
            // Connect, status, read, write and close failures all end here; progress posts that
            // are already queued can still run afterwards.
            t.fail(new DownloadError(e));
        }
    }
}
