/*
 * Maps each task id to a DownloadRecord in a concurrent map; adding a record under an existing id
 * replaces the earlier one.
 */
package app.download.record;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Records kept in memory, one per task id. */
public class RecordStore {
    private final Map<Integer, DownloadRecord> records = new ConcurrentHashMap<>();

    public void add(DownloadRecord record) {
        records.put(record.id, record);
    }

    public List<DownloadRecord> getRecords(int id) {
        DownloadRecord record = records.get(id);
        // Returns null rather than an empty list when the id has no record; otherwise returns an
        // immutable one-element list.
        return record == null ? null : Collections.singletonList(record);
    }

    public void remove(int recordId) {
        records.remove(recordId);
    }
}
