/*
 * Deletes every stored download record for one task id, along with the file each record points to.
 * It runs as a Runnable against the shared record store. For each record, the store entry is
 * removed first and then the file on disk is deleted.
 */
package app.download.cleanup;

import app.download.core.config.DefaultConfig;
import app.download.record.DownloadRecord;

import java.io.File;
import java.util.List;

/**
 * Removes the stored records for the given id and deletes their files.
 */
public class DeleteTaskFilesRunnable implements Runnable {
    public final int taskId;

    public DeleteTaskFilesRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        List<DownloadRecord> records = DefaultConfig.getRecordStore().getRecords(taskId);
        // A null list means the store has nothing for this id, so nothing is removed.
        if (records == null) return;
        for (DownloadRecord record : records) {
            String targetPath = DownloadRecord.path(record.folder, record.fileName);
            DefaultConfig.getRecordStore().remove(record.id);
            File file = new File(targetPath);
            if (file.exists()) file.delete();
        }
    }
}
