/*
 * Lets callers ask whether a view's nested scrolling is enabled and stop it.
 */
package unnamed;

public abstract interface NestedScrollingChild
{
  public abstract boolean isNestedScrollingEnabled();
  
  public abstract void stopNestedScroll();
}
