/*
 * Plain Node subclass adding no behavior; only its type sets it apart.
 */
package bbc.mobile.news.xml;

public class DetailNode extends Node
{
    //<detail>
}
