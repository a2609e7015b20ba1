/*
 * Gives text-bearing nodes a getText that joins their children's text in child order. Children
 * that are TextType contribute their own getText, which recurses through nested text nodes, and
 * TextNode children contribute their raw content.
 */
package bbc.mobile.news.xml;

public class BaseTextNode extends Node implements TextType {

	//<caption>
	//<heading>
	//<paragraph>
	//<question>
	//<answer>
	//<crosshead>
	//<subheading>

	@Override
    public CharSequence getText() {
        StringBuilder builder = new StringBuilder();
        // With no children the result is an empty builder, never null.
        if(getChildCount() > 0){
            for(XmlNode node : getChildren()){
                if(node instanceof TextType){
                    CharSequence txt = ((TextType) node).getText();
                    builder.append(txt);
                }else if(node instanceof TextNode){
                    TextNode textNode = (TextNode) node;
                    builder.append(textNode.getContent());
                } else {
                    // Any other child adds no text and only logs a message to standard error.
                    System.err.println("Unknown text node found in " +
                            " " + BaseTextNode.class.getCanonicalName() +
                            node.getName());
                }
            }
        }
        // The StringBuilder itself is returned as the CharSequence, so callers receive a mutable
        // object.
        return builder;
    }
}
