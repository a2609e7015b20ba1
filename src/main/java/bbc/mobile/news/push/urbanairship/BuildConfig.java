package bbc.mobile.news.push.urbanairship;

public final class BuildConfig {
}
