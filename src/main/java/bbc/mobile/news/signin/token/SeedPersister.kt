/*
 * Supplies the numeric seed that token hashing combines with the salt.
 */
package bbc.mobile.news.signin.token

interface SeedPersister {
    fun getSeed(): Long
}
