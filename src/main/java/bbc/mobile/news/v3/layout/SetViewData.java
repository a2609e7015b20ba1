/*
 * Implemented by views that take bound data and keep their layout resource id.
 */
package bbc.mobile.news.v3.layout;

public interface SetViewData {

    public void setViewData(Object data);

    public void setLayoutResId(int layoutResId);

    public int getLayoutResId();
	
}
