/*
 * Abstract binding for a list item that holds an ImageView, a TextView and a FrameLayout as final
 * fields, set once by a subclass through the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAudioFormatBinding extends ViewDataBinding
{
  @NonNull public final ImageView iconImage;
  @NonNull public final TextView nameText;
  @NonNull public final FrameLayout selectFrame;

  /**
   * Views follow field order: the icon, the name, then the select frame.
   */
  public ItemAudioFormatBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView iconImage
      , TextView nameText
      , FrameLayout selectFrame)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.selectFrame = selectFrame;
  }
}
