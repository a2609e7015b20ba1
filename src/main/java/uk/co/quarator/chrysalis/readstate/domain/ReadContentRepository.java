/*
 * Stores read-content records: insert one, stream the list for a user identifier, and delete
 * entries older than a timestamp.
 */
package uk.co.quarator.chrysalis.readstate.domain;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ReadContentRepository {
    @NotNull
    Completable insert(@NotNull ReadContent readContent);

    @NotNull
    Observable<List<ReadContent>> observeAll(@NotNull String userIdentifier);

    @NotNull
    Completable deleteOlderThan(long timeStamp);
}
