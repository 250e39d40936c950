/*
 * Resizes a bitmap by one factor applied to both sides, so the aspect ratio holds, with bilinear
 * filtering on.
 */
package app.transform;

import android.graphics.Bitmap;

import app.image.TransformException;

public final class Transformer {
    /**
     * Scales the bitmap by the given factor; a size that comes out at zero or below fails with
     * TransformException.
     */
    public static Bitmap transform(Bitmap bitmap, float scale) throws TransformException {
        try {
            // Each side is rounded on its own. For example, a factor of 0.5 on a 101×50 bitmap
            // gives Math.round(50.5)=51 by 25.
            return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        } catch (IllegalArgumentException e) {
            // The unchecked IllegalArgumentException from createScaledBitmap is rewrapped, so
            // callers handle one checked type.
            throw new TransformException(e);
        }
    }
}
