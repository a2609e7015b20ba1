/*
 * Node typed as ViewType, with no behavior beyond Node.
 */
package bbc.mobile.news.xml;

public class LinkOutToWebsiteNode extends Node implements ViewType
{
    //<linkOutToWebsite>
}
