/*
 * Abstract binding for a screen holding a result text, a time text, a play layout, back and copy
 * buttons and an event layout. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and stores the six views, which ActivityIdentifyResBindingImpl casts
 * out of the inflated layout.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkLinearLayout;

public abstract class ActivityIdentifyResBinding extends ViewDataBinding
{
  @NonNull public final ImageView backButton;
  @NonNull public final StkLinearLayout playLayout;
  @NonNull public final TextView copyButton;
  @NonNull public final TextView resultText;
  @NonNull public final TextView timeText;
  @NonNull public final RelativeLayout eventLayout;

  /**
   * Parameter order differs from field order, with eventLayout first, so callers must follow this
   * order.
   */
  public ActivityIdentifyResBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout eventLayout, ImageView backButton, StkLinearLayout playLayout, TextView copyButton
      , TextView resultText, TextView timeText) 
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventLayout = eventLayout;
    this.backButton = backButton;
    this.playLayout = playLayout;
    this.copyButton = copyButton;
    this.resultText = resultText;
    this.timeText = timeText;
  }
}
