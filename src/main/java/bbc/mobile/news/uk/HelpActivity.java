/*
 * UK help screen that reads its help page address from a string resource.
 */
package bbc.mobile.news.uk;

public class HelpActivity extends bbc.mobile.news.HelpActivity {

	@Override
    public String getHelpUrl() {
        return getString(R.string.help_url);
    }
}
