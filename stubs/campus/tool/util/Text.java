/*
 * Stand-in for the text helper of an outside utility library that cannot be had: only the member
 * this project calls, handing on to commons-lang.
 */
package campus.tool.util;

import org.apache.commons.lang.StringUtils;

public class Text {

    /**
     * Replaces every occurrence of from with to; a null text stays null.
     */
    public static String substitute(String text, String from, String to) {
        return StringUtils.replace(text, from, to);
    }
}
