/*
 * Holds fixed lowercase content-type string constants, reachable statically or through the single
 * shared INSTANCE; the private constructor stops any other instance from being made.
 */
package uk.co.quarator.news.analytics.echo;

import org.jetbrains.annotations.NotNull;

public final class ATIContentType {
    @NotNull
    public static final ATIContentType INSTANCE  = new ATIContentType();
    @NotNull
    public final static String DISCOVERY  = "discovery";
    @NotNull
    public final static String LIST_PERSONALISED_ACTIVE  = "list-personalised-active";
    @NotNull
    public final static String PLAYER_LIVE  = "player-live";
    @NotNull
    public final static String SEARCH  = "search";
    @NotNull
    public final static String SETTINGS  = "settings";
    @NotNull
    public final static String UNKNOWN  = "unknown";
    private ATIContentType() {
    }
}
