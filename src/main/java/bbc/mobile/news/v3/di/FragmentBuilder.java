/*
 * Names the fragments that dagger.android can inject. Each annotated method becomes a module named
 * FragmentBuilder_Bind plus the capitalised method name. That module declares a subcomponent whose
 * factory builds an AndroidInjector for the fragment type the method returns. Modules given in the
 * annotation go into that one fragment's subcomponent, and the other entries see only the parent
 * component's bindings. The entries run in alphabetical order of type, which has no effect on the
 * bindings.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.articleui.di.ArticleMenuPluginModule;
import bbc.mobile.news.v3.fragments.GenericCollectionPager;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.NavDrawerFragment;
import bbc.mobile.news.v3.fragments.PictureGridFragment;
import bbc.mobile.news.v3.fragments.SubmenuSettingsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsModule;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTopicsFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsItemsFragment;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsModule;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;
import bbc.mobile.news.v3.ui.newstream.items.ads.ImageAdFragment;
import bbc.mobile.news.v3.ui.newstream.items.ads.VideoAdFragment;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment;
import bbc.mobile.news.v3.ui.preference.ChrysalisSettingsFragment;
import bbc.mobile.news.v3.ui.preference.SettingsFragment;
import bbc.mobile.news.v3.ui.splash.msi.MSIFragment;
import uk.co.quarator.news.pushui.LegacyNotificationSettingsFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Contributes an AndroidInjector for each fragment that the application component injects.
 */
@Module
public abstract class FragmentBuilder {

    /**
     * ChrysalisSettingsFragment and SettingsFragment are separate types, so each needs its own
     * entry; an entry covers just the type it returns.
     */
    @ContributesAndroidInjector
    abstract ChrysalisSettingsFragment bindChrysalisSettingsFragment();

    @ContributesAndroidInjector
    abstract CompleteFragment bindCompleteFragment();

    /**
     * EditMyNewsAddTopicsModule goes into this fragment's subcomponent alone, so no other
     * fragment's injector can use its bindings.
     */
    @ContributesAndroidInjector(modules = EditMyNewsAddTopicsModule.class)
    abstract EditMyNewsAddTopicsFragment bindEditMyNewsAddTopicsFragment();

    @ContributesAndroidInjector
    abstract EditMyNewsTabFragment bindEditMyNewsTabFragment();

    @ContributesAndroidInjector
    abstract EditMyNewsTopicsFragment bindEditMyNewsTopicsFragment();

    @ContributesAndroidInjector
    abstract GenericCollectionPager bindGenericCollectionPager();

    @ContributesAndroidInjector
    abstract GenericItemPager bindGenericItemPager();

    @ContributesAndroidInjector
    abstract ImageAdFragment bindImageAdFragment();

    @ContributesAndroidInjector
    abstract LegacyNotificationSettingsFragment bindLegacyNotificationSettingsFragment();

    @ContributesAndroidInjector
    abstract MSIFragment bindMSIFragment();

    /**
     * MyNewsModule is installed in both this subcomponent and the next one. Each subcomponent gets
     * its own copy of the module's bindings, so nothing it provides is shared between the two
     * fragments through it.
     */
    @ContributesAndroidInjector(modules = MyNewsModule.class)
    abstract MyNewsByTimeFragment bindMyNewsByTimeFragment();

    /**
     * This is the same module as in the entry above, so a change to MyNewsModule affects both
     * fragments.
     */
    @ContributesAndroidInjector(modules = MyNewsModule.class)
    abstract MyNewsByTopicFragment bindMyNewsByTopicFragment();

    @ContributesAndroidInjector
    abstract MyNewsFragment bindMyNewsFragment();

    @ContributesAndroidInjector
    abstract MyNewsItemsFragment bindMyNewsItemsFragment();

    @ContributesAndroidInjector
    abstract NavDrawerFragment bindNavDrawerFragment();

    @ContributesAndroidInjector
    abstract NewstreamFragment bindNewstreamFragment();

    @ContributesAndroidInjector
    abstract NewstreamStoryFragment bindNewstreamStoryFragment();

    /**
     * ArticleMenuPluginModule is installed for PictureGridFragment only, so its bindings reach no
     * other fragment listed here.
     */
    @ContributesAndroidInjector(modules = ArticleMenuPluginModule.class)
    abstract PictureGridFragment bindPictureGridFragment();

    @ContributesAndroidInjector
    abstract SettingsFragment bindSettingsFragment();

    @ContributesAndroidInjector
    abstract SignOutDialogFragment bindSignOutDialogFragment();

    @ContributesAndroidInjector
    abstract SubmenuSettingsFragment bindSubmenuSettingsFragment();

    @ContributesAndroidInjector
    abstract TeaserFragment bindTeaserFragment();

    @ContributesAndroidInjector
    abstract TopLevelPagerFragment bindTopLevelPagerFragment();

    /**
     * Every entry has a matching FragmentBuilder_Bind module, so renaming a method renames that
     * module too.
     */
    @ContributesAndroidInjector
    abstract VideoAdFragment bindVideoAdFragment();

    @ContributesAndroidInjector
    abstract WelcomeFragment bindWelcomeFragment();
}
