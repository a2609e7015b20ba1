/*
 * UK personalisation screen, adding nothing to the shared activity it extends.
 */
package bbc.mobile.news.uk;

public class PersonalisationActivity extends bbc.mobile.news.PersonalisationActivity {
	
}
