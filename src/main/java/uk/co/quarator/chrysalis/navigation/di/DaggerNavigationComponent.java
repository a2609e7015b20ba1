/*
 * Wires the navigation component's screen launcher by hand, with no cached state: each
 * getScreenLauncher call builds a set of four creators, one of which is a Presentation destination
 * holding a map from content presentation classes to destination providers. That set is passed to
 * ScreenLauncherModule_ProvideScreenLauncherFactory.provideScreenLauncher, whose result is
 * returned. Instances come only from the nested Factory, reached through factory() or create().
 */
package uk.co.quarator.chrysalis.navigation.di;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.navigation.destinations.Onboarding;
import uk.co.quarator.chrysalis.navigation.destinations.Settings;
import uk.co.quarator.chrysalis.navigation.destinations.Share;
import uk.co.quarator.chrysalis.navigation.destinations.presentation.Gallery_Factory;
import uk.co.quarator.chrysalis.navigation.destinations.presentation.MultipleRenderer_Factory;
import uk.co.quarator.chrysalis.navigation.destinations.presentation.PresentationDestination;
import uk.co.quarator.chrysalis.navigation.destinations.presentation.SingleRenderer_Factory;
import uk.co.quarator.chrysalis.navigation.destinations.presentation.VerticalVideo_Factory;
import uk.co.quarator.chrysalis.navigation.destinations.presentation.Video_Factory;
import uk.co.quarator.chrysalis.navigation.destinations.presentation.Web_Factory;
import uk.co.quarator.chrysalis.navigation.di.modules.ScreenLauncherModule_ProvideScreenLauncherFactory;
import uk.co.quarator.rubik.content.presentation.GalleryPresentation;
import uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation;
import uk.co.quarator.rubik.content.presentation.Presentation;
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation;
import uk.co.quarator.rubik.content.presentation.VerticalVideoPresentation;
import uk.co.quarator.rubik.content.presentation.VideoPresentation;
import uk.co.quarator.rubik.content.presentation.WebPresentation;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNavigationComponent implements NavigationComponent {
  // Private so the component can be obtained only through the nested Factory.
  private DaggerNavigationComponent() {
  }

  public static NavigationComponent.Factory factory() {
    return new Factory();
  }

  // Shortcut for factory().create(); since the component takes no inputs, both routes give an
  // equivalent component.
  public static NavigationComponent create() {
    return new Factory().create();
  }

  @Override
  public ScreenLauncherContract.Launcher getScreenLauncher() {
    // Nothing is cached here, so every call assembles a new creators set and presentation map
    // before handing them to provideScreenLauncher.
    return ScreenLauncherModule_ProvideScreenLauncherFactory.provideScreenLauncher(creators());
  }

  private Set<ScreenLauncherContract.Creator> creators() {
    // Share, Settings and Onboarding are constructed directly on each call; ImmutableSet keeps the
    // order given, with the presentation creator first.
    return ImmutableSet.<ScreenLauncherContract.Creator>of(presentation(), new Share(), new Settings(), new Onboarding());
  }

  private uk.co.quarator.chrysalis.navigation.destinations.Presentation presentation() {
    // The Presentation destination takes the class-to-provider map, so new presentation types are
    // supported by adding entries there.
    return new uk.co.quarator.chrysalis.navigation.destinations.Presentation(presentationDestinations());
  }

  private Map<Class<? extends Presentation>, Provider<PresentationDestination>> presentationDestinations() {
    // Six entries match the expected size of 6; each value is a shared factory cast to a raw
    // Provider so it fits Provider<PresentationDestination>, and Guava's build() throws if the
    // same presentation class is put twice.
    return ImmutableMap.<Class<? extends Presentation>, Provider<PresentationDestination>>builderWithExpectedSize(6).put(SingleRendererPresentation.class, (Provider) SingleRenderer_Factory.create()).put(GalleryPresentation.class, (Provider) Gallery_Factory.create()).put(MultipleRendererPresentation.class, (Provider) MultipleRenderer_Factory.create()).put(VerticalVideoPresentation.class, (Provider) VerticalVideo_Factory.create()).put(VideoPresentation.class, (Provider) Video_Factory.create()).put(WebPresentation.class, (Provider) Web_Factory.create()).build();
  }

  // Only path to a DaggerNavigationComponent; create returns a new instance on every call.
  private static final class Factory implements NavigationComponent.Factory {
    @Override
    public NavigationComponent create() {
      return new DaggerNavigationComponent();
    }
  }
}
