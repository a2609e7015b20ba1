/*
 * Registers VideoWallActivity for dagger.android member injection and brings MediaPlayerModule
 * bindings into the enclosing graph.
 */
package bbc.mobile.news.videowall.di;

import bbc.mobile.news.videowall.ui.VideoWallActivity;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.mediaplayer.di.MediaPlayerModule;

@dagger.Module(includes = MediaPlayerModule.class)
public abstract class VideoWallBindModule {

    /**
     * This activity's injector gets its own subcomponent built from VideoWallModule.
     */
    @ContributesAndroidInjector(modules = VideoWallModule.class)
    @NotNull
    public abstract VideoWallActivity bindVideoWallActivity();
}
