/*
 * Keeps one shared map overlay of guide-point markers, reached through b(). The array method
 * clears the overlay, then for each point packs coordinates and two image resource ids into one
 * reused Bundle and hands it to the Bundle method. That method unpacks the values, renders a
 * marker bitmap through markerIcon and adds the item only when rendering succeeded. x is read as
 * longitude and y as latitude. The context must be an Activity, because markerIcon inflates
 * through it; otherwise no marker is added.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.walknavi.g.a.c;
import com.valrira.www.shareelectriccar.R;

public class a extends ItemizedOverlay {
   private Context context;
   /**
    * markerView, upIcon and downIcon are overwritten by each markerIcon call, so they only hold
    * the last marker rendered.
    */
   private ImageView downIcon;
   private View markerView;
   private ImageView upIcon;

   public static a b() {
      return Holder.INSTANCE;
   }

   /**
    * Private, so the Holder instance is the only one created.
    */
   private a() {
      super(null, com.baidu.platform.comapi.walknavi.c.a().t().a());
   }

   /**
    * Drops every marker and adds none.
    */
   public void c() {
      this.removeAll();
   }

   /**
    * x, y and type are read in parallel and must each be at least as long as x; an empty x just
    * clears the overlay. For example, type 2 selects RouteGuideKind.values()[2].
    */
   public void a(Context context, int[] x, int[] y, int[] type) {
      this.context = context;
      // One Bundle is reused for all points; each key is written again before the Bundle method
      // reads it, so values from one point do not carry into the next.
      Bundle bundle = new Bundle();
      this.removeAll();

      for(int i = 0; i < x.length; ++i) {
         bundle.putDouble("x", x[i]);
         bundle.putDouble("y", y[i]);
         // only guide kinds known to RouteGuideKind get a marker
         if(type[i] < RouteGuideKind.values().length) {
            // The first entry becomes the up image and the second the down image.
            int[] resId = c.a(RouteGuideKind.values()[type[i]]);
            bundle.putInt("upResId", resId[0]);
            bundle.putInt("downResId", resId[1]);
            this.a(context, bundle);
         }
      }

   }

   /**
    * Expects x, y, upResId and downResId in the bundle; if markerIcon returns null the point is
    * skipped without notice.
    */
   public void a(Context context, Bundle bundle) {
      double lng = bundle.getDouble("x");
      double lat = bundle.getDouble("y");
      int upResId = bundle.getInt("upResId");
      int downResId = bundle.getInt("downResId");
      // LatLng takes latitude first, so y goes before x.
      LatLng latLng = new LatLng(lat, lng);
      MarkerOptions markerOptions = new MarkerOptions();
      BitmapDescriptor drawable = this.markerIcon(context, upResId, downResId);
      if(drawable != null) {
         markerOptions.icon(drawable);
         markerOptions.position(latLng);
         this.addItem(markerOptions);
      }

   }

   // renders the inflated marker layout into a bitmap icon
   private BitmapDescriptor markerIcon(Context context, int upResId, int downResId) {
      BitmapDescriptor descriptor = null;

      try {
         // The cast needs an Activity; any other context throws here, and the catch turns that
         // into a null result.
         this.markerView = ((Activity)context).getLayoutInflater().inflate(R.mipmap.icon_rb_selector_checked, null);
         this.upIcon = (ImageView)this.markerView.findViewById(2131165286);
         this.upIcon.setImageResource(upResId);
         this.downIcon = (ImageView)this.markerView.findViewById(2131165287);
         this.downIcon.setImageResource(downResId);
         this.markerView.setDrawingCacheEnabled(true);
         // The view takes its natural size; layout must follow before the drawing cache has a size.
         this.markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
         this.markerView.layout(0, 0, this.markerView.getMeasuredWidth(), this.markerView.getMeasuredHeight());
         this.markerView.buildDrawingCache();
         // The cached bitmap exists only after the build call above, and fromBitmap turns it into
         // the marker icon.
         Bitmap bitmap = this.markerView.getDrawingCache();
         descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
      } catch (Exception e) {
      }

      return descriptor;
   }

   // holder for the lazily created singleton
   private static class Holder {
      static final a INSTANCE = new a();
   }
}
