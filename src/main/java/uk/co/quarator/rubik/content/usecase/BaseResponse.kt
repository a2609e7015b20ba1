package uk.co.quarator.rubik.content.usecase

/**
 * What a content fetch answers; see ContentResponse and ResolverResponse.
 */
abstract class BaseResponse
