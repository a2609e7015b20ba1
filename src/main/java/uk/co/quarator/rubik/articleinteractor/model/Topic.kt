package uk.co.quarator.rubik.articleinteractor.model

/**
 * POJO representing a Topic.
 *
 * @property name the name of the Topic
 * @property link the link to view the Topic page
 */

data class Topic(val name: String?, val link: Link?)
