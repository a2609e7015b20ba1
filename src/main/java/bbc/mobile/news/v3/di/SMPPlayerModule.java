/*
 * Dagger module supplying two singletons: the SMP built through SMPFactory with no playout-window
 * plugin factory, and a LifecycleObserver for the ad player.
 */
package bbc.mobile.news.v3.di;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;

import bbc.mobile.news.v3.media.SMPFactory;

import dagger.Provides;

import javax.inject.Singleton;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

@dagger.Module
public abstract class SMPPlayerModule {

  @Provides
  @Singleton
  static SMP getSMP(Context context) {
    // The cast fixes the null argument's type, so the call resolves to the createSmp overload that
    // takes a PluginFactory.
    return SMPFactory.createSmp(context, (PlayoutWindow.PluginFactory) null);
  }

  @Provides
  @Singleton
  static LifecycleObserver provideAdPlayerLifecycleObserver() {
    // The anonymous observer has an empty body, so it declares no lifecycle callbacks.
    return new LifecycleObserver() {
    };
  }
}
