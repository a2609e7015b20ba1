/*
 * Ad callback that, when a request fails, drops the failed layoutable from a LayoutResult, moves
 * every layoutable starting below it up by its height and shrinks the total height to match.
 * Success only asks the adapter to redraw.
 */
package bbc.mobile.news.v3.layout;

import java.util.ArrayList;

abstract class LayoutResultAdCallback implements AdCallback {

    final LayoutResult layoutResult;

    LayoutResultAdCallback(LayoutResult layoutResult) {
        this.layoutResult = layoutResult;
    }

    @Override
    public void onAdRequestFailed(Layoutable failedAdLayoutable) {
        ArrayList<Layoutable> tmp = new ArrayList<>(layoutResult.mLayoutables);
        tmp.remove(failedAdLayoutable);

        int top = failedAdLayoutable.getViewRect().top;
        int height = failedAdLayoutable.getViewRect().height();
        for (Layoutable l : tmp) {
            if (l.getViewRect().top <= top) continue;
            l.getViewRect().offset(0, -height);
        }

        layoutResult.mHeight -= height;
        layoutResult.mLayoutables = tmp;

        layoutResult.mAdapter.notifyDataSetChanged();
    }

    public void onAdRequestSucceeded() {
        layoutResult.mAdapter.notifyDataSetChanged();
    }
}
