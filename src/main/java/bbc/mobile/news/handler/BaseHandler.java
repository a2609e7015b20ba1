package bbc.mobile.news.handler;

import bbc.mobile.news.model.BaseModel;

import java.nio.Buffer;
import java.nio.CharBuffer;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Base class for all parsers that want to make use of the common functionality
 * the SAX handler provides out the box (ie: text handling).
 * 
 */
public class BaseHandler extends DefaultHandler {

	private String nodeText;
	private BaseModel mResult;

	public BaseHandler() {
		nodeText = "";
	}

	protected final void setResult(BaseModel model) {
		mResult = model;
	}

	public BaseModel getResult() {
		return mResult;
	}

	/**
	 * SAX may split one element's text across several calls, so each chunk of length chars
	 * starting at start is appended to nodeText rather than replacing it.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		char[] temp = new char[length];
		String value;
		CharBuffer buffer;

		buffer = CharBuffer.wrap(ch);
		((Buffer) buffer).position(start);
		buffer.get(temp, 0, length).toString();
		buffer = CharBuffer.wrap(temp);
		value = buffer.toString();

		nodeText += value;
	}

	/**
	 * CategoryHandler calls this at every start tag, so an end tag sees only text read since the
	 * most recent start tag.
	 */
	protected void clearNodeText() {
		nodeText = "";
	}

	public String getNodeText() {
		return nodeText;
	}

}
