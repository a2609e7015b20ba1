/*
 * A Span that also carries an int number, set at construction and read back through getNumber.
 */
package bbc.mobile.news.spans;

public class NumberListSpan extends Span {
    private final int number;

    public NumberListSpan(int start, int end, int number) {
        super(start, end);
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
