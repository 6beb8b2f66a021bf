/*
 * Shows one image full screen, closes on a tap, and on a long press offers to save the image as a
 * JPEG. newIntent stores the URL under "imgurl", and onCreate reads it back through loadImageUrl.
 * onCreate then shows the image in the drawee view and separately asks ImageDownloader for a
 * Bitmap, which the listener stores in the bitmap field. The long-press sheet appears only once
 * that bitmap has arrived. saveBitmap writes the bitmap under saveDir and asks the media scanner
 * to index the file. finish drops the exit animation.
 */
package tv.privonex.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;

import unnamed.BottomSheetDialog;
import com.facebook.datasource.DataSource;
import unnamed.ImageDownloader;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.common.references.CloseableReference;
import unnamed.ToastUtil;

public class ZoomActivity extends BaseFragmentActivity {
  @BindView(R.id.zoom_image)
  SimpleDraweeView zoomImage;
  String imageUrl;
  // Falls back to the legacy sdcard path when external storage is not mounted
  private static final String storageRoot = android.os.Environment.getExternalStorageState().equalsIgnoreCase(android.os.Environment.MEDIA_MOUNTED)
          ? android.os.Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
  /**
   * Fixed save folder under the storage root, created on first use by saveBitmap.
   */
  private static final String saveDir = storageRoot + "/beke";
  /**
   * Null until the downloader's onBitmapReady runs; the long-press handler checks it before
   * offering to save.
   */
  Bitmap bitmap;
  public static Intent newIntent(Context context, String imgUrl) {
    Intent intent = new Intent(context, ZoomActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("imgurl",imgUrl);
    intent.putExtras(bundle);
    return intent;
  }
  /**
   * getExtras returns null when the intent carries no extras, so the activity must be started
   * through newIntent.
   */
  public void loadImageUrl() {
    Bundle bundle = getIntent().getExtras();
    this.imageUrl = bundle.getString("imgurl");
  }

  ImageDownloader imageLoader;
  @Override
  protected int getContentLayout() {
    return R.layout.zoom_activity;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTranslucentStatusBar();
    // Binding must come before any use of zoomImage, which is null until this call.
    ButterKnife.bind(this);
    // imageUrl must be read before toUri below converts it.
    loadImageUrl();
    imageLoader = new ImageDownloader();
    Uri imageUri = ImageDownloader.toUri(imageUrl);
    zoomImage.setImageURI(imageUri);
    // Loads the same URI a second time only to get a Bitmap for saving; what is displayed does not
    // depend on this load.
    imageLoader.load(this, imageUri, new ImageDownloader.ImageLoadListener() {
      @Override
      public void onBitmapReady(Context context, Uri imageUri, Bitmap bitmap) {
          ZoomActivity.this.bitmap = bitmap;
      }

      @Override
      public void onError(Context context, Uri imageUri, Throwable throwable) {

      }

      @Override
      public boolean onResult(Context context, Uri imageUri, DataSource<CloseableReference<CloseableImage>> result) {
        return false;
      }
    });


    zoomImage.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // While the download has not delivered a bitmap, a long press shows nothing but is still
        // consumed.
        if(bitmap!=null){
        new BottomSheetDialog(ZoomActivity.this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("保存到相册", BottomSheetDialog.SheetStyle.Blick, new BottomSheetDialog.OnSheetItemClickListener() {
                  @Override
                  public void onItemClick(int which) {
                    try {
                      // The file name is the current time in whole seconds, so a time of 12345 s
                      // gives 12345.jpg; two saves in the same second write to the same file.
                      saveBitmap(bitmap,  String.valueOf(System.currentTimeMillis()/1000)+".jpg");
                    } catch (IOException e) {
                      e.printStackTrace();
                      ToastUtil.show("保存失败");
                    }
                  }
                })
                .show();}
        // consumed, so lifting the finger does not also click the image closed
        return true;
      }
    });
  }
  /**
   * Creates saveDir if needed and writes the bitmap as JPEG at quality 80, closing the stream even
   * if compress throws. It then shows a toast and broadcasts the file's URI. An IOException from
   * creating, opening or closing the file reaches the caller, which shows the failure toast.
   */
  public void saveBitmap(Bitmap bitmap, String filename) throws IOException {
    String path = saveDir;
    File dirFile = new File(path);
    if (!dirFile.exists()) {
      dirFile.mkdirs();
    }
    File myCaptureFile = new File(path, filename);
    if (!myCaptureFile.exists())
      myCaptureFile.createNewFile();

    BufferedOutputStream bos;
    bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
    try {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
      bos.flush();
    } finally {
      bos.close();
    }
    ToastUtil.show("保存成功");
    // Let the media scanner pick up the saved image
    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    Uri uri = Uri.fromFile(myCaptureFile);
    intent.setData(uri);
    ZoomActivity.this.sendBroadcast(intent);
  }

  /**
   * Passing 0, 0 after super.finish removes the closing transition.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0, 0);
  }

  /**
   * Wired by the generated view binder, so a tap anywhere on the image closes the activity.
   */
  @OnClick(R.id.zoom_image)
  public void onClick() {
    finish();
  }
}
