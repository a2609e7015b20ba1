package bbc.mobile.news.v3.di;

/**
 * The injection methods that the distribution built here offers on top of ApplicationInjector.
 * This distribution adds none of its own.
 */
public interface DistributionInjects extends ApplicationInjector {
}
