/*
 * Hosts a removable TextureView that shows media and scales it to the content's aspect ratio.
 * reattachSurface and detachSurface add and remove the child only while the view has a window.
 * getSurfaceTexture re-adds the child on demand. When the child's texture becomes available or
 * changes size, the listener recomputes the fit matrix from the content size given to
 * setContentSize. On availability it also passes the texture to the MediaController if the
 * controller reports this view's item as current. setSurfaceTexture swaps an outside texture into
 * the child and releases the old one, and the content size survives instance-state saving through
 * SavedState.
 */
package bbc.mobile.news.v3.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.common.util.BBCLog;

public class DisplayView extends FrameLayout {
	private static final String TAG = DisplayView.class.getSimpleName();

	/**
	 * Content size in pixels; both zero means unknown, which makes updateLocalMatrix assume 16:9
	 * of the view width.
	 */
	private int mContentWidth;
	private int mContentHeight;
	private Matrix mLocalMatrix = new Matrix();
	private MediaController mMediaController;
	/**
	 * Null between detachSurface and reattachSurface.
	 */
	private TextureView mTextureView;
	private ItemMedia mItemMedia;

	public DisplayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DisplayView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DisplayView(Context context) {
		this(context, null, 0);
	}

	public void setMediaController(MediaController mediaController) {
		mMediaController = mediaController;
	}

	public void setItemMedia(ItemMedia itemMedia) {
		mItemMedia = itemMedia;
	}

	public void setContentSize(int width, int height) {
		// Recomputes only on a real change, and uses the view's own size as the surface size
		// rather than the last size the surface reported.
		if (mContentWidth != width || mContentHeight != height) {
			mContentWidth = width;
			mContentHeight = height;
			updateLocalMatrix(getWidth(), getHeight());
		}
	}

	@TargetApi(16)
	public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
		// A null texture is ignored. The old texture is read before the swap and released after
		// it, so the TextureView never holds a released one.
		if (surfaceTexture != null && Build.VERSION.SDK_INT >= 16) {
			SurfaceTexture st = mTextureView.getSurfaceTexture();
			mTextureView.setSurfaceTexture(surfaceTexture);
			if (st != null) {
				st.release();
			}
		}
	}

	public SurfaceTexture getSurfaceTexture() {
		if (mTextureView == null) {
			// Re-adds the child lazily; the result can still be null when the view has no window
			// or the new texture is not available yet.
			reattachSurface();
		}
		return mTextureView != null ? mTextureView.getSurfaceTexture() : null;
	}

	public boolean isTextureViewAttached() {
		return mTextureView != null;
	}

	private String getItemMediaId() {
		return mItemMedia != null ? mItemMedia.getId() : "";
	}

	public void detachSurface() {
		// Attaching and detaching both need a window token, so calls made while the view is
		// off-window do nothing.
		if (mTextureView != null && getWindowToken() != null) {
			BBCLog.d(TAG, "detachSurface (remove view) " + mTextureView.toString());
			removeView(mTextureView);
			mTextureView = null;
		}
	}

	public void reattachSurface() {
		if (mTextureView == null && getWindowToken() != null) {
			BBCLog.d(TAG, "reattachSurface (add view)");
			mTextureView = new TextureView(getContext());
			mTextureView.setSurfaceTextureListener(mListener);
			addView(mTextureView);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		BBCLog.d(TAG, "onAttach");
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		BBCLog.d(TAG, "onDetach");
	}

	/**
	 * Calculates matrix that corresponds to media content ratio according to surface ratio. Uses default
	 * (16:9) ratio when the content size is unknown.
	 *
	 * @param sw surface width
	 * @param sh surface height
	 */
	private void updateLocalMatrix(int sw, int sh) {
		float w = mContentWidth;
		float h = mContentHeight;
		if (w == 0 && h == 0) {
			// Zero means that content size is unknown, so will use default ratio.
			w = getWidth();
			h = (float) 9 / 16 * w;
		}
		// If only one dimension is zero, or the view width is zero under the default ratio, the
		// previous transform is kept.
		if (w > 0 && h > 0) {
			float sx, sy;
			// Fits the content inside the surface. For a 1000x1000 surface and 1920x1080 content,
			// 1000*1080 < 1000*1920, so sx=1000 and sy=562.5. The scale is (1, 0.5625) about the
			// centre, leaving bars above and below.
			if (sw * h < sh * w) {
				sx = sw;
				sy = sw * h / w;
			} else {
				sx = sh * w / h;
				sy = sh;
			}
			mLocalMatrix.reset();
			mLocalMatrix.setScale(sx / sw, sy / sh, (float) sw / 2, (float) sh / 2);
			// The matrix only reaches the current TextureView. A re-added view gets it when its
			// surface becomes available.
			if (mTextureView != null) {
				mTextureView.setTransform(mLocalMatrix);
			}
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.contentWidth = this.mContentWidth;
		ss.contentHeight = this.mContentHeight;
		return ss;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// Going through setContentSize means the matrix is recomputed only if the restored size
		// differs from the current one.
		setContentSize(ss.contentWidth, ss.contentHeight);
	}

	/**
	 * Callback interface which receives events that related to surface.
	 */
	private TextureView.SurfaceTextureListener mListener = new TextureView.SurfaceTextureListener() {
		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
			BBCLog.d(TAG, "onSurfaceTextureAvailable: " + Integer.toHexString(System.identityHashCode(surfaceTexture)) + " " + getItemMediaId());
			updateLocalMatrix(width, height);
			if (mMediaController != null && mMediaController.isCurrent(mItemMedia)) {
				mMediaController.setSurfaceTexture(surfaceTexture);
			}
		}

		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
			BBCLog.d(TAG, "onSurfaceTextureSizeChanged: " + Integer.toHexString(System.identityHashCode(surfaceTexture))
					+ " " + getItemMediaId() + " w=" + width + "x" + height);
			updateLocalMatrix(width, height);
		}

		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
			BBCLog.d(TAG, "onSurfaceTextureDestroyed: " + Integer.toHexString(System.identityHashCode(surfaceTexture)) + " " + getItemMediaId());
			// Returning false tells TextureView not to release the texture itself, so the texture
			// stays usable after the child is removed and whoever holds it must release it.
			return false;
		}

		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
		}
	};

	static class SavedState extends View.BaseSavedState {
		protected int contentWidth;
		protected int contentHeight;

		protected SavedState(Parcelable superState) {
			super(superState);
		}

		protected SavedState(Parcel in) {
			super(in);
			// Reads width then height, the same order in which writeToParcel writes them.
			this.contentWidth = in.readInt();
			this.contentHeight = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(this.contentWidth);
			out.writeInt(this.contentHeight);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}
