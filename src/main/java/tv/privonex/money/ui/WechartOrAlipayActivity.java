/*
 * Lists the pay configs for one payment channel, chosen by the "category" int extra, and keeps a
 * count field at ten per unit of the amount field. onCreate and initHeaderView both read the extra
 * through loadCategory and style the title and buy button as Alipay for 0 and as WeChat otherwise.
 * Tapping a package's price view passes the category and the package id to
 * PaymentPresenter.requestOrder. The failure callbacks show the error text as a toast.
 */
package tv.privonex.money.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.money.widget.MyFortunellaVenosaItem;
import tv.privonex.po.CheckOrderReuslt;
import tv.privonex.po.POConfig;

import unnamed.PaymentCallback;
import unnamed.PaymentPresenter;
import unnamed.ToastUtil;

public class WechartOrAlipayActivity extends BaseFragmentActivity implements View.OnClickListener,
		PaymentCallback {

	/**
	 * 0 picks the Alipay title and button style and any other value picks WeChat; the value goes
	 * unchanged to requestOrder as its channel argument.
	 */
	int category;
	private PaymentPresenter presenter;

	@BindView(R.id.wechartoralipay_lin)
	LinearLayout wechartoralipayLin;
	@BindView(R.id.wechartoralipay_num)
	EditText wechartoralipayNum;
	@BindView(R.id.wechartoralipay_money)
	EditText wechartoralipayMoney;
	@BindView(R.id.wechartoralipay_go)
	TextView wechartoralipayGo;

	/**
	 * The starting intent must carry extras. Bundle.getInt returns 0 for a missing "category" key,
	 * which selects the Alipay styling.
	 */
	public void loadCategory() {
		Bundle bundle = getIntent().getExtras();
		category = bundle.getInt("category");
	}

	@Override
	protected int getContentLayout() {
		return R.layout.wechartoralipay_activity;
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		loadCategory();
		headerView.setLeftButton(R.drawable.nav_back);
		if (category == 0) {
			headerView.setTitle(getString(R.string.ali_pay));
		} else {
			headerView.setTitle(getString(R.string.wechat_pay));
		}
		// From here on, every edit to either field passes through the watchers below.
		wechartoralipayNum.addTextChangedListener(numWatcher);
		wechartoralipayMoney.addTextChangedListener(moneyWatcher);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentStatusBar();
		presenter = new PaymentPresenter(this, this);
		ButterKnife.bind(this);
		loadCategory();
		wechartoralipayGo.setText(getString(R.string.buy));
		wechartoralipayGo.setOnClickListener(this);
		if (category == 0) {
			wechartoralipayGo.setBackgroundResource(R.drawable.system_button_pay);
		} else {
			wechartoralipayGo.setBackgroundResource(R.drawable.system_button_wechat);
		}

		// One row per pay config; each row's price view gets a listener that holds its own bean.
		List<POConfig.PayConfigBean> payConfigs = POConfig.getInstance().getPayConfig();
		for (int i = 0; i < payConfigs.size(); i++) {
			MyFortunellaVenosaItem item = new MyFortunellaVenosaItem(this);
			item.addDivider(wechartoralipayLin);
			item.setGold(payConfigs.get(i).getBeke() + "");
			item.setDou(String.format("￥%d", payConfigs.get(i).getChargeCount()))
					.setOnClickListener(new PayItemClickListener(payConfigs.get(i)));
			item.setIcon(R.drawable.shell);
			wechartoralipayLin.addView(item);
		}
		new MyFortunellaVenosaItem(this).addDivider(wechartoralipayLin);
	}

	TextWatcher numWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable edit) {
			// A lone "0" is wiped, so the field never holds just zero. Clearing it runs this
			// method again with empty text, which passes through unchanged.
			if (edit.toString().trim().length() == 1 && edit.toString().equals("0")) {
				wechartoralipayNum.setText("");
			}
		}
	};

	TextWatcher moneyWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable edit) {
			// The same zero rule as the count field; clearing fires this watcher again with empty
			// text, which the length check below then skips.
			if (edit.toString().trim().length() == 1 && edit.toString().equals("0")) {
				wechartoralipayMoney.setText("");
			}
			// an emptied amount field has nothing to convert
			if (null != wechartoralipayNum && wechartoralipayMoney.getText().toString().length() > 0) {
				// Example: an amount of "15" sets the count field to "150". That edit then passes
				// through numWatcher, which changes only a lone "0".
				wechartoralipayNum.setText(String.valueOf(Integer.parseInt(wechartoralipayMoney.getText().toString()) * 10));
			}
		}
	};

	public class PayItemClickListener implements View.OnClickListener {
		POConfig.PayConfigBean config;

		public PayItemClickListener(POConfig.PayConfigBean config) {
			super();
			this.config = config;
		}

		@Override
		public void onClick(View v) {
			ToastUtil.show(config.getId() + "");
			// Package orders pass 0 as the amount, so the category and package id alone pick the
			// order.
			presenter.requestOrder(category, config.getId(), 0.0F);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is released once the activity is destroyed.
		presenter.release();
	}

	@Override
	public void onWechatSucceeded(CheckOrderReuslt result) {

	}

	@Override
	public void onWechatFailed(String error) {
		ToastUtil.show(error);
	}

	@Override
	public void onAlipaySucceeded(CheckOrderReuslt result) {

	}

	@Override
	public void onAlipayFailed(String error) {
		ToastUtil.show(error);
	}
}
