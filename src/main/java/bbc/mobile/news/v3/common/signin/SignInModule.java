/*
 * Provides the one app-wide SignInProvider, choosing between a sign-in manager loaded by class
 * name and NoSignInProvider, based on the sign-in config built from feature configuration.
 */
package bbc.mobile.news.v3.common.signin;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.PolicyModel;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public abstract class SignInModule {

  private static final String tag = SignInModule.class.getSimpleName();

  @Provides
  @Singleton
  static SignInProvider provideSignInProvider(FeatureConfigurationProvider featureConfig) {

    SignInConfigFactory signInConfigFactory = new SignInConfigFactory(featureConfig);
    PolicyModel.SignInConfig signInConfig = signInConfigFactory.create();

    // A null config, or one that is neither enabled nor forcing sign-out, skips loading and falls
    // through to NoSignInProvider.
    if (signInConfig != null && (signInConfig.isEnabled() || signInConfig.isForceSignOut())) {
      try {

        Class clazz = Class.forName("bbc.mobile.news.signin.SignInManager");
        Object instance = clazz.newInstance();
        // A loaded object that is not a SignInProvider is ignored rather than cast, so it also
        // leads to the fallback, as does any exception while loading.
        if (instance instanceof SignInProvider) {
          return (SignInProvider) instance;
        }
      } catch (Exception e) {
        e.printStackTrace();
        BBCLog.d(tag, "Sign in not enabled");
      }
    }

    return new NoSignInProvider();
  }
}
