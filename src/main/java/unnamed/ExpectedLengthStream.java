/*
 * Wraps an InputStream and counts the bytes read so that reaching end of stream before
 * expectedLength bytes fails with an IOException instead of returning -1. Every read variant sends
 * its result through onBytesRead, which adds non-negative counts and checks for a shortfall when
 * it sees -1.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthStream extends FilterInputStream {
  public final long expectedLength;
  public int bytesRead;

  public ExpectedLengthStream(InputStream in, long expectedLength) {
    super(in);
    this.expectedLength = expectedLength;
  }

  public static InputStream wrap(InputStream other, long expectedLength) {
    return new ExpectedLengthStream(other, expectedLength);
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports the larger of the bytes still expected and what the wrapped stream reports; for
    // example, expected 100, read 40 and underlying 10 gives 60.
    return (int) Math.max(expectedLength - bytesRead, in.available());
  }

  public final int onBytesRead(int read) throws IOException {
    // A count of zero is added as is; only -1 with bytes still outstanding throws, so an end of
    // stream after the full length returns -1 normally.
    if (read >= 0) {
      bytesRead += read;
    } else if (expectedLength - bytesRead > 0) {
      throw new IOException("Failed to read all expected data"
          + ", expected: " + expectedLength
          + ", but read: " + bytesRead);
    }
    return read;
  }

  @Override
  public synchronized int read() throws IOException {
    int value = super.read();
    // The single-byte read returns the byte value rather than a count, so it is mapped to 1 on
    // success or -1 at end.
    onBytesRead(value >= 0 ? 1 : -1);
    return value;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    return onBytesRead(super.read(buffer, byteOffset, byteCount));
  }
}
