// Stand-in for the wq.photo image picker, written for this project from its callers (not the library's code).
package com.wq.photo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.wq.photo.adapter.PhotoAdapter;
import com.wq.photo.widget.PickConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists the device's images (newest first) in a grid, with a camera tile first; returns the chosen
 * paths as the String ArrayList extra "data". Multi-pick ends with the menu's done item, single
 * pick with a tap.
 */
public class MediaChoseActivity extends AppCompatActivity {
    private static final String TAG = "MediaChoseActivity";
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_READ_IMAGES = 1002;
    private static final int MENU_DONE = 1;

    private final LinkedHashMap<String, String> selectedMap = new LinkedHashMap<>();
    private PickConfig config;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(PickConfig.EXTRA_PICK_CONFIG);
        config = new PickConfig(bundle != null ? bundle : new Bundle());
        if (config.actionBarcolor != 0 && getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(config.actionBarcolor));
        }
        if (config.statusBarcolor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(config.statusBarcolor);
        }
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, config.spanCount));
        setContentView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadImages();
    }

    /** The selection, keyed and valued by path; the grid's adapter edits it directly. */
    public LinkedHashMap getSelectedMap() {
        return selectedMap;
    }

    private void loadImages() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_IMAGES);
        }
        final List<String> paths = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                queryImages(paths);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showImages(paths);
                    }
                });
            }
        }, "media-query").start();
    }

    private void queryImages(List<String> paths) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no permission to read images", e);
        }
    }

    private void showImages(List<String> paths) {
        if (isFinishing()) {
            return;
        }
        PhotoAdapter adapter = new PhotoAdapter(this, paths, config.spanCount, config.pickMode);
        adapter.setCurrentPath("");
        adapter.setShowCamera(config.isneedcamera);
        adapter.setMaxSelectCount(config.maxPickSize);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_IMAGES && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (config.pickMode == PickConfig.MODE_MULTIP_PICK) {
            MenuItem done = menu.add(Menu.NONE, MENU_DONE, Menu.NONE,
                    "完成(" + selectedMap.size() + "/" + config.maxPickSize + ")");
            done.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            done.setEnabled(!selectedMap.isEmpty());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DONE) {
            sendResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows a chosen image large; a tap closes it. */
    public void showPreview(LinkedHashMap selected, String path) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Glide.with(this).load(path).into(imageView);
        dialog.setContentView(imageView);
        dialog.show();
    }

    /** Ends the picker with the selected paths. */
    public void sendResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(PickConfig.EXTRA_RESULT, new ArrayList<>(selectedMap.keySet()));
        setResult(RESULT_OK, data);
        finish();
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** The camera's picture is saved as a file and picked. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object picture = data.getExtras().get("data");
        if (!(picture instanceof Bitmap)) {
            return;
        }
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "cannot save the camera picture", e);
            return;
        }
        if (config.pickMode != PickConfig.MODE_MULTIP_PICK) {
            selectedMap.clear();
        }
        selectedMap.put(file.getPath(), file.getPath());
        sendResult();
    }
}
