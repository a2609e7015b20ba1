/*
 * Lists audio and video articles in a dialog and lets the user play or stop each one. Clicks on a
 * row or its stop button go through mClickListener to play or stop. Audio goes to the AudioControl
 * given to show(AudioControl, AudioCallback), and video starts an activity. While shown, the
 * dialog is registered with the AudioCallback, and each playback event, play or stop rebuilds the
 * rows through setState. Cancel or dismiss unregisters it and drops both references, so it needs
 * the two-argument show again to control playback.
 */
package bbc.mobile.news.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.LinkGenerator;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.service.AudioCallback;
import bbc.mobile.news.service.AudioControl;
import bbc.mobile.news.service.AudioService;
import bbc.mobile.news.stats.Omniture3;
import bbc.mobile.news.stats.Stats;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.IntentFactory;
import bbc.mobile.news.view.AVDialogArticleView;

import java.util.ArrayList;

public class AVDialogNew extends BbcDialog implements AudioCallback.AudioListener, DialogInterface.OnDismissListener,
        DialogInterface.OnCancelListener
{
    private static final String TAG = AVDialogNew.class.getSimpleName();
    private ViewGroup mAVArticlesView;
    private ArrayList<Article> mArticles;
    private AudioControl mAudioControl;
    private AudioCallback mAudioCallback;

    /**
     * One listener serves every row and every stop button. The stop button sits two levels below
     * its row, so the row is reached through two getParent calls; any other clicked view is
     * treated as the row itself.
     */
    public View.OnClickListener mClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            AVDialogArticleView item;
            if (v.getId() == R.id.avDialogStopButton)
                item = (AVDialogArticleView) v.getParent().getParent();
            else
                item = (AVDialogArticleView) v;
            if (v.getId() == R.id.avDialogArticleView)
            {

                play(getContext(), item.getArticle());
            }
            else if (v.getId() == R.id.avDialogStopButton)
            {
                stop(item.getArticle());

            }
        }
    };

    /**
     * Builds one row per article right away; a null list leaves the container empty. Dismiss and
     * cancel are both routed here for cleanup.
     */
    public AVDialogNew(Context context, ArrayList<Article> articles)
    {
        super(context, R.layout.av_dialog_container);
        setTitle(R.string.watchlisten_dialog_title);
        setCanceledOnTouchOutside(true);
        setDismissOnLoseFocus(true);
        mAVArticlesView = (ViewGroup) findViewById(R.id.items);
        mArticles = articles;

        setOnDismissListener(this);
        setOnCancelListener(this);
        populateArticles();

    }

    /**
     * Inflates a row with no parent, leaving the caller to add it, and gives both the row and its
     * stop button mClickListener.
     */
    private View createItem(Context context, Article article)
    {
        AVDialogArticleView view = (AVDialogArticleView) View.inflate(context, R.layout.av_dialog_article_item, null);
        view.setArticle(article);
        view.setOnClickListener(mClickListener);
        view.findViewById(R.id.avDialogStopButton).setOnClickListener(mClickListener);
        return view;
    }

    /**
     * AV type 1 goes to audio and 2 to video. Any other value starts nothing, but the rows are
     * still refreshed.
     */
    private void play(Context context, Article article)
    {
        if (article.getAVType() == 1)
        {
            playAudio(context, article);
        }
        else if (article.getAVType() == 2)
        {
            playVideo(context, article);
        }
        setState(AudioService.AudioStateProvider.getInstance().getState());
    }

    /**
     * With no AudioControl, as before show or after cleanUp, only the stats event is logged and
     * the rows are rebuilt.
     */
    public void stop(Article article)
    {
        if (null != mAudioControl)
        {

            mAudioControl.stop();
        }
        GlobalSettings.get().getStats().logStopAudioFromAVDialogACTION(article);
        setState(AudioService.AudioStateProvider.getInstance().getState());
    }

    private Article getIsPlaying()
    {
        return AudioService.AudioStateProvider.getInstance().getPlayingArticle();
    }

    /**
     * Playback is skipped when no AudioControl is held, but both stats events are still logged.
     * The counter name fills both of the last two Omniture arguments.
     */
    private void playAudio(Context context, Article article)
    {

        String countername = LinkGenerator.getArticleCounterString(article, "media_asset");

        Stats s = GlobalSettings.get().getStats();
        Omniture3 o = s.getOmniture();
        if (null != mAudioControl)
        {
            mAudioControl.play(article);
        }

        s.logPlayAudioFromAVDialogACTION(article);
        if (o != null)
        {

            o.logAudioStarted(getContext(), article.getCategoryName(), article.getTitle(), countername, countername);
        }
    }

    /**
     * Video does not use AudioControl; it opens an activity built by IntentFactory from the
     * article, its URL and the counter name.
     */
    @SuppressLint("NewApi")
    private void playVideo(Context context, Article article)
    {

        String videoUrl = article.getVideoUrl();
        String countername = LinkGenerator.getArticleCounterString(article, "media_asset");
        BBCLog.i(TAG, "onPlayPauseClicked() called article=" + article.getTitle() + "  url:" + videoUrl);
        Intent in = IntentFactory.getVideoActivityIntent(context, article, videoUrl, countername);
        context.startActivity(in);
        // Take audio focus for the video playback
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null)
        {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Reports the article that AudioService lists as playing, which need not be one of mArticles.
     */
    @Override
    public Article getArticle()
    {
        return getIsPlaying();
    }

    /**
     * Rebuilds the rows with state 0 and shows a short toast only when the stop came from an
     * unknown error.
     */
    @Override
    public void onStop(Article article, boolean unknownEror)
    {
        setState(0);
        if (unknownEror)
            onError(getContext().getString(R.string.av_unknown_error));
    }

    public void onError(String text)
    {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();

    }

    /**
     * onPlay, onPause and onBufferingUpdate pass 1, 2 and 3 to setState, each rebuilding the whole
     * list.
     */
    @Override
    public void onPlay(Article article)
    {
        BBCLog.i(TAG, "onPlay()");
        setState(1);
    }

    @Override
    public void onPause(Article article)
    {
        setState(2);
    }

    @Override
    public void onBufferingUpdate(Article article, int percent)
    {
        BBCLog.i(TAG, "onBufferringUpdate()");
        setState(3);
    }

    /**
     * Clears the container first, so repeated calls replace the rows instead of appending
     * duplicates.
     */
    private void populateArticles()
    {
        mAVArticlesView.removeAllViews();

        if (mArticles != null)
        {
            for (int i = 0; i < mArticles.size(); i++)
            {
                mAVArticlesView.addView(createItem(getContext(), mArticles.get(i)));
            }
        }
    }

    private void setState(int audioState)
    {

        populateArticles();
    }

    /**
     * The callback is registered and the dialog shown only when both arguments are non-null.
     * Otherwise nothing appears, though the rows are still rebuilt.
     */
    public void show(AudioControl audioControl, AudioCallback audioCallback)
    {
        BBCLog.i(TAG, "show()");
        mAudioControl = audioControl;
        mAudioCallback = audioCallback;
        if (mAudioControl != null && mAudioCallback != null)
        {
            mAudioCallback.registerCallback(this);
            super.show();
            BBCLog.i(TAG, "show() registered callback");
        }
        setState(AudioService.AudioStateProvider.getInstance().getState());
    }

    /**
     * Blocks the inherited no-argument show, so every display goes through the overload that
     * supplies the control and callback.
     */
    @Override
    public void show()
    {
        throw new RuntimeException(
                "AVDialog can only be shown with: public void show(AudioControl audioControl, AudioCallback audioCallback.");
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

    /**
     * Nulling the callback after unregistering means a second call, such as dismiss after cancel,
     * does not unregister again.
     */
    public void cleanUp()
    {
        if (mAudioCallback != null)
            mAudioCallback.unregisterCallback(this);
        mAudioCallback = null;
        mAudioControl = null;
    }
}
