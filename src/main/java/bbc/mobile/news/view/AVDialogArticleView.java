/*
 * A compact dialog row for an AV article that shows an audio or video icon, the title in upper
 * case, and a stop button or buffering spinner that follow the shared audio player. setArticle
 * fills the row once and reads the AudioStateProvider singleton; there are no listener callbacks
 * here, so the row changes only when setArticle is called again. Stop and spinner visibility is
 * driven only for audio articles.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.service.AudioService;

import java.util.Locale;

public class AVDialogArticleView extends RelativeLayout  {
	
	private static final String TAG = AVDialogArticleView.class.getSimpleName();

	private Article mArticle;
	private ImageView mImageView;
	private TextView mDescriptionView;
	private View mStopButton;
	private ProgressBar mBufferringSpinner;
	
	public AVDialogArticleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AVDialogArticleView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void onFinishInflate() {
		mBufferringSpinner = (ProgressBar) findViewById(R.id.avDialogBufferringSpinner);
		mImageView = (ImageView) findViewById(R.id.avDialogIcon);
		mDescriptionView = (TextView) findViewById(R.id.avDialogDescription);
		mStopButton = findViewById(R.id.avDialogStopButton);
	}
	
	/**
	 * The article must not be null, and onFinishInflate must have run, because its type and title
	 * are read straight away.
	 */
	public void setArticle(Article article) {
		mArticle = article;
		setIconView(mImageView, mArticle.getAVType());
		// A fixed UK locale keeps the upper-casing the same whatever the device language.
		mDescriptionView.setText(mArticle.getTitle().toUpperCase(Locale.UK));
		setState(AudioService.AudioStateProvider.getInstance());
	}
	
	public Article getArticle() {
		return mArticle;
	}
	
	
	// type 1 is audio, anything else shows the video icon
	public void setIconView(ImageView imageView, int type) {
		Resources res = getContext().getResources();
		if (type == 1) {
			imageView.setBackgroundDrawable(res.getDrawable(R.drawable.playaudio_selector));
		} else {
			imageView.setBackgroundDrawable(res.getDrawable(R.drawable.playvideo_selector));
		}
	}
	
	// states: 0 stopped, 1 playing, 2 paused, 3 and 4 buffering
	private void setState(AudioService.AudioStateProvider state) {
		BBCLog.i(TAG, "setState(" + state.toString() + ")");
		Article playingArticle = state.getPlayingArticle();
		int playState = state.getState();
		
		// For non-audio articles only the stop button is hidden; the spinner keeps whatever
		// visibility it had.
		if (mArticle.isAudioArticle()) {
			// Another article playing means this row shows stopped; an unknown state value leaves
			// the row unchanged.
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
		} else {
			mStopButton.setVisibility(View.GONE);
		}
	}
	
	private void setBufferringState() {
		mBufferringSpinner.setVisibility(View.VISIBLE);
		mStopButton.setVisibility(View.GONE);
		BBCLog.i(TAG, "setBufferringState()");
	}

	private void setPlayingState() {
		mStopButton.setVisibility(View.VISIBLE);
		mBufferringSpinner.setVisibility(View.GONE);
		BBCLog.i(TAG, "setPlayingState()");
	}

	private void setPausedState() {
		mStopButton.setVisibility(View.VISIBLE);
		mBufferringSpinner.setVisibility(View.GONE);
		BBCLog.i(TAG, "setPausedState()");
	}


	private void setStoppedState() {
		mStopButton.setVisibility(View.GONE);
		mBufferringSpinner.setVisibility(View.GONE);
		BBCLog.i(TAG, "setStoppedState()");
	}

}
