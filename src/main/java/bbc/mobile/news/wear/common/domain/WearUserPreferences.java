/*
 * Holds the single user preference shipped to the wearable, which is whether the menu vibrates,
 * with a Builder whose default turns it on.
 */
package bbc.mobile.news.wear.common.domain;

import java.io.Serializable;

public class WearUserPreferences implements Serializable {

    private boolean menuVibrationEnabled;

    public WearUserPreferences(Builder builder) {
        this.menuVibrationEnabled = builder.menuVibrationEnabled;
    }

    public boolean isMenuVibrationEnabled() {
        return menuVibrationEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal when the other object has the exact same class and the same
        // vibration flag, so an instance of a subclass never equals one of this class.
        return this == obj || (obj != null && getClass() == obj.getClass() && ((WearUserPreferences) obj).isMenuVibrationEnabled() == menuVibrationEnabled);
    }

    public static class Builder {
        /**
         * Defaults to true, so a builder left untouched (including the one
         * WearDataCollection.Builder uses) yields vibration enabled.
         */
        private boolean menuVibrationEnabled = true;

        private Builder() {
        }

        public static Builder wearUserPreferencesBuilder() {
            return new Builder();
        }

        public static Builder from(WearUserPreferences wearUserPreferences) {
            Builder builder = new Builder();

            builder.menuVibrationEnabled = wearUserPreferences.menuVibrationEnabled;

            return builder;
        }

        public Builder withMenuVibrationEnabled(boolean menuVibrationEnabled) {
            this.menuVibrationEnabled = menuVibrationEnabled;
            return this;
        }

        public WearUserPreferences build() {
            return new WearUserPreferences(this);
        }

    }
}
