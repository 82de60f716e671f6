/*
 * List adapter contract: redraw on demand and take a load-more callback.
 */
package com.melrivik.core.common.refresh_load.api;

import com.melrivik.core.callback.FinishCallback;

public interface DataAdapter<DataType> {

    void notifyDataSetChanged();

    void setLoadMoreListener(FinishCallback callback);
}
