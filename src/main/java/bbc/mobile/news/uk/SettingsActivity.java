/*
 * UK settings screen, adding nothing to the shared activity it extends.
 */
package bbc.mobile.news.uk;

public class SettingsActivity extends bbc.mobile.news.SettingsActivity {

}
