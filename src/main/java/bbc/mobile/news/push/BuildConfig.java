package bbc.mobile.news.push;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
