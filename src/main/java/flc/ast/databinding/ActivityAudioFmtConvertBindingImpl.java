/*
 * Binding for the audio format conversion screen. mapBindings fills a 12-slot array from the
 * inflated root using sViewsWithIds, and the private constructor casts each slot to the type the
 * ActivityAudioFmtConvertBinding constructor expects. No variables or expressions are bound, so
 * the dirty-flag methods only set, test and clear one bit.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gzqf.kjly.lopqr.R;

public class ActivityAudioFmtConvertBindingImpl extends ActivityAudioFmtConvertBinding
{
  @Nullable public static final SparseIntArray sViewsWithIds;
  /**
   * Slot 0 is the root NestedScrollView, so the eleven ids take slots 1 to 11; slot 10 holds the
   * rv_format RecyclerView.
   */
  static 
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivSeeAudioBack, 1);
    sViewsWithIds.put(R.id.tvSave, 2);
    sViewsWithIds.put(R.id.event1, 3);
    sViewsWithIds.put(R.id.ivTurntable, 4);
    sViewsWithIds.put(R.id.tvSeeAudioName, 5);
    sViewsWithIds.put(R.id.ivSeeAudioPlay, 6);
    sViewsWithIds.put(R.id.sbSeeAudio, 7);
    sViewsWithIds.put(R.id.tvSeeAudioStartTime, 8);
    sViewsWithIds.put(R.id.tvSeeAudioEndTime, 9);
    sViewsWithIds.put(R.id.rv_format, 10);
    sViewsWithIds.put(R.id.event5, 11);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows it to 0x1.
   */
  public long dirtyFlags = -1L;

  public ActivityAudioFmtConvertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) 
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ActivityAudioFmtConvertBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) 
  {
    // The superclass fixes the argument order: slots 3 and 11 as RelativeLayouts, then 1, 6 and 4
    // as ImageViews, 10 as the RecyclerView, 7 as the SeekBar, and finally 2, 9, 5 and 8 as
    // TextViews.
    super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[11]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[10]
            , (SeekBar) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
    ((NestedScrollView) bindings[0]).setTag(null);
    setRootTag(root);
    // Once construction is done, this marks the binding dirty and asks for a rebind.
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
      // Reports every variable id as accepted without keeping the value.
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
      // A pass only clears the flag, because there are no expressions to evaluate.
      this.dirtyFlags = 0;
    }
  }
}
