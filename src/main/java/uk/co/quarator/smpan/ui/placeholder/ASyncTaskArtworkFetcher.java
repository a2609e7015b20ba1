/*
 * Fetches an artwork bitmap by URL on an AsyncTask and hands it, or null on failure, to the
 * caller's callback, while the default image comes from the wrapped DefaultArtworkFetcher.
 * fetchArtworkImage starts a fresh LoaderTask per call. Its background step opens an HTTP GET
 * stream through UrlStreamOpener, decodes it with BitmapBuilderFromInputStream and closes the
 * stream, and onPostExecute delivers the result. The no-argument and File constructors use
 * DefaultArtworkFetcher.NULL.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

@SMPUnpublished
public class ASyncTaskArtworkFetcher implements ArtworkFetcher {
    private DefaultArtworkFetcher defaultFetcher;

    public ASyncTaskArtworkFetcher() {
        this(DefaultArtworkFetcher.NULL);
    }

    public ASyncTaskArtworkFetcher(File cacheDir) {
        this(DefaultArtworkFetcher.NULL, cacheDir);
    }

    public ASyncTaskArtworkFetcher(DefaultArtworkFetcher defaultFetcher, File cacheDir) {
        this(defaultFetcher);
    }

    public ASyncTaskArtworkFetcher(DefaultArtworkFetcher defaultFetcher) {
        this.defaultFetcher = defaultFetcher;
    }

    @Override
    public void fetchArtworkImage(String imageUrl, Callback callback) {
        new LoaderTask(callback).execute(imageUrl);
    }

    @Override
    public Bitmap getDefaultImage() {
        return this.defaultFetcher.getDefaultImage();
    }

    /**
     * One-shot task: AsyncTask runs doInBackground off the main thread and onPostExecute on it, so
     * the callback is invoked on the main thread.
     */
    private static class LoaderTask extends AsyncTask<String, Void, Bitmap> {
        private Callback callback;

        public LoaderTask(Callback callback) {
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Log.w("SMP-AN", "*** WARNING ***");
            Log.w("SMP-AN", "*** WARNING ***");
            Log.w("SMP-AN", "*** WARNING ASyncTaskArtworkFetcher is a deprecated class, please implement your own method of fetching artwork");
            Log.w("SMP-AN", "*** WARNING ***");
            Log.w("SMP-AN", "*** WARNING ***");
            // Only the first URL is read; an IOException from opening is printed and leaves the
            // result null.
            String curUrl = params[0];
            Bitmap bitmap = null;
            InputStream in = null;
            try {
                in = openStream(curUrl);
                bitmap = decodeBitmap(in);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whatever happened, and a failure while closing is ignored.
                try {
                    if(in != null) in.close();
                } catch(IOException e) {}
            }

            return bitmap;
        }

        private InputStream openStream(String curUrl) throws IOException {
            return new UrlStreamOpener(curUrl).open();
        }

        private class UrlStreamOpener {
            private String url;

            public UrlStreamOpener(String url) {
                this.url = url;
            }

            /**
             * Returns null rather than throwing when the response is not 200 or a connection step
             * throws; a non-HTTP URL fails the cast and takes that catch path too. The connection
             * is disconnected only in those cases, because a returned stream still reads from it.
             */
            public InputStream open() throws IOException {
                URL parsedUrl = new URL(url);
                URLConnection urlConnection = parsedUrl.openConnection();
                InputStream in = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) urlConnection;
                    conn.setRequestMethod("GET");
                    // Lets the response come from an installed HTTP response cache, if there is
                    // one.
                    conn.setUseCaches(true);
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        in = conn.getInputStream();
                    } else {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (urlConnection instanceof HttpURLConnection) {
                        ((HttpURLConnection) urlConnection).disconnect();
                    }
                }
                return in;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            callback.onImageFetched(bitmap);
        }

        private Bitmap decodeBitmap(InputStream inputStream) {
            return new BitmapBuilderFromInputStream(inputStream).invoke();
        }

        public class BitmapBuilderFromInputStream {
            private InputStream inputStream;

            public BitmapBuilderFromInputStream(InputStream inputStream) {
                this.inputStream = inputStream;
            }

            public Bitmap invoke() {
                BitmapFactory.Options o = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution, with no downscaling.
                o.inSampleSize = 1;
                return BitmapFactory.decodeStream(inputStream, null, o);
            }
        }
    }
}
