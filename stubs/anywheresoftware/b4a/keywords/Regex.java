// Stand-in for the B4A runtime's Regex over java.util.regex.
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only Matcher2 is here; B4A's Regex also has Matcher, IsMatch, Split and Replace.
 */
public class Regex {
    public static final int CASE_INSENSITIVE = Pattern.CASE_INSENSITIVE;

    public static class MatcherWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Matcher> {
    }

    public static MatcherWrapper Matcher2(String pattern, int options, CharSequence text) {
        MatcherWrapper m = new MatcherWrapper();
        m.setObject(Pattern.compile(pattern, options).matcher(text));
        return m;
    }
}
