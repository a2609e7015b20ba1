package bbc.mobile.news.articlerenderer;

public final class BuildConfig {
}
