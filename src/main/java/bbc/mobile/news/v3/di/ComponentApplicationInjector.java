/*
 * Declares the Singleton-scoped application component. It combines Android injection support, the
 * activity, fragment and service builders, and the distribution, version and preferences modules,
 * and it exposes what DistributionInjects declares.
 */
package bbc.mobile.news.v3.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.chrysalis.core.di.modules.PreferencesModule;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;

@Singleton
@Component(
    modules = {
        AndroidSupportInjectionModule.class,
        BaseModule.class,
        ActivityBuilder.class,
        FragmentBuilder.class,
        ServiceBuilder.class,
        DistributionModule.class,
        VersionModule.class,
        PreferencesModule.class
    }
)
public interface ComponentApplicationInjector extends DistributionInjects {
    @Component.Factory
    interface Factory {
        /**
         * The four arguments are bound straight into the graph. Any module can inject the
         * Application, Context, Configuration or AppInfo without a provider method, and all four
         * must be non-null.
         */
        @NotNull
        ComponentApplicationInjector create(@BindsInstance @NotNull Application component,
                                            @BindsInstance @NotNull Context context,
                                            @BindsInstance @NotNull Configuration configuration,
                                            @BindsInstance @NotNull AppInfo appInfo);
    }

}
