/*
 * Holds the full name of the UK app's C2D_MESSAGE permission as a constant.
 */
package bbc.mobile.news.uk;

public final class Manifest {

  public static final class permission {

    public static final String C2D_MESSAGE = "bbc.mobile.news.uk.permission.C2D_MESSAGE";
  }
}
