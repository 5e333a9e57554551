/*
 * Plain holder for one page of loaded items, with flags that say whether the page is empty,
 * whether it is the first page and whether more pages follow.
 */
package cn.galtalor.base.model;

import java.util.List;

public class PagingResult {
    public List<Object> datas;
    public boolean isEmpty;
    public boolean isFirstPage;
    public boolean hasNextPage;

    public PagingResult(List<Object> datas, boolean isEmpty, boolean isFirstPage, boolean hasNextPage) {
        this.datas = datas;
        this.isEmpty = isEmpty;
        this.isFirstPage = isFirstPage;
        this.hasNextPage = hasNextPage;
    }
}
