/*
 * Abstract binding for the audio concatenation screen that keeps its five views as final fields.
 * The constructor passes the binding component, root and local field count to ViewDataBinding and
 * stores the views it is given. ActivityAudioConcatBindingImpl casts those views out of the
 * inflated layout.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkFrameLayout;

public abstract class ActivityAudioConcatBinding extends ViewDataBinding
{
  @NonNull public final StkFrameLayout addButton;
  @NonNull public final ImageView backButton;
  @NonNull public final ListView audioList;
  @NonNull public final TextView saveButton;
  @NonNull public final RelativeLayout eventLayout;

  /**
   * Parameter order differs from field order, with eventLayout first, so subclasses must pass the
   * views in this order.
   */
  public ActivityAudioConcatBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout eventLayout, StkFrameLayout addButton, ImageView backButton, ListView audioList
      , TextView saveButton) 
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventLayout = eventLayout;
    this.addButton = addButton;
    this.backButton = backButton;
    this.audioList = audioList;
    this.saveButton = saveButton;
  }
}
