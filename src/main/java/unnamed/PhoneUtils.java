/*
 * Checks strings against regular expressions, with an eleven-digit mobile-number check built on
 * the generic matcher.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.regex.Pattern;

public final class PhoneUtils {
    public static final SimpleArrayMap<String, String> cache = new SimpleArrayMap<>();

    /**
     * 是否匹配正则表达式
     *
     * @param regex    正则表达式
     * @param sequence 字符序列
     * @return 是否匹配
     */
    public static boolean matches(String regex, CharSequence sequence) {
        // Null or empty input gives false without running the regex; Pattern.matches needs the
        // whole sequence to match.
        return sequence != null
            && sequence.length() > 0
            && Pattern.matches(regex, sequence);
    }

    public static boolean isMobileNumber(CharSequence str) {
        // A 1 followed by exactly ten digits, so "12345678901" passes while ten digits or spaces
        // fail.
        final String reg = "^[1]\\d{10}$";
        return matches(reg, str);
    }
}
