/*
 * Abstract view holder for an audio screen with play controls, a seek bar, time and name labels,
 * and two nested bindings for included sub-layouts. Its twelve fields are final and set once in
 * the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAudioPitchSpeedBinding extends ViewDataBinding
{
  @NonNull public final RelativeLayout eventLayout;
  @NonNull public final RelativeLayout eventLayout5;
  /**
   * pitchLayout and speedLayout share one binding type, so the same included layout appears twice,
   * and the two regions are told apart only by which field holds them.
   */
  @NonNull public final LayoutAeSpeedPitchBinding pitchLayout;
  @NonNull public final LayoutAeSpeedPitchBinding speedLayout;
  @NonNull public final ImageView backButton;
  @NonNull public final ImageView playButton;
  @NonNull public final ImageView rotateImage;
  @NonNull public final SeekBar playSeekBar;
  @NonNull public final TextView saveButton;
  @NonNull public final TextView totalTimeText;
  @NonNull public final TextView nameText;
  @NonNull public final TextView currentTimeText;

  /**
   * Arguments follow field order after the base-binding ones; swapping pitchLayout and speedLayout
   * would compile yet wire each region to the other field.
   */
  public ActivityAudioPitchSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout eventLayout
      , RelativeLayout eventLayout5
      , LayoutAeSpeedPitchBinding pitchLayout
      , LayoutAeSpeedPitchBinding speedLayout
      , ImageView backButton
      , ImageView playButton
      , ImageView rotateImage
      , SeekBar playSeekBar
      , TextView saveButton
      , TextView totalTimeText
      , TextView nameText
      , TextView currentTimeText)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventLayout = eventLayout;
    this.eventLayout5 = eventLayout5;
    this.pitchLayout = pitchLayout;
    this.speedLayout = speedLayout;
    this.backButton = backButton;
    this.playButton = playButton;
    this.rotateImage = rotateImage;
    this.playSeekBar = playSeekBar;
    this.saveButton = saveButton;
    this.totalTimeText = totalTimeText;
    this.nameText = nameText;
    this.currentTimeText = currentTimeText;
  }
}
