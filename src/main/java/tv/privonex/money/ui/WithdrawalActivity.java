/*
 * Shows the withdrawal record list: the activity supplies the moneyrecord_activity layout and a
 * header with a back button and title, and on a fresh start places a WithdrawalFragment into the
 * moneyrecord_frame container, where the fragment then fills and pages the list on its own.
 */
package tv.privonex.money.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;

import android.support.v4.app.FragmentTransaction;

/**
 * 提现记录
 *
 */
public class WithdrawalActivity extends BaseFragmentActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.moneyrecord_activity;
    }

    /**
     * Callers start this screen through the returned intent; it carries no extras, since the
     * screen reads no input.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, WithdrawalActivity.class);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(getString(R.string.withdrawal_record));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        // showFragment adds rather than replaces, so each call puts another fragment into the
        // frame; a recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showFragment(WithdrawalFragment.newInstance());
        }
    }

    /**
     * The transaction is committed with commit(), which is asynchronous, so the fragment is
     * attached on a later main-thread pass rather than before this method returns.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction txn = getSupportFragmentManager().beginTransaction();
        txn.add(R.id.moneyrecord_frame, fragment);
        txn.commit();
    }

}
