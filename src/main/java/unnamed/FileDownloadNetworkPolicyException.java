/*
 * An exception that stops further download retries, with a fixed message saying the task may
 * download only on a wifi network.
 */
package unnamed;

import com.liulishuo.filedownloader.exception.FileDownloadGiveUpRetryException;

public class FileDownloadNetworkPolicyException extends FileDownloadGiveUpRetryException {
    private static final String DEFAULT_MSG = "Only allows downloading this task on the wifi network type";

    public FileDownloadNetworkPolicyException() {
        super(DEFAULT_MSG);
    }
}
