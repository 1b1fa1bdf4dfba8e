package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.Places;

/**
 * Stand-in for the Baidu map SDK's MapView (the real one needs native code and Baidu's cloud tiles):
 * a plain view that draws the known places, markers and own position as dots around the camera
 * centre, and turns a tap into onMapPoiClick (a place near the tap) or onMapClick.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * onResume and onPause do nothing here, while the SDK's MapView needs them to resume and pause
     * its rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.onMapClickListener = null;
    }

    /** Degrees per pixel at the current zoom (256-pixel world at zoom 0). */
    private double scale() {
        // Latitude and longitude share one linear scale, unlike the SDK's Mercator projection,
        // which stretches latitude away from the equator. At zoom 12 this gives 360/1048576, about
        // 0.00034 degrees per pixel.
        return 360.0 / (256 * Math.pow(2, map.zoom));
    }

    private float x(double longitude) {
        return (float) (getWidth() / 2f + (longitude - map.target.longitude) / scale());
    }

    private float y(double latitude) {
        return (float) (getHeight() / 2f - (latitude - map.target.latitude) / scale());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(238, 240, 229));
        paint.setColor(Color.GRAY);
        for (Places.Place p : Places.all()) {
            float px = x(p.longitude);
            float py = y(p.latitude);
            canvas.drawCircle(px, py, 4 * density, paint);
            canvas.drawText(p.name, px + 6 * density, py, paint);
        }
        paint.setColor(Color.RED);
        for (MarkerOptions m : map.markers) {
            if (m.position != null) {
                canvas.drawCircle(x(m.position.longitude), y(m.position.latitude), 7 * density, paint);
            }
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            paint.setColor(Color.BLUE);
            canvas.drawCircle(x(map.myLocationData.longitude), y(map.myLocationData.latitude), 6 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                performClick();
                tap(event.getX(), event.getY());
            }
        }
        return true;
    }

    private void tap(float tx, float ty) {
        BaiduMap.OnMapClickListener listener = map.onMapClickListener;
        if (listener == null) {
            return;
        }
        Places.Place nearest = null;
        double best = 24 * density;
        for (Places.Place p : Places.all()) {
            double d = Math.hypot(x(p.longitude) - tx, y(p.latitude) - ty);
            if (d <= best) {
                best = d;
                nearest = p;
            }
        }
        if (nearest != null) {
            listener.onMapPoiClick(new MapPoi(nearest.uid, nearest.name, new LatLng(nearest.latitude, nearest.longitude)));
        } else {
            listener.onMapClick(new LatLng(map.target.latitude - (ty - getHeight() / 2f) * scale(),
                    map.target.longitude + (tx - getWidth() / 2f) * scale()));
        }
    }
}
