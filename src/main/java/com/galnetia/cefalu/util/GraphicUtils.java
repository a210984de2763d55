package com.galnetia.cefalu.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.galnetia.cefalu.R;
import com.squareup.picasso.Picasso;

public class GraphicUtils {

    /**
     * Loads the image at url into the view; the placeholder shows while it loads, and stays when
     * there is no url, with an earlier load into the view cancelled.
     */
    public static void setImage(Context context, ImageView imageView, String url) {
        if (url == null || url.isEmpty()) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.icon_placeholder);
        } else {
            Picasso.with(context).load(url).placeholder(R.drawable.icon_placeholder).into(imageView);
        }
    }

    /**
     * Decodes a bitmap resource scaled down by the largest power of two that keeps it at least
     * reqWidth by reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        int inSampleSize = 1;
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
