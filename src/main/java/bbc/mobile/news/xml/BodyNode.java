package bbc.mobile.news.xml;

/**
 * Holds the body element; a plain container with no extra behaviour.
 */
public class BodyNode extends Node
{
     //<body>
}
