package uk.co.quarator.authtoolkit.appkey;

/**
 * Moves an index into AppKeyFactory's source text to the next index of it, wrapping at the end of
 * its 544 positions, so a value in range stays in range and distinct indices stay distinct.
 */
class ElementModifier {
    private static final int RANGE = 544;

    void modify(DoubleValue value) {
        long index = (long) value.getValue();
        value.setValue((index + 1) % RANGE);
    }
}
