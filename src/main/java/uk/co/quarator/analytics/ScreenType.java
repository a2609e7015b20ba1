/*
 * Holds screen names as hyphenated or capitalised string constants, with one shared INSTANCE and a
 * private constructor that blocks other instances.
 */
package uk.co.quarator.analytics;

import org.jetbrains.annotations.NotNull;

public final class ScreenType {
    @NotNull
    public static final String MY_NEWS = "My-news";
    @NotNull
    public static final String PLAYER_LIVE = "Player-live";
    @NotNull
    public static final String DISCOVERY = "Discovery";
    @NotNull
    public static final String SETTINGS = "Settings";
    @NotNull
    public static final String SEARCH = "Search";
    @NotNull
    public static final ScreenType INSTANCE = new ScreenType();

    private ScreenType() {
    }
}
