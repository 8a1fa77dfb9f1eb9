/*
 * Binding for the pitch and speed screen, which nests two includes of layout_ae_speed_pitch.
 * mapBindings uses sIncludes and sViewsWithIds to fill a 14-slot array with plain views and the
 * two child bindings, and the constructor casts these and attaches the children. Invalidation,
 * pending checks, the lifecycle owner and binding passes are all passed on to both children. A
 * change in either child sets that child's own dirty bit here.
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
import androidx.lifecycle.LifecycleOwner;

import gzqf.kjly.lopqr.R;

import stark.common.basic.view.container.StkLinearLayout;

public class ActivityAudioPitchSpeedBindingImpl extends ActivityAudioPitchSpeedBinding
{
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable public static final SparseIntArray sViewsWithIds;
  static 
  {
    // Fourteen slots: 0 is the root, 1 the container, 2 and 3 the includes, and 4 to 13 the ids
    // listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // Declares that the view in slot 1 holds two includes of the same layout, whose bindings go
    // into slots 2 and 3.
    sIncludes.setIncludes(1
        , new String[] {"layout_ae_speed_pitch", "layout_ae_speed_pitch"}
        , new int[] {2, 3}
        , new int[] {R.layout.layout_ae_speed_pitch,R.layout.layout_ae_speed_pitch});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivSeeAudioBack, 4);
    sViewsWithIds.put(R.id.tvSave, 5);
    sViewsWithIds.put(R.id.event1, 6);
    sViewsWithIds.put(R.id.ivTurntable, 7);
    sViewsWithIds.put(R.id.tvSeeAudioName, 8);
    sViewsWithIds.put(R.id.ivSeeAudioPlay, 9);
    sViewsWithIds.put(R.id.sbSeeAudio, 10);
    sViewsWithIds.put(R.id.tvSeeAudioStartTime, 11);
    sViewsWithIds.put(R.id.tvSeeAudioEndTime, 12);
    sViewsWithIds.put(R.id.event5, 13);
  }

  public long dirtyFlags = -1L;

  public ActivityAudioPitchSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) 
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityAudioPitchSpeedBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) 
  {
    // A local field count of 2 reserves one observed field for each included binding; slots 3 and
    // 2 are cast to LayoutAeSpeedPitchBinding in the order the superclass expects.
    super(bindingComponent, root, 2
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[13]
            , (LayoutAeSpeedPitchBinding) bindings[3]
            , (LayoutAeSpeedPitchBinding) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (SeekBar) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            );
    // Registers each include as a child binding of this one.
    setContainedBinding(speedLayout);
    setContainedBinding(pitchLayout);
    ((NestedScrollView) bindings[0]).setTag(null);
    ((StkLinearLayout) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() 
  {
    synchronized(this) 
    {
      // Bit 0x4 belongs to this binding itself, above the 0x1 and 0x2 bits used for the two
      // includes.
      dirtyFlags = 0x4L;
    }
    // Both includes are invalidated too, so one call refreshes the whole screen.
    pitchLayout.invalidateAll();
    speedLayout.invalidateAll();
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
    // Pending work in either include counts as pending here, even when this binding's own flags
    // are clear.
    if (pitchLayout.hasPendingBindings()) 
    {
      return true;
    }
    if (speedLayout.hasPendingBindings()) 
    {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  
  {
    boolean variableSet = true;
      // Any variable id is reported as set; nothing is stored.
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) 
  {
    super.setLifecycleOwner(lifecycleOwner);
    // Both includes receive the same owner as this binding.
    pitchLayout.setLifecycleOwner(lifecycleOwner);
    speedLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Local field 0 is pitchLayout and 1 is speedLayout, matching the bits 0x1 and 0x2.
    switch (localFieldId) 
    {
        case 0 :
            return onChangePitchLayout((LayoutAeSpeedPitchBinding) object, fieldId);
        case 1 :
            return onChangeSpeedLayout((LayoutAeSpeedPitchBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePitchLayout(LayoutAeSpeedPitchBinding PitchLayout, int fieldId) 
  {
    switch (fieldId)
    {
      // 0: the whole included binding changed
      case 0: 
      {
        synchronized(this) 
        {
          // Bit 0x1 is pitchLayout.
          dirtyFlags |= 0x1L;
        }
        // Returning true tells ViewDataBinding that the change was handled and a rebind should be
        // requested.
        return true;
      }
    }
    return false;
  }
  private boolean onChangeSpeedLayout(LayoutAeSpeedPitchBinding SpeedLayout, int fieldId) 
  {
    switch (fieldId)
    {
      // 0: the whole included binding changed
      case 0: 
      {
        synchronized(this) 
        {
          // Bit 0x2 is speedLayout.
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings()
  {
    synchronized(this) 
    {
      // The flags are cleared before the includes run, so any change they raise during their pass
      // sets fresh bits.
      this.dirtyFlags = 0;
    }
    // executeBindingsOn runs a child's pending bindings, if it has any.
    executeBindingsOn(pitchLayout);
    executeBindingsOn(speedLayout);
  }
}
