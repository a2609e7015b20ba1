package bbc.mobile.news.v3.fragments.managetopics.sources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Dragging a followed topic: each step moves the row, and the drop reports where the drag began and ended. */
@RunWith(RobolectricTestRunner.class)
public class TouchHelperCallbackTest {

    static class Holder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        int[] cleared;

        Holder(View view) {
            super(view);
        }

        @Override
        public void onItemClear(int oldPosition, int newPosition) {
            cleared = new int[]{oldPosition, newPosition};
        }
    }

    private final List<String> rows = new ArrayList<>(Arrays.asList("A", "B", "C"));
    private final RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    private RecyclerView laidOut() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 1000);
        return list;
    }

    @Test
    public void dragAcrossTwoRowsMovesTheRowAndReportsStartAndEndOnDrop() {
        RecyclerView list = laidOut();
        TouchHelperCallback callback = new TouchHelperCallback((from, to) -> {
            Collections.swap(rows, from, to);
            adapter.notifyItemMoved(from, to);
        });
        Holder dragged = (Holder) list.findViewHolderForAdapterPosition(0);
        Holder middle = (Holder) list.findViewHolderForAdapterPosition(1);
        Holder last = (Holder) list.findViewHolderForAdapterPosition(2);

        callback.onMove(list, dragged, middle);
        callback.onMove(list, dragged, last);
        callback.clearView(list, dragged);

        assertEquals(Arrays.asList("B", "C", "A"), rows);
        assertArrayEquals(new int[]{0, 2}, dragged.cleared);
    }

    @Test
    public void dropWithoutAMoveReportsNothing() {
        RecyclerView list = laidOut();
        TouchHelperCallback callback = new TouchHelperCallback((from, to) -> {
        });
        Holder held = (Holder) list.findViewHolderForAdapterPosition(1);

        callback.clearView(list, held);

        assertNull(held.cleared);
    }
}
