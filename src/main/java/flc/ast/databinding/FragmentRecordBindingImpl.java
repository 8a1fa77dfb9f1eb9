/*
 * Concrete binding that attaches one click listener to tvClear. mapBindings fills six slots from
 * the root, and the constructor passes them to the parent in field order. executeBindings applies
 * the listener when bit 0x1 (listener changed) or bit 0x2 (full rebind) is set.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gzqf.kjly.lopqr.R;

public class FragmentRecordBindingImpl extends FragmentRecordBinding
{
  @Nullable public static final SparseIntArray sViewsWithIds;
  static 
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvClear, 1);
    sViewsWithIds.put(R.id.event1, 2);
    sViewsWithIds.put(R.id.rvList, 3);
    sViewsWithIds.put(R.id.tvNoData, 4);
    // Table slots differ from field order: tvClear is slot 1, event1 slot 2, rvList slot 3,
    // tvNoData slot 4 and event5 slot 5. The casts in the private constructor must match this
    // order.
    sViewsWithIds.put(R.id.event5, 5);
  }

  public long dirtyFlags = -1L;

  public FragmentRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) 
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentRecordBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) 
  {
    super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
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
      // 0x2 marks a full rebind, separate from the listener bit 0x1.
      dirtyFlags = 0x2L;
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
    // Any OnClickListener is accepted whatever the variableId; other values return false.
    if (variable instanceof View.OnClickListener) 
    {
      setClickListener((View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) 
  {
    this.mClickListener = clickListener;
    synchronized(this) 
    {
      // The OR keeps a pending full-rebind bit until the next bind.
      dirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }

  @Override
  public void executeBindings()
  {
    long dirtyFlags = 0;
    synchronized(this) 
    {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // Example: a new binding has 0x2, and setClickListener makes it 0x3, so the mask passes and
    // tvClear gets the listener; a null listener removes it.
    if ((dirtyFlags & 0x3L) != 0) 
    {
      this.tvClear.setOnClickListener(clickListener);
    }
  }
}
