/*
 * Declares how a video package is fetched: it takes the same IndexRequest type and emits
 * IndexResponse values through an RxJava Observable.
 */
package uk.co.quarator.rubik.indexinteractor.usecase;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.indexinteractor.model.IndexRequest;
import uk.co.quarator.rubik.indexinteractor.model.IndexResponse;

public interface VideoPackageUseCase {
    @NotNull
    Observable<IndexResponse> fetchVideoPackage(@NotNull IndexRequest request);
}
