/*
 * Abstract view holder for an audio screen layout whose views include a RecyclerView, a seek bar,
 * play and back icons, a cover image, and time and name labels. All eleven views are final fields
 * fixed in the constructor, so the screen uses them without lookups.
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

public abstract class ActivityAudioFmtConvertBinding extends ViewDataBinding
{
  @NonNull public final RelativeLayout event1Container;
  @NonNull public final RelativeLayout event5Container;
  @NonNull public final ImageView ivSeeAudioBack;
  @NonNull public final ImageView ivSeeAudioPlay;
  @NonNull public final ImageView ivCover;
  @NonNull public final RecyclerView rvFormat;
  @NonNull public final SeekBar sbProgress;
  @NonNull public final TextView tvSave;
  @NonNull public final TextView tvTotalTime;
  @NonNull public final TextView tvAudioName;
  @NonNull public final TextView tvCurrentTime;

  /**
   * Subclasses pass the views in field order after the three base-binding arguments. The four
   * TextViews share a type, so they are told apart only by position, and a misordered pair would
   * still compile.
   */
  public ActivityAudioFmtConvertBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout event1Container
      , RelativeLayout event5Container
      , ImageView ivSeeAudioBack
      , ImageView ivSeeAudioPlay
      , ImageView ivCover
      , RecyclerView rvFormat
      , SeekBar sbProgress
      , TextView tvSave
      , TextView tvTotalTime
      , TextView tvAudioName
      , TextView tvCurrentTime)
  {
    // Base setup runs before any field is assigned, because the super call must come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.event1Container = event1Container;
    this.event5Container = event5Container;
    this.ivSeeAudioBack = ivSeeAudioBack;
    this.ivSeeAudioPlay = ivSeeAudioPlay;
    this.ivCover = ivCover;
    this.rvFormat = rvFormat;
    this.sbProgress = sbProgress;
    this.tvSave = tvSave;
    this.tvTotalTime = tvTotalTime;
    this.tvAudioName = tvAudioName;
    this.tvCurrentTime = tvCurrentTime;
  }
}
