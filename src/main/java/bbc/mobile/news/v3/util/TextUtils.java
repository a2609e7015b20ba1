/*
 * Reaches by reflection into the Resources drawable cache for the context's current theme. For
 * each cached AnimatedVectorDrawable state, it starts a new drawable, starts the animators whose
 * target is named progressBar, and removes the entry. It relies on the private framework fields
 * mDrawableCache, mKey and mTargetNameMap; at the first one that cannot be found, it prints the
 * exception and stops.
 */
package bbc.mobile.news.v3.util;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.LongSparseArray;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class TextUtils {
    public static void testAnimateProgressBarAndRemoveSpinnerFromCachedDrawables (Context context) {
        Field field;
        Field keyField;
        try {
            field = Resources.class.getDeclaredField("mDrawableCache");
            keyField = Resources.Theme.class.getDeclaredField("mKey");

            field.setAccessible(true);
            keyField.setAccessible(true);

            ArrayMap<String, LongSparseArray<WeakReference<Drawable.ConstantState>>> _mDrawableCache = (ArrayMap<String, LongSparseArray<WeakReference<Drawable.ConstantState>>>)field.get(context.getResources());

            String themeKey = (String) keyField.get(context.getTheme());
            // The cache is keyed by theme key; with no entry for this theme there is nothing to
            // scan, so the method returns early.
            LongSparseArray<WeakReference<Drawable.ConstantState>> whichCache = _mDrawableCache.get(themeKey);
            if (whichCache == null) {
                return;
            }

            // check what is in the cache
            for(int i = 0; i < whichCache.size(); i++) {
                // Entries are weak references, so a cleared one is skipped.
                if(whichCache.valueAt(i).get() != null) {
                    if(whichCache.valueAt(i).get().newDrawable() instanceof AnimatedVectorDrawable) {
                        AnimatedVectorDrawable animatedDrawable = (AnimatedVectorDrawable) whichCache.valueAt(i).get().newDrawable();
                        animatedDrawable.start();
                        Field targetNameMapField = Class.forName("android.graphics.drawable.AnimatedVectorDrawable$AnimatedVectorDrawableState").getDeclaredField("mTargetNameMap");
                        targetNameMapField.setAccessible(true);
                        // The target-name map is read from the cached constant state, not from the
                        // drawable started above.
                        ArrayMap<Animator, String> targetNameMap = (ArrayMap<Animator, String>)targetNameMapField.get(whichCache.valueAt(i).get());

                        for(Animator anim : targetNameMap.keySet()) {
                            if(targetNameMap.get(anim).equals("progressBar")) {
                                anim.start();
                            }
                        }
                        // Removing shifts later entries down one index, so i is decremented to
                        // revisit the same position. For example, after removing index 2, the old
                        // index 3 becomes index 2.
                        whichCache.removeAt(i--);
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
