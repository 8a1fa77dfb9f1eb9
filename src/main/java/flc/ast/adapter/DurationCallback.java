/*
 * Fetches an audio file's duration and shows it on a list row's track view: doBackground emits
 * MediaUtil.getDuration(path), and accept passes that value to setDuration.
 */
package flc.ast.adapter;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

public class DurationCallback implements RxUtil.Callback<Long>
{
    public final AudioConcatAdapter.ConcatViewHolder item;
    public final String path;

    public DurationCallback(AudioConcatAdapter.ConcatViewHolder item, String path)
    {
        this.item = item;
        this.path = path;
    }

    @Override
    public void accept(Long duration)
    {
        item.trackView.setDuration(duration);
    }

    @Override
    public void doBackground(ObservableEmitter<Long> emitter)
    {
        // Emits one value, so accept runs once for this path.
        emitter.onNext(MediaUtil.getDuration(this.path));
    }
}
