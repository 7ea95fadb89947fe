/*
 * Runs once in onCreate: decode the Uri's stream, cut the largest centred square, save it as PNG
 * in the cache folder, set the result, then finish whether or not that worked.
 */
package com.valrira.www.shareelectriccar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 截图界面：crops the image whose Uri is the intent's data to its centred square, writes the
 * copy to the cache folder and returns RESULT_OK with the copy's file Uri as the result's data.
 * It shows nothing; an image that cannot be read returns RESULT_CANCELED.
 */
public class ClipImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // For 400×300 the side is 300 and the cut starts at x (400-300)/2 = 50, y 0. An
                // odd difference such as 401-300 also gives 50, so the spare column is dropped on
                // the right.
                Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                        (bitmap.getHeight() - side) / 2, side, side);
                // A fixed name, so each crop overwrites the previous one.
                File file = new File(getCacheDir(), "clip_head.png");
                OutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality 100 has no effect on the output.
                square.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
