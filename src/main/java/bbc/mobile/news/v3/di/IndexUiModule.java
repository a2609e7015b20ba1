/*
 * Groups the index UI bind module and the Trevor index interactor module into one includable
 * module that declares no bindings of its own.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.indexui.di.IndexUIBindModule;

import dagger.Module;

import org.jetbrains.annotations.NotNull;

@Module(
    includes = {
        IndexUIBindModule.class,
        TrevorIndexInteractorModule.class
    }
)
public final class IndexUiModule {
    @NotNull
    public static final IndexUiModule INSTANCE = new IndexUiModule();

    private IndexUiModule() {
    }
}
