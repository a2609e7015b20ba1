/*
 * A Throwable with value semantics that wraps the ConnectionResult of a failed Google API client
 * connection; create builds the generated subclass, which rejects a null result.
 */
package bbc.mobile.news.v3.gps;

import com.google.android.gms.common.ConnectionResult;
import com.google.auto.value.AutoValue;

@AutoValue
abstract class GoogleAPIConnectionException extends Throwable {

  static GoogleAPIConnectionException create(ConnectionResult connectionResult) {
    return new AutoValue_GoogleAPIConnectionException(connectionResult);
  }

  public abstract ConnectionResult getConnectionResult();
}
