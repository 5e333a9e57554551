/*
 * Single callback for reporting a successful payment to a listener.
 */
package cn.galtalor.aigirl_oversea.helper.pay;

public interface PayResultListener {
    void onSuccess();
}
