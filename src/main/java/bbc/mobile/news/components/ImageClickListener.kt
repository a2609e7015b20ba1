/*
 * Declares an empty interface with no members.
 */
package bbc.mobile.news.components

interface ImageClickListener
