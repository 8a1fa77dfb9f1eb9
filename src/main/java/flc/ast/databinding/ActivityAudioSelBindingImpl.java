/*
 * Binding for the audio selection screen. mapBindings fills a 6-slot array from the inflated root
 * using the ids in sViewsWithIds, and the private constructor casts each slot into a field of
 * ActivityAudioSelBinding. Nothing is bound to variables, so the dirty-flag methods only track
 * whether a pass is due.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gzqf.kjly.lopqr.R;

public class ActivityAudioSelBindingImpl extends ActivityAudioSelBinding
{
  @Nullable public static final SparseIntArray sViewsWithIds;
  /**
   * Slot 0 is the root LinearLayout, so the ids start at slot 1.
   */
  static 
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvImport, 2);
    sViewsWithIds.put(R.id.event1, 3);
    sViewsWithIds.put(R.id.rvList, 4);
    sViewsWithIds.put(R.id.tvNoData, 5);
  }

  public long dirtyFlags = -1L;

  public ActivityAudioSelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) 
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityAudioSelBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) 
  {
    // Slot 3 goes to eventLayout, 1 to backButton, 4 to audioList, 2 to importButton and 5 to
    // noDataText.
    super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind.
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
      // Returns true for any id without storing the value.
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
      // Clears the flag; there are no expressions to evaluate.
      this.dirtyFlags = 0;
    }
  }
}
