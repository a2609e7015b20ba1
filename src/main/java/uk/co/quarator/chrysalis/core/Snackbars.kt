package uk.co.quarator.chrysalis.core

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** Shows [message] until dismissed, with a retry action that runs [onReload]. */
fun View.reloadSnackbar(@StringRes message: Int, onReload: () -> Unit): Snackbar =
    Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.retry) { onReload() }
        .also { it.show() }
