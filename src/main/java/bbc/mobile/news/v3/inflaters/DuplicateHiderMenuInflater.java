package bbc.mobile.news.v3.inflaters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * The activity's menu inflater, which an activity and its fragments share: when one menu
 * resource is inflated into a menu that already shows an item with the same id (an activity and
 * a fragment both offering it), the later copy is hidden, so each action shows once.
 */
public class DuplicateHiderMenuInflater extends MenuInflater {

    private final MenuInflater mInflater;

    public DuplicateHiderMenuInflater(Context context, MenuInflater inflater) {
        super(context);
        mInflater = inflater;
    }

    @Override
    public void inflate(int menuRes, Menu menu) {
        mInflater.inflate(menuRes, menu);
        SparseBooleanArray shown = new SparseBooleanArray();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible() || item.getItemId() == Menu.NONE) {
                continue;
            }
            if (shown.get(item.getItemId())) {
                item.setVisible(false);
            } else {
                shown.put(item.getItemId(), true);
            }
        }
    }
}
