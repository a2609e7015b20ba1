package uk.co.quarator.chrysalis.core.testsupport

/**
 * An application that end-to-end tests can drive; builds that are not under test hand out no
 * client.
 */
interface TestableNewsApplication {
    val testCommandClient: TestCommandClient?
}
