/*
 * Concrete binding for the audio concatenation screen. mapBindings walks the inflated root and
 * fills an array at the slots given by sViewsWithIds, and the private constructor casts those
 * slots into the base class's view fields. No variables or expressions are bound, so the
 * dirty-flag methods only track whether a pass is due.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gzqf.kjly.lopqr.R;

import stark.common.basic.view.container.StkFrameLayout;

public class ActivityAudioConcatBindingImpl extends ActivityAudioConcatBinding
{
  @Nullable public static final SparseIntArray sViewsWithIds;
  /**
   * Slot 0 is the root LinearLayout, so the listed ids take slots 1 to 5 and the size passed to
   * mapBindings is 6.
   */
  static 
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvSave, 2);
    sViewsWithIds.put(R.id.event1, 3);
    sViewsWithIds.put(R.id.iv_add, 4);
    sViewsWithIds.put(R.id.lv_audio, 5);
  }

  /**
   * Starts with every bit set; invalidateAll in the constructor replaces it with 0x1.
   */
  public long dirtyFlags = -1L;

  public ActivityAudioConcatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) 
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityAudioConcatBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) 
  {
    // Casts follow the slot table: slot 3 becomes eventLayout, 4 addButton, 1 backButton, 5
    // audioList and 2 saveButton. Moving an id to another slot needs the matching change here.
    super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (StkFrameLayout) bindings[4]
            , (ImageView) bindings[1]
            , (ListView) bindings[5]
            , (TextView) bindings[2]
            );
    ((LinearLayout) bindings[0]).setTag(null);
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
    // Any id is reported as set, but nothing is stored.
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
      // Clearing the flag is all a pass does, so hasPendingBindings returns false until the next
      // invalidateAll.
      this.dirtyFlags = 0;
    }
  }
}
