/*
 * Groups five modules so that a component installing VersionModule receives all their bindings
 * together.
 */
package bbc.mobile.news.v3.di;

@dagger.Module(
        includes = {
                ArticleUseCaseModule.class,
                IndexUseCaseModule.class,
                AuthToolkitStatsProviderModule.class,
                EchoModule.class,
                AblInteractorModule.class,
        }
)
public abstract class VersionModule {
}
