// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter} which
 * layout it is bound with.
 */
public interface MultiItemEntity {
    int getItemType();
}
