package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.link.Link

/**
 * One person credited on a story, with what the sheet about them lists: where they report from,
 * their social handle and their fields of expertise (null when the story gives none).
 */
@Parcelize
data class BylineContributor(
    val name: String,
    val role: String,
    val image: Image? = null,
    val socialHandle: SocialHandle? = null,
    val location: Location? = null,
    val fieldsOfExpertise: List<Expertise>? = null,
) : Content

/** The contributors credited together on a story, shown as one byline. */
@Parcelize
data class BylineContributors(val contributors: List<BylineContributor>) : Content

/** A contributor's handle (text) and the page it opens. */
@Parcelize
data class SocialHandle(val text: String, val link: Link?) : Content

/** Where a contributor reports from. */
@Parcelize
data class Location(val shortName: String) : Content

/** A field a contributor writes about and the topic page it opens. */
@Parcelize
data class Expertise(val text: String, val link: Link?) : Content

/** The heading over a contributor's fields of expertise. */
@Parcelize
object ExpertiseHeading : Content
