/*
 * Supplies SharedPreferencesRepository instances through Dagger's Factory interface from four
 * providers: context, shared preferences, dark mode mapper and app info. create only stores the
 * providers, and nothing is read until get. get reads each provider once and passes the values to
 * newInstance. newInstance builds a repository directly from values already in hand.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper;

/**
 * Unscoped: every get() builds a new instance from the providers' current values.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SharedPreferencesRepository_Factory implements Factory<SharedPreferencesRepository> {
  // The repository keeps the context it receives and uses it on every read and write to turn
  // resource ids into keys.
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<DarkModePreferenceMapper> darkModePreferenceMapperProvider;
  // The AppInfo a repository receives decides whether it reads developer settings at all.
  private final Provider<AppInfo> appInfoProvider;

  public SharedPreferencesRepository_Factory(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<DarkModePreferenceMapper> darkModePreferenceMapperProvider, Provider<AppInfo> appInfoProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.darkModePreferenceMapperProvider = darkModePreferenceMapperProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public SharedPreferencesRepository get() {
    // Java evaluates the arguments left to right, so the four providers are asked in constructor
    // order on every get.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get(), darkModePreferenceMapperProvider.get(), appInfoProvider.get());
  }

  public static SharedPreferencesRepository_Factory create(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<DarkModePreferenceMapper> darkModePreferenceMapperProvider, Provider<AppInfo> appInfoProvider) {
    return new SharedPreferencesRepository_Factory(contextProvider, sharedPreferencesProvider, darkModePreferenceMapperProvider, appInfoProvider);
  }

  public static SharedPreferencesRepository newInstance(Context context, SharedPreferences sharedPreferences, DarkModePreferenceMapper darkModePreferenceMapper, AppInfo appInfo) {
    return new SharedPreferencesRepository(context, sharedPreferences, darkModePreferenceMapper, appInfo);
  }
}
