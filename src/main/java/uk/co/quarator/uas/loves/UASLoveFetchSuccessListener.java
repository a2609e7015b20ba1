/*
 * Callback that receives the full list of loves after a fetch succeeds.
 */
package uk.co.quarator.uas.loves;

import java.util.List;

public interface UASLoveFetchSuccessListener {
    void onSuccess(List<UASLove> uasLoves);
}
