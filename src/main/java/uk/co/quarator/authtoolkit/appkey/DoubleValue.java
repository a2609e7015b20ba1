package uk.co.quarator.authtoolkit.appkey;

/**
 * A mutable number that AppKeyFactory hands to ElementModifier, which changes it in place.
 */
class DoubleValue {
    private double value;

    DoubleValue(double value) {
        this.value = value;
    }

    double getValue() {
        return value;
    }

    void setValue(double value) {
        this.value = value;
    }
}
