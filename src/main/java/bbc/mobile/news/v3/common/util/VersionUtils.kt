package bbc.mobile.news.v3.common.util

object VersionUtils {

    /**
     * Truncates a version such as x.x.x.x to its leading x.x.x, or returns null if it does not start with one.
     */
    fun getTruncatedVersionNumber(versionName: String): String? {
        return "^\\d+\\.\\d+\\.\\d+".toRegex().find(versionName)?.value

    }
}
