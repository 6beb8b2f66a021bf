/*
 * Shows the gold-bean withdrawal screen: an amount, a withdrawal button and a list of withdrawal
 * options. The header's right button opens MyBillActivity on its withdrawal tab. onCreate binds
 * the views, then fills in fixed values: the amount "8888" and five identical "50元 / 600豆" items.
 */
package tv.privonex.money.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.money.widget.MyFortunellaVenosaItem;

import unnamed.IWithdrawalView;
import unnamed.ViewAttachPresenter;

//金豆提现
public class GoldBeansWithdrawalActivity extends BaseFragmentActivity implements IWithdrawalView  {
	@BindView(R.id.myfortunellavenosa_money)
	TextView myfortunellavenosaMoney;
	@BindView(R.id.system_button)
	Button systemButton;
	@BindView(R.id.myfortunellavenosa_lin)
	LinearLayout myfortunellavenosaLin;

	ViewAttachPresenter presenter;

	@Override
	protected int getContentLayout() {
		return R.layout.myfortunellavenosa_activity;
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		headerView.setLeftButton(R.drawable.nav_back);
		headerView.setTitle(getString(R.string.myfortunellavenosa));
		headerView.setRightButton(getString(R.string.withdrawal_record), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Start index 3 selects the fourth page in MyBillActivity, the WithdrawalFragment
				// tab.
				GoldBeansWithdrawalActivity.this.startActivity(MyBillActivity.createIntent(GoldBeansWithdrawalActivity.this, 3));
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentStatusBar();
		// Must run before the field accesses below; until it does, the @BindView fields are null.
		ButterKnife.bind(this);
		presenter = new ViewAttachPresenter(this);

		myfortunellavenosaMoney.setText("8888");
		systemButton.setText(getString(R.string.withdrawal));

		// addDivider is called with the container before each item is added, and once more after
		// the loop, so dividers bracket every item.
		for (int i = 0; i < 5; i++) {
			MyFortunellaVenosaItem item = new MyFortunellaVenosaItem(this);
			item.addDivider(myfortunellavenosaLin);
			item.setGold("50元");
			item.setDou("600豆");
			myfortunellavenosaLin.addView(item);
		}
		new MyFortunellaVenosaItem(this).addDivider(myfortunellavenosaLin);
	}

}
