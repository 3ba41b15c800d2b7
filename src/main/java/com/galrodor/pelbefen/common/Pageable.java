package com.galrodor.pelbefen.common;

/** A page of a list query. */
public interface Pageable {
    int getPageSize();

    void setPageSize(int pageSize);

    int getPageNum();

    void setPageNum(int pageNum);
}
