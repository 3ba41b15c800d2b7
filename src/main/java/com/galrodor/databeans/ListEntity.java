/*
 * Common contract for paged beans that hand back their parsed items as a list.
 */
package com.galrodor.databeans;

import java.util.List;

public interface ListEntity<T extends BaseData> {
    List<T> getList();
}
