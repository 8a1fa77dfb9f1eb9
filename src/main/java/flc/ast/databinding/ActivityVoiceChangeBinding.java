/*
 * Abstract view holder for an audio screen with a RecyclerView, a seek bar, the back, play and
 * ivRotate image views, and start, end and name labels. Its eleven views are final fields set once
 * by the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityVoiceChangeBinding extends ViewDataBinding
{
  @NonNull public final RelativeLayout event1Container;
  @NonNull public final RelativeLayout event5Container;
  @NonNull public final ImageView ivSeeAudioBack;
  @NonNull public final ImageView ivSeeAudioPlay;
  @NonNull public final ImageView ivRotate;
  @NonNull public final RecyclerView rvVoiceType;
  @NonNull public final SeekBar sbSeeAudio;
  @NonNull public final TextView tvSave;
  @NonNull public final TextView tvSeeAudioEndTime;
  @NonNull public final TextView tvSeeAudioName;
  @NonNull public final TextView tvSeeAudioStartTime;

  /**
   * Subclasses pass the views in field order. The four TextViews share a type, so a misordered
   * pair compiles but swaps labels such as tvSeeAudioStartTime and tvSeeAudioEndTime.
   */
  public ActivityVoiceChangeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout event1Container
      , RelativeLayout event5Container
      , ImageView ivSeeAudioBack
      , ImageView ivSeeAudioPlay
      , ImageView ivRotate
      , RecyclerView rvVoiceType
      , SeekBar sbSeeAudio
      , TextView tvSave
      , TextView tvSeeAudioEndTime
      , TextView tvSeeAudioName
      , TextView tvSeeAudioStartTime)
  {
    // Base setup comes first; _localFieldCount tells the base how many observable fields the
    // subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.event1Container = event1Container;
    this.event5Container = event5Container;
    this.ivSeeAudioBack = ivSeeAudioBack;
    this.ivSeeAudioPlay = ivSeeAudioPlay;
    this.ivRotate = ivRotate;
    this.rvVoiceType = rvVoiceType;
    this.sbSeeAudio = sbSeeAudio;
    this.tvSave = tvSave;
    this.tvSeeAudioEndTime = tvSeeAudioEndTime;
    this.tvSeeAudioName = tvSeeAudioName;
    this.tvSeeAudioStartTime = tvSeeAudioStartTime;
  }
}
