package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Word rules for the popular search tags (PaletteTagPresenter).
 */
public final class DensityUtils {
    private static final Set<String> IGNORED = new HashSet<>(Arrays.asList(
            "a", "an", "are", "from", "his", "her", "its", "into", "not", "off", "one", "our", "out",
            "over", "that", "this", "two", "was", "were", "who", "you", "your", "all", "any", "but"));

    private DensityUtils() {
    }

    /** True for a filler word that says nothing about a palette's look, or a word with digits. */
    public static boolean isIgnoredWord(String word) {
        return IGNORED.contains(word) || !word.matches("\\p{L}+");
    }
}
