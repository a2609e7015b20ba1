package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;

import bbc.mobile.news.v3.text.presentation.SpanFactory;

public class ParagraphNode extends BaseTextNode {
    @Override
    public CharSequence getText(final Context context) {
        String role = getAttribute("role");
        SpannableStringBuilder b = new SpannableStringBuilder(super.getText(context));

        // Spacing is corrected before the role span is set, so the bold span also covers any
        // inserted spaces.
        correctSpans(b);

        // Only "introduction" and "transmission-info" add styling. Any other role keeps just the
        // children's spans.
        if (role != null && role.equals("introduction")) {
            // Build bold and return SpannableString
            b.setSpan(SpanFactory.getBoldSpan(context), 0, b.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } else if (role != null && role.equals("transmission-info")) {
            // Build bold and italics and return SpannableString
            b.setSpan(SpanFactory.getBoldItalicSpan(context), 0, b.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return b;
    }

    /**
     * Where styles are linked physically to characters (any text style) we need
     * to make sure that the style doesn't overwrite other styles applied to
     * other characters. This loops through URL and text appearance spans and
     * checks the characters before and after them, inserting spaces as needed.
     * 
     * @param b
     *            The StringBuilder to correct the spans in.
     */
    public static void correctSpans(final SpannableStringBuilder b) {

        Object[] spans = b.getSpans(0, b.length(), URLSpan.class);

        correctSpans(b, spans);

        // Text appearance spans are fetched only after the URL pass, so their lists reflect the
        // spaces it inserted.
        spans = b.getSpans(0, b.length(), TextAppearanceSpan.class);
        correctSpans(b, spans);
    }

    private static void correctSpans(final SpannableStringBuilder b,
            final Object[] spans) {
        for (Object span : spans) {
            // Positions are read fresh for each span, so spaces inserted for earlier spans are
            // already accounted for.
            int start = b.getSpanStart(span);
            int end = b.getSpanEnd(span);

            if (end == b.length()) {
                /*
                 * If at the end of the spannableString then doesn't matter what
                 * char follows
                 */
            } else if (end < b.length()) {
                // If you are not at the end make sure the character after ends
                // with a space to not overwrite style
                switch (b.charAt(end)) {
                // Text may follow directly after a space or closing punctuation. For example
                // "link." stays as it is, while "linkword" becomes "link word".
                case ' ':
                case '.':
                case ',':
                case '!':
                case ':':
                case ';':
                case '?':
                case '\'':
                case '"':
                case ')':
                    break;
                default:
                    // The end is handled before the start because inserting at start first would
                    // shift end by one.
                    b.insert(end, " ");
                }
            }

            // A span at position 0 needs no space before it. Otherwise a space is added unless a
            // space, quote or opening bracket precedes it.
            if (start != 0) {
                // correct starting behind span i.e add space if char before
                // start doesn't have one of these characters.

                switch (b.charAt(start - 1)) {
                case ' ':
                case '\'':
                case '"':
                case '(':
                    break;
                default:
                    b.insert(start, " ");
                }
            }
        }
    }

}
