package bbc.mobile.news.view;

import java.lang.ref.WeakReference;

public class ToolbarProvider {
	
	/**
	 * Held weakly so the provider does not keep the view alive, which means getToolbar can return
	 * null after collection.
	 */
	private static WeakReference<ToolbarView> mToolbarRef;
	
	// Instantiated eagerly
	private static final ToolbarProvider mInstance = new ToolbarProvider();
	
	/**
	 * Give access to the toolbar view object. Use this method with care.
	 */
	public synchronized 
	WeakReference<ToolbarView> getToolbarRef() {
		return mToolbarRef;
	}
	
	/**
	 * Helper for the fact that references can't be directly dereferenced. 
	 * @return A toolbar, or null if none was set or the reference has expired.  
	 */
	public synchronized
	ToolbarView getToolbar() {
		return mToolbarRef != null ? mToolbarRef.get() : null;
	}
	
	public static synchronized ToolbarProvider getInstance() {
		// The instance is created at class load, so this never returns null.
		return mInstance;
	}


	/**
	 * Creates a weak reference to the toolbar object, allowing it be dynamically reclaimed in the event it is not in use. 
	 */
	public synchronized void setToolbar(ToolbarView toolBar) {
		// Replaces any earlier reference. Passing null gives a reference whose get returns null.
		mToolbarRef = new WeakReference<ToolbarView>(toolBar);
	}
}
