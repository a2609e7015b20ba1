/*
 * A separate widget receiver class that inherits all NewsWidgetProviderBaseV2 behaviour unchanged.
 */
package bbc.mobile.news.widget;

public class LargeWidgetProvider extends NewsWidgetProviderBaseV2{

}
