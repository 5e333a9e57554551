/*
 * Host callbacks that PaymentHelper uses for loading state, external order checks, payment success
 * and showing its result dialog.
 */
package cn.galtalor.aigirl_oversea.helper.pay;

import androidx.fragment.app.FragmentManager;

public interface  PaymentDialog {
    void showLoading();
    void hideLoading();
    void checkPixPayStatus(String orderId);
    void paySuccess();
    FragmentManager getFragmentManager();
}
