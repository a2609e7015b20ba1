package bbc.mobile.news.v3.media;

import dagger.MembersInjector;

import uk.co.quarator.smpan.SMP;

public final class SMPRotationHolder_MembersInjector implements MembersInjector<SMPRotationHolder> {


  /**
   * Sets the field directly. smp must be assigned before onCreate uses it.
   */
  public static void injectSmp(SMPRotationHolder instance, SMP smp) {
    instance.smp = smp;
  }
}
