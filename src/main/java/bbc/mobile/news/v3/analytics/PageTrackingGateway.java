/*
 * Page tracking contract: start receives the edition, an optional content id and type, and the
 * page's contents; the remaining methods pause, resume, report scroll depth, track a URL with a
 * pair argument, and close.
 */
package bbc.mobile.news.v3.analytics;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.content.Content;

public interface PageTrackingGateway {

    void start(@NotNull String edition, @Nullable String contentId, @Nullable String contentType, @NotNull List<? extends Content> contents);

    void pause();

    void resume();

    void updateScrollDepth(float percent);

    void trackPage(@NotNull String url, @NotNull Pair<String, ? extends List<String>> pair);

    void close();
}
