/*
 * Shows a grayscale copy of a bitmap that callers paint into through the canvas from getCanvas.
 * The bitmap is made lazily at the view's measured size, and the canvas is an inner Canvas
 * subclass whose every override logs a fixed debug message and forwards to Canvas; the drawing
 * overrides, and the matrix, restore, bitmap and draw-filter setters, also call the enclosing
 * view's invalidate. That leads to onDraw, which copies the bitmap at the origin through a paint
 * whose color filter removes all saturation.
 */
package com.fenrevo.visualcelebration.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RenderNode;
import android.graphics.text.MeasuredText;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvaren.base.utils.log.YLog;

/**
 * Has only the two-argument constructor, the one layout inflation uses, so code creating it
 * directly must pass an AttributeSet, which may be null.
 */
public  class MyView extends View {
    /**
     * Used only for the on-screen copy; its filter is set once in the constructor and applies to
     * each onDraw.
     */
    private Paint paint = new Paint();
    /**
     * Null until the first getCanvas call; once made it is never replaced, so a later size change
     * keeps the old dimensions.
     */
    private Bitmap bitmap;
    /**
     * Made once in the constructor with no bitmap; getCanvas attaches the bitmap to it.
     */
    private Canvas bitmapCanvas;

    public MyView(Context context, AttributeSet attrs) {
        super(context,attrs);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 makes the matrix turn each color into a gray of the same luminance, so a
        // pure red pixel shows as a dark gray.
        matrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // MyCanvas is an inner class, so its invalidate calls reach this view.
        bitmapCanvas = new MyCanvas();
    }

    /**
     * Draws nothing until getCanvas has created the bitmap; the bitmap is drawn at its own size,
     * not scaled to the view.
     */
    @Override protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    /**
     * Must be called after measurement: before it the measured size is 0, and Bitmap.createBitmap
     * throws IllegalArgumentException for a zero width or height.
     */
    public Canvas getCanvas() {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(getMeasuredWidth(),
                    getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            // Goes through the MyCanvas override, so attaching the bitmap also schedules a redraw.
            bitmapCanvas.setBitmap(bitmap);
        }
        // The same canvas is returned each time, so its matrix, clip and save stack carry over
        // from one caller to the next.
        return bitmapCanvas;
    }

    /**
     * Non-static so that invalidate() inside it resolves to MyView.this.invalidate(); Canvas
     * itself has no such method.
     */
    class MyCanvas extends Canvas{

        /**
         * Builds a canvas with no backing bitmap; drawing needs setBitmap first, which getCanvas
         * does.
         */
        public MyCanvas() {
        }


        public MyCanvas(@NonNull Bitmap bitmap) {
            super(bitmap);
        }

        /**
         * A canvas backed by a bitmap reports false here.
         */
        @Override
        public boolean isHardwareAccelerated() {
            YLog.d("TEST1111");
            return super.isHardwareAccelerated();
        }

        /**
         * Canvas.setBitmap also resets layers, filters and the save stack and takes the bitmap's
         * density; null detaches the bitmap.
         */
        @Override
        public void setBitmap(@Nullable Bitmap bitmap) {
            YLog.d("TEST1111");
            super.setBitmap(bitmap);
            // invalidate schedules onDraw; several calls before the next frame still lead to one
            // onDraw.
            invalidate();
        }

        /**
         * enableZ and disableZ exist on Canvas only from API 29; both forward and then request a
         * redraw.
         */
        @Override
        public void enableZ() {
            YLog.d("TEST1111");
            super.enableZ();
            invalidate();
        }

        @Override
        public void disableZ() {
            YLog.d("TEST1111");
            super.disableZ();
            invalidate();
        }

        /**
         * Depends on the attached bitmap's alpha; the ARGB_8888 bitmap from getCanvas has an alpha
         * channel.
         */
        @Override
        public boolean isOpaque() {
            YLog.d("TEST1111");
            return super.isOpaque();
        }

        /**
         * After getCanvas, width and height equal the view's measured size at that first call.
         */
        @Override
        public int getWidth() {
            YLog.d("TEST1111");
            return super.getWidth();
        }

        @Override
        public int getHeight() {
            YLog.d("TEST1111");
            return super.getHeight();
        }

        /**
         * setBitmap copies the density from the bitmap; it affects how bitmaps of a different
         * density are scaled when drawn.
         */
        @Override
        public int getDensity() {
            YLog.d("TEST1111");
            return super.getDensity();
        }

        /**
         * Unlike the matrix setters here it does not request a redraw.
         */
        @Override
        public void setDensity(int density) {
            YLog.d("TEST1111");
            super.setDensity(density);
        }

        /**
         * Reports the largest bitmap size this canvas can draw.
         */
        @Override
        public int getMaximumBitmapWidth() {
            YLog.d("TEST1111");
            return super.getMaximumBitmapWidth();
        }

        @Override
        public int getMaximumBitmapHeight() {
            YLog.d("TEST1111");
            return super.getMaximumBitmapHeight();
        }

        /**
         * Returns the save count before this save; passing it to restoreToCount unwinds to that
         * point. Saving only logs, with no redraw.
         */
        @Override
        public int save() {
            YLog.d("TEST1111");
            return super.save();
        }

        /**
         * Each saveLayer allocates an offscreen layer that the matching restore composites back
         * using paint's alpha and mode; the saveFlags overloads are the older forms.
         */
        @Override
        public int saveLayer(@Nullable RectF bounds, @Nullable Paint paint, int saveFlags) {
            YLog.d("TEST1111");
            return super.saveLayer(bounds, paint, saveFlags);
        }

        @Override
        public int saveLayer(@Nullable RectF bounds, @Nullable Paint paint) {
            YLog.d("TEST1111");
            return super.saveLayer(bounds, paint);
        }

        @Override
        public int saveLayer(float left, float top, float right, float bottom, @Nullable Paint paint, int saveFlags) {
            YLog.d("TEST1111");
            return super.saveLayer(left, top, right, bottom, paint, saveFlags);
        }

        @Override
        public int saveLayer(float left, float top, float right, float bottom, @Nullable Paint paint) {
            YLog.d("TEST1111");
            return super.saveLayer(left, top, right, bottom, paint);
        }

        /**
         * alpha runs 0 to 255; 128 composites the layer at about half opacity on restore.
         */
        @Override
        public int saveLayerAlpha(@Nullable RectF bounds, int alpha, int saveFlags) {
            YLog.d("TEST1111");
            return super.saveLayerAlpha(bounds, alpha, saveFlags);
        }

        @Override
        public int saveLayerAlpha(@Nullable RectF bounds, int alpha) {
            YLog.d("TEST1111");
            return super.saveLayerAlpha(bounds, alpha);
        }

        @Override
        public int saveLayerAlpha(float left, float top, float right, float bottom, int alpha, int saveFlags) {
            YLog.d("TEST1111");
            return super.saveLayerAlpha(left, top, right, bottom, alpha, saveFlags);
        }

        @Override
        public int saveLayerAlpha(float left, float top, float right, float bottom, int alpha) {
            YLog.d("TEST1111");
            return super.saveLayerAlpha(left, top, right, bottom, alpha);
        }

        /**
         * Calling restore more times than save is an error; this override also schedules a redraw.
         */
        @Override
        public void restore() {
            YLog.d("TEST1111");
            super.restore();
            invalidate();
        }

        /**
         * Starts at 1 for a fresh canvas; each save or saveLayer adds one.
         */
        @Override
        public int getSaveCount() {
            YLog.d("TEST1111");
            return super.getSaveCount();
        }

        /**
         * Pops saves until the count equals saveCount: from count 4, restoreToCount(2) undoes two
         * saves. A value below 1 is an error.
         */
        @Override
        public void restoreToCount(int saveCount) {
            YLog.d("TEST1111");
            super.restoreToCount(saveCount);
            invalidate();
        }

        /**
         * Matrix calls change only later draws; pixels already in the bitmap stay put, though each
         * call here still requests a redraw.
         */
        @Override
        public void translate(float dx, float dy) {
            YLog.d("TEST1111");
            super.translate(dx, dy);
            invalidate();
        }

        /**
         * scale(2, 2) makes a later 10-pixel line cover 20 pixels.
         */
        @Override
        public void scale(float sx, float sy) {
            YLog.d("TEST1111");
            super.scale(sx, sy);
            invalidate();
        }

        /**
         * Degrees, clockwise, around the current origin.
         */
        @Override
        public void rotate(float degrees) {
            YLog.d("TEST1111");
            super.rotate(degrees);
            invalidate();
        }

        /**
         * Shears later drawing: sx shifts x by sx times y, and sy shifts y by sy times x.
         */
        @Override
        public void skew(float sx, float sy) {
            YLog.d("TEST1111");
            super.skew(sx, sy);
            invalidate();
        }

        /**
         * Pre-concatenates, so matrix applies to coordinates before the existing transform does.
         */
        @Override
        public void concat(Matrix matrix) {
            YLog.d("TEST1111");
            super.concat(matrix);
            invalidate();
        }

        /**
         * A null matrix resets the current one to identity.
         */
        @Override
        public void setMatrix(@Nullable Matrix matrix) {
            YLog.d("TEST1111");
            super.setMatrix(matrix);
            invalidate();
        }

        /**
         * Copies the current matrix into ctm; this read also calls invalidate here.
         */
        @Override
        public void getMatrix(Matrix ctm) {
            YLog.d("TEST1111");
            super.getMatrix(ctm);
            invalidate();
        }

        /**
         * Clip calls only log; they return false when the resulting clip is empty. Since API 28,
         * Region.Op values other than INTERSECT and DIFFERENCE throw for apps targeting 28 or
         * higher.
         */
        @Override
        public boolean clipRect(@NonNull RectF rect, @NonNull Region.Op op) {
            YLog.d("TEST1111");
            return super.clipRect(rect, op);
        }

        @Override
        public boolean clipRect(@NonNull Rect rect, @NonNull Region.Op op) {
            YLog.d("TEST1111");
            return super.clipRect(rect, op);
        }

        @Override
        public boolean clipRect(@NonNull RectF rect) {
            YLog.d("TEST1111");
            return super.clipRect(rect);
        }

        /**
         * clipOutRect removes the rectangle from the clip, like DIFFERENCE; it exists from API 26.
         */
        @Override
        public boolean clipOutRect(@NonNull RectF rect) {
            YLog.d("TEST1111");
            return super.clipOutRect(rect);
        }

        @Override
        public boolean clipRect(@NonNull Rect rect) {
            YLog.d("TEST1111");
            return super.clipRect(rect);
        }

        @Override
        public boolean clipOutRect(@NonNull Rect rect) {
            YLog.d("TEST1111");
            return super.clipOutRect(rect);
        }

        @Override
        public boolean clipRect(float left, float top, float right, float bottom, @NonNull Region.Op op) {
            YLog.d("TEST1111");
            return super.clipRect(left, top, right, bottom, op);
        }

        @Override
        public boolean clipRect(float left, float top, float right, float bottom) {
            YLog.d("TEST1111");
            return super.clipRect(left, top, right, bottom);
        }

        @Override
        public boolean clipOutRect(float left, float top, float right, float bottom) {
            YLog.d("TEST1111");
            return super.clipOutRect(left, top, right, bottom);
        }

        @Override
        public boolean clipRect(int left, int top, int right, int bottom) {
            YLog.d("TEST1111");
            return super.clipRect(left, top, right, bottom);
        }

        @Override
        public boolean clipOutRect(int left, int top, int right, int bottom) {
            YLog.d("TEST1111");
            return super.clipOutRect(left, top, right, bottom);
        }

        /**
         * Clips to the path's filled area, following its fill type.
         */
        @Override
        public boolean clipPath(@NonNull Path path, @NonNull Region.Op op) {
            YLog.d("TEST1111");
            return super.clipPath(path, op);
        }

        @Override
        public boolean clipPath(@NonNull Path path) {
            YLog.d("TEST1111");
            return super.clipPath(path);
        }

        @Override
        public boolean clipOutPath(@NonNull Path path) {
            YLog.d("TEST1111");
            return super.clipOutPath(path);
        }

        /**
         * Null when no filter has been set.
         */
        @Override
        public DrawFilter getDrawFilter() {
            YLog.d("TEST1111");
            return super.getDrawFilter();
        }

        /**
         * A DrawFilter changes the paints of later draws; null removes it.
         */
        @Override
        public void setDrawFilter(DrawFilter filter) {
            YLog.d("TEST1111");
            super.setDrawFilter(filter);
            invalidate();
        }

        /**
         * Returns true when the shape lies entirely outside the clip, so a caller can skip drawing
         * it; it draws nothing and does not call invalidate.
         */
        @Override
        public boolean quickReject(@NonNull RectF rect, @NonNull EdgeType type) {
            YLog.d("TEST1111");
            return super.quickReject(rect, type);
        }

        @Override
        public boolean quickReject(@NonNull Path path, @NonNull EdgeType type) {
            YLog.d("TEST1111");
            return super.quickReject(path, type);
        }

        @Override
        public boolean quickReject(float left, float top, float right, float bottom, @NonNull EdgeType type) {
            YLog.d("TEST1111");
            return super.quickReject(left, top, right, bottom, type);
        }

        /**
         * Fills bounds with the clip in local coordinates and returns false when the clip is
         * empty.
         */
        @Override
        public boolean getClipBounds(Rect bounds) {
            YLog.d("TEST1111");
            return super.getClipBounds(bounds);
        }

        /**
         * Plays the recorded Picture into the bitmap under the current matrix.
         */
        @Override
        public void drawPicture(Picture picture) {
            YLog.d("TEST1111");
            super.drawPicture(picture);
            invalidate();
        }

        /**
         * These overloads scale the picture to fill dst.
         */
        @Override
        public void drawPicture(Picture picture, @NonNull RectF dst) {
            YLog.d("TEST1111");
            super.drawPicture(picture, dst);
            invalidate();
        }

        @Override
        public void drawPicture(Picture picture, @NonNull Rect dst) {
            YLog.d("TEST1111");
            super.drawPicture(picture, dst);
            invalidate();
        }

        /**
         * Angles are degrees, 0 at three o'clock, sweeping clockwise; with useCenter true,
         * startAngle 0 and sweepAngle 90 fill the lower-right quarter of the oval as a wedge.
         */
        @Override
        public void drawArc(@NonNull RectF oval, float startAngle, float sweepAngle, boolean useCenter, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
            invalidate();
        }

        @Override
        public void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawArc(left, top, right, bottom, startAngle, sweepAngle, useCenter, paint);
            invalidate();
        }

        /**
         * Fills the whole clip with the color blended over what is there; a = 0 leaves the bitmap
         * unchanged.
         */
        @Override
        public void drawARGB(int a, int r, int g, int b) {
            YLog.d("TEST1111");
            super.drawARGB(a, r, g, b);
            invalidate();
        }

        /**
         * Draws at the given top-left point at the bitmap's own size, adjusted for density.
         */
        @Override
        public void drawBitmap(@NonNull Bitmap bitmap, float left, float top, @Nullable Paint paint) {
            YLog.d("TEST1111");
            super.drawBitmap(bitmap, left, top, paint);
            invalidate();
        }

        /**
         * A null src means the whole bitmap; it is scaled to fill dst.
         */
        @Override
        public void drawBitmap(@NonNull Bitmap bitmap, @Nullable Rect src, @NonNull RectF dst, @Nullable Paint paint) {
            YLog.d("TEST1111");
            super.drawBitmap(bitmap, src, dst, paint);
            invalidate();
        }

        @Override
        public void drawBitmap(@NonNull Bitmap bitmap, @Nullable Rect src, @NonNull Rect dst, @Nullable Paint paint) {
            YLog.d("TEST1111");
            super.drawBitmap(bitmap, src, dst, paint);
            invalidate();
        }

        /**
         * The int[] forms read width by height colors starting at offset, advancing stride per
         * row; a tightly packed 10-wide image uses stride 10.
         */
        @Override
        public void drawBitmap(@NonNull int[] colors, int offset, int stride, float x, float y, int width, int height, boolean hasAlpha, @Nullable Paint paint) {
            YLog.d("TEST1111");
            super.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
            invalidate();
        }

        @Override
        public void drawBitmap(@NonNull int[] colors, int offset, int stride, int x, int y, int width, int height, boolean hasAlpha, @Nullable Paint paint) {
            YLog.d("TEST1111");
            super.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
            invalidate();
        }

        /**
         * The matrix places the bitmap, combined with the canvas matrix.
         */
        @Override
        public void drawBitmap(@NonNull Bitmap bitmap, @NonNull Matrix matrix, @Nullable Paint paint) {
            YLog.d("TEST1111");
            super.drawBitmap(bitmap, matrix, paint);
            invalidate();
        }

        /**
         * verts holds x,y pairs for a (meshWidth+1) by (meshHeight+1) grid, so a 2 by 2 mesh needs
         * 18 floats after vertOffset.
         */
        @Override
        public void drawBitmapMesh(@NonNull Bitmap bitmap, int meshWidth, int meshHeight, @NonNull float[] verts, int vertOffset, @Nullable int[] colors, int colorOffset, @Nullable Paint paint) {
            YLog.d("TEST1111");
            super.drawBitmapMesh(bitmap, meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint);
            invalidate();
        }

        /**
         * A radius of 0 or less draws nothing, yet a redraw is still requested.
         */
        @Override
        public void drawCircle(float cx, float cy, float radius, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawCircle(cx, cy, radius, paint);
            invalidate();
        }

        /**
         * Fills the clip with the color using SRC_OVER.
         */
        @Override
        public void drawColor(int color) {
            YLog.d("TEST1111");
            super.drawColor(color);
            invalidate();
        }

        /**
         * The long forms take a packed color that may carry another color space; these and the
         * BlendMode forms exist from API 29.
         */
        @Override
        public void drawColor(long color) {
            YLog.d("TEST1111");
            super.drawColor(color);
            invalidate();
        }

        /**
         * With PorterDuff.Mode.CLEAR, any color leaves the clip fully transparent.
         */
        @Override
        public void drawColor(int color, @NonNull PorterDuff.Mode mode) {
            YLog.d("TEST1111");
            super.drawColor(color, mode);
            invalidate();
        }

        @Override
        public void drawColor(int color, @NonNull BlendMode mode) {
            YLog.d("TEST1111");
            super.drawColor(color, mode);
            invalidate();
        }

        @Override
        public void drawColor(long color, @NonNull BlendMode mode) {
            YLog.d("TEST1111");
            super.drawColor(color, mode);
            invalidate();
        }

        /**
         * Thickness and line ends come from the paint's stroke width and cap.
         */
        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawLine(startX, startY, stopX, stopY, paint);
            invalidate();
        }

        /**
         * pts holds x0,y0,x1,y1 per line and count counts floats, so count 8 from offset 0 draws
         * two lines.
         */
        @Override
        public void drawLines(@NonNull float[] pts, int offset, int count, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawLines(pts, offset, count, paint);
            invalidate();
        }

        /**
         * Uses the whole array: 12 floats draw three lines.
         */
        @Override
        public void drawLines(@NonNull float[] pts, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawLines(pts, paint);
            invalidate();
        }

        /**
         * The oval fills the rectangle's bounds.
         */
        @Override
        public void drawOval(@NonNull RectF oval, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawOval(oval, paint);
            invalidate();
        }

        @Override
        public void drawOval(float left, float top, float right, float bottom, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawOval(left, top, right, bottom, paint);
            invalidate();
        }

        /**
         * Fills the whole clip with the paint, including any shader.
         */
        @Override
        public void drawPaint(@NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawPaint(paint);
            invalidate();
        }

        /**
         * Fill or stroke follows the paint's style.
         */
        @Override
        public void drawPath(@NonNull Path path, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawPath(path, paint);
            invalidate();
        }

        /**
         * A point takes its size and shape from the paint's stroke width and cap.
         */
        @Override
        public void drawPoint(float x, float y, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawPoint(x, y, paint);
            invalidate();
        }

        /**
         * Two floats per point and count counts floats, so count 6 draws three points.
         */
        @Override
        public void drawPoints(@NonNull float[] pts, int offset, int count, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawPoints(pts, offset, count, paint);
            invalidate();
        }

        @Override
        public void drawPoints(@NonNull float[] pts, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawPoints(pts, paint);
            invalidate();
        }

        /**
         * pos holds one x,y pair per character, so three characters need six floats.
         */
        @Override
        public void drawPosText(@NonNull char[] text, int index, int count, @NonNull float[] pos, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawPosText(text, index, count, pos, paint);
            invalidate();
        }

        @Override
        public void drawPosText(@NonNull String text, @NonNull float[] pos, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawPosText(text, pos, paint);
            invalidate();
        }

        /**
         * Fill or stroke follows the paint's style.
         */
        @Override
        public void drawRect(@NonNull RectF rect, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawRect(rect, paint);
            invalidate();
        }

        @Override
        public void drawRect(@NonNull Rect r, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawRect(r, paint);
            invalidate();
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawRect(left, top, right, bottom, paint);
            invalidate();
        }

        /**
         * Like drawARGB with alpha 255, so the clip becomes entirely that color.
         */
        @Override
        public void drawRGB(int r, int g, int b) {
            YLog.d("TEST1111");
            super.drawRGB(r, g, b);
            invalidate();
        }

        /**
         * rx and ry are corner radii; 0 for both gives a plain rectangle.
         */
        @Override
        public void drawRoundRect(@NonNull RectF rect, float rx, float ry, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawRoundRect(rect, rx, ry, paint);
            invalidate();
        }

        @Override
        public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawRoundRect(left, top, right, bottom, rx, ry, paint);
            invalidate();
        }

        /**
         * Fills the ring between the outer and inner rounded rectangles.
         */
        @Override
        public void drawDoubleRoundRect(@NonNull RectF outer, float outerRx, float outerRy, @NonNull RectF inner, float innerRx, float innerRy, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawDoubleRoundRect(outer, outerRx, outerRy, inner, innerRx, innerRy, paint);
            invalidate();
        }

        /**
         * Each radii array holds 8 floats, an x,y radius pair per corner starting at top-left.
         */
        @Override
        public void drawDoubleRoundRect(@NonNull RectF outer, @NonNull float[] outerRadii, @NonNull RectF inner, @NonNull float[] innerRadii, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawDoubleRoundRect(outer, outerRadii, inner, innerRadii, paint);
            invalidate();
        }

        /**
         * Draws text[index] through text[index+count-1] with its baseline at y.
         */
        @Override
        public void drawText(@NonNull char[] text, int index, int count, float x, float y, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawText(text, index, count, x, y, paint);
            invalidate();
        }

        @Override
        public void drawText(@NonNull String text, float x, float y, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawText(text, x, y, paint);
            invalidate();
        }

        /**
         * start is inclusive and end exclusive: start 2, end 5 draws three characters.
         */
        @Override
        public void drawText(@NonNull String text, int start, int end, float x, float y, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawText(text, start, end, x, y, paint);
            invalidate();
        }

        @Override
        public void drawText(@NonNull CharSequence text, int start, int end, float x, float y, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawText(text, start, end, x, y, paint);
            invalidate();
        }

        /**
         * hOffset moves the text along the path; vOffset moves it off the path, positive below.
         */
        @Override
        public void drawTextOnPath(@NonNull char[] text, int index, int count, @NonNull Path path, float hOffset, float vOffset, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawTextOnPath(text, index, count, path, hOffset, vOffset, paint);
            invalidate();
        }

        @Override
        public void drawTextOnPath(@NonNull String text, @NonNull Path path, float hOffset, float vOffset, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawTextOnPath(text, path, hOffset, vOffset, paint);
            invalidate();
        }

        /**
         * The context range gives shaping its surrounding characters while only
         * index..index+count-1 is drawn; isRtl sets the run direction.
         */
        @Override
        public void drawTextRun(@NonNull char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint);
            invalidate();
        }

        @Override
        public void drawTextRun(@NonNull CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
            invalidate();
        }

        /**
         * The MeasuredText form exists from API 29.
         */
        @Override
        public void drawTextRun(@NonNull MeasuredText text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
            invalidate();
        }

        /**
         * verts holds x,y pairs and vertexCount counts floats, so it must be even; indices pick
         * vertices by number.
         */
        @Override
        public void drawVertices(@NonNull VertexMode mode, int vertexCount, @NonNull float[] verts, int vertOffset, @Nullable float[] texs, int texOffset, @Nullable int[] colors, int colorOffset, @NonNull short[] indices, int indexOffset, int indexCount, @NonNull Paint paint) {
            YLog.d("TEST1111");
            super.drawVertices(mode, vertexCount, verts, vertOffset, texs, texOffset, colors, colorOffset, indices, indexOffset, indexCount, paint);
            invalidate();
        }

        /**
         * RenderNode exists from API 29; like every draw override here, this forwards and then
         * invalidates.
         */
        @Override
        public void drawRenderNode(@NonNull RenderNode renderNode) {
            YLog.d("TEST1111");
            super.drawRenderNode(renderNode);
            invalidate();
        }
    }
}
