package bbc.mobile.news.util;

import android.text.TextUtils;

public class CopyrightHelper {

    private static final CopyrightHelper INSTANCE = new CopyrightHelper();
    
    private String mCopyrightText = "";
    
    public static final CopyrightHelper getInstance() {
        return INSTANCE;
    }
    
    /**
     * Null or empty text is ignored. The value starts empty and, once set, never returns to empty.
     */
    public synchronized void setCopyrightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mCopyrightText = text;
        }
            
    }
    public synchronized String getCopyrightText() {
        return mCopyrightText;
    }

}
