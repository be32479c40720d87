/*
 * Contract for a download task built on FileDownloader message snapshots: status, bytes so far and
 * total, error cause, count, reset and free. Nested roles cover handling and merging snapshots and
 * starting the task.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadTask extends DownloadMonitor {
    byte getStatus();

    void reset();

    Throwable getErrorCause();

    int getCount();

    void free();

    long getSoFarBytes();

    long getTotalBytes();

    interface MessageHandler {
        boolean handleSnapshot(MessageSnapshot snapshot);

        SnapshotMessenger getMessenger();

        boolean updateSnapshot(MessageSnapshot snapshot);

        boolean applySnapshot(MessageSnapshot snapshot);

        boolean mergeSnapshot(MessageSnapshot snapshot);

        MessageSnapshot createErrorSnapshot(Throwable cause);
    }

    interface Starter {
        void start();
    }
}
