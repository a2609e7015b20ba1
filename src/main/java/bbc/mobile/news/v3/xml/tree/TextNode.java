/*
 * Keeps a node's text in one reusable buffer: setText overwrites it, appendText adds pieces such
 * as chunks of a character array, and getText returns a new string with the current contents.
 */
package bbc.mobile.news.v3.xml.tree;

import bbc.mobile.news.v3.xml.XmlTextNode;

public class TextNode extends Node implements XmlTextNode
{
	protected StringBuilder mText;

	public TextNode()
	{
		super();
		mText = new StringBuilder();
		setName( "text" );
	}

	@Override
	public void setText( String text )
	{
		// Resetting the length to zero empties the buffer before the new text goes in.
		mText.setLength( 0 );
		mText.append( text );
	}

	@Override
	public void setText( char[] ch, int start, int length )
	{
		mText.setLength( 0 );
		mText.append( ch, start, length );
	}

	@Override
	public void appendText( String text )
	{
		mText.append( text );
	}

	@Override
	public void appendText( char[] ch, int start, int length )
	{
		mText.append( ch, start, length );
	}

	@Override
	public void clearText()
	{
		mText.setLength( 0 );
	}

	@Override
	public String getText()
	{
		return mText.toString();
	}
}
