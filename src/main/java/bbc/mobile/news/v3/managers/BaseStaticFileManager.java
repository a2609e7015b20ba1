/*
 * Keeps a Gson-parsed model of type T backed by a file in the app's files directory, seeded from a
 * bundled asset and refreshed from a network endpoint. load makes sure the file exists, copying
 * the asset on first run or when the subclass asks for a reset, then parses it and passes it to
 * setModel. update downloads href plus suffix only while the endpoint's flagpole is green, and
 * overwrites the file only if the body parses. scheduleUpdate sets a repeating alarm at the
 * endpoint's TTL that fires the subclass's pending intent.
 */
package bbc.mobile.news.v3.managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.common.util.BBCLog;

import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;

public abstract class BaseStaticFileManager<T> {

    private static final String TAG = BaseStaticFileManager.class.getSimpleName();
    /**
     * Runtime class that Gson parses into, standing in for the erased T, so it must match the
     * subclass's type argument.
     */
    private final Class mClass;
    protected abstract String getUrlSuffix();
    protected abstract PendingIntent getUpdatePendingIntent();
    protected abstract EndPointParams.EndPoint getEndPoint();
    protected abstract String getAssetFilename();
    public abstract String getLocalFilename();
    protected abstract String getLogDescription();
    protected abstract void onAssetFileWritten();
    protected abstract void setModel( T theModel );
    /**
     * Assigned by load; update hands new models to setModel but does not assign this field itself.
     */
    T mModel;
    protected abstract boolean shouldDeleteLocalFile();

    BaseStaticFileManager(Class theClass)
    {
        mClass = theClass;
    }

    T load()
    {
        InputStream is = null;
        File file = new File(BBCNewsApp.get().getFilesDir(), getLocalFilename());
        try {
            // local file exists but see if it should be overwritten
            if( file.exists() && shouldDeleteLocalFile() ){
                deleteFileAndETag(file);
            }
            if( ! file.exists() ) {
                // First run, so load the asset file and then write it to disk
                is = BBCNewsApp.get().getAssets().open(getAssetFilename());
                writeToFileSystem( is );
                onAssetFileWritten();
            }
            mModel = getFromFileSystem();
            setModel( mModel);
        } catch (FileNotFoundException e) {
            BBCLog.e(TAG, String.format("load %s", getLogDescription()), e);
            throw new IllegalStateException(String.format("%s failed to load from disk, cannot continue", getLogDescription()));
        } catch (IOException e) {
            BBCLog.e(TAG, String.format("load %s", getLogDescription()), e);
            throw new IllegalStateException(String.format("%s failed to load from assets, cannot continue", getLogDescription()));
        }
        finally {
            if( is != null ) {
                try {
                    is.close();
                }
                catch(IOException ioe) {
                    BBCLog.e(TAG, String.format( "error closing %s", getLogDescription() ), ioe);
                }
            }
        }
        return mModel;
    }

    public void scheduleUpdate() {

        BBCLog.d(TAG, String.format("scheduleUpdate %s", getLogDescription()));

        AlarmManager am = (AlarmManager) BBCNewsApp.get().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME with a start of now makes the first run due at once without waking the
        // device; inexact repeating lets the system batch later runs around the TTL.
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime(),
                getEndPointParams().getTtlMillis(),
                getUpdatePendingIntent());
    }

    public void unscheduleUpdate() {

        BBCLog.d(TAG, String.format("unscheduleUpdate %s", getLogDescription()));

        AlarmManager am = (AlarmManager) BBCNewsApp.get().getSystemService(Context.ALARM_SERVICE);
        am.cancel(getUpdatePendingIntent());
    }

    public void update() {

        BBCLog.d(TAG, String.format("Updating %s", getLogDescription()));

        try {
            // A flagpole that is not green skips the download and leaves the current file and
            // model unchanged.
            if (!getEndPointParams().isFlagpoleGreen()) {
                BBCLog.e(TAG, String.format("%s endpoint flagpole is not green", getEndPoint().toString()));
                return;
            }

            HashMap<String,String> headers = new HashMap<String,String>();
	        // The suffix is appended straight after href with no separator added, so it must carry
	        // its own leading slash if one is needed.
	        DownloadManager.DownloadResponse response = DownloadManager.get().openSync(new URL(getEndPointParams().getHref() + getUrlSuffix()), headers);
            if( response.code == 200 ) {
                BBCLog.d(TAG, String.format("New %s: %s", getLogDescription(), response.content ));

                // try marshall
                Object m = null;
                try
                {
                    // Parsing into a throwaway object first means a malformed body, or an empty
                    // one for which Gson returns null, is logged and dropped before the good file
                    // is overwritten.
                    m = BBCNewsApp.get().getGson().fromJson(response.content, mClass);
                    if (m == null) {
                        throw new IllegalArgumentException(String.format("%s model null after unmarshalling", getLogDescription()));
                    }
                }
                catch(Exception e)
                {
                    BBCLog.e(TAG, String.format("Failed to update %s, unmarshalling threw exception",getLogDescription()), e);
                    return;
                }
                // marshalled ok so write new info to disk
                writeToFileSystem( new ByteArrayInputStream(response.content.getBytes()) );
                // The model is re-read from the file just written instead of reusing m, so it
                // matches what a later load would return.
                setModel( getFromFileSystem() );
            } else {
                BBCLog.d(TAG, String.format("Received non 200 response code for %s : %s", getLogDescription(), response.code ));
            }
        } catch (MalformedURLException e) {
            BBCLog.e(TAG,String.format( "update %s",getLogDescription()),e);
            // A malformed URL is rethrown because it cannot succeed on retry; IO and download
            // errors are only logged, and the old model stays.
            throw new IllegalStateException(String.format("%s failed to update, malformed URL, cannot continue", getLogDescription()),e);
        } catch (IOException | DownloadManager.DownloadException e) {
            BBCLog.e(TAG,String.format( "update %s",getLogDescription()),e);
        }
    }

    /**
     * FileOutputStream truncates the file, so the stream's bytes replace any previous contents;
     * both streams are closed in every case, and a write failure becomes IllegalStateException.
     */
    private void writeToFileSystem( InputStream theIs ) {
        FileOutputStream fos = null;
        try {
            // Write each model to local storage
            File file = new File(BBCNewsApp.get().getFilesDir(), getLocalFilename());
            fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, and the last chunk may be shorter than 1024 bytes,
            // so only len bytes are written.
            while ((len = theIs.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (IOException e) {
            BBCLog.e(TAG, String.format("Writing %s",getLogDescription()), e);
            throw new IllegalStateException(String.format("%s failed to write from InputStream, cannot continue", getLogDescription()));
        }
        finally {
            try {
                if( theIs != null ) {
                    theIs.close();
                }
                if( fos != null ) {
                    fos.close();
                }
            }
            catch(IOException ioe) {
                BBCLog.e(TAG, String.format( "error closing %s",getLogDescription()), ioe);
            }
        }
    }

    /**
     * A missing file throws FileNotFoundException to the caller. JSON that cannot be parsed, or a
     * file that parses to null such as an empty one, deletes the file and falls back to load,
     * which copies the asset again and parses it.
     */
    T getFromFileSystem() throws FileNotFoundException {

        InputStream is = null;
        InputStreamReader isr = null;
        T newestModel = null;

        File file = new File(BBCNewsApp.get().getFilesDir(), getLocalFilename());
        try {
            // unmarshall the data
            is = new FileInputStream( file );
            isr = new InputStreamReader( is );
            newestModel = (T) BBCNewsApp.get().getGson().fromJson( isr, mClass );
        } catch ( JsonSyntaxException e ) {
            try {
                File f = new File(BBCNewsApp.get().getFilesDir(), getLocalFilename());
                deleteFileAndETag( f );
            } catch ( Exception ex ) {
                BBCLog.e(TAG, String.format("error deleting %s",getLogDescription()), ex);
            }
            BBCLog.e(TAG, String.format("Unable to unmarshall saved %s file, critical error",getLogDescription()), e);
            // load() is evaluated before the finally block runs, so this file's streams stay open
            // until the reload returns.
            return load();
        }
        finally {
            IOUtils.closeQuietly(isr);
            IOUtils.closeQuietly(is);
        }

        if (newestModel == null){
            BBCLog.e(TAG, String.format("Newest %s is null, cannot continue",getLogDescription()));
            try {
                File f = new File(BBCNewsApp.get().getFilesDir(), getLocalFilename());
                f.delete();
            } catch ( Exception ex ){
                BBCLog.e(TAG,String.format( "error deleting %s",getLogDescription()), ex);
            }
            newestModel = load();
        }

        return newestModel;
    }

    /**
     * The endpoint is looked up in the current policy model on every call, so href, TTL and
     * flagpole reflect the latest policy.
     */
    private EndPointParams getEndPointParams() {
        return PolicyManager.get().getModel().getEndpoint(getEndPoint());
    }

    private void deleteFileAndETag(File theFile) {
        theFile.delete();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
        prefs.edit().apply();
    }

    public T getModel() {
        return mModel;
    }


}
