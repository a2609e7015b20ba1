package bbc.mobile.news.repository.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
