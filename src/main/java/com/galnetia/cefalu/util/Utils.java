/*
 * Stateless helpers shared across screens: a connectivity check, flattening the category tree,
 * distance from the device, rounding, opening a mail app, and drawing a view into a bitmap.
 * distance reads the location held by DataManager, so it depends on that singleton having one.
 */
package com.galnetia.cefalu.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.galnetia.cefalu.Bean.CategoryItem;
import com.galnetia.cefalu.manager.DataManager;
import com.galnetia.cefalu.net.model.response.Item;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class Utils {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Walks the category tree and adds one CategoryItem for each leaf (a category without
     * sub-categories), holding the leaf's own content list.
     */
    public static void retrieveCategoriesContents(List<Item> items, List<CategoryItem> categories) {
        for (Item item : items) {
            // The recursion stops at each leaf. For a tree A{B, C{D}}, B and D are added in that
            // order and A and C are not. The leaf's content list is stored by reference.
            if (item.getSubCategories() == null) {
                CategoryItem category = new CategoryItem();
                category.setName(item.getName());
                category.setPlaceHolderColor(item.getPlaceHolderColor());
                category.setContent(item.getContent());
                categories.add(category);
            } else {
                retrieveCategoriesContents(item.getSubCategories(), categories);
            }
        }
    }

    /**
     * Distance in km from the device location held by DataManager to the given point.
     */
    public static double distance(double lat, double lng) {
        // This location must be non-null; HomeFragment checks for it before opening around-me.
        Location location = DataManager.getInstance().getLocation();
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat, lng, results);
        // distanceBetween writes metres into results[0], so 1534 m becomes 1.534 km.
        return results[0] / 1000.0;
    }

    public static double round(double value, int places) {
        // Rounds HALF_UP on the exact binary value of the double: round(1.534, 1) gives 1.5 and
        // round(2.25, 1) gives 2.3.
        return new BigDecimal(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    public static void openEmail(String subject, Context context, String email) {
        // An ACTION_SENDTO intent with a mailto URI offers mail apps, with the address already
        // filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(intent);
    }

    /**
     * Lays the view out at its wrapped size and draws it into a bitmap, e.g. for a map marker.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // AT_MOST with the screen size lets the view wrap its content without growing past the
        // display.
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // createBitmap rejects a zero width or height, so an empty view still yields a 1 by 1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
