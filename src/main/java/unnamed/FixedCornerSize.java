/*
 * Gives a corner size that ignores the bounds and always returns the float set at construction;
 * equality and hash depend only on that float.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
  public final float size;

  public FixedCornerSize(float size) {
    this.size = size;
  }

  @Override public float getCornerSize(RectF bounds) {
    return size;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FixedCornerSize)) {
      return false;
    }
    FixedCornerSize that = (FixedCornerSize) o;
    return size == that.size;
  }

  @Override public int hashCode() {
    // Boxes size into a one-element array, so the hash is 31 plus Float.hashCode(size).
    return Arrays.hashCode(new Object[] { size });
  }
}
