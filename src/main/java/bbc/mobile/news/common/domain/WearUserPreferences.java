/*
 * Holds the menu vibration setting as a serialisable value built through its Builder, with
 * equality decided by that one flag.
 */
package bbc.mobile.news.common.domain;

import java.io.Serializable;

public class WearUserPreferences implements Serializable {

    private boolean mWearMenuVibration;

    public WearUserPreferences(final Builder builder) {
        mWearMenuVibration = builder.mWearMenuVibration;
    }

    public boolean isMenuVibrationEnabled() {
        return mWearMenuVibration;
    }

    /**
     * Equal when the same instance, or a non-null object of exactly this class with the same
     * vibration flag; subclass instances never compare equal to this class.
     */
    @Override
    public boolean equals(final Object obj) {
        boolean isEqual = true;
        if (this != obj) {
            if (obj == null || (getClass() != obj.getClass())) {
                isEqual = false;
            } else {
                WearUserPreferences wearUserPreferences = (WearUserPreferences) obj;
                if (wearUserPreferences.isMenuVibrationEnabled() != mWearMenuVibration) {
                    isEqual = false;
                }
            }

        }

        return isEqual;
    }

    public static class Builder {
        /**
         * Defaults to true, so a freshly built preferences object enables menu vibration;
         * WearDataCollection.Builder starts from this default.
         */
        private boolean mWearMenuVibration = true;

        private Builder() {
            //NOP
        }

        public static Builder wearUserPreferencesBuilder() {
            return new Builder();
        }

        public static Builder from(final WearUserPreferences wearUserPreferences) {
            Builder builder = new Builder();
            builder.mWearMenuVibration = wearUserPreferences.mWearMenuVibration;
            return builder;
        }

        public Builder withMenuVibrationEnabled(final boolean enabled) {
            mWearMenuVibration = enabled;
            return this;
        }

        public WearUserPreferences build() {
            return new WearUserPreferences(this);
        }
    }

}
