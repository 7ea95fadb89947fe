package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.platform.comapi.walknavi.c_2;
import com.baidu.platform.comapi.wnplatform.a_2;
import com.valrira.www.shareelectriccar.R;

/**
 * Map overlay that shows numbered or labelled markers; a single shared instance is reached through
 * b().
 */
public class b extends ItemizedOverlay {
   private Context e;
   private ImageView d;
   private View b_3;
   private TextView c;

   public static b b() {
      return b.a.a;
   }

   private b() {
      super(null, c_2.a().t().a());
   }

   /**
    * seraize runs parallel to x and y and must be at least as long as x; old markers are cleared
    * first.
    */
   public void a(Context context, int[] x, int[] y, int[] seraize) {
      this.e = context;
      Bundle bundle = new Bundle();
      this.removeAll();

      for(int i = 0; i < x.length; ++i) {
         bundle.putDouble("x", (double)x[i]);
         bundle.putDouble("y", (double)y[i]);
         bundle.putInt("index", seraize[i]);
         this.a(context, bundle);
      }

   }

   private void a(Context context, Bundle bundle) {
      double lng = bundle.getDouble("x");
      double lat = bundle.getDouble("y");
      int index = bundle.getInt("index");
      com.baidu.platform.comapi.wnplatform.c.a.a("tag", "addItem:lng:" + lng + "lat:" + lat + "index:" + index);
      new GeoPoint(lat, lng);
      LatLng latLng = new LatLng(lat, lng);
      MarkerOptions markerOptions = new MarkerOptions();
      BitmapDescriptor drawable = this.a(context, index);
      if(drawable != null) {
         markerOptions.icon(drawable);
         markerOptions.position(latLng);
         this.addItem(markerOptions);
      }

   }

   // renders the inflated marker layout into a bitmap icon
   private BitmapDescriptor a(Context context, int index) {
      BitmapDescriptor descriptor = null;

      try {
         this.b_3 = ((Activity)context).getLayoutInflater().inflate(R.mipmap.ic_lscanning, null);
         this.c = (TextView)this.b_3.findViewById(2131165285);
         this.d = (ImageView)this.b_3.findViewById(2131165284);
         // Only mode 2 shows the point's index; every other mode shows the same fixed label.
         if(a_2.a().c() == 2) {
            this.c.setText("" + index);
         } else {
            this.c.setText("\u9014");
         }

         this.b_3.setDrawingCacheEnabled(true);
         // Spec mode 0 is UNSPECIFIED, so the view takes its natural size before layout and
         // caching.
         this.b_3.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
         this.b_3.layout(0, 0, this.b_3.getMeasuredWidth(), this.b_3.getMeasuredHeight());
         this.b_3.buildDrawingCache();
         Bitmap bitmap = this.b_3.getDrawingCache();
         descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
      } catch (Exception e) {
         // Any failure, including a non-Activity context, returns null and the point is skipped.
         ;
      }

      return descriptor;
   }

   // holder for the lazily created singleton
   private static class a {
      /**
       * The JVM creates this instance once and thread-safely on first access.
       */
      static final b a = new b();
   }
}
