// Stand-in for EasyPhotos (com.huantansheng.easyphotos): takes one photo with the system camera or picks one with the system picker.
package com.huantansheng.easyphotos;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The system's own camera or picker app does the work; the result comes back through a headless
 * fragment, so no activity has to forward it. The photo is handed back as a file in the app's cache
 * (a picked content:// image is copied there), or onCancel() is called.
 */
@SuppressWarnings("deprecation")
public class EasyPhotos {

    /** The shot goes to the app's cache whatever {@code saveToPublic} says. */
    public static Builder createCamera(Activity activity, boolean saveToPublic) {
        return new Builder(activity, true);
    }

    /** The system picker shows its own grid, so the options and the engine are not used. */
    public static Builder createAlbum(Activity activity, boolean showCamera, boolean useWidth, ImageEngine imageEngine) {
        return new Builder(activity, false);
    }

    public static class Builder {
        private final Activity activity;
        private final boolean camera;
        private String authority;

        Builder(Activity activity, boolean camera) {
            this.activity = activity;
            this.camera = camera;
        }

        /** The FileProvider the camera app writes the shot through. */
        public Builder setFileProviderAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        public void start(SelectCallback callback) {
            PickFragment fragment = new PickFragment();
            fragment.camera = camera;
            fragment.authority = authority;
            fragment.callback = callback;
            activity.getFragmentManager().beginTransaction().add(fragment, "EasyPhotos").commitNow();
            fragment.begin();
        }
    }

    /** Headless fragment that starts the camera or picker and receives its result. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 101;
        private static final int REQUEST_CAMERA_PERMISSION = 102;
        boolean camera;
        String authority;
        SelectCallback callback;
        private File output;

        void begin() {
            // The manifest asks for CAMERA, so the camera app may only be started once it is granted.
            if (camera && getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                launch();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launch();
            } else {
                finish(null);
            }
        }

        private void launch() {
            Intent intent;
            if (camera) {
                output = newCacheFile("jpg");
                Uri uri = FileProvider.getUriForFile(getActivity(), authority, output);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                finish(null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            String path = null;
            if (resultCode == Activity.RESULT_OK) {
                if (camera) {
                    path = output.getPath();
                } else if (data != null && data.getData() != null) {
                    path = copyToCache(data.getData());
                }
            }
            finish(path);
        }

        private File newCacheFile(String extension) {
            return new File(getActivity().getCacheDir(), "IMG_" + System.currentTimeMillis() + "." + extension);
        }

        private String copyToCache(Uri uri) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getActivity().getContentResolver().getType(uri));
            File file = newCacheFile(extension == null ? "jpg" : extension);
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                return null;
            }
            return file.getPath();
        }

        private void finish(String path) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (path == null) {
                callback.onCancel();
            } else {
                ArrayList<Photo> photos = new ArrayList<>();
                photos.add(new Photo(path));
                callback.onResult(photos, false);
            }
        }
    }
}
