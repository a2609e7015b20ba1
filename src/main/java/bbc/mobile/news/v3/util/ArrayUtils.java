package bbc.mobile.news.v3.util;

/** 
 * Utility methods for arrays.
 */
public class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * A macro for {@code Arrays.equal()}, but only up to a particular length.
     * 
     * @param a input array
     * @param b 2nd array
     * @param length number of elements to compare
     * @return true if matched up to length, false if not or if the either is
     * null or either is too short
     */
    public static boolean equals(byte[] a, byte b[], int length) {
        // The same reference returns true before any length check, even when both are null or
        // shorter than length.
        if (a == b) {
            return true;
        } else if (a == null || b == null || a.length < length
                || b.length < length) {
            return false;
        } else {
            for (int i = 0; i < length; i++) {
                if (a[i] != b[i]) {
                    return false;
                }
            }
            return true;
        }
    }
    
    public static <T> boolean contains(T[] array, T item) {
        for(T thing : array) {
            // Null-safe element test: a null item matches only a null slot. The array itself must
            // not be null.
            if(thing == null ? item == null : item != null && thing.equals(item)) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean contains(int[] array, int item) {
        for(int thing : array) {
            if(thing == item) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the index of the first entry that is a prefix of needle, not an exact match. For
     * example, {"bbc.", "bbc.mobile."} with "bbc.mobile.news.item" gives 0, so entry order
     * matters. Returns -1 when nothing matches or haystack is null; needle must be non-null if
     * haystack has entries.
     */
    public static Integer indexOf(String[] haystack, String needle) {
        if (haystack != null) {
            int x = 0;
            for (String hay : haystack) {
                if (needle.startsWith(hay)) {
                    return x;
                }
                x++;
            }
            return -1;
        } else {
            return -1;
        }
    }
}
