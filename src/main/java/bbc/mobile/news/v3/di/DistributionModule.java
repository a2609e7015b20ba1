package bbc.mobile.news.v3.di;

/**
 * The bindings that differ per distribution. The distribution built here takes every binding from
 * the shared modules, so this module declares none.
 */
@dagger.Module
public abstract class DistributionModule {
}
