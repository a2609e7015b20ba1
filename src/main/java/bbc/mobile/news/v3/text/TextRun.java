/*
 * Mutable record of one piece of laid-out text: a start index and count into a character sequence,
 * its left, top and right edges, and its width.
 */
package bbc.mobile.news.v3.text;

public class TextRun
{
    public int start;
    public int count;
    public float left;
    public float top;
    public float right;
    public float width;
    public CharSequence seq;

    public TextRun(int startin, int countin, float lin, float tin, float bin, float rin, float width, CharSequence seq)
    {
        set(startin, countin, lin, tin, bin, rin, width, seq);
    }

    /**
     * Overwrites the fields in place, so one instance can be reused.
     */
    public void set(int startin, int countin, float lin, float tin, float bin, float rin, float width, CharSequence seq)
    {
        this.start = startin;
        this.count = countin;
        this.left = lin;
        this.top = tin;
        this.right = rin;
        this.seq = seq;
        this.width = width;
    }

    /**
     * Returns the whole sequence rather than the start/count slice; throws NullPointerException if
     * seq is null.
     */
    public String toString()
    {
        return seq.toString();
    }
}
