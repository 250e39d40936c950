/*
 * A single operation that takes a bitmap and a float and may fail with TransformException.
 */
package app.transform;

import android.graphics.Bitmap;

import app.image.TransformException;

public interface Transformation {
    Object transform(Bitmap bitmap, float f) throws TransformException;
}
