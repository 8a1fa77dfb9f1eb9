/*
 * Concrete binding for the layout behind ActivityIdentifyResBinding. mapBindings fills a 7-slot
 * array from the inflated root using sViewsWithIds, and the private constructor casts those slots
 * into the base class's fields. No variables are bound, so the dirty-flag methods only record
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

import gzqf.kjly.lopqr.R;

import stark.common.basic.view.container.StkLinearLayout;

public class ActivityIdentifyResBindingImpl extends ActivityIdentifyResBinding
{
  @Nullable public static final SparseIntArray sViewsWithIds;
  /**
   * Slot 0 is the root LinearLayout and the six ids take slots 1 to 6, which is why size 7 is
   * given to mapBindings.
   */
  static 
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.event1, 2);
    sViewsWithIds.put(R.id.llPlay, 3);
    sViewsWithIds.put(R.id.tvTime, 4);
    sViewsWithIds.put(R.id.tvRes, 5);
    sViewsWithIds.put(R.id.tvCopy, 6);
  }

  /**
   * Every bit is set until invalidateAll in the constructor sets it to 0x1.
   */
  public long dirtyFlags = -1L;

  public ActivityIdentifyResBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) 
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityIdentifyResBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) 
  {
    // Slot 2 feeds eventLayout, 1 backButton, 3 playLayout, 6 copyButton, 5 resultText and 4
    // timeText, so moving an id to another slot means changing this cast too.
    super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[1]
            , (StkLinearLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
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
      // True from construction until executeBindings runs.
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
      // Any id is reported as set; the value is dropped.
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
      this.dirtyFlags = 0;
    }
  }
}
