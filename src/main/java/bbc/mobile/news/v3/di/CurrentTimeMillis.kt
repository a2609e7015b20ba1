/*
 * A function object that returns wall-clock milliseconds, for code that expects a () -> Long
 * clock.
 */
package bbc.mobile.news.v3.di

internal object CurrentTimeMillis : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
