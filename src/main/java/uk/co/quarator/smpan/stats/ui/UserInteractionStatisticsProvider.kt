/*
 * Defines the sink that every stat class here reports to: an action given as a type/name pair plus
 * custom parameters, with a no-op NULL instance.
 */
package uk.co.quarator.smpan.stats.ui

interface UserInteractionStatisticsProvider {
    fun trackAction(action: UIAction, customParams: Map<String, String>)

    data class UIAction(val actionType: String, val actionName: String) {
        // Joins the two parts with "::", so UIAction("error", "error_5000") prints as
        // "error::error_5000".
        override fun toString(): String {
            return String.format("%s::%s", actionType, actionName)
        }
    }

    companion object {
        /**
         * Exposed to Java as a static field. NULL drops every action, for callers that need a
         * provider but no statistics.
         */
        @JvmField
        val NULL: UserInteractionStatisticsProvider = object : UserInteractionStatisticsProvider {
            override fun trackAction(action: UIAction, customParams: Map<String, String>) {}
        }
    }
}
