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
 * BRVAH adapter whose rows are data-bound layouts; subclasses bind in their own {@link #convert}.
 */
public abstract class BaseDBRVAdapter<T, DB extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<DB>> {

    public BaseDBRVAdapter(int layoutId, int variableId) {
        super(layoutId);
    }

    @NonNull
    @Override
    protected BaseDataBindingHolder<DB> createBaseViewHolder(@NonNull View view) {
        return new BaseDataBindingHolder<>(view);
    }
}
