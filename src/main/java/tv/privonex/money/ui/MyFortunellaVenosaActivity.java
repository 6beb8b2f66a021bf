/*
 * Lists the configured exchanges of zhenzhu for beike and lets the member confirm one through a
 * dialog. refreshExchangeItems rebuilds the rows from POConfig, and a row's price view gets a
 * click listener only when the member holds enough zhenzhu. A confirmed choice goes to
 * ExchangePresenter. Its onExchanged callback stores the new counts in POMember and rebuilds the
 * rows, so each row's state follows the new balance. onResume reloads the balance text from
 * POMember every time the screen comes back.
 */
package tv.privonex.money.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.money.widget.MyFortunellaVenosaItem;
import tv.privonex.po.POBeke;
import tv.privonex.po.POConfig;

import unnamed.CommonDialog;
import unnamed.ExchangePresenter;
import unnamed.ExchangeView;
import unnamed.ToastUtil;

public class MyFortunellaVenosaActivity extends BaseFragmentActivity implements ExchangeView{

    public static Intent createIntent(Context context) {
        return new Intent(context, MyFortunellaVenosaActivity.class);
    }

    @BindView(R.id.myfortunellavenosa_money)
    TextView myfortunellavenosaMoney;
    @BindView(R.id.myfortunellavenosa_lin)
    LinearLayout myfortunellavenosaLin;

    ExchangePresenter presenter;

    @Override
    protected int getContentLayout() {
        return R.layout.myfortunellavenosa_activity;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(getString(R.string.myfortunellavenosa));
        headerView.setRightButton(getString(R.string.for_record), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ExchangeRecordActivity.createIntent(MyFortunellaVenosaActivity.this));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        // The fields must be bound before refreshExchangeItems, which writes into the bound
        // container.
        ButterKnife.bind(this);
        presenter = new ExchangePresenter(this);
        refreshExchangeItems();
    }

    @Override
    protected void onResume() {
        // The balance is re-read on every resume, so a count changed while the screen was away
        // shows on return.
        myfortunellavenosaMoney.setText(POMember.getInstance().getZhenzhuNum() + "");
        super.onResume();
    }

    public void refreshExchangeItems() {
        myfortunellavenosaLin.removeAllViews();
        // The loop reads POConfig's exchange list again at each access, so the list must not
        // change while the rows are rebuilt.
        for (int i = 0; i < POConfig.getInstance().getExchangeConfig().size(); i++) {
            MyFortunellaVenosaItem item = new MyFortunellaVenosaItem(this);
            item.addDivider(myfortunellavenosaLin);
            item.setGold(String.format("%d贝壳",POConfig.getInstance().getExchangeConfig().get(i).getBeke()));
            // Example: with 30 zhenzhu, a row costing 50 gets the grey background and no listener,
            // so tapping it does nothing. With 50 or more, it gets the black background and an
            // ExchangeClickListener.
            if (POMember.getInstance().getZhenzhuNum() < POConfig.getInstance().getExchangeConfig().get(i).getZhenzhu()) {
                item.setDou(String.format("%d珍珠",POConfig.getInstance().getExchangeConfig().get(i).getZhenzhu())).setBackgroundResource(R.drawable.textview_grey);
            } else {
                TextView textView = item.setDou(String.format("%d珍珠",POConfig.getInstance().getExchangeConfig().get(i).getZhenzhu()));
                textView.setOnClickListener(new ExchangeClickListener(POConfig.getInstance().getExchangeConfig().get(i)));
                textView.setBackgroundResource(R.drawable.textview_black);
            }
            item.setIcon(R.drawable.shell);
            myfortunellavenosaLin.addView(item);
        }
        // The extra divider is added only after every exchange row is in place.
        new MyFortunellaVenosaItem(this).addDivider(myfortunellavenosaLin);
    }

    /**
     * Holds one exchange bean and asks for confirmation first. Only the positive button sends its
     * exchange id to the presenter; the negative button just dismisses the dialog.
     */
    class ExchangeClickListener implements View.OnClickListener {
        POConfig.ExchangeConfigBean config;

        public ExchangeClickListener(POConfig.ExchangeConfigBean config) {
            super();
            this.config = config;
        }

        @Override
        public void onClick(View v) {
            new CommonDialog.Builder(MyFortunellaVenosaActivity.this).setMessage("是否兑换")
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    presenter.exchange(config.getExchangeId());
                }
            }).create().show();
        }
    }


    @Override
    public void onExchanged(POBeke result) {
        // The rows are rebuilt last, so the affordability check above sees the zhenzhu count just
        // stored in POMember.
        myfortunellavenosaMoney.setText(result.getZhenzhu() + "");
        POMember.updateBeike(result.getBeike());
        POMember.updateZhenzhu(result.getZhenzhu());
        ToastUtil.show("兑换成功");
        refreshExchangeItems();
    }
}
