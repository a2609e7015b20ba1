/*
 * Holds a start and end offset, set once in the constructor and read through getters; no check
 * relates the two, so any pair of ints is accepted.
 */
package bbc.mobile.news.spans;

public class Span {
    private int start;
    private int end;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
