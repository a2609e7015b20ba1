/*
 * Declares a factory that builds a ConfigService for a given server URL.
 */
package uk.co.quarator.smpan;

import java.net.URL;

import uk.co.quarator.smpan.ConfigService.ConfigService;

public interface ConfigServiceFactory {
    ConfigService createWith(URL serverUrl);
}
