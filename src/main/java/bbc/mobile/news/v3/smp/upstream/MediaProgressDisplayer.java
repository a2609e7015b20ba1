/*
 * Turns one MediaProgress update into display output. NO_OP drops every update and is the
 * presenter's displayer until a mapped media type arrives.
 */
package bbc.mobile.news.v3.smp.upstream;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public interface MediaProgressDisplayer {
    void display(MediaProgress progress);

    MediaProgressDisplayer NO_OP = new MediaProgressDisplayer() {
        @Override
        public void display(MediaProgress progress) {
            // do nothing
        }
    };
}
