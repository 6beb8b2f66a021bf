/*
 * Shows the top-up records screen: a header with a back button and title, and the
 * moneyrecord_frame container filled with a new TopUpFragment when the activity is created.
 */
package tv.privonex.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.money.ui.TopUpFragment;

import android.support.v4.app.FragmentTransaction;

public class MoneyRecordActivity extends BaseFragmentActivity {

    public static Intent newIntent(Context ctx) {
        return new Intent(ctx, MoneyRecordActivity.class);

    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(this.getString(R.string.prepaid_phone_records));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.moneyrecord_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTranslucentStatusBar();
        ButterKnife.bind(this);
        this.showFragment(TopUpFragment.newInstance());
    }

    /**
     * replace swaps out whatever fragment is in moneyrecord_frame. commit schedules the
     * transaction rather than running it at once.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction txn = getSupportFragmentManager().beginTransaction();
        txn.replace(R.id.moneyrecord_frame, fragment);
        txn.commit();
    }

}
