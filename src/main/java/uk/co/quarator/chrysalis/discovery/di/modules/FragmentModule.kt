/*
 * Each method adds one entry to a map of Fragment providers keyed by fragment class. The methods
 * are only declarations for Dagger and are never called. Besides the tabs, the map holds the
 * article pager, the native, app core and native-or-web article screens, the index screen and the
 * web browser, so a component that installs this module must be able to build every one of them.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleFragment
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticlePageFragment
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleNativeOrWebFragment
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerFragment
import uk.co.quarator.chrysalis.core.fragment.FragmentKey
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragment
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileFragment
import uk.co.quarator.chrysalis.index.ui.IndexFragment
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment
import uk.co.quarator.chrysalis.search.ui.SearchFragment
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment

/**
 * The fragments the discovery graph's AppFragmentFactory builds, keyed by their class: the bottom
 * navigation tabs and the screens they open.
 */
@Module
internal interface FragmentModule {
    @Binds @IntoMap @FragmentKey(DiscoveryFragment::class)
    fun bindDiscoveryFragment(fragment: DiscoveryFragment): Fragment

    @Binds @IntoMap @FragmentKey(SearchFragment::class)
    fun bindSearchFragment(fragment: SearchFragment): Fragment

    @Binds @IntoMap @FragmentKey(ProfileFragment::class)
    fun bindProfileFragment(fragment: ProfileFragment): Fragment

    @Binds @IntoMap @FragmentKey(MyNewsFragment::class)
    fun bindMyNewsFragment(fragment: MyNewsFragment): Fragment

    @Binds @IntoMap @FragmentKey(ArticlePagerFragment::class)
    fun bindArticlePagerFragment(fragment: ArticlePagerFragment): Fragment

    @Binds @IntoMap @FragmentKey(NativeArticlePageFragment::class)
    fun bindNativeArticlePageFragment(fragment: NativeArticlePageFragment): Fragment

    @Binds @IntoMap @FragmentKey(AppCoreArticleFragment::class)
    fun bindAppCoreArticleFragment(fragment: AppCoreArticleFragment): Fragment

    @Binds @IntoMap @FragmentKey(IndexFragment::class)
    fun bindIndexFragment(fragment: IndexFragment): Fragment

    /**
     * DailyBriefingModule binds this same key, but DailyBriefingComponent does not install this
     * module, so the two entries sit in separate maps. Binding one key twice in one component
     * fails the Dagger build.
     */
    @Binds @IntoMap @FragmentKey(WebBrowserFragment::class)
    fun bindWebBrowserFragment(fragment: WebBrowserFragment): Fragment

    @Binds @IntoMap @FragmentKey(ArticleNativeOrWebFragment::class)
    fun bindArticleNativeOrWebFragment(fragment: ArticleNativeOrWebFragment): Fragment
}
