/*
 * Builds the tag list sent when push is enabled: sandbox-test first in test mode, then
 * breaking-news always.
 */
package uk.co.quarator.analytics.push_notifications

class SimpleTagProvider(private val configurator: PushService.TestConfigurator) : TagProvider {

  override fun getBaseTags(): List<String> {
    val tag = ArrayList<String>()
    if (configurator.isTestMode) {
      tag.add("sandbox-test")
    }
    tag.add("breaking-news")
    return tag
  }
}
