package cn.galtalor.base.custom_cell_view;

/**
 * A list row view that shows one item of type T.
 */
public interface ICustomCellView<T> {

    void setData(int position, T data);
}
