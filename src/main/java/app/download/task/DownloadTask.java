/*
 * Holds one download's settings and live state, and drives its lifecycle through a shared task
 * registry and thread pools. enqueue derives an id from an MD5 of folder, file name and suffix,
 * registers the task under that id, and submits a TaskStarter to the download executor. fail and
 * stop post their work to the callback executor. clear detaches the handles and removes the task
 * from the registry. fail casts request to MusicSelectListener, so any non-null request must be of
 * that type.
 */
package app.download.task;

import android.widget.Toast;

import app.ui.MusicSelectListener;
import app.model.TrackInfo;

import app.download.Cancelable;
import app.download.DownloadError;
import app.download.DownloadTarget;
import app.download.Pausable;
import app.download.TaskCallback;
import app.download.TaskHandle;
import app.download.TaskState;
import app.download.core.TaskRegistry;
import app.download.core.TaskStarter;
import app.download.core.config.DefaultConfig;
import app.download.executor.ThreadPools;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

public class DownloadTask {
    public String url;
    public String folder;
    public String fileName;
    public String suffix;
    public String referer;
    public HashMap<String, List<String>> headers;
    public TaskHandle taskHandle;
    public TaskCallback listener;
    public DownloadTarget request;
    public Cancelable canceler;
    public Pausable pauser;
    public TaskState state;
    public Object extra;
    public int id;
    public long bytesDone;
    public long bytesTotal;
    public int connectTimeout;
    public int readTimeout;
    public int sequence;

    /**
     * A timeout of 0 in params falls back to the DefaultConfig value; any other value, including a
     * negative one, is kept as given.
     */
    public DownloadTask(DownloadParams params) {
        url = params.url;
        folder = params.folder;
        fileName = params.fileName;
        suffix = params.suffix;
        headers = params.headers;
        listener = params.listener;
        extra = params.extra;
        connectTimeout =
                params.connectTimeout == 0 ? DefaultConfig.getConnectTimeout() : params.connectTimeout;
        readTimeout =
                params.readTimeout == 0 ? DefaultConfig.getReadTimeout() : params.readTimeout;
        referer = params.referer;
    }

    /**
     * Drops the callback handles and the registry entry keyed by task.id. Settings, state and byte
     * counts on the object itself are left as they were.
     */
    public static void clear(DownloadTask task) {
        task.taskHandle = null;
        task.request = null;
        task.canceler = null;
        task.pauser = null;
        TaskRegistry.getInstance().tasks.remove(task.id);
    }

    public void fail(DownloadError err) {
        // A cancelled task stays cancelled and produces no failure event, toast or clear.
        if (this.state == TaskState.CANCELLED) {
            return;
        }
        this.state = TaskState.FAILED;
        // The event and toast run on the callback executor, and clear runs there afterwards, so
        // the task stays registered until this runnable executes.
        ThreadPools.getInstance().executors.callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (request != null) {
                    MusicSelectListener target = (MusicSelectListener) request;
                    // Posts status 0 here, where the success path posts 1 for the same music id.
                    EventBus.getDefault().post(new TrackInfo(target.music.getId(), 0L, 0L, 0));
                    Toast.makeText(target.fragment.context, "Download music error!", Toast.LENGTH_LONG).show();
                }
                clear(DownloadTask.this);
            }
        });
    }

    /**
     * Notifies the canceler on the callback executor unless the task was cancelled.
     */
    public void stop() {
        if (this.state == TaskState.CANCELLED) {
            return;
        }
        // Unlike fail, this leaves state unchanged and does not clear the task.
        ThreadPools.getInstance().executors.callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (canceler != null) {
                    canceler.onCancel();
                }
            }
        });
    }

    public int enqueue(DownloadTarget request) {
        this.request = request;

        // With folder "/a", name "b" and suffix "mp3" on a system using "/", the key is
        // "/a/b/mp3". The same triple always yields the same id, so enqueueing it again replaces
        // the earlier registry entry.
        String string =
                folder + File.separator + fileName + File.separator + suffix;
        byte[] digest;
        try {
            // Every Java platform must support MD5 and UTF-8, so these checked exceptions are only
            // rethrown as unchecked ones.
            digest = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }

        // Each byte becomes two lowercase hex digits. Values below 0x10 get a leading zero, so
        // byte 0x0A becomes "0a" and the 16-byte digest gives 32 characters.
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            int i = b & 0xFF;
            if (i < 0x10) sb.append('0');
            sb.append(Integer.toHexString(i));
        }
        string = sb.toString();
        TaskRegistry registry = TaskRegistry.getInstance();
        // The id is the int String hash of that hex text, not the digest itself.
        int hashCode = string.hashCode();
        this.id = hashCode;
        registry.tasks.put(hashCode, this);

        this.state = TaskState.QUEUED;
        // Sequence number taken from the registry's counter
        this.sequence = registry.sequenceCounter.incrementAndGet();
        // Schedule the task for execution
        ThreadPools.getInstance().executors.downloadExecutor.submit(new TaskStarter(this));
        return this.id;
    }
}
