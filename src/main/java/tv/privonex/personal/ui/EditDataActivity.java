/*
 * Lets the signed-in member edit a profile. Rows built into two containers show the nickname,
 * gender, constellation, address and signature from POMember.getInstance(), and each row opens a
 * picker, a bottom sheet or EditDataNextActivity. An avatar from the camera or the album goes to
 * ProfileEditPresenter.uploadAvatar, and onAvatarUploaded keeps the returned URL. On back, the
 * views are compared with the stored member and only the differing fields are passed to
 * updateUserInfo. On success, onUserInfoUpdated writes the values into POMember and finishes. The
 * string fields nickname, gender, constellation, signature and cityName carry the values between
 * collectChanges, submit and that callback.
 */
package tv.privonex.personal.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragmentActivity;

import unnamed.AddressPicker;
import unnamed.BottomSheetDialog;
import unnamed.ConstellationPicker;
import unnamed.FileUtil;
import unnamed.ImagePicker;
import unnamed.ImageDownloader;
import unnamed.LineItemBuilder;
import unnamed.ProfileEditPresenter;
import unnamed.StringListCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class EditDataActivity extends BaseFragmentActivity implements View.OnClickListener, StringListCallback {
    @BindView(R.id.editdata_head_image)
    SimpleDraweeView editdataHeadImage;
    @BindView(R.id.editdata_head)
    LinearLayout editdataHead;
    @BindView(R.id.editdata_context_Lin)
    LinearLayout editdataContextLin;
    @BindView(R.id.editdata_signature)
    LinearLayout editdataSignature;

    TextView nicknameView;
    TextView genderView;
    TextView constellationView;
    TextView addressView;
    TextView signatureView;

    LineItemBuilder rowFactory;
    ProfileEditPresenter uploader;
    /**
     * Stays null until onNamesLoaded runs, so a tap on the constellation row before then hands the
     * picker null.
     */
    List<String> constellations;
    ConstellationPicker constellationPicker;
    AddressPicker addressPicker;
    /**
     * Recreated by every takePhoto or pickFromAlbum call and null before the first one, which is
     * why onActivityResult checks it for null.
     */
    private ImagePicker imagePicker;
    /**
     * Output file for the ACTION_PICK crop path. bindMember sets it once per screen under the
     * upload directory, named after the current time in milliseconds with a .png ending.
     */
    String imagePath;
    /**
     * Set only after a successful avatar upload. While it is non-empty, collectChanges always
     * includes it as profileImg.
     */
    String profileImgUrl;
    /**
     * These five fields hold the values that collectChanges last read from the views. submit and
     * onUserInfoUpdated rely on that read having happened first.
     */
    String nickname;
    String gender;
    String constellation;
    String signature;
    String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        // The rows must exist before bindMember writes the member's values into their text views.
        initRows();
        bindMember(POMember.getInstance());
    }

    private void initRows() {
        rowFactory = new LineItemBuilder(this);
        uploader = new ProfileEditPresenter(this);
        constellationPicker = new ConstellationPicker(this);
        addressPicker = new AddressPicker(this);

        // addTextLine returns the TextView of the new row. Keeping it lets bindMember fill it and
        // collectChanges read it back.
        nicknameView = rowFactory.addTextLine(editdataContextLin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nickname and signature both use request code 1001. onActivityResult tells them
                // apart by the returned type extra (1 for nickname, 2 for signature), not by the
                // code.
                startActivityForResult(EditDataNextActivity.newIntent(EditDataActivity.this,
                        "昵称", nicknameView.getText().toString()), 1001);
            }
        }, getString(R.string.nickname));
        rowFactory.addIndentedDivider(editdataContextLin);

        genderView = rowFactory.addTextLine(editdataContextLin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderDialog(genderView);

            }
        }, getString(R.string.sex));
        rowFactory.addIndentedDivider(editdataContextLin);

        constellationView = rowFactory.addTextLine(editdataContextLin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                constellationPicker.show(constellationView, constellations);
            }
        }, getString(R.string.constellation));
        rowFactory.addIndentedDivider(editdataContextLin);

        addressView = rowFactory.addTextLine(editdataContextLin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressPicker.show(addressView);

            }
        }, getString(R.string.address));
        // The address row closes the upper container with a gray divider. The signature row sits
        // alone in the second container, between two gray dividers.
        rowFactory.addGrayDivider(editdataContextLin);
        rowFactory.addGrayDivider(editdataSignature);
        signatureView = rowFactory.addTextLine(editdataSignature, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(EditDataNextActivity.newIntent(EditDataActivity.this
                        , "个性签名", signatureView.getText().toString()), 1001);
            }
        }, getString(R.string.signature));
        rowFactory.addGrayDivider(editdataSignature);
    }

    private void bindMember(POMember member) {
        imagePath = FileUtil.getDir(activity, "upload").getAbsolutePath()
                + File.separator + System.currentTimeMillis() + ".png";
        uploader.loadZodiacSigns();
        if (member != null) {
            if (StringUtil.isNotEmpty(member.getProfileImg())) {
                editdataHeadImage.setImageURI(ImageDownloader.toUri(member.getProfileImg()));
            }
            if (StringUtil.isNotEmpty(member.getBeke_nickname())) {
                nicknameView.setText(member.getBeke_nickname());
                nicknameView.setSelected(true);
            }
            // Gender 0 shows 未知, 1 shows 男 and any other value shows 女. genderToInt maps the
            // labels back, so a stored 0, 1 or 2 compares as unchanged in collectChanges.
            if (member.getGender() == 0) {
                genderView.setText("未知");
            } else {
                genderView.setText(member.getGender() == 1 ? "男" : "女");
            }
            if (StringUtil.isNotEmpty(member.getConstellation())) {
                constellationView.setText(member.getConstellation());
            }
            if (StringUtil.isNotEmpty(member.getDescription())) {
                signatureView.setText(member.getDescription());
                signatureView.setSelected(true);
            }
            // With no stored city, the row shows a fixed default text. collectChanges then sees
            // that text as different from the empty stored city, so leaving the screen submits it
            // as a change.
            if (StringUtil.isNotEmpty(member.getCity())) {
                addressView.setText(member.getCity());
                addressView.setSelected(true);
            } else {
                addressView.setText("北京市，朝阳区");
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.editdata_activity;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerView.setLeftButton(R.drawable.nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        headerView.setTitle(getString(R.string.editdata));
    }

    @Override
    @OnClick({R.id.editdata_head})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editdata_head:
                showAvatarDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 64: result of the cropping album picker started in pickFromAlbum()
        if (requestCode == 64) {
            // The pick intent asked for its output at imagePath, so that path is uploaded and data
            // is not read.
            if (resultCode == RESULT_OK) {
                uploader.uploadAvatar(imagePath);
            }
        } else {
            if (requestCode == 1001 && resultCode == RESULT_OK) {
                // data is used without a null check, so the editing screen must return an intent
                // with extras whenever it reports RESULT_OK.
                Bundle bundle = data.getExtras();
                String contents = bundle.getString("contents");
                int type = bundle.getInt("type");
                if (type == 1) {
                    nicknameView.setText(contents);
                } else if (type == 2) {
                    signatureView.setText(contents);
                }
            }

            // Every result other than 64 reaches the current ImagePicker, including 1001 results.
            // Only when handleResult returns true is its getImagePath uploaded.
            if (imagePicker != null && imagePicker.handleResult(requestCode, resultCode, data)) {
                uploader.uploadAvatar(imagePicker.getImagePath());
            }
        }
    }

    public void showGenderDialog(final TextView textView) {

        // Choosing an item only changes the row text; nothing is saved until collectChanges reads
        // it on back. The sheet can be cancelled, but not by touching outside it.
        BottomSheetDialog dialog = new BottomSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(false)
                .addSheetItem(getString(R.string.men), BottomSheetDialog.SheetStyle.Blick, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        textView.setText(getString(R.string.men));
                    }
                })
                .addSheetItem(getString(R.string.women), BottomSheetDialog.SheetStyle.Blick, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        textView.setText(getString(R.string.women));
                    }
                });
        dialog.show();
    }


    public void showAvatarDialog() {

        BottomSheetDialog dialog = new BottomSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .addSheetItem(getString(R.string.taking_pictures), BottomSheetDialog.SheetStyle.Blick, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        takePhoto();
                    }
                })
                .addSheetItem(getString(R.string.photo_album), BottomSheetDialog.SheetStyle.Blick, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        pickFromAlbum();
                    }
                });
        dialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 16 and 32 are the codes that takePhoto and pickFromAlbum pass to requestPermissions.
        // Once the permission is granted, the same method runs again and now passes its check. A
        // denial does nothing.
        if (requestCode == 16 && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
        if (requestCode == 32 && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickFromAlbum();
        }
    }

    /**
     * Replaces any earlier picker, so a result is handled by the picker from the latest request.
     */
    private void initImagePicker() {
        imagePicker = new ImagePicker(activity, 1, 2, 4);
    }

    private void takePhoto() {
        initImagePicker();
        // Runtime permission checks apply only from Android 6.0 (M) onward; older versions go
        // straight to the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CAMERA};
            requestPermissions(permissions, 16);
        } else {
            imagePicker.takePhoto();
        }
    }

    private void pickFromAlbum() {
        initImagePicker();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
            requestPermissions(permissions, 32);
        } else {
            // On devices whose Build.BRAND contains this string, the album opens through
            // ACTION_PICK with crop extras. These ask for a square 320 by 320 PNG at imagePath and
            // return under request code 64. Other devices use the ImagePicker's own flow.
            if (Build.BRAND.contains("samsung")) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        "image/*");
                intent.putExtra("output", Uri.fromFile(new File(imagePath)));
                intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
                intent.putExtra("crop", "true");    //设置为true时方可裁剪图片
                intent.putExtra("aspectX", 1); // 裁剪框比例
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 320); // 输出图片大小
                intent.putExtra("outputY", 320);
                intent.putExtra("return-data", true);
                startActivityForResult(intent, 64);
            } else {
                imagePicker.pickFromAlbum();
            }
        }
    }

    @Override
    public void onNamesLoaded(List constellations) {
        // Stores the list as given; the picker reads this field when the constellation row is
        // tapped.
        this.constellations = constellations;
    }

    private static final int[] CONSTELLATION_DAYS = {20, 19, 21, 20, 21, 22, 23,
            23, 23, 24, 23, 22};
    private static final String[] CONSTELLATION_NAMES = {"摩羯座", "水瓶座", "双鱼座",
            "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
            "摩羯座"};

    @Override
    public void onBackPressed() {
        // collectChanges runs twice, but both runs read the same views, so the submitted map
        // matches the checked one. While any change remains, back submits instead of leaving; the
        // screen closes from onUserInfoUpdated only after a successful update.
        if (collectChanges().size() > 0) {
            submit(collectChanges());
        } else {
            super.onBackPressed();
        }
    }

    private void submit(Map<String, String> changes) {
        // nickname here is the value that collectChanges just read, so submit must only be called
        // after collectChanges, as onBackPressed does.
        if (StringUtil.isEmpty(nickname)) {
            ToastUtil.show("昵称不能为空");
            return;
        }
        gender = genderView.getText().toString().trim();
        // A gender still showing 未知 blocks the update, so a member with stored gender 0 must pick
        // one before any change can be saved.
        if (gender.equals("未知")) {
            ToastUtil.show("性别不能为空");
            return;
        }

        // 男 maps to "1" and anything else to "2"; onUserInfoUpdated parses this field as an int,
        // so it must be set here before an update succeeds.
        gender = "男".equals(genderView.getText().toString()) ? "1" : "2";

        uploader.updateUserInfo(changes);
    }

    /**
     * Reads every row into the shared fields and returns only the entries that differ from
     * POMember.getInstance(), keyed by the names passed to updateUserInfo. For example, changing
     * only an empty signature to "hi" yields {description=hi}, plus profileImg if an avatar was
     * uploaded.
     */
    public Map<String, String> collectChanges() {
        Map<String, String> changes = new HashMap<>();
        nickname = nicknameView.getText().toString().trim();
        // This local int shadows the gender field, so the field keeps whatever submit last set.
        int gender = genderToInt(genderView.getText().toString().trim());
        constellation = constellationView.getText().toString();
        signature = signatureView.getText().toString().trim();
        cityName = addressView.getText().toString().trim();
        POMember member = POMember.getInstance();
        if (!member.getBeke_nickname().equals(nickname)) {
            changes.put("nickname", nickname);
        }
        // The comparison uses genderToInt, so 未知 becomes 0. The value sent is still "1" for 男 and
        // "2" for anything else.
        if (member.getGender() != gender) {
            changes.put("gender", "男".equals(genderView.getText().toString()) ? "1" : "2");
        }
        if (!StringUtil.nonNull(member.getConstellation()).equals(constellation)) {
            changes.put("constellation", constellation);
        }
        if (!StringUtil.nonNull(member.getDescription()).equals(signature)) {
            changes.put("description", signature);
        }
        if (!StringUtil.nonNull(member.getCity()).equals(cityName)) {
            changes.put("city", cityName);
        }
        if (!StringUtil.isEmpty(profileImgUrl)) {
            changes.put("profileImg", profileImgUrl);
        }
        return changes;
    }

    /**
     * Maps 男 to 1, 女 to 2, and 未知 or any other label to 0, which reverses how bindMember turns the
     * stored int into text.
     */
    public int genderToInt(String gender) {
        int intGender = 0;
        switch (gender) {
            case "男":
                intGender = 1;
                break;
            case "女":
                intGender = 2;
                break;
            case "未知":
                intGender = 0;
                break;
        }
        return intGender;
    }

    @Override
    public void onAvatarUploaded(boolean success, String imageUrl) {
        if (!isActivityAlive()) {
            return;
        }
        if (success) {
            // The URL is only kept and shown here. It is sent through collectChanges on the next
            // submit and stored in POMember after a successful update.
            profileImgUrl = imageUrl;
            editdataHeadImage.setImageURI(ImageDownloader.toUri(profileImgUrl));
        } else {
            ToastUtil.show("头像上传失败");
        }

    }

    @Override
    public void onUserInfoUpdated(boolean success, String errMsg) {
        if (!isActivityAlive()) {
            return;
        }
        if (success) {
            if (!StringUtil.isEmpty(profileImgUrl)) {
                POMember.loginProfileImg(profileImgUrl);
            }
            // A new POMember carries all five values that collectChanges read, not just the
            // changed ones, and loginModify receives it before finish closes the screen.
            POMember updated = new POMember();
            updated.setBeke_nickname(nickname);
            updated.setGender(Integer.parseInt(gender));
            updated.setConstellation(constellation);
            updated.setCity(cityName);
            updated.setDescription(signature);
            POMember.loginModify(updated);
            finish();
        } else {
            ToastUtil.show(errMsg);
        }
    }
}
