/*
 * Connects the confirm_tv view of PaySuccessDialogFragment to onConfirm through a debounced click
 * listener, and removes that link on unbind.
 */
package cn.galtalor.aigirl_oversea.helper.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalor.aigirl_oversea.R;

public class PaySuccessDialogFragment_ViewBinding implements Unbinder {
  private PaySuccessDialogFragment target;

  private View confirmView;

  public PaySuccessDialogFragment_ViewBinding(final PaySuccessDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated layout has no confirm_tv, naming onConfirm in the error text.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
