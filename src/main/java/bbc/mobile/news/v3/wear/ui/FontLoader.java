/*
 * Lazily loads three Roboto faces from the app's assets and caches each in a static field, so
 * every call after the first load of a face reuses the same Typeface object.
 */
package bbc.mobile.news.v3.wear.ui;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {
    private static Typeface fontRegular = null;
    private static final String FONT_REGULAR_PATH = "fonts/Roboto-Regular.ttf";

    private static Typeface fontMedium = null;
    private static final String FONT_MEDIUM_PATH = "fonts/Roboto-Medium.ttf";

    private static Typeface fontLight = null;
    private static final String FONT_LIGHT_PATH = "fonts/Roboto-Light.ttf";


    public enum FontTypeFace{
        REGULAR,
        MEDIUM,
        LIGHT
    }

    /**
     * The context is used only on the first load of each face. Any value other than MEDIUM or
     * LIGHT, including null, gets the regular face.
     */
    public static Typeface getTypeFace(Context context,FontTypeFace fontTypeFace){
        Typeface typeface;
        if(fontTypeFace == FontTypeFace.MEDIUM ){
            if(fontMedium == null){
                fontMedium = Typeface.createFromAsset(context.getAssets(), FONT_MEDIUM_PATH);
            }
            typeface = fontMedium;
        }else if(fontTypeFace == FontTypeFace.LIGHT){
            if(fontLight == null){
                fontLight = Typeface.createFromAsset(context.getAssets(), FONT_LIGHT_PATH);
            }
            typeface = fontLight;
        }else{
            if(fontRegular == null){
                fontRegular = Typeface.createFromAsset(context.getAssets(), FONT_REGULAR_PATH);
            }
            typeface = fontRegular;
        }
        return typeface;
    }

}
