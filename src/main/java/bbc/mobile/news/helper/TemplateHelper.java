/*
 * Builds article HTML pages from raw resource templates. The constructor reads the HTML and
 * JavaScript templates, fills in the font size and user agent, and inlines the script into the
 * page. It then splits the page at the title, date, content and year markers, and applyTemplate
 * later interleaves caller data between the pieces. If either template cannot be read,
 * applyTemplate returns an empty page.
 */
package bbc.mobile.news.helper;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import bbc.mobile.news.R;
import bbc.mobile.news.init.DI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TemplateHelper {
	
	private static TemplateHelper ARITLCE_HELPER_INSTANCE;
	private static final String TAG = TemplateHelper.class.getSimpleName();
	/**
	 * Five pieces: the text before {{title}}, the text between each pair of consecutive markers,
	 * and the text after {{year}}.
	 */
	private String[] mHtmlParts;
	public static final String[] ARTICLE_TEMPLATE_SEQUENCE = new String[] { "{{title}}", "{{date}}",
            "{{content}}", "{{year}}" };
    private static final String NEWLINE = "\n";
	private static final String FONT_SIZE_MARKER = "{{font-size}}";
	private static final String USER_AGENT_MARKER = "{{user-agent}}";
	private static final String SCRIPT_MARKER = "{{script}}";
    private static final String TITLE_MARKER = "{{title}}";
    private static final String DATE_MARKER = "{{date}}";
    private static final String CONTENT_MARKER = "{{content}}";
    private static final String YEAR_MARKER = "{{year}}";
	private boolean mInitalised;


	public static final synchronized TemplateHelper getArticleTemplateHelper(Context context){
		if(ARITLCE_HELPER_INSTANCE == null){
			ARITLCE_HELPER_INSTANCE = new TemplateHelper(context);
		}
		return ARITLCE_HELPER_INSTANCE;
	}
	
	
	public TemplateHelper(Context context) {
		Resources resources = context.getResources();
		String htmlTemplate = readRawResource(resources, R.raw.article_html);
		String jsTemplate = readRawResource(resources, R.raw.article_js);
		// Substitution happens once here, so the font size and user agent stay fixed for this
		// instance; replace swaps every occurrence.
		if(!TextUtils.isEmpty(htmlTemplate) && !TextUtils.isEmpty(jsTemplate)){
			mHtmlParts = new String[ARTICLE_TEMPLATE_SEQUENCE.length + 1];
			int textSize = context.getResources().getDimensionPixelOffset(R.dimen.article_body_default_font_size);
			htmlTemplate = htmlTemplate.replace(FONT_SIZE_MARKER, textSize + "px");
			String userAgent = ((UserAgent)DI.get(NewsServiceConstants.USER_AGENT)).readAsString(context);
			jsTemplate = jsTemplate.replace(USER_AGENT_MARKER, userAgent);
			htmlTemplate = htmlTemplate.replace(SCRIPT_MARKER, jsTemplate);
			populateHtmlParts(htmlTemplate);
			mInitalised = true;
		}
	}
	
	private String readRawResource(Resources resources, int id){
		BufferedReader r = null;
		try {
			String line;
			StringBuilder assetBuilder = new StringBuilder();
			r = new BufferedReader(new InputStreamReader(resources.openRawResource(id), "utf-8"));
			while((line = r.readLine()) != null){
				// Normalises line endings to "\n" and adds a newline after the last line. An
				// IOException returns null, which leaves the instance uninitialised.
				assetBuilder.append(line).append(NEWLINE);
			}
			return assetBuilder.toString();
		} catch (IOException e) {
			BBCLog.e(TAG, "failed to read raw res " + id, e);
		} finally {
			if (r != null) {
				try {
					r.close();
				} catch (IOException ignored) {
				}
			}
		}
		return null;
	}
	
	public String applyTemplate(String... data){
		if(mInitalised){
			StringBuilder contentBuilder = new StringBuilder();
			// Output order is parts[0], data[0], parts[1], data[1] and so on, so the data fills
			// title, date, content and year in turn. A marker with no data value is left empty, a
			// fifth value lands after the final piece, and further values are ignored.
			for (int x = 0; x < mHtmlParts.length; x++) {
	            contentBuilder.append(mHtmlParts[x]);
	            if (x < data.length) {
	                contentBuilder.append(data[x]);
	            }
	        }
			return contentBuilder.toString();
		}
		else{
			return "<html></html>";
		}
	}

	/**
	 * Needs mHtmlParts already allocated by the constructor. Each marker must appear after the
	 * previous one, because each search starts where the last marker ended.
	 */
	public void populateHtmlParts(String template) {
		String[] ARTICLE_TEMPLATE_SEQUENCE = TemplateHelper.ARTICLE_TEMPLATE_SEQUENCE;
		int start = 0;
	    int end = 0;
	    for (int x = 0; x < ARTICLE_TEMPLATE_SEQUENCE.length; x++) {
	    	end = template.indexOf(ARTICLE_TEMPLATE_SEQUENCE[x], start);
	        mHtmlParts[x] = template.substring(start, end);
	        start = end + ARTICLE_TEMPLATE_SEQUENCE[x].length();
            // On the last marker it also stores everything from there to the end of the template
            // as the extra final piece.
            if(x == ARTICLE_TEMPLATE_SEQUENCE.length - 1){
            	start = end + ARTICLE_TEMPLATE_SEQUENCE[x].length();
            	end = template.length();
	            mHtmlParts[x+1] = template.substring(start, end);
            }
	    }
	}
}
