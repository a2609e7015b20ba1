/*
 * BaseTextNode subclass adding no members, so its text joins its children's text.
 */
package bbc.mobile.news.xml;

public class AnswerNode extends BaseTextNode
{
    //<answer>
}
