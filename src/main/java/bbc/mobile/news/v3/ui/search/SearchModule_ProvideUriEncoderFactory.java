/*
 * Supplies the URIEncoder that SearchModule_ProvideSearchInteractorFactory takes as input, from
 * SearchModule.INSTANCE with no arguments. The factory is stateless, so it is shared through a
 * lazily initialised holder. Each get() still calls the module again and turns a null result into
 * a NullPointerException.
 */
package bbc.mobile.news.v3.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.util.URIEncoder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideUriEncoderFactory implements Factory<URIEncoder> {
  @Override
  public URIEncoder get() {
    return provideUriEncoder();
  }

  public static SearchModule_ProvideUriEncoderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static URIEncoder provideUriEncoder() {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideUriEncoder());
  }

  private static final class InstanceHolder {
    private static final SearchModule_ProvideUriEncoderFactory INSTANCE = new SearchModule_ProvideUriEncoderFactory();
  }
}
