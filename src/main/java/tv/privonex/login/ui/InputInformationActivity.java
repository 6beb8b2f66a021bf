/*
 * Profile-entry screen with an avatar, a nickname field, a gender text and a Next button. The
 * button is enabled only while the nickname field holds at least one character. A TextWatcher sets
 * the button's enabled state and background on every edit. Taps on the gender text or the avatar
 * go through onClick to a PickerDialogHelper made in onCreate. The bound view fields are used
 * right after super.onCreate, so they must already be set by then.
 */
package tv.privonex.login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;

import unnamed.ImageDownloader;
import unnamed.LoginActivityView;
import unnamed.PickerDialogHelper;

public class InputInformationActivity extends BaseFragmentActivity implements View.OnClickListener ,LoginActivityView{
    @BindView(R.id.inputinformation_image)
    SimpleDraweeView inputinformationImage;
    @BindView(R.id.inputinformation_nickname)
    EditText inputinformationNickname;
    @BindView(R.id.inputinformation_sex)
    TextView inputinformationSex;
    @BindView(R.id.system_button)
    Button systemButton;

    /**
     * Created in onCreate and used only from onClick, so it is never read while still null.
     */
    PickerDialogHelper picker;
    @Override
    protected int getContentLayout() {
        return R.layout.inputinformation_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        picker=new PickerDialogHelper(this);

        // The button's enabled flag and its background drawable are always changed together, so
        // the look matches the state.
        systemButton.setText(getString(R.string.next));
        inputinformationSex.setOnClickListener(this);
        inputinformationImage.setOnClickListener(this);
        // The button starts disabled, and only the watcher below turns it on.
        systemButton.setEnabled(false);
        systemButton.setBackgroundResource(R.drawable.system_button_false);
        inputinformationNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole text rather than s. Typing "a" gives length 1 and
                // enables the button, and deleting back to empty disables it. A single space also
                // counts as content.
                if(inputinformationNickname.getText().toString().length()>0){
                    systemButton.setBackgroundResource(R.drawable.system_button_true);
                    systemButton.setEnabled(true);
                }else{
                    systemButton.setBackgroundResource(R.drawable.system_button_false);
                    systemButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Puts a bundled drawable in the avatar view through a resource URI, because this view
        // loads images by URI.
        inputinformationImage.setImageURI(ImageDownloader.toResourceUri(R.drawable.test));

    }
    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        // Adds a back button and the screen title to the header set up by the base class.
        headerView.setLeftButton(R.drawable.nav_back);
        headerView.setTitle(getString(R.string.input_information));
    }
    @Override
    public void onClick(View v) {
        // Only the gender text and the avatar are routed here; any other id does nothing.
        switch (v.getId()){
            case R.id.inputinformation_sex:
                // The gender TextView is handed to the picker along with the request to show it.
                picker.showGenderPicker(inputinformationSex);
                break;
            case R.id.inputinformation_image:
                picker.showImagePicker();
                break;

        }
    }
}
