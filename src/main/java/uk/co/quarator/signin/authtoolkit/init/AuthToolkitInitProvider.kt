/*
 * Serves no data and exists only to run start-up work: onCreate builds a LastKnownConfigStore from
 * the provider's context and wraps it in InitialiseWithConfigStore. It then initialises a new
 * RealAuthToolkit with the last stored sign-in configuration. Every query and update method is a
 * stub that returns null or zero.
 */
package uk.co.quarator.signin.authtoolkit.init

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import uk.co.quarator.signin.authtoolkit.RealAuthToolkit

class AuthToolkitInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Without an attached context, nothing is initialised and no error is raised.
        context?.let { nonNullContext ->
            val configStore = LastKnownConfigStore(nonNullContext)
            val initialise = InitialiseWithConfigStore(nonNullContext, configStore)
            initialise.initialise(RealAuthToolkit())
        }
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
