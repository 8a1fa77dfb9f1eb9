/*
 * Abstract binding for a layout with two RelativeLayout containers, a RecyclerView and two
 * TextViews, plus one click listener field. The views are fixed by the constructor, and the
 * listener is set through setClickListener.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRecordBinding extends ViewDataBinding
{
  @NonNull public final RelativeLayout event1Layout;
  @NonNull public final RelativeLayout event5Layout;
  @NonNull public final TextView noDataText;
  @NonNull public final RecyclerView recyclerList;
  @NonNull public final TextView tvClear;

  public FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout event1Layout
      , RelativeLayout event5Layout
      , TextView noDataText
      , RecyclerView recyclerList
      , TextView tvClear)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.event1Layout = event1Layout;
    this.event5Layout = event5Layout;
    this.noDataText = noDataText;
    this.recyclerList = recyclerList;
    this.tvClear = tvClear;
  }

  /**
   * Last listener passed to setClickListener; it is null until one is given.
   */
  @Nullable protected View.OnClickListener mClickListener;

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind that applies it to
   * tvClear.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener()
  {
    return mClickListener;
  }
}
