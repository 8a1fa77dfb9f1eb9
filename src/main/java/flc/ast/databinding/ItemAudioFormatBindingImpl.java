/*
 * Concrete binding for an item layout with no bindable variables. mapBindings fills four slots
 * from the root using the id table, and the private constructor hands three of them to the parent.
 * A rebind only clears the dirty flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gzqf.kjly.lopqr.R;

public class ItemAudioFormatBindingImpl extends ItemAudioFormatBinding
{
  @Nullable public static final SparseIntArray sViewsWithIds;
  static 
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flSelect, 1);
    sViewsWithIds.put(R.id.ivIcon, 2);
    // Slot order is flSelect, ivIcon, tvName, while the parent takes the icon, the name, then the
    // frame, so the constructor reads slots 2, 3, then 1.
    sViewsWithIds.put(R.id.tvName, 3);
  }

  /**
   * -1 sets every bit, so the binding is pending until its first executeBindings.
   */
  public long dirtyFlags = -1L;

  public ItemAudioFormatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) 
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemAudioFormatBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) 
  {
    super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[1]
            );
    ((LinearLayout) bindings[0]).setTag(null);
    // setRootTag stores this binding on the root, after the root's own tag was cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() 
  {
    synchronized(this) 
    {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized(this) 
    {
      if (dirtyFlags != 0) 
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  
  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }

  @Override
  public void executeBindings()
  {
    synchronized(this) 
    {
      // There is nothing to bind, so only the flags are cleared.
      this.dirtyFlags = 0;
    }
  }
}
