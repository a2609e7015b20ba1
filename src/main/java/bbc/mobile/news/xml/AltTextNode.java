/*
 * Plain Node subclass adding no behavior; only its type sets it apart in a tree.
 */
package bbc.mobile.news.xml;

public class AltTextNode extends Node
{
    //<altText>

}
