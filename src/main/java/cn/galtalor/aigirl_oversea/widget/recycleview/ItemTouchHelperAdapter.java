/*
 * Contract for reordering an item from one position to another and for removing an item at a
 * position.
 */
package cn.galtalor.aigirl_oversea.widget.recycleview;

/**
 * RecycleView的item的move和dismiss.让继承他的方法里面实现数据集合的交换
 */
public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}
