package uk.co.quarator.smpan.playeradapter

import com.google.android.exoplayer2.C

/**
 * The roles an audio track can have, as the media's manifest flags them.
 */
enum class TrackRoleFlag(val raw: Int) {
    DEFAULT(C.ROLE_FLAG_MAIN),
    ALTERNATE(C.ROLE_FLAG_ALTERNATE),
    AUDI0DESCRIPTION(C.ROLE_FLAG_DESCRIBES_VIDEO);

    fun isContainedWithin(roleFlags: Int) = roleFlags and raw != 0
}
