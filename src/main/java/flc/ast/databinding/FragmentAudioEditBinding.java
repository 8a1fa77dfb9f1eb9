/*
 * Abstract binding for a layout with a RecyclerView, a LinearLayout, tab and clear TextViews and a
 * RelativeLayout container, plus one bindable click listener. The views are final fields fixed by
 * the constructor. The listener lives in mClickListener and is set through setClickListener, which
 * a subclass implements.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAudioEditBinding extends ViewDataBinding
{
  @NonNull public final RelativeLayout event1Layout;
  @NonNull public final LinearLayout llFormatConversion;
  @NonNull public final RecyclerView recyclerList;
  @NonNull public final TextView secondText;
  @NonNull public final TextView tvClear;
  @NonNull public final TextView tvTab1;
  @NonNull public final TextView tvTab2;
  @NonNull public final TextView tvTab3;
  @NonNull public final TextView tvTab4;

  public FragmentAudioEditBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout event1Layout
      , LinearLayout llFormatConversion
      , RecyclerView recyclerList
      , TextView secondText
      , TextView tvClear
      , TextView tvTab1
      , TextView tvTab2
      , TextView tvTab3
      , TextView tvTab4)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.event1Layout = event1Layout;
    this.llFormatConversion = llFormatConversion;
    this.recyclerList = recyclerList;
    this.secondText = secondText;
    this.tvClear = tvClear;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
  }

  /**
   * Holds the last listener given to setClickListener; it is null until one is set.
   */
  @Nullable protected View.OnClickListener mClickListener;

  /**
   * Implementations store the listener and schedule a rebind that attaches it to the clickable
   * views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener()
  {
    // Returns the stored listener, not one read back from any view.
    return mClickListener;
  }
}
