/*
 * Abstract binding for the audio selection screen that keeps five views: a back button, a
 * RecyclerView list, an import button, a no-data text and an event layout. The constructor passes
 * the binding component, root and local field count up to ViewDataBinding and stores the views in
 * the order given.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAudioSelBinding extends ViewDataBinding
{
  @NonNull public final ImageView backButton;
  @NonNull public final RecyclerView audioList;
  @NonNull public final TextView importButton;
  @NonNull public final TextView noDataText;
  @NonNull public final RelativeLayout eventLayout;

  /**
   * Parameter order differs from field order, with eventLayout first.
   */
  public ActivityAudioSelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout eventLayout, ImageView backButton, RecyclerView audioList, TextView importButton
      , TextView noDataText) 
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventLayout = eventLayout;
    this.backButton = backButton;
    this.audioList = audioList;
    this.importButton = importButton;
    this.noDataText = noDataText;
  }
}
