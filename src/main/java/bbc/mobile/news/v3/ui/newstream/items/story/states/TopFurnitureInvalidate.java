package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.animation.Animator;

import java.util.List;

import bbc.mobile.news.v3.ui.newstream.items.story.TopFurnitureState;

/**
 * A child fragment that adds its own animators when the top furniture is shown or hidden.
 */
public interface TopFurnitureInvalidate {

    List<Animator> getTopFurnitureAnimators(boolean show, boolean animated,
            @TopFurnitureState.TopFurnitureVisibility int state);
}
