/*
 * Callback that receives every fetched play, in server order.
 */
package uk.co.quarator.uas.plays;

import java.util.List;

public interface UASPlaysManagerFetchListener {
    void onSuccess(List<UASPlay> pPlayList);
}
