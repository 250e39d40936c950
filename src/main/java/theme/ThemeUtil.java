/*
 * Reads one color from the context's theme, falling back to a color resource when the theme lacks
 * the attribute.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

public final class ThemeUtil {

    // 当前主题中 attr 的颜色；主题未定义时用颜色资源 defColorRes
    public static int getAttrColor(Context context, int attr, int defColorRes) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        int color = a.getColor(0, ContextCompat.getColor(context, defColorRes));
        // The array goes back to its pool only after the color is read.
        a.recycle();
        return color;
    }
}
