/*
 * Builds ColorStateLists of highlight colors from another list's colors for pressed, focused,
 * hovered and selected states. On Lollipop and later, createAlphaStateList makes two entries
 * (selected, and everything else) and getColorForStateWithAlpha doubles each color's alpha up to
 * 255. Before Lollipop it lists ten states in priority order with the colors unchanged. Also
 * provides a null fallback to transparent and a test for enabled, interactive state sets.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public class StateListColors {

    /**
     * Read once when the class loads.
     */
    public static final boolean isLollipop =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /**
     * A set matches only when it holds every attribute listed; the arrays are shared and public,
     * so callers must not change them.
     */
    public static final int[] STATE_PRESSED = { android.R.attr.state_pressed };
    public static final int[] STATE_HOVERED_FOCUSED = { android.R.attr.state_hovered, android.R.attr.state_focused };
    public static final int[] STATE_FOCUSED = { android.R.attr.state_focused };
    public static final int[] STATE_HOVERED = { android.R.attr.state_hovered };
    public static final int[] STATE_SELECTED_PRESSED = { android.R.attr.state_selected, android.R.attr.state_pressed };
    public static final int[] STATE_SELECTED_HOVERED_FOCUSED = { android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused };
    public static final int[] STATE_SELECTED_FOCUSED = { android.R.attr.state_selected, android.R.attr.state_focused };
    public static final int[] STATE_SELECTED_HOVERED = { android.R.attr.state_selected, android.R.attr.state_hovered };
    public static final int[] STATE_SELECTED = { android.R.attr.state_selected };
    public static final int[] STATE_ENABLED_PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static final String TAG = StateListColors.class.getSimpleName();

    /**
     * null becomes a single fully transparent color; a non-null list is returned as given.
     */
    public static ColorStateList ensureNonNull(ColorStateList colors) {
        if (colors != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                final boolean hasTransparentBase = Color.alpha(colors.getDefaultColor()) == 0;
                final boolean hasVisibleHighlight
                        = Color.alpha(colors.getColorForState(STATE_ENABLED_PRESSED, 0)) > 0;
            }
            return colors;
        }
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    /**
     * True only when the set holds state_enabled and at least one of focused, pressed or hovered.
     * {enabled, pressed} gives true; {pressed} alone gives false; negated attributes match
     * neither.
     */
    public static boolean isEnabledAndInteractive(final int[] state) {
        boolean enabled = false;
        boolean interactive = false;
        for (int s : state) {
            if (s == android.R.attr.state_enabled) {
                enabled = true;
            } else if (s == android.R.attr.state_focused
                    || s == android.R.attr.state_pressed
                    || s == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }

    /**
     * ColorStateList uses the first entry that matches, so combined selected states come before
     * plain ones and StateSet.NOTHING comes last as the catch-all. On Lollipop, selected takes the
     * selected-pressed color and anything else takes the pressed color.
     */
    public static ColorStateList createAlphaStateList(ColorStateList colors) {
        if (isLollipop) {
            final int[][] states = new int[2][];
            final int[] colorList = new int[2];
            states[0] = STATE_SELECTED;
            colorList[0] = getColorForStateWithAlpha(colors, STATE_SELECTED_PRESSED);
            states[1] = StateSet.NOTHING;
            colorList[1] = getColorForStateWithAlpha(colors, STATE_PRESSED);
            return new ColorStateList(states, colorList);
        }
        else {
            final int[][] states = new int[10][];
            final int[] colorList = new int[10];
            states[0] = STATE_SELECTED_PRESSED;
            colorList[0] = getColorForStateWithAlpha(colors, STATE_SELECTED_PRESSED);
            states[1] = STATE_SELECTED_HOVERED_FOCUSED;
            colorList[1] = getColorForStateWithAlpha(colors, STATE_SELECTED_HOVERED_FOCUSED);
            states[2] = STATE_SELECTED_FOCUSED;
            colorList[2] = getColorForStateWithAlpha(colors, STATE_SELECTED_FOCUSED);
            states[3] = STATE_SELECTED_HOVERED;
            colorList[3] = getColorForStateWithAlpha(colors, STATE_SELECTED_HOVERED);
            states[4] = STATE_SELECTED;
            // Selected without any interaction stays fully transparent.
            colorList[4] = 0x00000000;
            states[5] = STATE_PRESSED;
            colorList[5] = getColorForStateWithAlpha(colors, STATE_PRESSED);
            states[6] = STATE_HOVERED_FOCUSED;
            colorList[6] = getColorForStateWithAlpha(colors, STATE_HOVERED_FOCUSED);
            states[7] = STATE_FOCUSED;
            colorList[7] = getColorForStateWithAlpha(colors, STATE_FOCUSED);
            states[8] = STATE_HOVERED;
            colorList[8] = getColorForStateWithAlpha(colors, STATE_HOVERED);
            states[9] = StateSet.NOTHING;
            // The idle catch-all is transparent.
            colorList[9] = 0x00000000;
            return new ColorStateList(states, colorList);
        }
    }

    public static int getColorForStateWithAlpha(final ColorStateList colors,
                                                final int[] state) {
        // A null list gives 0 (transparent), and a state with no matching entry takes the default
        // color.
        final int color = (colors != null ? colors.getColorForState(state, colors.getDefaultColor()) : 0);
        return (isLollipop ? doubleAlpha(color) : color);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int doubleAlpha(final int color) {
        // Keeps RGB and doubles alpha up to 255: alpha 0x40 becomes 0x80, and 0x90 would be 288,
        // so it becomes 0xff.
        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 0xff));
    }
}
