/*
 * Integer constants that identify card view style resources: the base, default, dark and light
 * variants.
 */
package unnamed;

public final class CardViewStyleIds {
    public static final int Base_CardView = 2131820561;
    public static final int CardView = 2131820777;
    public static final int CardView_Dark = 2131820778;
    public static final int CardView_Light = 2131820779;
}
