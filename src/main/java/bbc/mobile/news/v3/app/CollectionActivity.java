/*
 * Hosts one CollectionFragment for a collection URI and title passed in the launch intent.
 * createIntent writes the extras under the keys "uri", "title" and "from_push", which onCreate
 * reads back, so both sides must keep the same keys. onCreate binds views, inflates a classic
 * navigation view into the container and binds its toolbar through a ToolbarDelegate, which
 * onDestroy unbinds. The toolbar is exposed through getToolbar and the variant manager through
 * getVariantTestingManager.
 */
package bbc.mobile.news.v3.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.fragments.CollectionFragment;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

public class CollectionActivity extends BaseActivity implements VariantManagerProvider, ToolbarProvider
{
    @Inject
    VariantTestingManager variantTestingManager;
    @BindView(R.id.container)
    FrameLayout mContainer;
    private final ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();
    private ToolbarDelegate toolbarDelegate;
    
    /**
     * Builds the intent from the application context returned by BBCNewsApp.getContext, so it
     * needs no activity to call it.
     */
    public static Intent createIntent(String rawUrl, String title, boolean fromPush)
    {
        Intent intent = new Intent(BBCNewsApp.getContext(), CollectionActivity.class);
        intent.putExtra("uri", rawUrl);
        intent.putExtra("title", title);
        intent.putExtra("from_push", fromPush);
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // BaseActivity.onCreate injects the fields (AndroidInjection), so variantTestingManager is
        // set before start() below.
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because mContainer is null until then and the
        // navigation view inflates into it.
        navigationViewProvider.inflate(getLayoutInflater(), mContainer, true);
        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.bind();
        variantTestingManager.start();
        
        final String rawUrl = getIntent().getStringExtra("uri");
        final String title = getIntent().getStringExtra("title");
        // A missing "from_push" extra reads as false, as do missing "uri" and "title" as null, and
        // these go to the fragment as they are.
        final boolean fromPush = getIntent().getBooleanExtra("from_push", false);
        // Only on first creation: after a configuration change the fragment manager restores the
        // existing fragment, and replacing it again would discard its restored state.
        if (savedInstanceState == null)
        {
            Fragment fragment = CollectionFragment.newInstance(rawUrl, title, fromPush);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the toolbar binding made in onCreate; toolbarDelegate is set only there, so
        // this relies on onCreate having completed.
        toolbarDelegate.unbind();
    }
    
    @Override
    public VariantTestingManager getVariantTestingManager()
    {
        return variantTestingManager;
    }
    
    @Override
    public Toolbar getToolbar()
    {
        return navigationViewProvider.getToolbar();
    }
}
