package bbc.mobile.news.v3.crashreporting;

/**
 * Base of the crash reporting initialisers: a content-less provider whose onCreate registers the
 * crash reporter at process start, before the application is created.
 */
public abstract class CrashInitializer extends FakeContentProvider {
}
