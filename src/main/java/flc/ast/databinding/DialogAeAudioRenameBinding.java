/*
 * Abstract binding for a rename dialog with a name EditText, a close image and cancel and confirm
 * texts. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores the four views in the order given.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAeAudioRenameBinding extends ViewDataBinding
{
  @NonNull public final EditText nameEdit;
  @NonNull public final ImageView closeButton;
  @NonNull public final TextView cancelButton;
  @NonNull public final TextView confirmButton;

  public DialogAeAudioRenameBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText nameEdit, ImageView closeButton, TextView cancelButton, TextView confirmButton) 
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }
}
