/*
 * Concrete value type behind GoogleAPIConnectionSuspendedException, carrying one int cause and
 * comparing and hashing by it.
 */
package bbc.mobile.news.v3.gps;

final class AutoValue_GoogleAPIConnectionSuspendedException extends GoogleAPIConnectionSuspendedException {

  private final int errorCause;

  AutoValue_GoogleAPIConnectionSuspendedException(
      int errorCause) {
    this.errorCause = errorCause;
  }

  @Override
  public int getErrorCause() {
    return errorCause;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Two suspension exceptions are equal when their causes match; messages and stack traces play
    // no part.
    if (o instanceof GoogleAPIConnectionSuspendedException) {
      GoogleAPIConnectionSuspendedException that = (GoogleAPIConnectionSuspendedException) o;
      return (this.errorCause == that.getErrorCause());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Example: a cause of 2 gives 1000003 ^ 2 = 1000001.
    h ^= this.errorCause;
    return h;
  }

}
