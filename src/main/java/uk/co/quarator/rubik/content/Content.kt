package uk.co.quarator.rubik.content

import android.os.Parcelable

/**
 * One item of a screen's content. Cell plugins are looked up by the item's class, so every kind of
 * content is its own type. Items travel between screens, hence Parcelable.
 */
interface Content : Parcelable
