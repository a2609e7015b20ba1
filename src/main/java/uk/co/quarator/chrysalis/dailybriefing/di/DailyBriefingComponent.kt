package uk.co.quarator.chrysalis.dailybriefing.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.multibindings.IntoMap
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule
import uk.co.quarator.chrysalis.core.di.modules.SearchAuditSharedStatsModule
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.FragmentKey
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingActivity
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingFragment
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingViewModel
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment

/** The daily briefing fragment, the web page it opens for a resolved link, and its view model, keyed by their classes. */
@Module
internal interface DailyBriefingModule {
    @Binds @IntoMap @FragmentKey(DailyBriefingFragment::class)
    fun bindDailyBriefingFragment(fragment: DailyBriefingFragment): Fragment

    @Binds @IntoMap @FragmentKey(WebBrowserFragment::class)
    fun bindWebBrowserFragment(fragment: WebBrowserFragment): Fragment

    @Binds @IntoMap @ViewModelKey(DailyBriefingViewModel::class)
    fun bindDailyBriefingViewModel(viewModel: DailyBriefingViewModel): ViewModel
}

/** The graph of the daily briefing activity, built on the app's core component. */
@Component(
    dependencies = [CoreComponent::class],
    modules = [DailyBriefingModule::class, ViewModelModule::class, RemoteResolverModule::class, SearchAuditSharedStatsModule::class]
)
interface DailyBriefingComponent {
    fun inject(activity: DailyBriefingActivity)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): DailyBriefingComponent
    }
}

/** Injects the activity from a new daily briefing graph on the app's core component. */
fun inject(activity: DailyBriefingActivity) =
    DaggerDailyBriefingComponent.factory().create(activity.provideCoreComponent()).inject(activity)
