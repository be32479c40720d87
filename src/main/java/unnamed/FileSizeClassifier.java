/*
 * Sorts a file into size tier 1 to 5 by byte count alone; the position, suffix and name are
 * ignored.
 */
package unnamed;

public class FileSizeClassifier implements ju.a {

    // Size thresholds: 1M, 5M, 50M, 100M
    private static final long MB = 1024 * 1024;
    private static final long SIZE_SMALL = 1 * MB;
    private static final long SIZE_MIDDLE = 5 * MB;
    private static final long SIZE_LARGE = 50 * MB;
    private static final long SIZE_SUPER = 100 * MB;

    @Override
    public int a(int pos, String fileSuffix, String fileName, long fileSize) {


        // Each limit is exclusive: exactly 5 MB (5,242,880 bytes) gives 3, and any size of 100 MB
        // or more gives 5.
        if (fileSize < SIZE_SMALL) {
            return 1;
        } else if (fileSize < SIZE_MIDDLE) {
            return 2;
        } else if (fileSize < SIZE_LARGE) {
            return 3;
        } else if (fileSize < SIZE_SUPER) {
            return 4;
        }
        return 5;
    }
}
