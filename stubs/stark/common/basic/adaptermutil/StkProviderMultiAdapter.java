/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

/**
 * BRVAH provider adapter for lists with one row type: every row uses the view type of the
 * provider added last through {@link #addItemProvider}.
 */
public class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    private int mViewType;

    public StkProviderMultiAdapter() {
        super();
    }

    @Override
    public void addItemProvider(@NonNull BaseItemProvider<T> provider) {
        super.addItemProvider(provider);
        mViewType = provider.getItemViewType();
    }

    @Override
    protected int getItemType(@NonNull List<? extends T> data, int position) {
        return mViewType;
    }
}
