/*
 * Looks up an item provider by view type, for adapters that build and bind rows per type.
 */
package com.melrivik.core.common.widget.base_recyclerview_adapter_helper;

import android.util.SparseArray;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.provider.BaseItemProvider;

/**
 * The providers of a MultipleItemRvAdapter, by view type.
 */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        // A later provider with the same viewType() replaces the earlier one.
        providers.put(provider.viewType(), provider);
    }

    public BaseItemProvider getProvider(int viewType) {
        // Null when no provider has this view type.
        return providers.get(viewType);
    }
}
