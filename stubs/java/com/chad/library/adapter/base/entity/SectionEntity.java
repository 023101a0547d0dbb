// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SectionEntity: a row of a sectioned list that
// is either a section header (isHeader, with its text in header) or an item.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}
