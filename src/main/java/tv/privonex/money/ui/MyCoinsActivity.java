/*
 * Shows the member's beike balance and lets them pick a preset recharge package or type an amount,
 * then starts a WeChat or Alipay order for that choice. refreshPayItems rebuilds the package rows
 * from POConfig and can mark one row. The amount watcher and the package click listeners both
 * write the shared selectedConfig, and the two pay buttons read it. showLoading runs before an
 * order request and hideLoading runs in each PaymentCallback result; a success also updates the
 * shown balance and the POMember counts.
 */
package tv.privonex.money.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.money.widget.MyFortunellaVenosaItem;
import tv.privonex.personal.ui.MoneyRecordActivity;
import tv.privonex.po.CheckOrderReuslt;
import tv.privonex.po.POConfig;
import tv.privonex.po.eventbus.EBORefreshBeike;

import unnamed.Logger;
import unnamed.PaymentCallback;
import unnamed.PaymentPresenter;
import unnamed.ToastUtil;

public class MyCoinsActivity extends BaseFragmentActivity implements View.OnClickListener,PaymentCallback {

    /**
     * The returned intent carries no extras; the screen reads everything from POMember and
     * POConfig.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MyCoinsActivity.class);
    }

    @BindView(R.id.mycoins_money)
    TextView mycoinsMoney;
    @BindView(R.id.mycoins_lin)
    LinearLayout mycoinsLin;
    @BindView(R.id.mycoins_wechat)
    TextView systemWechat;
    @BindView(R.id.mycoins_pay)
    TextView mycoinsPay;
    @BindView(R.id.mycoins_num_text)
    TextView mycoinsNumText;
    @BindView(R.id.mycoins_money_text)
    EditText mycoinsMoneyText;
    @BindView(R.id.wait_image)
    ImageView loadingImage;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;

    PaymentPresenter presenter;

    /**
     * Holds the list last read by refreshPayItems; PayConfigClickListener indexes into it, so rows
     * and this list must come from the same rebuild.
     */
    List<POConfig.PayConfigBean> payConfigs;
    /**
     * The current payment choice is either a preset bean from payConfigs or a bean built from the
     * typed amount. Both pay buttons refuse to order when it is null or its charge count is 0.
     */
    POConfig.PayConfigBean selectedConfig;
    /**
     * Carries the order requests of both pay buttons and is released in onDestroy.
     */
    private PaymentPresenter payPresenter;

    @Override
    protected int getContentLayout() {
        return R.layout.mycoins_activity;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(getString(R.string.mycoins));
        headerView.setRightButton(getString(R.string.prepaid_phone_records), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MoneyRecordActivity.newIntent(MyCoinsActivity.this));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        payPresenter = new PaymentPresenter(this, this);
        // The bound widgets are null until this call, so every line below that touches them must
        // stay after it.
        ButterKnife.bind(this);
        presenter = new PaymentPresenter(this, this);
        // The balance is read from POMember once when the screen opens; after that, only the
        // success callbacks change it.
        mycoinsMoney.setText(String.valueOf(POMember.getInstance().getBeikeNum()));
        systemWechat.setText(getString(R.string.wechat_pay));
        mycoinsPay.setText(getString(R.string.ali_pay));
        systemWechat.setOnClickListener(this);
        mycoinsPay.setOnClickListener(this);
        // -1 matches no index, so the first build marks no row and leaves selectedConfig null.
        refreshPayItems(-1);
        new MyFortunellaVenosaItem(this).addDivider(mycoinsLin);
        // From here on, every edit to the amount field goes through moneyWatcher and rewrites
        // selectedConfig.
        mycoinsMoneyText.addTextChangedListener(moneyWatcher);
    }

    /**
     * Clears the container and adds one row per pay config, re-reading POConfig on each call so
     * payConfigs and the row listeners share indexes. Passing a valid index marks that row with
     * setLv and makes its bean selectedConfig. Any other value, such as -1, marks nothing and
     * leaves selectedConfig as it was.
     */
    public void refreshPayItems(int selectedPosition) {
        mycoinsLin.removeAllViews();
        payConfigs = POConfig.getInstance().getPayConfig();
        for (int i = 0; i < payConfigs.size(); i++) {
            MyFortunellaVenosaItem item = new MyFortunellaVenosaItem(this);
            item.addDivider(mycoinsLin);
            item.setGold(payConfigs.get(i).getBeke() + "");
            // Example: a config with charge count 6 shows as "￥6".
            item.setDou(String.format("￥%d", payConfigs.get(i).getChargeCount()));
            item.setIcon(R.drawable.shell);
            // The listener stores only the index and reads its bean from payConfigs, which already
            // holds this rebuild's list because it was assigned above.
            item.setOnClickListener(new PayConfigClickListener(i));
            if (i == selectedPosition) {
                selectedConfig = payConfigs.get(i);
                item.setLv();
            }
            mycoinsLin.addView(item);
        }
    }

    TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable edit) {
            // Non-blank text replaces any preset: the rows are rebuilt with none marked, then a
            // fresh bean carries the typed amount as both money and charge count. Example: typing
            // 12 gives a bean with money 12 and charge count 12, and mycoinsNumText shows 120.
            if (edit.toString().trim().length() > 0) {
                refreshPayItems(-1);
                int charging = Integer.parseInt(edit.toString());
                selectedConfig = new POConfig.PayConfigBean();
                selectedConfig.setMoneyNum(charging);
                selectedConfig.setChargeCount(charging);
                // The shown count is ten per unit of the typed amount.
                mycoinsNumText.setText(String.valueOf(charging * 10));
            } else {
                // no amount, no choice: a cleared typed amount is not paid
                selectedConfig = null;
                mycoinsNumText.setText(String.valueOf(0));
            }
        }
    };

    /**
     * Click handler for one preset row, built with the row's index; it also captures the bean at
     * that index when it is constructed.
     */
    public class PayConfigClickListener implements View.OnClickListener {
        POConfig.PayConfigBean config;
        int position;
        public PayConfigClickListener(int position) {
            super();
            // Reads payConfigs at construction, so the listener must be created after
            // refreshPayItems has assigned the list.
            this.config = payConfigs.get(position);
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The amount field is cleared first, its empty branch dropping the choice; rebuilding
            // with this position then makes the clicked preset selectedConfig.
            mycoinsNumText.setText("");
            mycoinsMoneyText.setText("");
            refreshPayItems(position);
        }
    }

    /**
     * Both pay buttons use the same guard and call; only requestOrder's first argument differs: 1
     * for the WeChat view, 0 for the Alipay view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mycoins_wechat:
                // A null choice, or one whose charge count is 0 (for example a typed "0"), shows a
                // prompt toast instead of starting an order.
                if (null != selectedConfig && selectedConfig.getChargeCount() != 0) {
                    showLoading();
                    payPresenter.requestOrder(1, selectedConfig.getId(),selectedConfig.getMoneyNum());
                } else {
                    ToastUtil.show("请输入支付金额");
                }
                break;
            case R.id.mycoins_pay:
                if (null != selectedConfig && selectedConfig.getChargeCount() != 0) {
                    showLoading();
                    payPresenter.requestOrder(0, selectedConfig.getId(),selectedConfig.getMoneyNum());
                } else {
                    ToastUtil.show("请输入支付金额");
                }
                break;
        }
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        // The cast needs wait_image to hold an AnimationDrawable; the reference is kept so
        // hideLoading can stop the same animation.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();
    }

    private AnimationDrawable loadingAnimation;

    private void hideLoading() {
        // loadingAnimation is still null if hideLoading runs before any showLoading, so only the
        // layout is hidden then.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are released after super.onDestroy.
        payPresenter.release();
        presenter.release();
    }

    @Override
    public void onWechatSucceeded(CheckOrderReuslt result) {
        Logger.logError("devtester","wxPaySuccess");
        hideLoading();
        // The balance text comes from the checked order result, and POMember then stores its beike
        // and zhenzhu counts narrowed to int.
        mycoinsMoney.setText(String.valueOf(result.getBeike()));
        POMember.updateBeike((int) result.getBeike());
        POMember.updateZhenzhu((int) result.getZhenzhu());
    }

    @Override
    public void onWechatFailed(String error) {
        Logger.logError("devtester","wxPayFailed");
        hideLoading();
        ToastUtil.show(error);
    }

    @Override
    public void onAlipaySucceeded(CheckOrderReuslt result) {
        Logger.logError("devtester","aliPaySuccess");
        hideLoading();
        mycoinsMoney.setText(String.valueOf(result.getBeike()));
        POMember.updateBeike((int) result.getBeike());
        POMember.updateZhenzhu((int) result.getZhenzhu());

        // After the member counts are stored, a beike refresh event is posted for other parts of
        // the app.
        EBORefreshBeike.sendRefreshBeikeEvent();
    }

    @Override
    public void onAlipayFailed(String error) {
        Logger.logError("devtester","aliPayFailed");
        hideLoading();
        ToastUtil.show(error);
    }
}
