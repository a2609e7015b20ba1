/*
 * Callback that receives the recorded love after a single add succeeds.
 */
package uk.co.quarator.uas.loves;

public interface UASLoveAddListener {
    void onSuccess(UASLove uasLove);
}
