/*
 * Callback that receives the loves given to a batch record once it succeeds.
 */
package uk.co.quarator.uas.loves;

import java.util.List;

public interface UASLovesManagerBatchAddListener {
    void onSuccess(List<UASLove> uasLoves);
}
