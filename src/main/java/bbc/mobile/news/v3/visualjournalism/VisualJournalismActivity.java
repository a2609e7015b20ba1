package bbc.mobile.news.v3.visualjournalism;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * Shows one visual journalism page: a VisualJournalismFragment for the intent's url and item
 * fills the content area.
 */
public class VisualJournalismActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_ITEM_CONTENT = "item_content";

    public static Intent createLaunchImageGalleryIntent(String url, ItemContent itemContent) {
        return new Intent(BBCNewsApp.getContext(), VisualJournalismActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_ITEM_CONTENT, itemContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, VisualJournalismFragment.newInstance(getIntent().getStringExtra(EXTRA_URL),
                            (ItemContent) getIntent().getSerializableExtra(EXTRA_ITEM_CONTENT)))
                    .commit();
        }
    }
}
