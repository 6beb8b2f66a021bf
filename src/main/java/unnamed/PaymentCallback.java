/*
 * Reports how each payment ended, per channel: either a failure text or the order result from the
 * status check.
 */
package unnamed;

import tv.privonex.po.CheckOrderReuslt;

public interface PaymentCallback{
	public void onWechatFailed(String info);
	public void onWechatSucceeded(CheckOrderReuslt result);
	public void onAlipayFailed(String info);
	public void onAlipaySucceeded(CheckOrderReuslt result);
}
