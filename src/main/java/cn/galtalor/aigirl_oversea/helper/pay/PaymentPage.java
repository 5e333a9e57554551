/*
 * Host callbacks for loading state, payment success and dialog display, which also expose the
 * host's Context.
 */
package cn.galtalor.aigirl_oversea.helper.pay;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public interface  PaymentPage {
    void showLoading();
    void hideLoading();
    void paySuccess();
    FragmentManager getFragmentManager();

    Context getContext();
}
