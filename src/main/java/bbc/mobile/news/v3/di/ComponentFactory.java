package bbc.mobile.news.v3.di;

import android.app.Application;

public class ComponentFactory {

  /**
   * Creates a new injector on each call, bound to the given application.
   */
  public static ComponentApplicationInjector create(Application application) {
    return DaggerComponentApplicationInjector.builder().application(application).build();
  }
}
