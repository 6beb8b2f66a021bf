/*
 * Shows the zhenzhu count and an income figure derived from it, both read from the POMember
 * singleton, and opens MyFortunellaVenosaActivity or BenefitsForActivity from its two entries.
 * onCreate binds the views and hides the income entry and the earnings block when getEnable_tx()
 * is 0. onResume refreshes the numbers each time the screen comes back.
 */
package tv.privonex.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.money.ui.MyFortunellaVenosaActivity;

public class MyIncomeActivity extends BaseFragmentActivity {
    @BindView(R.id.myincome_zhenzhunum)
    TextView myincomeZhenzhunum;
    @BindView(R.id.myincome_incomenum)
    TextView myincomeIncomenum;
    @BindView(R.id.myincome_beke)
    TextView myincomeBeke;
    @BindView(R.id.myincome_income)
    TextView myincomeIncome;
    @BindView(R.id.myincome_earnings_lin)
    LinearLayout myincomeEarningsLin;


    public static Intent newIntent(Context context) {
        return new Intent(context, MyIncomeActivity.class);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.myincome_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        ButterKnife.bind(this);

        POMember member = POMember.getInstance();
        // Checked once at creation, so a later change to getEnable_tx() has no effect until the
        // activity is recreated.
        if (member.getEnable_tx() == 0) {
            myincomeIncome.setVisibility(View.GONE);
            myincomeEarningsLin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setTitle(getString(R.string.earnings));
        headerView.setLeftButton(R.drawable.nav_back);
    }

    /**
     * Both bound entries share this handler and are told apart by view id. Any other id falls
     * through and does nothing.
     */
    @OnClick({R.id.myincome_beke, R.id.myincome_income})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myincome_beke:
                startActivity(MyFortunellaVenosaActivity.createIntent(MyIncomeActivity.this));
                break;
            case R.id.myincome_income:
                startActivity(BenefitsForActivity.createIntent(MyIncomeActivity.this));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Values are read again on every resume rather than once, so the screen reflects
        // POMember's current state each time it becomes visible.
        POMember member = POMember.getInstance();
        myincomeZhenzhunum.setText(String.valueOf(member.getZhenzhuNum()));//珍珠
        // Income is the count times 0.03125, which is the count divided by 32. For example, 64
        // gives 2.0 and 100 gives 3.125.
        double income = member.getZhenzhuNum()*0.03125;
        myincomeIncomenum.setText(String.format("",income));//收入
    }
}
