/*
 * Contract for a source that emits lists of manage-topics items, built with the creator passed to
 * fetch.
 */
package bbc.mobile.news.v3.fragments.managetopics.sources;

import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ManageTopicsItemSource {
    @NotNull
    Observable<List<ManageTopicsItem>> fetch(@NotNull ManageTopicItemCreator creator);
}
