/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

/**
 * BRVAH adapter whose rows are data-bound layouts. By default each row's binding gets the item
 * as the variable {@code variableId}; 0 (BR._all) means no variable, and subclasses bind in
 * their own {@link #convert}.
 */
public class BaseDBRVAdapter<T, DB extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<DB>> {

    private final int mVariableId;

    public BaseDBRVAdapter(int layoutId, int variableId) {
        super(layoutId);
        mVariableId = variableId;
    }

    @NonNull
    @Override
    protected BaseDataBindingHolder<DB> createBaseViewHolder(@NonNull View view) {
        return new BaseDataBindingHolder<>(view);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<DB> holder, T item) {
        DB binding = holder.getDataBinding();
        if (binding != null && mVariableId > 0) {
            binding.setVariable(mVariableId, item);
            binding.executePendingBindings();
        }
    }
}
