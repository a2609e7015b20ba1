/*
 * A Context wrapper whose Resources replace the platform's overscroll edge and glow drawables with
 * the app's own drawables of the same names; every other lookup behaves as usual. The platform ids
 * are found by reflection on the internal drawable class when the Resources object is built.
 * getDrawable then compares each requested id against them.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import bbc.mobile.news.R;

import java.lang.reflect.Field;

public class ContextWrapperEdgeEffect extends ContextWrapper {
    
    /**
     * Built from this wrapper's base context assets, metrics and configuration.
     */
    private ResourcesEdgeEffect RES_EDGE_EFFECT;
    
    /**
     * The Resources object is built from the base context's assets, display metrics and
     * configuration, so everything except the two drawables resolves as it would in the base
     * context.
     */
    public ContextWrapperEdgeEffect(Context base) {
        super(base);
        
        if(RES_EDGE_EFFECT == null) {
            Resources res = base.getResources();
            RES_EDGE_EFFECT = new ResourcesEdgeEffect(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration());
        }
    }

    @Override
    public Resources getResources() {
        return RES_EDGE_EFFECT;
    }

    /**
     * As an inner class, getBaseContext here refers to the wrapper that created this instance.
     */
    private class ResourcesEdgeEffect extends Resources {
        
        /**
         * Each id stays 0 when the reflective lookup fails, and the non-zero check in getDrawable
         * then never substitutes for it.
         */
        private int overscroll_edge = getPlatformDrawableId("overscroll_edge");
        private int overscroll_glow = getPlatformDrawableId("overscroll_glow");
        
        public ResourcesEdgeEffect(AssetManager assets, DisplayMetrics metrics, Configuration config) {
            super(assets, metrics, config);
        }
        
        @Override
        public Drawable getDrawable(int id) throws NotFoundException {
            Drawable drawable = null;
            if(id == overscroll_edge && overscroll_edge != 0) {
                // The app drawables load through the base context's own Resources, so this call
                // does not come back into this override.
                drawable = getBaseContext().getResources().getDrawable(R.drawable.overscroll_edge);
            } else if (id == overscroll_glow && overscroll_glow != 0) {
                drawable = getBaseContext().getResources().getDrawable(R.drawable.overscroll_glow);
            }
            // An id that matched neither drawable falls through to the normal lookup.
            if(drawable == null) {
                drawable = super.getDrawable(id);
            }
            return drawable;
        }
        
        private int getPlatformDrawableId(String identifier) {
        
            int platformDrawableId = 0;
            
            try {
                // Reads the static int field named by identifier from the platform's internal
                // drawable class. Each kind of failure is logged and leaves the result at 0.
                Class<?> internalR = Class.forName("com.android.internal.R$drawable");
                Field overscrollEdge = internalR.getField(identifier);
                platformDrawableId = (Integer) overscrollEdge.get(null);
            } catch (ClassNotFoundException e) {
                Log.e("getPlatformDrawableId", "Cannot find internal resource class");
            } catch (NoSuchFieldException e) {
                Log.e("getPlatformDrawableId", "Internal resource id does not exist: " + identifier);
            } catch (IllegalArgumentException e) {
                Log.e("getPlatformDrawableId", "Cannot access internal resource id: " + identifier);
            } catch (IllegalAccessException e) {
                Log.e("getPlatformDrawableId", "Cannot access internal resource id: " + identifier);
            }
        
            return platformDrawableId;
        }
    }
}
