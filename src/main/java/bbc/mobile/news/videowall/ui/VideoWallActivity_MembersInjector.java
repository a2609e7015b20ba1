/*
 * Fills the injected fields of an existing VideoWallActivity instance. The injector holds three
 * providers, and injectMembers resolves each one and hands the value to a static setter that
 * writes the matching activity field directly. Each static setter can also be called on its own to
 * set one field without touching the others.
 */
package bbc.mobile.news.videowall.ui;

import bbc.mobile.news.videowall.smp.media.SMPPlayRequestCreator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.di.ViewModelFactory;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@QualifierMetadata
@DaggerGenerated
public final class VideoWallActivity_MembersInjector implements MembersInjector<VideoWallActivity> {
  private final Provider<SMPPlayRequestCreator> playRequestCreatorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ScreenLauncherContract.Launcher> screenLauncherProvider;

  public VideoWallActivity_MembersInjector(
      Provider<SMPPlayRequestCreator> playRequestCreatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ScreenLauncherContract.Launcher> screenLauncherProvider) {
    this.playRequestCreatorProvider = playRequestCreatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.screenLauncherProvider = screenLauncherProvider;
  }

  public static MembersInjector<VideoWallActivity> create(
      Provider<SMPPlayRequestCreator> playRequestCreatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ScreenLauncherContract.Launcher> screenLauncherProvider) {
    return new VideoWallActivity_MembersInjector(
        playRequestCreatorProvider, viewModelFactoryProvider, screenLauncherProvider);
  }

  /**
   * This must run before the activity reads playRequestCreator, viewModelFactory or
   * screenLauncher, because until then those fields hold no injected value. The fields are set in
   * this order, but no setter depends on another.
   */
  @Override
  public void injectMembers(VideoWallActivity instance) {
    injectPlayRequestCreator(instance, playRequestCreatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectScreenLauncher(instance, screenLauncherProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes; the field
   * must not be private for the direct assignment to compile.
   */
  @InjectedFieldSignature("bbc.mobile.news.videowall.ui.VideoWallActivity.playRequestCreator")
  public static void injectPlayRequestCreator(
      VideoWallActivity instance, SMPPlayRequestCreator playRequestCreator) {
    instance.playRequestCreator = playRequestCreator;
  }

  @InjectedFieldSignature("bbc.mobile.news.videowall.ui.VideoWallActivity.viewModelFactory")
  public static void injectViewModelFactory(
      VideoWallActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the launcher straight into the field and does no null check, so a null from the
   * provider would be stored as it is.
   */
  @InjectedFieldSignature("bbc.mobile.news.videowall.ui.VideoWallActivity.screenLauncher")
  public static void injectScreenLauncher(
      VideoWallActivity instance, ScreenLauncherContract.Launcher screenLauncher) {
    instance.screenLauncher = screenLauncher;
  }
}
