/*
 * Wraps Pattern.matches, which compiles the regex on every call. An invalid regex throws
 * PatternSyntaxException.
 */
package com.welnefen.cxh.utils.regex;

import java.util.regex.Pattern;

/**
 * Regular expression helpers.
 */
public final class RegexUtils {
    private RegexUtils() {
    }

    /**
     * @return true if the whole input matches the regex; null input never matches.
     */
    public static boolean matches(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }
}
