/*
 * Concrete binding that attaches one click listener to six views of its layout. mapBindings fills
 * a ten-slot array from the root using the id table, and the private constructor hands the slots
 * to the parent. Dirty bits decide when executeBindings rewires the listeners: 0x1 means the
 * listener changed and 0x2 means a full rebind.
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

public class FragmentAudioEditBindingImpl extends FragmentAudioEditBinding
{
  @Nullable public static final SparseIntArray sViewsWithIds;
  static 
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.event1, 1);
    sViewsWithIds.put(R.id.tvTab1, 2);
    sViewsWithIds.put(R.id.tvTab2, 3);
    sViewsWithIds.put(R.id.tvTab3, 4);
    sViewsWithIds.put(R.id.tvTab4, 5);
    sViewsWithIds.put(R.id.llFormatConversion, 6);
    sViewsWithIds.put(R.id.tvClear, 7);
    // rvList and tvNoData have slots but get no listener; slot 9 ends up in the secondText field.
    sViewsWithIds.put(R.id.rvList, 8);
    sViewsWithIds.put(R.id.tvNoData, 9);
  }

  public long dirtyFlags = -1L;

  public FragmentAudioEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) 
  {
    // Ten slots: the root plus the nine ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private FragmentAudioEditBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) 
  {
    super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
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
      // 0x2 is the full-rebind bit, kept apart from the listener bit 0x1 that setClickListener
      // sets.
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
    // variableId is not checked: any OnClickListener is taken as the click listener, and any other
    // value is refused with false.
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
      // The OR keeps a pending 0x2 bit, so a full rebind requested earlier is not lost.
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
      // Flags are copied and cleared under the lock, so a setter running during the bind sets a
      // fresh bit and gets its own rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // Example: after construction the flags are 0x2, and setClickListener then makes them 0x3.
    // Either bit passes this mask, so all six views get the listener, or lose it if the listener
    // is null.
    if ((dirtyFlags & 0x3L) != 0) 
    {
      this.tvClear.setOnClickListener(clickListener);
      this.llFormatConversion.setOnClickListener(clickListener);
      this.tvTab1.setOnClickListener(clickListener);
      this.tvTab2.setOnClickListener(clickListener);
      this.tvTab3.setOnClickListener(clickListener);
      this.tvTab4.setOnClickListener(clickListener);
    }
  }
}
