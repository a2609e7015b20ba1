/*
 * Describes one state of a state machine: next maps an action, the current item and a new position
 * to the following state, and may throw IllegalStateException when a transition is not allowed.
 * The default methods delegate to DefaultImpls, which returns ACTION_NONE, StatsAction.NONE and no
 * play on bind, so an implementation overrides only what differs. The action codes are declared
 * twice, on the interface and on Companion, with the same values.
 */
package bbc.mobile.news.videowall.ui.state;

import bbc.mobile.news.videowall.smp.playback.PlayButtonState;

import org.jetbrains.annotations.NotNull;

public interface UIState {
	/**
	 * actionOnStateChange returns one of these codes. No code uses 1, and the default returns
	 * ACTION_NONE.
	 */
	int ACTION_NONE = 0;
	int ACTION_PLAY = 2;
	int ACTION_SCROLL_NEXT_AND_PLAY = 3;
	int ACTION_STOP = 4;

	@NotNull
	default StatsAction getStatsAction() {
		return DefaultImpls.getStatsAction(this);
	}

	default int actionOnStateChange() {
		return DefaultImpls.actionOnStateChange(this);
	}

	default boolean playOnBind(int position) {
		return DefaultImpls.playOnBind(this, position);
	}

	@NotNull
	PlayButtonState getButtonState(int playerCount, int currentPosition);

	@NotNull
	UIState next(@NotNull UIAction action, int currentItem, int newPosition) throws IllegalStateException;

	final class Companion {
		public static final int ACTION_NONE = 0;
		public static final int ACTION_PLAY = 2;
		public static final int ACTION_SCROLL_NEXT_AND_PLAY = 3;
		public static final int ACTION_STOP = 4;

		static final Companion INSTANCE = new Companion();

		private Companion() {
		}
	}

	enum StatsAction {
		NONE("none"),
		PLAY_BUTTON("play-button"),
		PAUSE("pause"),
		END("end");

		/**
		 * Returns the lowercase hyphenated label, so PLAY_BUTTON prints as "play-button".
		 */
		@Override
		@NotNull
		public String toString() {
			return label;
		}

		@NotNull
		private final String label;

		StatsAction(String label) {
			this.label = label;
		}

	}

	final class DefaultImpls {
		public static int actionOnStateChange(@NotNull final UIState uiState) {
			return 0;
		}

		@NotNull
		public static StatsAction getStatsAction(@NotNull final UIState uiState) {
			return StatsAction.NONE;
		}

		public static boolean playOnBind(@NotNull UIState uiState, int position) {
			return false;
		}
	}

	@NotNull Companion COMPANION = UIState.Companion.INSTANCE;
}
