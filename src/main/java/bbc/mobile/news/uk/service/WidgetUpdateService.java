/*
 * UK widget update service, adding nothing to the shared service it extends.
 */
package bbc.mobile.news.uk.service;

public class WidgetUpdateService extends bbc.mobile.news.service.WidgetUpdateService {

}
