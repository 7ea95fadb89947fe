/*
 * Keeps one shared map overlay of numbered waypoint markers, reached through b(). a(...) clears
 * the overlay and, for each point, packs longitude, latitude and an index into one reused Bundle
 * that addMarker unpacks. addMarker renders the icon through markerIcon and adds the marker only
 * when rendering succeeded. The label on each icon shows either the index or a fixed text, chosen
 * by the value of wnplatform.a.a().c().
 */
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
import com.valrira.www.shareelectriccar.R;

public class b extends ItemizedOverlay {
   private Context context;
   private ImageView icon;
   private View markerView;
   private TextView label;

   public static b b() {
      return Holder.INSTANCE;
   }

   /**
    * Private, so the Holder instance is the only one created.
    */
   private b() {
      super(null, com.baidu.platform.comapi.walknavi.c.a().t().a());
   }

   /**
    * indexes runs parallel to x and y and must be at least as long as x; old markers are cleared
    * first.
    */
   public void a(Context context, int[] x, int[] y, int[] indexes) {
      this.context = context;
      // The same Bundle is reused for all points; every key is overwritten before addMarker reads
      // it.
      Bundle bundle = new Bundle();
      this.removeAll();

      for(int i = 0; i < x.length; ++i) {
         bundle.putDouble("x", x[i]);
         bundle.putDouble("y", y[i]);
         bundle.putInt("index", indexes[i]);
         this.addMarker(context, bundle);
      }

   }

   private void addMarker(Context context, Bundle bundle) {
      double lng = bundle.getDouble("x");
      double lat = bundle.getDouble("y");
      int index = bundle.getInt("index");
      // Passes the key "tag" and one string joining the coordinates and index to wnplatform.c.a.a.
      com.baidu.platform.comapi.wnplatform.c.a.a("tag", "addItem:lng:" + lng + "lat:" + lat + "index:" + index);
      // LatLng takes latitude first, so y goes before x.
      LatLng latLng = new LatLng(lat, lng);
      MarkerOptions markerOptions = new MarkerOptions();
      BitmapDescriptor drawable = this.markerIcon(context, index);
      // A null icon means rendering failed, and the point gets no marker.
      if(drawable != null) {
         markerOptions.icon(drawable);
         markerOptions.position(latLng);
         this.addItem(markerOptions);
      }

   }

   // renders the inflated marker layout into a bitmap icon
   private BitmapDescriptor markerIcon(Context context, int index) {
      BitmapDescriptor descriptor = null;

      try {
         // The cast needs an Activity; any other context throws here and markerIcon returns null.
         this.markerView = ((Activity)context).getLayoutInflater().inflate(R.mipmap.ic_lscanning, null);
         this.label = (TextView)this.markerView.findViewById(2131165285);
         this.icon = (ImageView)this.markerView.findViewById(2131165284);
         // When the value is 2 the label shows the index, so index 3 gives "3"; for any other
         // value every marker gets the same fixed text.
         if(com.baidu.platform.comapi.wnplatform.a.a().c() == 2) {
            this.label.setText("" + index);
         } else {
            this.label.setText("\u9014");
         }

         this.markerView.setDrawingCacheEnabled(true);
         // The view takes its natural size before layout and caching.
         this.markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
         this.markerView.layout(0, 0, this.markerView.getMeasuredWidth(), this.markerView.getMeasuredHeight());
         this.markerView.buildDrawingCache();
         Bitmap bitmap = this.markerView.getDrawingCache();
         descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
      } catch (Exception e) {
      }

      return descriptor;
   }

   // holder for the lazily created singleton
   private static class Holder {
      static final b INSTANCE = new b();
   }
}
