/*
 * Marker type implemented by HashingTokenFactory, and it declares no members.
 */
package bbc.mobile.news.signin.token

interface TokenFactory
