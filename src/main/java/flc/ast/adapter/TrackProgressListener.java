/*
 * Relays time changes from a row's track view to the adapter: each callback calls playOrSeek with
 * that row and a single time value.
 */
package flc.ast.adapter;

public class TrackProgressListener implements com.banshengyanyu.bottomtrackviewlib.listener.TrackTimeListener
{
    public final AudioConcatAdapter.ConcatViewHolder item;

    public TrackProgressListener(AudioConcatAdapter.ConcatViewHolder item)
    {
        this.item = item;
    }

    @Override
    public void onTimeRangeChange(long start, long end)
    {
        // The end argument is ignored; only the start time is passed on.
        item.adapter.playOrSeek(item, start);
    }

    @Override
    public void onStartTimeChange(long start)
    {
        item.adapter.playOrSeek(item, start);
    }

    @Override
    public void onEndTimeChange(long end)
    {
        // Here the end time becomes the target position, unlike the other two callbacks.
        item.adapter.playOrSeek(item, end);
    }
}
