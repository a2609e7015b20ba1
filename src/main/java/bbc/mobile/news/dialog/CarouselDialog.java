/*
 * Shows one article's title with view and share buttons. Both buttons send clicks to a single
 * caller listener, which tells them apart by view id. The caller supplies the article and its list
 * position, and cancel or dismiss clears the article.
 */
package bbc.mobile.news.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import bbc.mobile.news.R;
import bbc.mobile.news.model.Article;

public class CarouselDialog extends BbcDialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnCancelListener
{
    public static final String TAG = CarouselDialog.class.getSimpleName();
    private Article mArticle;
    /**
     * Stays -1 until setArticle gets a non-null article. cleanUp does not reset it, so it keeps
     * the last position.
     */
    private int mArticlePosition = -1;

    public CarouselDialog(Context context, View.OnClickListener clickListener)
    {
        super(context, R.layout.carousel_dialog);

        setCanceledOnTouchOutside(true);
        setDismissOnLoseFocus(true);
        findViewById(R.id.view).setOnClickListener(clickListener);
        findViewById(R.id.share).setOnClickListener(clickListener);

        setOnDismissListener(this);
        setOnCancelListener(this);

    }

    /**
     * A null article is ignored, keeping the previous article, position and title.
     */
    public void setArticle(Article article, int articlePosition)
    {
        if (article != null)
        {
            mArticlePosition = articlePosition;
            mArticle = article;

            setTitle(mArticle.getTitle());
        }
    }

    public int getArticlePosition()
    {
        return mArticlePosition;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        cleanUp();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        cleanUp();
    }

    private void cleanUp()
    {
        mArticle = null;
    }
}
