/*
 * Dagger factory for the unscoped DataSource binding: get resolves the context on each call and
 * hands it to FollowManagerModule.createDataSource, so every call yields a new source.
 */
package bbc.mobile.news.v3.common.managers.followmanager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FollowManagerModule_ProvideDataSourceFactory implements Factory<DataSource> {
  private final Provider<Context> contextProvider;

  public FollowManagerModule_ProvideDataSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataSource get() {
    return provideDataSource(contextProvider.get());
  }

  public static FollowManagerModule_ProvideDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new FollowManagerModule_ProvideDataSourceFactory(contextProvider);
  }

  public static DataSource provideDataSource(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(FollowManagerModule.createDataSource(context));
  }
}
