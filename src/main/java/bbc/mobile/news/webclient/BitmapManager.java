package bbc.mobile.news.webclient;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import bbc.mobile.news.cache.ImageCache;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;

public class BitmapManager {
	
	private static final boolean LOGGING = false;
	private static final String TAG = BitmapManager.class.getSimpleName();
	
	private static final ImageCache mMemoryCache = new ImageCache();

	public final static boolean downloadBitmapFromNetwork(Context context, URI uri) {
		boolean succesful = false;
		long ret = 0;
		final WebClient wc = new WebClient(uri.toString(), 2);
		final String contentCacheDir = WebClient.getCacheDir(2);
		final String uid = wc.getUid();
		if (contentCacheDir == null || uid == null || wc == null) {
			log(TAG, "getSizedBitampFromDisk() cache directory, uid or webClient is null... returning null");
			return succesful;
		}
		
		final File file = new File(contentCacheDir, uid);
		
		try {
			log("NETWORKREQUEST-image", "url: " + uri.toString());
			ret = wc.downloadFileToDisk(context, file, null, uri.toString());
		} catch (IOException e) {
			log(TAG, "Exception thrown when downloading file to disk", e);
		}

		if (ret != 0) succesful = true;
		return succesful;

	}

	/**
	 * If network is available this function will download the bitmap to cache and then load from disk
	 */
	public final static Bitmap getSizedBitmapFromNetwork(Context context, URI uri, int width, int height) {
		Bitmap internalBitmap = null;
		
		if (context == null || uri == null) {
			return internalBitmap;
		}
		
		NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		
		if (networkInfo == null || !networkInfo.isAvailable()) {
			return internalBitmap;
		}
		
		long ret = 0;
		try {

			final WebClient wc = new WebClient(uri.toString(), 2);
			
			final String contentCacheDir = WebClient.getCacheDir(2);
			final String uid = wc.getUid();
			
			if (contentCacheDir == null || uid == null || wc == null) {
				log(TAG, "getSizedBitampFromDisk() cache directory, uid or webClient is null... returning null");
				return internalBitmap;
			}
			
			final File file = new File(contentCacheDir, uid);
			
			log("NETWORKREQUEST-image", "url: " + uri.toString());
			ret = wc.downloadFileToDisk(context, file, null, uri.toString());
			
			if (ret != 0) {
				internalBitmap = ImageUtils.getSizedBitmapFromDisk(file, width, height);
				return internalBitmap;
			}
			
		} catch (IOException e) {
			log(TAG, e.getMessage(), e);
		}
		
		return internalBitmap;
	}

	/**
	 * This function will simply take the file and load in width and height. Isn't any doing anything clever behind the scenes
	 */
	public final static Bitmap getSizedBitmapFromDisk(File file, int width, int height) {
		final Bitmap internalBitmap = ImageUtils.getSizedBitmapFromDisk(file, width, height);
		return internalBitmap;
	}
	
	/**
	 * This method will return a bitmap of the dimensions given by the two dimension resources,
	 * loaded from the disk cache or, failing that, from the network.
	 * A loaded bitmap is also stored in the memory cache.
	 */
	public final static Bitmap getSizedBitmap(URI uri, int strategy, int widthDimentionResID, int heightDimentionResID) {
		Bitmap internalBitmap = null;

		WebClient webClient = new WebClient(uri.toString(), 2);
		File file = webClient.getFile();
		Context context = DI.getAsApplicationContext();
		
		if (context == null || file == null || webClient == null) {
			return internalBitmap;
		}

		try {
			Resources r = context.getResources();
			int width = r.getDimensionPixelOffset(widthDimentionResID);
			int height = r.getDimensionPixelOffset(heightDimentionResID);

			// Try the disk cache first
			if (WebClient.existsInCache(file)) {
				internalBitmap = ImageUtils.getSizedBitmapFromDisk(file, width, height);
			
				// if we got a valid thumbnail then cache it
				if (internalBitmap != null) {
					// Store in memory
					mMemoryCache.put(uri.toString(), internalBitmap);	
					return internalBitmap;
				}
			}
				
			internalBitmap = getSizedBitmapFromNetwork(context, uri, width, height);
			
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		
		// if we have a non null bitmap then store in memory
		if (internalBitmap != null) {
			mMemoryCache.put(uri.toString(), internalBitmap);
		}
		
		return internalBitmap;
	}
	
	
	public static boolean isInDiskCache(URI uri) {
		return isInDiskCache(uri.toString());
	}
	
	
	public final static boolean isInDiskCache(URL url) {
		return isInDiskCache(url.toString());
	}

	
	public final static boolean isInDiskCache(String uri) {
		WebClient webClient = new WebClient(uri, 2);
		return webClient.existsInCache();
	}
	
	private static final void log(String message, String t) {
	}
	
	private static final void log(String message, String t, Throwable throwable) {
	}
}
