/*
 * Checks that the classic and search navigation view providers inflate their layouts and return
 * views that sit inside the inflated root. setUp gives ContextManager the application and builds
 * an inflater on a MaterialComponents theme before each test. The tests call inflate first and
 * read the provider's getters only after it. assertInside checks each getter's view by walking up
 * its parents to the root.
 */
package bbc.mobile.news.v3.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.common.ContextManager;

/** The screens' furniture: each provider inflates its layout and hands out the views bound in it. */
@RunWith(RobolectricTestRunner.class)
public class NavigationViewProviderTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        ContextManager.setContextFactory(() -> app);
        // Material Components widgets need a MaterialComponents theme to inflate, so the inflater
        // gets one.
        inflater = LayoutInflater.from(new ContextThemeWrapper(app,
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
    }

    @Test
    public void classicFurnitureHoldsDrawerToolbarContentAndACentredTitle() {
        ClassicNavigationViewProvider provider = new ClassicNavigationViewProvider();
        // Inflated with no parent and not attached, so the returned root is the top of the view
        // tree.
        ViewGroup root = provider.inflate(inflater, null, false);

        // In the classic layout the drawer layout is the root itself, not a child of it.
        assertSame(root, provider.getDrawerLayout());
        assertInside(root, provider.getToolbar());
        assertInside(root, provider.getContentLayout());

        // Passing true for the second argument centres the title, as the gravity assertion below
        // checks.
        provider.setTitle("Settings", true);
        TextView title = root.findViewById(bbc.mobile.news.v3.R.id.title);
        assertEquals("Settings", title.getText().toString());
        assertEquals(Gravity.CENTER, ((Toolbar.LayoutParams) title.getLayoutParams()).gravity);
    }

    @Test
    public void searchFurnitureHoldsSearchFieldToolbarAndContent() {
        SearchNavigationViewProvider provider = new SearchNavigationViewProvider();
        ViewGroup root = provider.inflate(inflater, null, false);

        assertInside(root, provider.getSearchView());
        assertInside(root, provider.getToolbar());
        assertInside(root, provider.getContentLayout());
    }

    /**
     * Passes only when the root is a strict ancestor of the view. Passing the root itself fails,
     * since the root's parent is null here, as it was inflated without one.
     */
    private static void assertInside(ViewGroup root, View view) {
        assertNotNull(view);
        ViewParent parent = view.getParent();
        while (parent != null && parent != root) {
            parent = parent.getParent();
        }
        assertSame(root, parent);
    }
}
