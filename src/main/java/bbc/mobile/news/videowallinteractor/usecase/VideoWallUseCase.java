/*
 * Fetches the video wall models for a topic name as one RxJava Single list.
 */
package bbc.mobile.news.videowallinteractor.usecase;

import bbc.mobile.news.videowallinteractor.model.VideoWallModel;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface VideoWallUseCase {
    @NotNull
    Single<List<VideoWallModel>> fetch(@NotNull String topicName);
}
