/*
 * Dagger factory for AppFragmentFactory. It keeps a provider of the map from fragment class to
 * fragment provider, which the FragmentKey bindings fill, and get() passes the map it yields to
 * newInstance().
 */
package uk.co.quarator.chrysalis.core.fragment;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each get() builds a new AppFragmentFactory over the map taken from its provider at that call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppFragmentFactory_Factory implements Factory<AppFragmentFactory> {
  /**
   * The map's values are themselves providers, so taking the map builds no fragments. A fragment
   * is made only when AppFragmentFactory.instantiate() calls get() on the entry for its class.
   */
  private final Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> fragmentsMapProvider;

  public AppFragmentFactory_Factory(
      Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> fragmentsMapProvider) {
    this.fragmentsMapProvider = fragmentsMapProvider;
  }

  @Override
  public AppFragmentFactory get() {
    return newInstance(fragmentsMapProvider.get());
  }

  public static AppFragmentFactory_Factory create(
      Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> fragmentsMapProvider) {
    return new AppFragmentFactory_Factory(fragmentsMapProvider);
  }

  public static AppFragmentFactory newInstance(
      Map<Class<? extends Fragment>, Provider<Fragment>> fragmentsMap) {
    return new AppFragmentFactory(fragmentsMap);
  }
}
