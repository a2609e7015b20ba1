/*
 * Wraps an integer play offset, built directly or parsed from text, and compares offsets by value.
 */
package uk.co.quarator.uas.plays;

public class UASPlayOffset {
    private int mPlayOffsetValue;

    public UASPlayOffset(int pPlayOFfsetValue) {
        mPlayOffsetValue = pPlayOFfsetValue;
    }

    public UASPlayOffset(String pPlayOffset) {
        // Fallback value: text that does not parse, such as "abc", or null, leaves the offset at
        // -1.
        int offsetValue = -1;
        try {
            // Integer.parseInt rejects decimals and surrounding spaces, so "30.5" or " 30" also
            // produce -1.
            offsetValue = Integer.parseInt(pPlayOffset);
        } catch (NumberFormatException ignored) { }
        mPlayOffsetValue = offsetValue;
    }

    @Override
    public boolean equals(Object pOther) {
        return pOther instanceof UASPlayOffset && ((UASPlayOffset)pOther).getPlayOffsetValue() == getPlayOffsetValue();
    }

    public int getPlayOffsetValue() {
        return mPlayOffsetValue;
    }

    public String getStringPlayOffsetValue() {
        return String.valueOf(mPlayOffsetValue);
    }
}
