/*
 * Supplies a Deserialiser for LayoutResponse by calling provideLayoutExtractor on a held
 * LayoutInteractorModule instance, with no other inputs. The binding is unscoped, so each get()
 * asks the module again.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.colca.Repository.Deserialiser;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LayoutInteractorModule_ProvideLayoutExtractorFactory implements Factory<Deserialiser<LayoutResponse>> {
  private final LayoutInteractorModule module;

  public LayoutInteractorModule_ProvideLayoutExtractorFactory(LayoutInteractorModule module) {
    this.module = module;
  }

  @Override
  public Deserialiser<LayoutResponse> get() {
    return provideLayoutExtractor(module);
  }

  public static LayoutInteractorModule_ProvideLayoutExtractorFactory create(
      LayoutInteractorModule module) {
    return new LayoutInteractorModule_ProvideLayoutExtractorFactory(module);
  }

  public static Deserialiser<LayoutResponse> provideLayoutExtractor(
      LayoutInteractorModule instance) {
    // A null deserialiser fails here with an exception. The module is the only input, so create()
    // needs no providers.
    return Preconditions.checkNotNullFromProvides(instance.provideLayoutExtractor());
  }
}
