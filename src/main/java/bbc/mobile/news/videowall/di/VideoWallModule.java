/*
 * Maps player interfaces to implementations within the video wall activity's subcomponent.
 * NewsUiConfigOptions serves as UiConfigOptions and GlideArtworkFetcher as ArtworkFetcher,
 * alongside the SMP and view-model modules the module includes.
 */
package bbc.mobile.news.videowall.di;

import bbc.mobile.news.videowall.smp.upstream.NewsUiConfigOptions;

import dagger.Binds;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.videowall.smp.workaround.GlideArtworkFetcher;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

@dagger.Module(includes = {SMPModule.class, VideoWallViewModelModule.class})
public abstract class VideoWallModule {

    // A Binds method supplies no instance itself; the graph must also be able to construct the
    // implementation.
    @Binds
    @NotNull
    public abstract UiConfigOptions bindConfigOptions(@NotNull NewsUiConfigOptions options);

    @Binds
    @NotNull
    public abstract ArtworkFetcher bindArtworkFetcher(@NotNull GlideArtworkFetcher artworkFetcher);
}
