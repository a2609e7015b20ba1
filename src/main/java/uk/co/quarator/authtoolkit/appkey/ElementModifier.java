package uk.co.quarator.authtoolkit.appkey;

/**
 * Moves an index into AppKeyFactory's source text to another index of it. The step is one to one
 * over the text's 544 positions, so a value in range stays in range and distinct indices stay
 * distinct.
 */
class ElementModifier {
    private static final int RANGE = 544;
    private static final int FACTOR = 5;
    private static final int OFFSET = 1;

    void modify(DoubleValue value) {
        long index = (long) value.getValue();
        value.setValue((index * FACTOR + OFFSET) % RANGE);
    }
}
