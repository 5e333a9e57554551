/*
 * Glide bitmap transformation. transform crops first and then rounds the corners. Equality, the
 * hash and the disk-cache key all include the radius and the four except flags, so results with
 * different corners are cached apart. Set the flags before the transformation is given to a
 * request, because changing them later changes its identity.
 */
package cn.galtalor.aigirl_oversea.helper;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops the image and rounds its corners by a radius in px, except the corners passed as
 * true to setExceptCorner, which stay square.
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "cn.galtalor.aigirl_oversea.helper.CornerTransform";
    /**
     * Fixed bytes of the class name, written first into the disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    /**
     * context is not used; radius is in px.
     */
    public CornerTransform(Context context, int radius) {
        this.radius = radius;
    }

    /**
     * true keeps that corner square.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // roundedCorners takes the radii clockwise from the top left (top-left, top-right,
        // bottom-right, bottom-left), which is why the bottom pair comes in the opposite order to
        // the fields.
        return TransformationUtils.roundedCorners(pool, cropped,
                exceptLeftTop ? 0 : radius,
                exceptRightTop ? 0 : radius,
                exceptRightBottom ? 0 : radius,
                exceptLeftBottom ? 0 : radius);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius
                && exceptLeftTop == other.exceptLeftTop
                && exceptRightTop == other.exceptRightTop
                && exceptLeftBottom == other.exceptLeftBottom
                && exceptRightBottom == other.exceptRightBottom;
    }

    @Override
    public int hashCode() {
        // Example: radius 8 with only the top-left corner kept square gives ID hash * 31 + 128 +
        // 1.
        return ID.hashCode() * 31 + radius * 16 + corners();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four bytes of radius plus one byte of corner mask fill the 5-byte buffer, so transforms
        // that differ in either value write different keys.
        messageDigest.update(ByteBuffer.allocate(5).putInt(radius).put((byte) corners()).array());
    }

    private int corners() {
        // Bit mask of the square corners: top-left 1, top-right 2, bottom-left 4, bottom-right 8.
        // For example, both top corners square gives 3.
        return (exceptLeftTop ? 1 : 0) | (exceptRightTop ? 2 : 0) | (exceptLeftBottom ? 4 : 0) | (exceptRightBottom ? 8 : 0);
    }
}
