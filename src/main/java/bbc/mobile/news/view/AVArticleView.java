package bbc.mobile.news.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import bbc.mobile.news.BaseActivity;
import bbc.mobile.news.R;
import bbc.mobile.news.dialog.SystemDialog;
import bbc.mobile.news.feed.ImageHandler;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.LinkGenerator;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.WSUrlToResource;
import bbc.mobile.news.service.AudioCallback;
import bbc.mobile.news.service.AudioControl;
import bbc.mobile.news.service.AudioService;
import bbc.mobile.news.util.CopyrightHelper;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.IntentFactory;
import bbc.mobile.news.util.NetworkUtil;

import java.net.URL;

/**
 * Fields are looked up in onFinishInflate, so setArticle and the click handlers depend on
 * inflation having finished first.
 */
public class AVArticleView extends ScrollView implements AudioCallback.AudioListener {

	private static final String TAG = AVArticleView.class.getSimpleName();

	private TextView mTitleView;
	private TextView mDateText;
	private NewsImageView mImageView;
	private View mPlayButton;
	private View mStopButton;
	private View mRewindButton;
	private View mPauseButton;
	private TextView mNowPlayingView;
	private TextView mSummaryText;
	private Article mArticle;
	/**
	 * Stays null until setAudioControl is called; while null, audio play and stop clicks do
	 * nothing beyond logging stats.
	 */
	private AudioControl mAudioControl;
	private View mBufferingView;
	private ProgressBar mBufferingSpinner;
	private TextView mBufferingTextView;
	private TextView mCopyrightText;
	private ImageHandler mImageHandler;
	/**
	 * Built in setArticle and passed to the video activity intent, so video playback carries the
	 * counter of the last article set.
	 */
	private String mVideoStatsCounterName;

	public AVArticleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AVArticleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void onFinishInflate() {
		mTitleView = (TextView) findViewById(R.id.avArticleTitleView);
		mDateText = (TextView) findViewById(R.id.avArticleDateText);
		mImageView = (NewsImageView) findViewById(R.id.avArticleImageView);
		mPlayButton = findViewById(R.id.avArticlePlayButton);
		mRewindButton = findViewById(R.id.avArticleRewindButton);
		mPauseButton = findViewById(R.id.avArticlePauseButton);
		mStopButton = findViewById(R.id.avArticleStopButton);
		mNowPlayingView = (TextView) findViewById(R.id.avArticleNowPlayingText);
		mSummaryText = (TextView) findViewById(R.id.avArticleSummaryText);
		mBufferingView = findViewById(R.id.avBufferringView);
		mBufferingSpinner = (ProgressBar) findViewById(R.id.avBufferingSpinner);
		mBufferingTextView = (TextView) findViewById(R.id.avBufferringText);
		mCopyrightText = (TextView) findViewById(R.id.avCopyrightText);

		// All four buttons share one listener; it acts only on play and stop, so rewind and pause
		// clicks just play the click sound.
		mPlayButton.setOnClickListener(mClickListener);

		mRewindButton.setOnClickListener(mClickListener);
		mPauseButton.setOnClickListener(mClickListener);

		mStopButton.setOnClickListener(mClickListener);

		mCopyrightText.setText(CopyrightHelper.getInstance().getCopyrightText());
	}

	public void setImageHandler(ImageHandler handler) {
		this.mImageHandler = handler;
	}

	/**
	 * A null article is only logged and leaves the previous article and views unchanged.
	 */
	public void setArticle(Article article) {
		if (article != null) {
			mArticle = article;
			mTitleView.setText(mArticle.getTitle());
			if (mDateText != null)
				mDateText.setText(mArticle.getDate(getContext(), false));

			// mImageHandler must be set before this call; otherwise setImage logs an error and the
			// thumbnail is not loaded.
			setImage(mArticle.getThumbnailAsUrl(), mImageHandler);
			mSummaryText.setText(mArticle.getSummary());
			mVideoStatsCounterName = LinkGenerator.getArticleCounterString(mArticle, "media_asset");

			initAvType(mArticle.getAVType());
			// Called last so the article is already stored when setState compares it with the
			// playing article.
			setState(AudioService.AudioStateProvider.getInstance());
		} else {
			BBCLog.e(TAG, "setArticle with null article");
		}
	}

	// type 2 is video, type 1 is audio
	private void initAvType(int type) {
		if (type == 2) {
			mPlayButton.setVisibility(View.VISIBLE);
			mStopButton.setVisibility(View.INVISIBLE);
		} else if (type == 1) {
			mPlayButton.setVisibility(View.VISIBLE);
			mStopButton.setVisibility(View.VISIBLE);
		} else {
			mPlayButton.setVisibility(View.INVISIBLE);
			mStopButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Hiding uses INVISIBLE rather than GONE, so the buffering area keeps its space in the layout.
	 */
	private void setBufferingView(boolean visible, String text, boolean showSpinner) {

		if (visible) {
			if (text != null)
				mBufferingTextView.setText(text);
			else
				mBufferingTextView.setText("");
			if (showSpinner)
				mBufferingSpinner.setVisibility(View.VISIBLE);
			else {
				mBufferingSpinner.setVisibility(View.GONE);
			}
			mBufferingView.setVisibility(View.VISIBLE);
		} else
			mBufferingView.setVisibility(View.INVISIBLE);
	}

	private void setNowPlaying(boolean visible, String text) {
		if (mNowPlayingView != null) {
			if (visible) {
				if (text != null)
					mNowPlayingView.setText(text);
				else
					mNowPlayingView.setText(text);
				mNowPlayingView.setVisibility(View.VISIBLE);
			} else {
				mNowPlayingView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * If the URL maps to a bundled drawable, that drawable becomes the background and bitmap
	 * drawing is turned off; otherwise the image is loaded only when the view has no URL, shows
	 * its placeholder, or holds a different URL, so setting the same article again does not reload
	 * it.
	 */
	private void setImage(URL thumbnailUrl, ImageHandler handler) {
		if (thumbnailUrl != null && handler != null) {
			Resources res = getContext().getResources();
			String strThumbnailUrl = thumbnailUrl.toString();
			if (WSUrlToResource.hasUrl(strThumbnailUrl)) {
				mImageView.setBackgroundDrawable(res.getDrawable(WSUrlToResource.getUrl(strThumbnailUrl)
						.intValue()));
				mImageView.setImageBitmap(null);
				mImageView.setDrawEnabled(false);
			} else {
				if (mImageView.getUrl() == null || mImageView.isShowingPlaceholder()) {
					mImageView.setImageURLxx(thumbnailUrl, handler);
				} else if (mImageView.getUrl() != null) {
					if (!mImageView.getUrl().toString().equals(thumbnailUrl.toString())) {
						mImageView.setImageURLxx(thumbnailUrl, handler);
					}
				}
			}
		} else {
			BBCLog.e(TAG, "setImage called with null url or imageHandler");
		}
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int id = v.getId();
			v.playSoundEffect(SoundEffectConstants.CLICK);
			if (id == R.id.avArticlePlayButton) {
				onPlayClicked();
			} else if (id == R.id.avArticleStopButton) {
				onStopClicked();
			}
		}
	};

	private void onPlayClicked() {
		String name = LinkGenerator.fixCharacters(mArticle.getTitle());
		GlobalSettings.get().getStats().logPlayAVFromWatchAndListenACTION(mArticle);

		// Audio needs a network connection; without one a dialog is shown and nothing plays.
		if (mArticle.getAVType() == 1 && mArticle != null) {
			BaseActivity activity = (BaseActivity) getContext();
			if (!NetworkUtil.isConnected(activity)) {
				SystemDialog.showNoConnection(activity);
				return;
			} else if (mAudioControl != null) {
				GlobalSettings.get().getStats()
						.logArticlePAGEVIEW(mArticle, "story", activity);
				mAudioControl.play(mArticle);
			}
		} else if (mArticle.getAVType() == 2 && mArticle != null) {
			// Any playing audio is stopped first so it does not keep playing under the video
			// activity.
			if (AudioService.AudioStateProvider.getInstance().isPlaying()) {
				if (mAudioControl != null) {
					mAudioControl.stop();
				}
			}

			String videoURLxx = mArticle.getVideoUrl();
			BBCLog.i(TAG, "onPlayPauseClicked() called article=" + mArticle.getTitle() + "  url:" + videoURLxx);
			Intent intent = IntentFactory.getVideoActivityIntent(getContext(), mArticle,
					videoURLxx, mVideoStatsCounterName);
			// The counter extra holds the title after LinkGenerator.fixCharacters, computed at the
			// top of this method.
			intent.putExtra("omniCounterName", name);
			getContext().startActivity(intent);
		}
	}

	@SuppressLint("NewApi")
	private void onStopClicked() {
		GlobalSettings.get().getStats().logStopAVFromWatchAndListenACTION(mArticle);

		// Only audio articles are stopped here; for video the stop button is made invisible by
		// initAvType.
		if (mArticle.getAVType() == 1 && mArticle != null && mAudioControl != null)
			mAudioControl.stop();
	}

	// states: 0 stopped, 1 playing, 2 paused, 3 and 4 buffering
	private void setState(AudioService.AudioStateProvider state) {
		Article playingArticle = state.getPlayingArticle();
		int playState = state.getState();

		// Any article other than the one playing shows as stopped. For this article, a state value
		// outside 0 to 4 matches no case and leaves the views as they were.
		if (mArticle.equals(playingArticle)) {
			switch (playState) {
			case 1: {
				setPlayingState();
				break;
			}
			case 2: {
				setPausedState();
				break;
			}
			case 0: {
				setStoppedState();
				break;
			}
			case 3:
			case 4: {
				setBufferringState();
				break;
			}
			}
		} else {
			setStoppedState();
		}
	}

	private void setBufferringState() {
		setBufferingView(true, getContext().getString(R.string.av_buffering_audio), true);
		setNowPlaying(false, null);
	}

	private void setPlayingState() {
		setBufferingView(false, null, false);
		setNowPlaying(true, getContext().getString(R.string.av_now_playing_audio));
	}

	private void setPausedState() {
		setBufferingView(false, null, false);
		setNowPlaying(true, getContext().getString(R.string.av_paused_audio));
	}

	private void setStoppedState() {
		setBufferingView(false, null, false);
		setNowPlaying(false, null);
	}

	public void setAudioControl(AudioControl audioControl) {
		this.mAudioControl = audioControl;
	}

	@Override
	public Article getArticle() {
		return mArticle;
	}

	@Override
	public void onStop(Article article, boolean error) {
		// The view is refreshed before the error toast, so an error still leaves the stopped state
		// showing.
		setState(AudioService.AudioStateProvider.getInstance());
		if (error) {
			onError(getContext().getString(R.string.av_unknown_error));
		}
	}

	@Override
	public void onPlay(Article article) {
		setState(AudioService.AudioStateProvider.getInstance());
	}

	@Override
	public void onPause(Article article) {
		setState(AudioService.AudioStateProvider.getInstance());
	}

	public void onError(String error) {
		Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBufferingUpdate(Article article, int percent) {
		// setState first sets the plain buffering text, then a positive percent replaces it; for
		// example 40 gives the buffering string followed by " 40%", while 0 keeps the plain text.
		setState(AudioService.AudioStateProvider.getInstance());
		if (percent > 0) {
			mBufferingTextView.setText(getContext().getString(R.string.av_buffering_audio) + " " + percent + "%");
		}
	}
}
