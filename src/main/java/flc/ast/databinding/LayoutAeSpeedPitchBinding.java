/*
 * Typed view holder for the speed/pitch control layout. The constructor passes the root view and
 * field count to ViewDataBinding, then keeps the minus and plus buttons, the seek bar, and the
 * title and value texts as final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutAeSpeedPitchBinding extends ViewDataBinding
{
  @NonNull public final ImageView minusButton;
  @NonNull public final ImageView plusButton;
  @NonNull public final AppCompatSeekBar seekBar;
  @NonNull public final TextView titleText;
  @NonNull public final TextView valueText;

  public LayoutAeSpeedPitchBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView minusButton
      , ImageView plusButton
      , AppCompatSeekBar seekBar
      , TextView titleText
      , TextView valueText)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
