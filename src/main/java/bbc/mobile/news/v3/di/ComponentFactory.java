package bbc.mobile.news.v3.di;

import android.app.Application;

import bbc.mobile.news.v3.app.ClassicBuildConfigHelper;

public class ComponentFactory {

  /**
   * Creates a new injector on each call, bound to the given application, its resources
   * configuration at the time of the call, and the fixed app info of this build.
   */
  public static ComponentApplicationInjector create(Application application) {
    return DaggerComponentApplicationInjector.factory()
        .create(application, application, application.getResources().getConfiguration(), new ClassicBuildConfigHelper());
  }
}
