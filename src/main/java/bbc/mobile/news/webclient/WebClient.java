/*
 * Fetches URL content over HTTP with the platform's Apache client and can keep response bodies on
 * disk, in a file named by StringUtils.toMD5 of the URL inside a directory picked by cache type.
 * The constructor fixes the URL, uid, cache type and cache file, and the getInputStream variants
 * then choose between that file and the network by a strategy constant. The URL-argument network
 * read buffers the whole body in mData so that writeToCache or parseAsBitmap can later store those
 * bytes. Helpers turn a stream into SAX events, JSON, text or a Bitmap, and downloadFileToDisk
 * streams a URL straight into a given file with progress callbacks.
 */
package bbc.mobile.news.webclient;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.NewsServiceConstants;
import bbc.mobile.news.helper.StringUtils;
import bbc.mobile.news.helper.UserAgent;
import bbc.mobile.news.init.DI;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Basic service to read data from uris and do data conversion.
 *
 */
public class WebClient {

	/**
	 * These three values serve both as the instance's cache type, which getCacheDir maps to a
	 * directory, and as the read strategy passed to the getInputStream methods.
	 */
	public static final int NO_CACHE = 0;
	public static final int PERMANENT_CACHE = 1;
	public static final int TEMPORARY_CACHE = 2;
	
	private static final String TAG = WebClient.class.getSimpleName();
	
	/**
	 * Upper bound in bytes for each transferFrom call in downloadFileToDisk, so progress is
	 * checked at least every 4 KiB.
	 */
	private static final int DOWNLOAD_BLOCKSIZE = 4096;

	/**
	 * Body of the last successful getInputStreamFromNetwork(String) call; the writeToCache methods
	 * and parseAsBitmap write exactly these bytes, so they store nothing until that call has
	 * filled it.
	 */
	private byte [] mData = null;
	
	private final String mUrl;
	private final String mUid;
	private final int mCacheType;
	private final File mFile;
	
	public interface OnProgressListener
	{
		void onProgress(int aProgress);
	}
	
	/**
	 * The url must not be null: urlToUid then returns null and the File constructor throws a
	 * NullPointerException on a null child. For NO_CACHE getCacheDir gives null, and the File
	 * resolves to the bare uid relative path.
	 */
	public WebClient(String url, int cacheType) {
		mUrl = url;
		mUid = urlToUid(url);
		mCacheType = cacheType;
		mFile = new File(WebClient.getCacheDir(mCacheType), mUid);
	}


	/**
	 * Gets an inputstream either from cache or fresh from network.
	 * 
	 * @param url
	 * @param cacheReadStrategy
	 * @return the inputstream or null if it could not be read.
	 * @throws IOException 
	 */
	public InputStream getInputStream( String url, int cacheReadStrategy) throws IOException {
		// The strategy picks the source while readFromCache still uses the instance's own cache
		// type: NO_CACHE returns only what readFromCache finds, TEMPORARY_CACHE goes to the
		// network on a miss, and PERMANENT_CACHE or any other value always uses the network.
		InputStream is = null;
		
		switch (cacheReadStrategy)
		{
			case NO_CACHE : {
				is = readFromCache();
				break;
			}
			case TEMPORARY_CACHE : {
				if( existsInCache() )
					is = readFromCache();
				else
					is = getInputStreamFromNetwork(url);
				break;
			}
			default: {
				is = getInputStreamFromNetwork(url);
				break;
			}
		}
		
		return is;
	}

	/** 
	 * Download an url to the given output location. Tries to fix output path if parent directories not exist
	 * 
	 * @param aContext
	 * @param aFileOutput The file to write to
	 * @param aListener Callback for reporting current progress
	 * @param aFileURL Url for download
	 * @return Returns 1 on success, 0 otherwise
	 * @throws IOException
	 */
	public long downloadFileToDisk(Context aContext, File aFileOutput, OnProgressListener aListener, String aFileURL) throws IOException {
		long result = 0;

		// A fresh client is built for this one download and its connection manager is shut down in
		// the finally block, whatever the outcome.
		DefaultHttpClient httpClient = getHTTPClient();
		try {
			HttpGet httpGet = new HttpGet(aFileURL);

			ResponseHandler<Long> responseHandler = new ResponseHandler<Long>() {
				public Long handleResponse(HttpResponse response)
						throws ClientProtocolException, IOException {
					int status = response.getStatusLine().getStatusCode();

					if (status == HttpStatus.SC_OK) {
						HttpEntity entity = response.getEntity();
						if (entity != null) {
                            // Last percentage passed to the listener, so callbacks fire only after
                            // at least ten more points.
                            int oldPercent = 0;

                            long lengthData = 0;
                            FileOutputStream output = null;

							try {
								long contentLength = entity.getContentLength();
								InputStream input = entity.getContent();
								
								// mkdirs failures are ignored here; if the directory is still
								// missing, createNewFile or the stream open throws, and the catch
								// below turns that into a result of 0.
								try { aFileOutput.getParentFile().mkdirs(); }
								catch (Exception e){}
								
								aFileOutput.createNewFile();
								
								output = new FileOutputStream(aFileOutput);
								FileChannel outputChannel = output.getChannel();
								ReadableByteChannel inputChannel = Channels.newChannel(input);

								// A negative contentLength means the server sent no length, so the
								// loop runs until the channel yields nothing. With a known length,
								// an early zero transfer is treated as a truncated download.
								while (contentLength < 0 || lengthData < contentLength) {
									// Writes at absolute position lengthData, so each block lands
									// right after the previous one without moving the channel
									// position by hand.
									long transferred = outputChannel.transferFrom(inputChannel, lengthData, DOWNLOAD_BLOCKSIZE);
									if (transferred <= 0) {
										if (contentLength < 0) break;
										throw new IOException("connection closed before all data was received");
									}
									lengthData += transferred;
                                    
                                    if (aListener != null){
                                        // For example, with contentLength 100000 and 12288 bytes
                                        // received this gives 12, which is at least 10 above 0 and
                                        // is reported; the next callback needs 22 or more.
                                        int percent = Math.round(lengthData / (float)contentLength * 100);
                                        
                                        if ((percent-oldPercent) >= 10){
                                            aListener.onProgress(percent);
                                            oldPercent = percent;
                                        }
                                    }
                                }

								// Forces the written bytes to the device before success is
								// reported; its false result on failure is not checked.
								WebClient.syncStream(output);
								
								return new Long(1);
							} 
							catch (Exception e) {
								BBCLog.d(TAG, "downloadFile: "+ e.getMessage());		
								if (aFileOutput.exists()){
									aFileOutput.delete();
									BBCLog.d(TAG, "file deteled :" + aFileOutput.getName());
								}
							} 
							finally {
								if (output != null) {
									try { output.close(); }
									catch (IOException e) {}
								}
							}
						}
					} 
					else {
						BBCLog.d(TAG, "downloadFile: Server responded "
								+ status + " for " + aFileURL);
					}
					return new Long(0);
				}
			};

			// The handler runs while the connection is still open, which is why the whole copy
			// happens inside it. IOExceptions from execute itself are not caught here and leave
			// the method.
			result = httpClient.execute(httpGet, responseHandler);

		} 
		catch (SecurityException se) {
			BBCLog.d(TAG, "downloadFile: " + se.getMessage());	
		} 
		catch (ClientProtocolException cpe) {
			BBCLog.d(TAG, "downloadFile: " + cpe.getMessage());	
		} 
		finally {
			httpClient.getConnectionManager().shutdown();
		}

		return result;
	}
	/**
	 * Calls FileDescriptor.sync so the data is flushed to storage; returns true only if a non-null
	 * stream synced without an IOException.
	 */
	public static boolean syncStream(FileOutputStream fos) {
		boolean failed = true;
		if (fos != null) {
			try {
				fos.getFD().sync();
				failed = false;
			} catch (IOException e) {
				BBCLog.i(TAG, e.getMessage());
			}
		}
		return !failed;
	}


	private InputStream getInputStreamFromNetwork(String aUrl) throws IOException {
		BBCLog.i("NETWORKREQUEST", "url: " + aUrl);

		// if there's no (working) network connection, we'll fail here quickly to save our resources
		ConnectivityManager connMgr = (ConnectivityManager) DI.getAsApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();

	    InputStream is = null;

	    // With no active or available network the method returns null at once, without building a
	    // client.
	    if (activeNetworkInfo == null) return is;
	    if (!activeNetworkInfo.isAvailable()) return is;

		DefaultHttpClient client = getHTTPClient();
		try {
			HttpGet req = new HttpGet(aUrl);

			HttpResponse res = client.execute(req);
			final int responseCode = res.getStatusLine().getStatusCode();
			if (responseCode >= 200 && responseCode < 300) {
				HttpEntity resEntity = res.getEntity();
				if (resEntity == null) {
					return is;
				}
				final InputStream inputStream = resEntity.getContent();
				if (inputStream== null) {
					return is;
				}
				
				// The body is copied into memory before the finally block shuts the connection
				// manager down, so the returned stream does not depend on the closed connection.
				mData = getStream(inputStream); // keep the body so writeToCache() can store it
				// An empty body still replaces mData with an empty array but yields null, so
				// callers treat it like a failed fetch.
				if( mData.length == 0 )
					is = null;
				else
					is = new ByteArrayInputStream(mData);	
			} 
			else {
				BBCLog.ww(TAG, "read(): could not retrieve content with error %d for url: %s", responseCode, aUrl);
			}

		}
		catch (SocketTimeoutException e) {
			BBCLog.ww(TAG, "read():  SocketTimeoutException error while retreiving url: %s", aUrl);
		}
		catch (InterruptedIOException e) {
			BBCLog.ww(TAG, "read():  timeout while retreiving url: %s", aUrl);
		}
		catch (SocketException e) {
			BBCLog.ww(TAG, "read():  SocketException error while retreiving url: %s", aUrl);
		}
		catch (IOException e) {
			BBCLog.ww(TAG, "read(): failed fetching url: %s", aUrl);
		} 
		catch (AssertionError e) {
			BBCLog.ww(TAG, "read(): assertion error: %s", aUrl);	
		}
		catch (IllegalArgumentException e) {
			BBCLog.ww(TAG, "read(): IllegalArgumentException: %s", aUrl);	
		}
		catch( Exception e ) {
			// All failures are only logged; the caller sees null, the same as a non-2xx status.
			BBCLog.ww(TAG, "read(): Unexpected exception: %s", aUrl);
		}
		finally {
			client.getConnectionManager().shutdown();
		}
		return is;
	}


	/**
	 * Each call builds a separate client with 5000 ms connect and read timeouts, ports 80 and 443
	 * for http and https, and its own empty cookie store, so cookies are not carried between
	 * requests.
	 */
	private static DefaultHttpClient getHTTPClient() {
		final HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
		HttpConnectionParams.setSoTimeout(httpParams, 5000);

		// scheme:
		final SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http",
				PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https",
				SSLSocketFactory.getSocketFactory(), 443));

		// connection manager:
		ClientConnectionManager cm = new ThreadSafeClientConnManager(
				httpParams, schemeRegistry);

		DefaultHttpClient httpAnyClient = new DefaultHttpClient(cm, httpParams);

		// add the user-agent to all requests here:
		UserAgent ua = (UserAgent) DI.get(NewsServiceConstants.USER_AGENT);
		// The user agent is read once per client and captured by the interceptor below, which
		// replaces any User-Agent header on each request.
		final String user_agent = ua.readAsString(DI.getAsApplicationContext());
		BBCLog.ii(TAG, "initDefaultHttpClient(): user-agent: %s",
				user_agent);
		
		CookieStore cookieStore = new BasicCookieStore();
		httpAnyClient.setCookieStore(cookieStore);

		httpAnyClient.addRequestInterceptor(new HttpRequestInterceptor() {
			@Override
			public void process(HttpRequest request, HttpContext httpContext)
					throws HttpException, IOException {
				request.setHeader("User-Agent", user_agent);
			}
		});

		return httpAnyClient;
	}

	/**
	 * Reads the whole stream into memory in 8 KiB chunks and closes it. A read of 0 bytes just
	 * loops again; only -1 ends the loop. Null input gives null.
	 */
	private byte[] getStream(InputStream is) throws IOException {
		if (is == null) {
			return null;
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8 * 1024];
		int len = 0;

		while (true) {
			len = is.read(buf);
			if (len > 0) {
				bos.write(buf, 0, len);
			}
			if (len < 0) {
				break;
			}
		}
		bos.close();
		is.close();
		return bos.toByteArray();
	}

	public void parseAsXML(InputStream is, DefaultHandler handler)
			throws ParserConfigurationException, SAXException, IOException {

		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();
		XMLReader xr = sp.getXMLReader();
		try {
			// External entities are turned off so the document cannot pull in outside files or
			// URLs; a parser that rejects these features is used with its defaults.
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// the parser does not allow switching these features
		}
		
		InputSource source = new InputSource(is);

		xr.setContentHandler(handler);
		// Parsing is synchronous: every event reaches the handler before this returns.
		xr.parse(source);
	}
	
	/**
	 * Returns null when the stream is null, cannot be read, or is not a valid JSON object; the
	 * JSONException is only printed.
	 */
	public JSONObject parseAsJSON( InputStream source) {
		JSONObject ret = null;
		
		try {
			String text = parseAsText(source);
			if( text != null )
				ret = new JSONObject(text);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public String parseAsText( InputStream source) {
		String ret = null;
		
		try {
			byte[] stream = getStream(source);
			// The bytes are decoded with the platform default charset, and the source stream is
			// closed by getStream.
			if( stream != null )
				ret = new String(stream);
		} catch (IOException e) {
			 e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * A successful decode writes mData, not the bitmap, to the cache, so only bytes buffered by an
	 * earlier getInputStreamFromNetwork(String) call are stored.
	 */
	public Bitmap parseAsBitmap( InputStream source ) {
		Bitmap bmp = null;

		bmp = BitmapFactory.decodeStream(source);
		if( bmp != null )
			writeToCache();
		
		return bmp;
	}
	
	/**
	 * PERMANENT_CACHE maps to the data cache directory and NO_CACHE to null; every other value,
	 * including TEMPORARY_CACHE, maps to the image cache directory.
	 */
	public static final String getCacheDir( int type ) {
		String dir = null;
		switch (type) {
			case PERMANENT_CACHE:
				dir = (String) DI.get(NewsServiceConstants.DATA_CACHE_DIR);
				break;
			case NO_CACHE:
				dir = null;
				break;
			default:
				dir = (String) DI.get(NewsServiceConstants.IMAGE_CACHE_DIR);
				break;
		}
		return dir;
	}

	/**
	 * Always false for NO_CACHE, because no cache directory exists for that type.
	 */
	public boolean existsInCache() {
		boolean exist = false; 
		
		String cacheDir = getCacheDir(mCacheType);
		if( cacheDir != null ) {
			File file = new File(cacheDir, mUid);
			if( file.canRead() && file.exists())
				exist = true;
		}
			
		return exist;
	}
	
	public static final boolean existsInCache(File file){
		return ( file != null && file.canRead() && file.exists() );
	}

	/**
	 * Returns null for NO_CACHE or an unreadable file; the caller owns and must close the returned
	 * buffered stream.
	 */
	public InputStream readFromCache() {
		InputStream ret = null;
		
		String cacheDir = getCacheDir(mCacheType);
		if( cacheDir != null ) {
			File file = new File(cacheDir, mUid);
			if( file.canRead() ) {
				try {
					ret = new BufferedInputStream(new FileInputStream(file));
				} catch (FileNotFoundException e) {
					// due to check above
					e.printStackTrace();
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * With no cache file lastModified is 0, so the age equals the current time in milliseconds and
	 * reads as very old.
	 */
	public long age() {
		long age = System.currentTimeMillis() - lastModified();			
		return age;
	}
	
	/**
	 * File.lastModified returns 0 for a missing file, so 0 means either no cache directory or no
	 * cached copy.
	 */
	public long lastModified(){
		long lastModified = 0;
		
		String cacheDir = getCacheDir(mCacheType);
		if( cacheDir != null ) {
			File file = new File(cacheDir, mUid);
			lastModified = file.lastModified();
		}
			
		return lastModified;
	}
	
	/**
	 * aData only decides whether to write; the bytes written are mData, replacing any existing
	 * file.
	 */
	public void writeToCache( Serializable aData ){
		if( aData != null && mData != null ) {
			String cacheDir = getCacheDir(mCacheType);
			if( cacheDir != null ) {
				File file = new File(cacheDir, mUid);
				BufferedOutputStream buf = null;
				try {
					buf = new BufferedOutputStream( new FileOutputStream(file, false));

					buf.write(mData);
					buf.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (buf != null) {
						try { buf.close(); }
						catch (IOException e) { e.printStackTrace(); }
					}
				}
			}
		}
	}
	
	/**
	 * Skips the write when mData is null or empty, so a failed or empty fetch never replaces a
	 * cached copy.
	 */
	public void writeToCache( ) {
		
		if( mData != null && mData.length > 0 ) {
			
			String cacheDir = getCacheDir(mCacheType);
			if( cacheDir != null ) {
				File file = new File(cacheDir, mUid);
				BufferedOutputStream buf = null;
				try {
					buf = new BufferedOutputStream( new FileOutputStream(file, false));
					buf.write(mData);
					buf.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (buf != null) {
						try { buf.close(); }
						catch (IOException e) { e.printStackTrace(); }
					}
				}
			}
		}
	}
	
	public String getUid() {
		return mUid;
	}
	
	public File getFile() {
		return mFile;
	}
	
	public String getUrl() {
		return mUrl;
	}


	/**
	 * Returns null for a null URL; otherwise the uid is used as the cache file name.
	 */
	public static final String urlToUid( String url ) {
		return url != null ? StringUtils.toMD5(url) : null;
	}
	
	public static final InputStream getInputStreamFromFile(File file) {
		InputStream is = null;
		
		if( file != null && file.exists() && file.canRead()) {
			try {
				is =new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}				
		}
	
		return is;
	}
	
	/**
	 * PERMANENT_CACHE always fetches from the network; TEMPORARY_CACHE reads mFile and falls back
	 * to the network only when it is missing or unreadable; NO_CACHE reads mFile only.
	 */
	public InputStream getInputStream( int cacheReadStrategy ) throws IOException
	{
		InputStream is = null;

		if( cacheReadStrategy != PERMANENT_CACHE ) 
			is = getInputStreamFromFile(getFile());

		if( cacheReadStrategy == PERMANENT_CACHE || ( cacheReadStrategy == TEMPORARY_CACHE && is == null) )
			is = getInputStreamFromNetwork();
		
		return is;
	}



	/**
	 * Unlike the URL-argument variant, this returns the live entity stream without buffering it,
	 * does not shut the client down and does not fill mData, so a later writeToCache has nothing
	 * new to store.
	 */
	public InputStream getInputStreamFromNetwork() {

		InputStream is = null;
		
		BBCLog.i("NETWORKREQUEST", "url: " + mUrl);
		
		// if there's no (working) network connection, we'll fail here quickly to save our resources
		ConnectivityManager connMgr = (ConnectivityManager) DI.getAsApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
	    
	    if (activeNetworkInfo != null) {
	        if (activeNetworkInfo.isAvailable()) {
	    		DefaultHttpClient client = getHTTPClient();
				try {
					HttpGet req = new HttpGet(mUrl);
					HttpResponse res = client.execute(req);
					final int responseCode = res.getStatusLine().getStatusCode();
					if (responseCode >= 200 && responseCode < 300) {
						HttpEntity resEntity = res.getEntity();
						if (resEntity != null) {
							is = resEntity.getContent();
						}
					} 
					else
						BBCLog.ww(TAG, "read(): could not retrieve inputstream with error %d for url: %s", responseCode, mUrl);
				}
				catch (Exception e) {
					// Any failure, including a missing network connection being reported late, is
					// logged and yields null.
					e.printStackTrace();
					BBCLog.e(TAG, "Exception getInputStreamFromNetwork", e);
				}
	    	}
	   }
		
		return is;
	}

}
