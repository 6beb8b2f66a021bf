/*
 * Runs a two-step image pick. takePhoto or pickFromAlbum starts a system activity; when that
 * result arrives, handleResult passes the image on to the crop activity, and the crop's own result
 * finishes the pick. The three request codes, given by the caller, tell the steps apart, so the
 * activity must forward every onActivityResult to handleResult. photoFile carries the camera's
 * output file from takePhoto into handleResult. imagePath is set when the crop starts, before it
 * is known to succeed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 头像图片选择: camera or album through the system intents, then the system crop intent
 * (1:1, 320 by 320 PNG). Results come back through handleResult.
 */
public class ImagePicker {

    private final Activity activity;
    private final int cameraRequestCode;
    private final int albumRequestCode;
    private final int cropRequestCode;
    /**
     * Set only by takePhoto; a camera result on an instance that never called takePhoto finds it
     * null.
     */
    private File photoFile;
    private String imagePath;

    public ImagePicker(Activity activity, int cameraRequestCode, int albumRequestCode, int cropRequestCode) {
        this.activity = activity;
        this.cameraRequestCode = cameraRequestCode;
        this.albumRequestCode = albumRequestCode;
        this.cropRequestCode = cropRequestCode;
    }

    public void takePhoto() {
        // Each photo gets a new file named by the current milliseconds, in FileUtil's "upload"
        // directory.
        photoFile = new File(FileUtil.getDir(activity, "upload"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        activity.startActivityForResult(intent, cameraRequestCode);
    }

    public void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, albumRequestCode);
    }

    /**
     * @return true when the cropped image is ready at getImagePath()
     */
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed step ends the pick without starting the next step; imagePath may
        // still hold the path of a crop that never finished.
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        if (requestCode == cameraRequestCode) {
            crop(Uri.fromFile(photoFile));
        } else if (requestCode == albumRequestCode) {
            // The album returns the chosen image's URI as the data of the result intent.
            crop(data.getData());
        } else if (requestCode == cropRequestCode) {
            // Only the crop step reports completion; camera and album results return false after
            // starting the crop.
            return true;
        }
        return false;
    }

    private void crop(Uri source) {
        // Every crop gets a new file name, so earlier cropped files stay on disk.
        imagePath = new File(FileUtil.getDir(activity, "upload"), System.currentTimeMillis() + ".png").getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The fixed 320 by 320 pixel output matches the 1:1 aspect requested above.
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("output", Uri.fromFile(new File(imagePath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        activity.startActivityForResult(intent, cropRequestCode);
    }

    public String getImagePath() {
        return imagePath;
    }
}
