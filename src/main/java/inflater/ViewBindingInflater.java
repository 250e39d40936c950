/*
 * Finds the ViewBinding class for a page class and calls its static inflate with attach false, so
 * the parent only gives layout params and the root is never added to it.
 */
package inflater;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

// 由页面类的 ViewBinding 类型参数（或直接给出的 ViewBinding 类）调用其静态 inflate(LayoutInflater, ViewGroup, boolean)
public final class ViewBindingInflater {

    public static ViewBinding inflate(Class<?> cls, LayoutInflater inflater, ViewGroup parent) {
        Class<?> type = cls;
        // Climbs the superclasses until a ViewBinding type argument turns up: for a page extending
        // BaseFragment<FragmentXBinding>, the first step finds FragmentXBinding. A class that is
        // itself a binding skips the loop, and if one superclass has several such arguments the
        // last one wins.
        for (Class<?> c = cls; !ViewBinding.class.isAssignableFrom(type); c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType)
                for (Type arg : ((ParameterizedType) superType).getActualTypeArguments())
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) type = (Class<?>) arg;
        }
        try {
            return (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            // A class without that inflate method ends here in a RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
