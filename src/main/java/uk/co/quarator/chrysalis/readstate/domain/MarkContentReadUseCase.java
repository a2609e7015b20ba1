/*
 * Contract for marking one content item read, reported through a Completable.
 */
package uk.co.quarator.chrysalis.readstate.domain;

import io.reactivex.Completable;

import org.jetbrains.annotations.NotNull;

public interface MarkContentReadUseCase {
    @NotNull
    Completable markContentAsRead(@NotNull String contentId);
}
