package uk.co.quarator.chrysalis.abl;

public final class R {
  private R() {}

  public static final class bool {
    public static int is_new_tablet_layout=0x7f05000c;

    private bool() {}
  }
}
