/*
 * Gives read access to the current UIState of its implementer.
 */
package bbc.mobile.news.videowall.ui.state;

import org.jetbrains.annotations.NotNull;

public interface UIStateHolder {

	@NotNull
	UIState getState();

}
