/*
 * Holds one non-null ConnectionResult as the concrete value type behind
 * GoogleAPIConnectionException, and compares and hashes by that result alone.
 */
package bbc.mobile.news.v3.gps;

import com.google.android.gms.common.ConnectionResult;

final class AutoValue_GoogleAPIConnectionException extends GoogleAPIConnectionException {

  private final ConnectionResult connectionResult;

  AutoValue_GoogleAPIConnectionException(
      ConnectionResult connectionResult) {
    // Rejecting null here lets equals and hashCode dereference the field without their own checks.
    if (connectionResult == null) {
      throw new NullPointerException("Null connectionResult");
    }
    this.connectionResult = connectionResult;
  }

  @Override
  public ConnectionResult getConnectionResult() {
    return connectionResult;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any GoogleAPIConnectionException with an equal result, read through
    // its getter, whatever its message or stack trace.
    if (o instanceof GoogleAPIConnectionException) {
      GoogleAPIConnectionException that = (GoogleAPIConnectionException) o;
      return (this.connectionResult.equals(that.getConnectionResult()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.connectionResult.hashCode();
    return h;
  }

}
