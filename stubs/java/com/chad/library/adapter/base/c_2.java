// Stand-in for BaseRecyclerViewAdapterHelper 2.x's section adapter (c_2 in the app): a
// BaseQuickAdapter whose data mixes section headers (SectionEntity.isHeader), drawn with their own
// layout and bound by a(helper, item), with items bound by convert.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class c_2<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int SECTION_HEADER_VIEW = 0x00000444;

    private final int sectionHeadResId;

    public c_2(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    /** Binds a section header row. */
    protected abstract void a(K helper, T item);

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        return type == 0 && getData().get(position - o()).isHeader ? SECTION_HEADER_VIEW : type;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == SECTION_HEADER_VIEW ? inflateHolder(parent, sectionHeadResId) : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            a(holder, getData().get(position - o()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
