/*
 * Turns a response string into a UASResponse, or throws MalformedResponse when it cannot.
 */
package uk.co.quarator.uas;

import uk.co.quarator.uas.UASServerModelProcessor.MalformedResponse;
import uk.co.quarator.uas.serverModels.UASResponse;

public interface UASServerParser {
    UASResponse parse(String string) throws MalformedResponse;
}
