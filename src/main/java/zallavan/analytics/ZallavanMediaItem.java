/*
 * Records, for one media item, the played segments as start and end positions in milliseconds plus
 * the total buffering time, and hands them to Zallavan.u or Zallavan.t as a string map. mediaPlay
 * opens a segment, and mediaStop, mediaStartBuffering and mediaForceStop close it. Only segments
 * longer than 1000 ms are kept. Live and ad items measure segments from 0 in wall-clock time
 * elapsed since mediaPlay rather than by player position. After close, every media call is a
 * no-op.
 */
package zallavan.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZallavanMediaItem {
    private final List<TimeWindow> segments = new ArrayList<>();

    /**
     * Wall-clock start of the current buffering period, 0 when not buffering; playStart likewise
     * uses 0 for not playing.
     */
    private long bufferStart = 0;
    private long bufferingTotal = 0;
    private long playStart = 0;
    private boolean active = true;
    /**
     * Set in createItem for the two live types and AD; setSettings does not recompute it.
     */
    private boolean live = false;

    private ZallavanMediaSettings settings;
    private TimeWindow currentSegment;

    private ZallavanMediaItem() {

    }

    /**
     * Example: segments [0, 5000] and [8000, 12000] give a play time of 9000. Nothing is sent when
     * the total is 0 or less, yet the finally block still clears segments and buffering, as it
     * does after a send or an exception. serial selects Zallavan.u, otherwise Zallavan.t.
     */
    private synchronized void upload(boolean serial) {
        try {
            JSONArray segmentData = new JSONArray();
            long totalPlaytime = 0;
            for (TimeWindow windows : segments) {
                totalPlaytime += windows.endTime - windows.startTime;

                JSONObject curr = new JSONObject();
                curr.put("start", windows.startTime);
                curr.put("end", windows.endTime);
                segmentData.put(curr);
            }
            if (totalPlaytime <= 0) {
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("upload_media_name", settings.getName());
            params.put("upload_media_player_name", settings.getPlayerName());
            params.put("upload_media_player_id", settings.getPlayerID());
            params.put("upload_media_category", settings.getCategory());
            params.put("upload_media_format", settings.getFormat());
            params.put("upload_media_type", settings.getType().name());
            if (settings.getType().equals(ZallavanMediaSettings.MediaType.VIDEO_LIVE) || settings.getType().equals(ZallavanMediaSettings.MediaType.AUDIO_LIVE)) {
                params.put("upload_media_duration", Long.MAX_VALUE + "");
            } else {
                params.put("upload_media_duration", settings.getDuration() + "");
            }
            params.put("upload_media_buffering", bufferingTotal + "");
            params.put("upload_media_time", totalPlaytime + "");
            params.put("upload_media_segments", segmentData.toString());
            if (serial) {
                Zallavan.u(params);
            } else {
                Zallavan.t(params);
            }
        } catch (Exception e) {
            // ignored; collected data is discarded below
        } finally {
            bufferingTotal = 0;
            segments.clear();
        }
    }

    public static ZallavanMediaItem createItem(ZallavanMediaSettings settings) {
        ZallavanMediaItem item = new ZallavanMediaItem();
        item.settings = settings;
        if (settings.getType().equals(ZallavanMediaSettings.MediaType.VIDEO_LIVE) || settings.getType().equals(ZallavanMediaSettings.MediaType.AUDIO_LIVE) || settings.getType().equals(ZallavanMediaSettings.MediaType.AD)) {
            item.live = true;
        }
        return item;
    }

    /**
     * Runs once: force-stops ongoing play, deactivates the item, then makes its last upload
     * through the serial path.
     */
    public void close() {
        if (!active) {
            return;
        }
        if (playStart != 0) {
            mediaForceStop();
        }
        active = false;
        currentSegment = null;
        bufferStart = 0;
        upload(true);
    }

    public ZallavanMediaSettings getSettings() {
        return settings;
    }

    /**
     * Closes the open segment using wall-clock time, not player position: a segment started at
     * 30000 after 4000 ms of playing ends at 34000 and is kept.
     */
    public void mediaForceStop() {
        if (!active) {
            return;
        }
        long res = 0;
        if (playStart != 0) {
            res = System.currentTimeMillis() - playStart;
        }
        playStart = 0;
        mediaStopBuffering();
        if (res > 0 && currentSegment != null) {
            currentSegment.endTime = currentSegment.startTime + res;
            if (currentSegment.endTime - currentSegment.startTime > 1000) {
                segments.add(currentSegment);
            }
        }
        currentSegment = null;
    }

    /**
     * Any open segment is replaced without being recorded; a pending buffering period is ended
     * first.
     */
    public void mediaPlay(long playTime) {
        if (!active) {
            return;
        }
        long res = playTime;
        if (live) {
            res = 0;
        }
        playStart = System.currentTimeMillis();
        mediaStopBuffering();
        currentSegment = new TimeWindow();
        currentSegment.startTime = res;
    }

    /**
     * For live items the end is the time elapsed since mediaPlay, so 3500 ms gives [0, 3500]. A
     * segment is kept only if it ends after its start and lasts over 1000 ms, so a backward
     * position never yields one.
     */
    public void mediaStartBuffering(long playTime) {
        if (!active) {
            return;
        }
        bufferStart = System.currentTimeMillis();

        long res = playTime;
        if (live) {
            if (playStart != 0) {
                res = System.currentTimeMillis() - playStart;
            } else {
                res = 0;
            }
        }
        playStart = 0;
        if (res > 0 && currentSegment != null && currentSegment.startTime < res) {
            currentSegment.endTime = res;
            if (currentSegment.endTime - currentSegment.startTime > 1000) {
                segments.add(currentSegment);
            }
        }
        currentSegment = null;
    }

    /**
     * Works like mediaStartBuffering but ends buffering instead of starting it. Example: a segment
     * opened at 10000 and stopped at 10800 lasts 800 ms and is dropped.
     */
    public void mediaStop(long stopTime) {
        if (!active) {
            return;
        }
        long res = stopTime;
        if (live) {
            if (playStart != 0) {
                res = System.currentTimeMillis() - playStart;
            } else {
                res = 0;
            }
        }
        playStart = 0;
        mediaStopBuffering();
        if (res > 0 && currentSegment != null && currentSegment.startTime < res) {
            currentSegment.endTime = res;
            if (currentSegment.endTime - currentSegment.startTime > 1000) {
                segments.add(currentSegment);
            }
        }
        currentSegment = null;
    }

    public void mediaStopBuffering() {
        if (!active) {
            return;
        }
        if (bufferStart != 0) {
            bufferingTotal += System.currentTimeMillis() - bufferStart;
        }
        bufferStart = 0;
    }

    /**
     * Uploads without deactivating, so tracking continues into fresh segments.
     */
    public void saveCurrentState() {
        upload(false);
    }

    public void setSettings(ZallavanMediaSettings settings) {
        this.settings = settings;
    }
}
