/*
 * Takes a stream of intents in and publishes a stream of UI states.
 */
package bbc.mobile.news.videowall.ui.state;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface UIViewModel {
	void processIntents(@NotNull Observable<UIIntent> intent);

	@NotNull
	Observable<UIState> states();
}
