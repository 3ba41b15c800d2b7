/*
 * Holds paging and ordering options as a mutable bean that Jackson writes under the names given by
 * each JsonProperty. No value is checked or derived from another: limit, offset, count, pageSize
 * and pageNum are independent fields that callers must keep consistent. pageNum has two accessor
 * pairs, and only the pageNum one appears in the JSON.
 */
package com.galrodor.pelbefen.http.query;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.common.Pageable;

public class PageRequest implements Pageable {

  @JsonProperty("limit")
  private int limit;

  @JsonProperty("returnCount")
  private boolean returnCount;

  @JsonProperty("orderBy")
  private String orderBy;

  @JsonProperty("count")
  private int count;

  @JsonProperty("pageSize")
  private int pageSize;

  @JsonProperty("offset")
  private int offset;

  @JsonProperty("pageNum")
  private int pageNum;

  /**
   * No defaults are set, so numbers start at 0, returnCount at false and orderBy at null;
   * BaseListViewModel sets pageNum 1 and pageSize 10 in its constructor.
   */
  public PageRequest() {
  }

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public boolean isReturnCount() {
    return returnCount;
  }

  public void setReturnCount(boolean returnCount) {
    this.returnCount = returnCount;
  }

  public String getOrderBy() {
    return orderBy;
  }

  public void setOrderBy(String orderBy) {
    this.orderBy = orderBy;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public int getPageNum() {
    return pageNum;
  }

  /** Same as getPageNum/setPageNum (callers use these names); not sent. */
  @JsonIgnore
  public int getPage() {
    return pageNum;
  }

  /**
   * Writes the same field as setPageNum, so whichever of the two is called last decides the page.
   */
  public void setPage(int page) {
    this.pageNum = page;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }
}
