/*
 * Bundles the video wall bind module with the video wall interactor module. The single INSTANCE
 * and the private constructor prevent any further instances.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.videowall.di.VideoWallBindModule;

import org.jetbrains.annotations.NotNull;

@dagger.Module(includes = {VideoWallBindModule.class, TrevorVideoWallInteractorModule.class})
public final class VideoWallModule {
    @NotNull
    public static final VideoWallModule INSTANCE = new VideoWallModule();

    private VideoWallModule() {
    }
}
