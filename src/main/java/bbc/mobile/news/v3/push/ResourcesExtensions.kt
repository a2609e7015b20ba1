package bbc.mobile.news.v3.push

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.AnyRes

/**
 * The android.resource:// address of a resource, e.g. android.resource://<package>/raw/<name>,
 * as notification channels and notifications take their sound.
 */
fun Resources.toUri(@AnyRes id: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(getResourcePackageName(id))
        .appendPath(getResourceTypeName(id))
        .appendPath(getResourceEntryName(id))
        .build()
