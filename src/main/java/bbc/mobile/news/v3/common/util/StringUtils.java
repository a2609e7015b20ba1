/*
 * Returns the index of the ord-th occurrence of c in str, or -1 when there are fewer.
 */
package bbc.mobile.news.v3.common.util;

public class StringUtils {

    public static int ordinalIndexOf(String str, char c, int ord) {
        int pos = str.indexOf(c);
        while (--ord > 0 && pos != -1)
            pos = str.indexOf(c, pos + 1);
        return pos;
    }
}
