/*
 * Runs when a download finishes. If the task carries a request, it stores the music file's path,
 * updates the database row, posts a TrackInfo event and shows a toast. In every case it then calls
 * DownloadTask.clear.
 */
package app.download.task;

import android.widget.Toast;

import app.ui.MusicSelectListener;
import app.model.TrackInfo;

import org.greenrobot.eventbus.EventBus;

public class DownloadSuccessRunnable implements Runnable {
    public final DownloadTask task;

    public DownloadSuccessRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (null != task.request) {
            final MusicSelectListener target = (MusicSelectListener) task.request;
            // The path is built as storage directory + "/" + name + "_" + id + ".mp3". For
            // example, a track named "song" with id 7 gives ".../song_7.mp3".
            target.music.setPath(target.fragment.appUtils.getStorageDirectory(target.fragment.activity) + "/" + target.music.getName() + "_" + target.music.getId() + ".mp3");
            target.fragment.musicDatabase.updateMusic(target.music, 1);
            EventBus.getDefault().post(new TrackInfo(target.music.getId(), 0L, 0L, 1));
            Toast.makeText(target.fragment.context, "Download success!", Toast.LENGTH_LONG).show();
        }

        // This runs whether or not a request was set, so the task always leaves the registry here.
        DownloadTask.clear(task);
    }
}
