/*
 * ButterKnife binding for BuyCoinsDialogFragment: ButterKnife.bind in onCreateView creates it, and
 * it assigns the progress bar and the grid from the inflated view to the fragment's fields.
 * unbind() sets those fields back to null and can run only once.
 */
package cn.galtalor.aigirl_oversea.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galtalor.aigirl_oversea.R;

public class BuyCoinsDialogFragment_ViewBinding implements Unbinder {
  private BuyCoinsDialogFragment target;

  public BuyCoinsDialogFragment_ViewBinding(BuyCoinsDialogFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if the view is missing from the layout or
    // has another type.
    target.loadingPB = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPB'", ProgressBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BuyCoinsDialogFragment target = this.target;
    // A second unbind() call fails here, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingPB = null;
    target.rv = null;
  }
}
