/*
 * Holds ButterKnife-bound views for a sign-in dialog with seven day images, two rows, a large
 * image and three clickable controls. Clicks from the binder arrive at onClick.
 */
package tv.privonex.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

public class SignInDialog extends Dialog {

    @BindView(R.id.system_button)
    Button systemButton;

    @BindView(R.id.signin_lin1)
    LinearLayout signinLin1;

    @BindView(R.id.signin_lin2)
    LinearLayout signinLin2;


    @BindView(R.id.signin_colse)
    ImageView signinColse;

    @BindView(R.id.signin_img_big)
    SimpleDraweeView signinImgBig;

    @BindView(R.id.signin_img1)
    SimpleDraweeView signinImg1;
    @BindView(R.id.signin_img2)
    SimpleDraweeView signinImg2;
    @BindView(R.id.signin_img3)
    SimpleDraweeView signinImg3;
    @BindView(R.id.signin_img4)
    SimpleDraweeView signinImg4;
    @BindView(R.id.signin_img5)
    SimpleDraweeView signinImg5;
    @BindView(R.id.signin_img6)
    SimpleDraweeView signinImg6;
    @BindView(R.id.signin_img7)
    SimpleDraweeView signinImg7;

    @BindView(R.id.signin_guize)
    TextView signinGuize;

    /**
     * The binder routes clicks on all three ids here; only signin_colse has a case, and it
     * dismisses the dialog.
     */
    @OnClick({R.id.signin_colse, R.id.system_button, R.id.signin_guize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signin_colse:
                dismiss();
                break;
        }


    }

    /**
     * Protected, so only this package or subclasses can create the dialog.
     */
    protected SignInDialog(Context context) {
        super(context);
    }

}
