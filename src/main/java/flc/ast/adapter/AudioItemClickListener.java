/*
 * Handles a click on one row of the audio concatenation list, acting on state that the row's
 * adapter owns: its holder list, path list, player and current holder. A type of 0 deletes the row
 * and stops the player if that row was current. Any other type plays the row's path, or pauses or
 * resumes it if the row is already current.
 */
package flc.ast.adapter;

import android.view.View;

import gzqf.kjly.lopqr.R;

public final class AudioItemClickListener implements View.OnClickListener
{
    public final int type;
    public final AudioConcatAdapter.ConcatViewHolder item;
    /**
     * Index into adapter.paths, fixed when the listener is built; it must still point at this
     * row's path when the click arrives.
     */
    public final int position;

    public AudioItemClickListener(AudioConcatAdapter.ConcatViewHolder item, int position, int type) {
        this.item = item;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onClick(View view)
    {
        switch (type)
        {
            case 0:
            {
                // remove this entry and stop it if it is the one playing
                AudioConcatAdapter adapter = this.item.adapter;
                adapter.holders.remove(this.item);
                // Removes by index, not by value: with position 2 the third path is dropped and
                // later paths shift down by one.
                adapter.paths.remove(this.position);
                if (adapter.currentHolder == this.item)
                {
                    adapter.player.stop();
                    // Clearing it stops the play branch from later resetting the image of a
                    // removed row.
                    adapter.currentHolder = null;
                }
                adapter.notifyDataSetChanged();
                return;
            }
            default:
            {
                // toggle playback of this entry, or switch playback to it
                AudioConcatAdapter adapter = this.item.adapter;
                AudioConcatAdapter.ConcatViewHolder current = adapter.currentHolder;
                if (current == this.item)
                {
                    if (adapter.player.isPlaying())
                    {
                        adapter.player.pause();
                    }
                    else
                    {
                        adapter.player.resume();
                    }
                }
                else {
                    if (current != null)
                    {
                        // Resets the previous row's image to the bofang2 drawable before playback
                        // moves to this row.
                        current.playPauseView.setImageResource(R.drawable.bofang2);
                    }
                    // Set before playing, so a second click on this row takes the pause or resume
                    // branch.
                    adapter.currentHolder = this.item;
                    adapter.player.play(adapter.paths.get(this.position));
                }
                return;
            }
        }
    }
}
