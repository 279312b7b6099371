package la.smartconnect.sofware.fakechat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * Files, permissions and the image pick, crop and compress steps the screens share.
 */
public class Utils {
    public static final SimpleDateFormat hourAndMin = new SimpleDateFormat("HH:mm");

    /**
     * Request code of the image permissions. The screens reopen the picker when it comes back.
     */
    private static final int IMAGE_PERMISSION_REQUEST = 1;
    private static final int AUDIO_PERMISSION_REQUEST = 2;

    /**
     * Requests CAMERA and WRITE_EXTERNAL_STORAGE when either is missing, and then returns true.
     */
    public static boolean shouldInitImagePermission(Activity activity) {
        return requestMissing(activity, IMAGE_PERMISSION_REQUEST,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean shouldInitAudioPermission(Activity activity) {
        return requestMissing(activity, AUDIO_PERMISSION_REQUEST,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean requestMissing(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * True when every permission of a request was granted; a request that was cut off grants none.
     */
    public static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return grantResults.length > 0;
    }

    public static File getOutputImageFile(Context context) {
        return newFile(context, Environment.DIRECTORY_PICTURES, ".jpg");
    }

    public static File getOutputAudioFile(Context context) {
        return newFile(context, Environment.DIRECTORY_MUSIC, ".3gp");
    }

    private static File newFile(Context context, String type, String extension) {
        File folder = context.getExternalFilesDir(type);
        if (!folder.exists()) folder.mkdirs();
        return new File(folder, System.currentTimeMillis() + extension);
    }

    /**
     * Opens a chooser of the gallery with the camera as extra choice. The camera writes to the
     * returned file Uri, since its result carries no data.
     */
    public static Uri openImageIntent(Activity activity, int requestCode) {
        Uri outputFileUri = Uri.fromFile(getOutputImageFile(activity));
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        Intent chooser = Intent.createChooser(gallery, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        activity.startActivityForResult(chooser, requestCode);
        return outputFileUri;
    }

    /**
     * Starts the square crop of source into output; the result comes back with request code 203.
     */
    public static void cropLoverImage(Activity activity, Uri source, Uri output) {
        Intent crop = new Intent("com.android.camera.action.CROP");
        crop.setDataAndType(source, "image/*");
        crop.putExtra("crop", "true");
        crop.putExtra("aspectX", 1);
        crop.putExtra("aspectY", 1);
        crop.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(crop, 203);
    }

    /**
     * Scales the cropped image so that its longer side is at most maxSide and writes it back as a
     * JPEG to the same file.
     */
    public static Uri compressImageFile(Intent data, int maxSide) {
        Uri uri = data.getData();
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        float scale = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        try {
            FileOutputStream out = new FileOutputStream(uri.getPath());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Shows the photo as a circle, read anew from its file each time (a new crop can overwrite the
     * same file).
     */
    public static void showRoundPhoto(final Activity activity, Uri uri, final ImageView imageView) {
        Glide.with(activity)
                .load(uri)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.thumbnail_anonymous_user)
                .placeholder(R.drawable.thumbnail_anonymous_user)
                .atMost()
                .animate(android.R.anim.fade_in)
                .approximate()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Confirm is disabled and dimmed while the field is empty.
     */
    public static void disableWhileEmpty(final EditText editText, final Button btnConfirm) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean hasText = editText.getText().toString().length() > 0;
                btnConfirm.setAlpha(hasText ? 1 : .5f);
                btnConfirm.setEnabled(hasText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
