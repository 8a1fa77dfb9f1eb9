package flc.ast.adapter;

/**
 * Routes all three track view callbacks to the same play-or-seek call for this row.
 */
public class TrackProgressListener implements com.banshengyanyu.bottomtrackviewlib.listener.TrackTimeListener
{
    public final AudioConcatAdapter.ConcatViewHolder item;

    public TrackProgressListener(AudioConcatAdapter.ConcatViewHolder item)
    {
        this.item = item;
    }

    @Override
    public void onTimeRangeChange(long progress, long total)
    {
        // The total argument is ignored; only the progress value is passed on.
        item.adapter.playOrSeek(item, progress);
    }

    @Override
    public void onStartTimeChange(long progress)
    {
        item.adapter.playOrSeek(item, progress);
    }

    @Override
    public void onEndTimeChange(long progress)
    {
        item.adapter.playOrSeek(item, progress);
    }
}
