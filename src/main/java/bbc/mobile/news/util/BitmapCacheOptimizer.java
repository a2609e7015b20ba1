package bbc.mobile.news.util;

import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.webclient.WebClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A simple class designed to be sure that the news android client never uses up to much storage space.
 * </p>
 * It will not interfere for any usage, so all disk image caching should be used using the same rules as now.
 * </p>
 * Once a user will have more than {@value #CACHE_UPPER_LIMIT} bytes used for bitmap caching,
 * this class will free up the oldes assets so that the total bytes used is not higher than {@value #CACHE_LOWER_LIMIT} bytes.
 * **/

public class BitmapCacheOptimizer extends Thread {

	private static final String TAG = BitmapCacheOptimizer.class.getSimpleName();
	
	// 2MiB
	private static final int CACHE_LOWER_LIMIT = 1048576*2;
	
	// 7MiB
	private static final int CACHE_UPPER_LIMIT = 1048576*7;
	
	/**
	 * Named thread. Each start() performs a single trim pass.
	 */
	public BitmapCacheOptimizer() {
		super("BitmapCacheOptimizer");
	}
	
	/**
	 * Sums the sizes of top-level entries in the bitmap cache directory only. A missing or
	 * unlistable directory counts as 0.
	 */
	public static final long getCacheSize() {
		
		// 2: bitmap cache
		File bitmapCacheDir = new File(WebClient.getCacheDir(2));
		long totalSize = 0;
		if (bitmapCacheDir.exists()) {
			File[] cachedFiles = bitmapCacheDir.listFiles();
			if (cachedFiles != null) {
				for (File f : cachedFiles) {
					totalSize += f.length();
				}
			}
		}
		
		return totalSize;
	}
	
	public static final boolean isCacheOverLimit() {
		// True only above 7 MiB (7,340,032 bytes). A cache of exactly that size is not over the
		// limit.
		return getCacheSize() > CACHE_UPPER_LIMIT;
	}
	
	@Override
	public void run() {
		clearCache();
	}
	
	/**
	 * Clear cache until we are under {@value #CACHE_LOWER_LIMIT}
	 */
	private final void clearCache() {
		File bitmapCacheDir = new File(WebClient.getCacheDir(2));

		
		if (bitmapCacheDir.exists()) {
			long currentTotal = 0;
			
			File[] cachedFiles = bitmapCacheDir.listFiles();

			if (cachedFiles != null) {
				// The total covers every file before any deletion takes place.
				ArrayList<File> filesList = new ArrayList<File>(cachedFiles.length);
				for (File f : cachedFiles) {
					filesList.add(f);
					currentTotal += f.length();
				}
				
				// Sort the current cache contents by last modified, oldest first.
				// This way we can start deleting from the top of the list
				Collections.sort(filesList, new Comparator<File>() {
					// Sorts by lastModified, oldest first. Ties compare as 0, and the stable sort
					// then keeps listFiles order, which is unspecified.
					@Override
					public int compare(File lhs, File rhs) {
						int returnVal = 0;
						
						long lastModifiedLeft = lhs.lastModified();
						long lastModifiedRight = rhs.lastModified();
						
						if (lhs == rhs) {
							returnVal = 0;
						} else if (lhs.equals(rhs)) {
							returnVal = 0;
						} else {
							if (lastModifiedLeft < lastModifiedRight) {
								// lhs is older, it goes first
								returnVal = -1;
							} else if (lastModifiedLeft == lastModifiedRight) {
								returnVal = 0;
							} else {
								// rhs is older, it goes first
								returnVal = 1;
							}
						}
						
						return returnVal;
					}
				});
				
				for (File f : filesList) {
					// Start clearing cache now until we hit the limit
					BBCLog.ii(TAG, "" +  f.getName() + " current: " + currentTotal + " target: " + CACHE_LOWER_LIMIT);

					// Stops at or below 2 MiB (2,097,152 bytes). For example, eight 1 MiB files
					// lose the six oldest, leaving 2 MiB.
					if (currentTotal <= CACHE_LOWER_LIMIT) {
						return;
					} else {
						
						
						// The total is reduced before delete() is called and regardless of what
						// delete() returns.
						currentTotal -= f.length();
						f.delete();
					}
				}
			}
		}
	}
}
