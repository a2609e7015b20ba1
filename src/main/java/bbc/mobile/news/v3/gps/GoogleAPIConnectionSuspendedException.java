/*
 * A Throwable with value semantics that carries the int cause passed to a connection-suspended
 * callback; create builds the generated subclass.
 */
package bbc.mobile.news.v3.gps;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class GoogleAPIConnectionSuspendedException extends Throwable {

  static GoogleAPIConnectionSuspendedException create(int errorCause) {
    return new AutoValue_GoogleAPIConnectionSuspendedException(errorCause);
  }

  public abstract int getErrorCause();
}
