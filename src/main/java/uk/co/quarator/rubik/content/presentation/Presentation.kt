package uk.co.quarator.rubik.content.presentation

import android.os.Parcelable

/**
 * How the content a link leads to is shown: which screen opens it and with what options.
 */
interface Presentation : Parcelable
