/*
 * Node exposing its href and platform attributes, each null when missing.
 */
package bbc.mobile.news.xml;

public class UrlNode extends Node
{
    //<url>
    public String getHref(){
        return this.getAttribute("href");
    }

    String getPlatform(){
        return this.getAttribute("platform");
    }
}
