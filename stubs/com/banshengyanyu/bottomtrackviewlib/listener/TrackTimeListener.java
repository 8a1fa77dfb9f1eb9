/*
 * Stand-in for the bottomtrackviewlib track view library (not served by any registry): the
 * listener of StkAudioTrackView. Times are in milliseconds.
 */
package com.banshengyanyu.bottomtrackviewlib.listener;

public interface TrackTimeListener {

    /** The whole range was dragged to start..end. */
    void onTimeRangeChange(long start, long end);

    /** The range's start edge was dragged to start. */
    void onStartTimeChange(long start);

    /** The range's end edge was dragged to end. */
    void onEndTimeChange(long end);
}
