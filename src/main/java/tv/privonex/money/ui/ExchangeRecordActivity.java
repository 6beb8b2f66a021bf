/*
 * Hosts the exchange-record list in a screen with a back button and a title. onCreate adds an
 * ExchangeRecordFragment on a fresh start, using showFragment.
 */
package tv.privonex.money.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;

import android.support.v4.app.FragmentTransaction;

//兑换记录
public class ExchangeRecordActivity extends BaseFragmentActivity{

	public static Intent createIntent(Context context) {
		return new Intent(context, ExchangeRecordActivity.class);
	}
	
	@Override
	protected int getContentLayout() {
		return R.layout.moneyrecord_activity;
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		headerView.setLeftButton(R.drawable.nav_back);
		// The title comes from a string resource, so it follows the app's locale.
		headerView.setTitle(getString(R.string.for_record));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentStatusBar();
		// The list fragment goes into moneyrecord_frame in moneyrecord_activity; a recreated screen
		// gets it back from the fragment manager.
		if (savedInstanceState == null) {
			showFragment(ExchangeRecordFragment.newInstance());
		}
	}
	
	/**
	 * Uses add, not replace, so each call stacks another fragment in the same container.
	 */
	public void showFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.moneyrecord_frame, fragment);
		transaction.commit();
	}

	
}
