/*
 * Final class with no members, fields or behaviour.
 */
package bbc.mobile.news.videowall.util;

public final class TypeAliasKt {}
