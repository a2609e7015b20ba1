/*
 * Converts a schema byline into the UI byline types: either a single named byline, or a list of
 * contributors, each with role, image, social handle, location and linked fields of expertise.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.spans.LinkSpan
import uk.co.quarator.rubik.content.Byline
import uk.co.quarator.rubik.content.BylineContributor
import uk.co.quarator.rubik.content.BylineContributors
import uk.co.quarator.rubik.content.Expertise
import uk.co.quarator.rubik.content.Location
import uk.co.quarator.rubik.content.SocialHandle

/**
 * A straight field copy; the optional image and link are converted only when present.
 */
fun uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Byline.toEntity(): Byline =
    Byline(
        name = name,
        image = image?.toEntity(),
        purpose = purpose,
        external = external,
        link = link?.toEntity()
    )

/**
 * A null contributors list throws RuntimeException, while an empty list gives BylineContributors
 * with no entries. A missing role becomes an empty string.
 */
fun uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Byline.toNewEntity(): BylineContributors =
    BylineContributors(
        contributors?.map { contributor ->
            BylineContributor(
                name = contributor.name,
                role = contributor.role ?: "",
                image = contributor.image?.toEntity(),
                socialHandle = contributor.socialHandle?.let { socialHandle ->
                    socialHandle.spans
                        ?.firstNotNullOfOrNull { span ->
                            (span as? LinkSpan)?.let { linkSpan ->
                                val link = linkSpan.link.toEntity()
                                // The handle takes its link from the first LinkSpan. For spans
                                // [text, link A, link B] and text "x", the result is handle "x"
                                // with link A. If the text is null, every LinkSpan yields null, so
                                // no handle is built.
                                socialHandle.text?.let { text ->
                                    SocialHandle(
                                        text = text,
                                        link = link
                                    )
                                }
                            }
                        }
                },
                location = contributor.location?.let { region ->
                    Location(
                        shortName = region
                    )
                },
                fieldsOfExpertise = contributor.fieldsOfExpertise
                    ?.mapNotNull { fieldOfExpertise ->
                        fieldOfExpertise.text.spans.firstNotNullOfOrNull { span ->
                            (span as? LinkSpan)?.let { linkSpan ->
                                Expertise(
                                    text = fieldOfExpertise.text.text,
                                    link = linkSpan.link.toEntity()
                                )
                            }
                        }
                    }
            )
        } ?: throw RuntimeException("Empty Contributors list is not allowed.")
    )
