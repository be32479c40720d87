/*
 * Integer colour resource identifiers for card view backgrounds and the two ends of the shadow
 * gradient.
 */
package unnamed;

public final class CardViewColors {
  public static final int cardview_dark_background = 2131034188;

  public static final int cardview_light_background = 2131034189;

  public static final int cardview_shadow_end_color = 2131034190;

  public static final int cardview_shadow_start_color = 2131034191;
}
