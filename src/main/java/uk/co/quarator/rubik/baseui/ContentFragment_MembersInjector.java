/*
 * Sets ContentFragment's five injected fields from providers. The constructor, or create, stores
 * one provider per field. injectMembers then calls get on each provider and passes the result to a
 * public static setter, which writes the field directly. Each setter names the exact field it
 * writes through InjectedFieldSignature, so any code holding a ContentFragment can set one field
 * on its own.
 */
package uk.co.quarator.rubik.baseui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.util.ContentStats;
import uk.co.quarator.rubik.di.ViewModelFactory;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

/**
 * Fills ContentFragment's injected fields from providers. Subclass injectors call the static
 * inject methods for the inherited fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class ContentFragment_MembersInjector implements MembersInjector<ContentFragment> {
  /**
   * The providers are final and set once; no value is fetched from them until injectMembers runs.
   */
  private final Provider<ScreenLauncherContract.Launcher> launcherProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ScreenRequestMapper> screenRequestMapperProvider;

  private final Provider<ContentStats> statsReporterProvider;

  private final Provider<ContentCellPlugins> pluginsProvider;

  /**
   * The constructor only stores the providers, taking them in the same order that create takes
   * them and that injectMembers sets the fields.
   */
  public ContentFragment_MembersInjector(Provider<ScreenLauncherContract.Launcher> launcherProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ScreenRequestMapper> screenRequestMapperProvider,
      Provider<ContentStats> statsReporterProvider, Provider<ContentCellPlugins> pluginsProvider) {
    this.launcherProvider = launcherProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.screenRequestMapperProvider = screenRequestMapperProvider;
    this.statsReporterProvider = statsReporterProvider;
    this.pluginsProvider = pluginsProvider;
  }

  /**
   * A static factory that is the same as calling the constructor with these arguments in this
   * order.
   */
  public static MembersInjector<ContentFragment> create(
      Provider<ScreenLauncherContract.Launcher> launcherProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ScreenRequestMapper> screenRequestMapperProvider,
      Provider<ContentStats> statsReporterProvider, Provider<ContentCellPlugins> pluginsProvider) {
    return new ContentFragment_MembersInjector(launcherProvider, viewModelFactoryProvider, screenRequestMapperProvider, statsReporterProvider, pluginsProvider);
  }

  @Override
  public void injectMembers(ContentFragment instance) {
    // Fields are set in this order, each from a single get call per injection; if a provider
    // throws, the fields after it stay unset.
    injectLauncher(instance, launcherProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectScreenRequestMapper(instance, screenRequestMapperProvider.get());
    injectStatsReporter(instance, statsReporterProvider.get());
    injectPlugins(instance, pluginsProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("uk.co.quarator.rubik.baseui.ContentFragment.launcher")
  public static void injectLauncher(ContentFragment instance,
      ScreenLauncherContract.Launcher launcher) {
    // The field is assigned directly, so ContentFragment must keep it accessible from this
    // package.
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("uk.co.quarator.rubik.baseui.ContentFragment.viewModelFactory")
  public static void injectViewModelFactory(ContentFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.rubik.baseui.ContentFragment.screenRequestMapper")
  public static void injectScreenRequestMapper(ContentFragment instance,
      ScreenRequestMapper screenRequestMapper) {
    instance.screenRequestMapper = screenRequestMapper;
  }

  @InjectedFieldSignature("uk.co.quarator.rubik.baseui.ContentFragment.statsReporter")
  public static void injectStatsReporter(ContentFragment instance, ContentStats statsReporter) {
    instance.statsReporter = statsReporter;
  }

  /**
   * This is the last field that injectMembers sets, and the value from pluginsProvider is stored
   * exactly as returned.
   */
  @InjectedFieldSignature("uk.co.quarator.rubik.baseui.ContentFragment.plugins")
  public static void injectPlugins(ContentFragment instance, ContentCellPlugins plugins) {
    instance.plugins = plugins;
  }
}
