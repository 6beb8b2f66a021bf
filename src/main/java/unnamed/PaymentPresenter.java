/*
 * Runs a payment from order to confirmation. requestOrder asks the server for order info, then
 * passes it to payWithWechat or payWithAlipay according to payType. Alipay runs on a worker thread
 * and posts message 10 to the main-thread handler, while the WeChat answer arrives as EventBus
 * event 276. Both paths end in checkOrderStatus, which re-posts message 20 while payStatus is 0
 * and reports the outcome through PaymentCallback. The pay step sets the fields orderId and
 * payType, and the polling reads them, so a pay call must come before checkOrderStatus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.privonex.BekeApplication;
import tv.privonex.R;
import tv.privonex.base.po.POEventBus;
import tv.privonex.po.AliPayResult;
import tv.privonex.po.CheckOrderReuslt;
import tv.privonex.po.OrderInfo;

public class PaymentPresenter extends BasePresenter{
	private int payType; // 0 alipay, 1 wechat
	/**
	 * Set by the pay methods and sent as the key of every status poll; it stays null until one of
	 * them runs.
	 */
	private String orderId;
	private IWXAPI wxApi;
	private Handler handler;
	private PaymentCallback callback;
	private Context context;
	public PaymentPresenter(Context context,PaymentCallback callback){
		this.callback = callback;
		this.context = context;
		initHandler();
	}
	private void initHandler(){
		// Handler() binds to the Looper of the thread that builds it, so the presenter must be
		// constructed on the main thread for results to be handled there.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Posted by the Alipay worker thread with the raw result string. A cancel status
				// code reports failure at once, and any other status is checked with the server.
				case 10:
					AliPayResult result = new AliPayResult((String) msg.obj);
					String resultInfo = result.getResult();

					String resultStatus = result.getResultStatus();
					String memo = result.getMemo();
					if (resultStatus.equals(context.getString(R.string.alipay_cancel_code))) {
						callback.onAlipayFailed(context.getString(R.string.alipay_cancel_info));
					} else {
						checkOrderStatus();
					}
					break;
				// A delayed retry, posted by checkOrderStatus while the order is still unpaid.
				case 20:
					checkOrderStatus();
					break;
				default:
					break;
				}
			}
		};
	}
	/**
	 * At most one of money and id is sent. A nonzero money wins, otherwise a nonzero id, and if
	 * both are zero only payType is sent. For example, (1, 7, 0f) sends payType=1 and id=7, while
	 * (0, 7, 9.9f) sends payType=0 and money=9.9.
	 */
	public void requestOrder(final int payType,int id,float money){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("payType", payType+"");
		if(money != 0.0f){
			map.put("money", String.valueOf(money));
		} else if(id!=0){
			map.put("id", String.valueOf(id));			
		}
		new OrderInfoRequest(){
			@Override
			public void onFinish(boolean success, String errorCode, OrderInfo response) {
				handleResult(success, errorCode, (OrderInfo)response);
			}
			// payType here is the method argument, not the field; values other than 0 and 1 do
			// nothing on either outcome.
			public void handleResult(boolean success, String errorCode, OrderInfo result){
				if(success){
					if(payType==1){
						payWithWechat(result);
					}else if(payType==0){
						payWithAlipay(result);
					}
				}else{
					if(payType==1){
						callback.onWechatFailed(errorCode);
					}else if(payType==0){
						callback.onAlipayFailed(errorCode);
					}
				}
				
			}
		}.startRequest(map);;
		
	}
	/**
	 * A null result does nothing. Any exception while building or sending the request is printed,
	 * and no callback fires.
	 */
	public void payWithWechat(OrderInfo result){
		if(result!=null){
			try {
				payType = 1;
				orderId = result.orderId;
		        wxApi = BekeApplication.getBekeInstance().getWxApi();

		        PayReq req = new PayReq();
		        req.appId = "YOUR_WECHAT_APP_ID";
		        req.partnerId = result.partnerid;
		        req.prepayId = result.prepayid;
		        req.nonceStr = result.noncestr;
		        req.timeStamp = result.timestamp;
		        req.packageValue = BekeApplication.readPackageInfo(context).packageName;
		        req.sign = result.sign;
		        req.extData = "app data";
		        // WXPayEntryActivity posts 276 when WeChat answers
		        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
		        // Registration comes before sendReq, so the presenter is already listening when
		        // the answer event is posted.
		        wxApi.sendReq(req);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Does nothing for a null result. For an empty payInfo, orderId is still recorded but no
	 * payment starts.
	 */
	public void payWithAlipay(OrderInfo result){
		if(result!=null){
			orderId = result.orderId;
			final String payInfo = result.payInfo;
			if(!StringUtil.isEmpty(payInfo)){
				payType = 0;
				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask((Activity) context);
						// 调用支付接口，获取支付结果
						String result = alipay.pay(payInfo);

						Message msg = new Message();
						msg.what = 10;
						msg.obj = result;
						handler.sendMessage(msg);
					}
				};
				// pay runs on a new thread instead of the main thread, and its result returns to
				// the main thread through message 10.
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			}
			
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(POEventBus event) {
		if (event.getId() == 276) {
			// Unregistering before polling means a repeated 276 event cannot start a second poll
			// chain.
			EventBus.getDefault().unregister(this);
			checkOrderStatus();
		}
	}
	/**
	 * Counts the polls that found payStatus 0 and is reset on each final outcome. The first check
	 * plus five retries, five seconds apart, means an order still unpaid after about 25 seconds is
	 * reported as failed.
	 */
	int retryCount = 0;
	public void checkOrderStatus(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		new CheckOrderRequest(){

			@Override
			public void onFinish(boolean success, String errorCode, CheckOrderReuslt response) {
				handleResult(success, errorCode, (CheckOrderReuslt)response);
			}
			public void handleResult(boolean success, String errorCode, CheckOrderReuslt result){
				if(success){
					// Only payStatus 1 and 0 are acted on.
					if(result.getPayStatus()==1){
						if(result.getPayType()==0){
							callback.onAlipaySucceeded(result);
						}else if(result.getPayType()==1){
							callback.onWechatSucceeded(result);
						}
						retryCount = 0;
					}else if(result.getPayStatus()==0){
						// poll again up to five times, five seconds apart
						if(retryCount<5){
							handler.sendEmptyMessageDelayed(20, 5000);
							retryCount++;
						} else {
							if(result.getPayType()==0){
								callback.onAlipayFailed(errorCode);
		    				} else if(result.getPayType()==1){
		    					callback.onWechatFailed(errorCode);
		    				}
							retryCount = 0;
						}
					}
				}else{
					// a failed check ends the polling and reports the failure
					retryCount = 0;
					// No result is available here, so the payType field from the last pay call
					// picks the channel; any value other than 0 is reported as WeChat.
					if(payType==0){
						callback.onAlipayFailed(errorCode);
					}else{
						callback.onWechatFailed(errorCode);
					}
				}
			}
		}.startRequest(map);
	}

	/**
	 * Drops a poll still waiting, so none reaches a closed screen.
	 */
	@Override
	public void release() {
		handler.removeCallbacksAndMessages(null);
	}
}
