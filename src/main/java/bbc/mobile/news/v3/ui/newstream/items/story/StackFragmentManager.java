/*
 * Keeps a stack of fragment tags shown in one container, adding fragments on top with show and
 * removing them with the popBackStack methods. The covered fragment is not detached at once: show
 * puts a DelayedFragmentTransition naming it into the new fragment's arguments, and that fragment
 * later calls finishTransition to detach it. Pop transactions that throw IllegalStateException are
 * queued as SerializableFragmentTransaction objects, saved with the stack in onSaveInstanceState,
 * restored by the constructor and replayed by setInstanceSaved(false). The listener is called
 * after each committed change.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bbc.mobile.news.v3.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class StackFragmentManager {

    private final Stack<String> backStack;
    private final FragmentManager fragmentManager;
    private final ArrayList<SerializableFragmentTransaction> pendingTransactions;
    private final FragmentManager.OnBackStackChangedListener backStackListener;

    public StackFragmentManager(FragmentManager fragmentManager, FragmentManager.OnBackStackChangedListener backStackChangedListener,
            @Nullable Bundle savedInstanceState) {
        this.fragmentManager = fragmentManager;
        backStackListener = backStackChangedListener;

        backStack = restoreStack(savedInstanceState);
        pendingTransactions = deserializePendingTransaction(savedInstanceState);
    }

    /**
     * Looks up each recorded tag, applies the steps in order to one FragmentTransaction and
     * commits synchronously; an action other than the three constants adds nothing. If a step in
     * the try throws IllegalStateException, such as commitNow after state is saved, the whole
     * recorded transaction is queued for executePendingTransactions, and when commitNow throws,
     * the listener is skipped.
     */
    private void commitTransaction(SerializableFragmentTransaction transaction) {
        try {
            final FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();

            for (SerializableFragmentTransaction.Transaction item : transaction.getTransactions()) {
                Fragment fragment = this.fragmentManager.findFragmentByTag(item.getTag());

                if (item.getAction() == SerializableFragmentTransaction.ATTACH) {
                    fragmentTransaction.attach(fragment);
                } else if (item.getAction() == SerializableFragmentTransaction.DETACH) {
                    fragmentTransaction.detach(fragment);
                } else if (item.getAction() == SerializableFragmentTransaction.REMOVE) {
                    fragmentTransaction.remove(fragment);
                }
            }

            fragmentTransaction.commitNow();
            backStackListener.onBackStackChanged();
        } catch (IllegalStateException e) {
            this.pendingTransactions.add(transaction);
        }
    }

    /**
     * A null bundle gives an empty stack; otherwise the list saved under key_stack is copied in.
     */
    private Stack<String> restoreStack(@Nullable Bundle savedInstanceState) {
        Stack<String> backStack = new Stack<>();

        if (savedInstanceState != null) {
            backStack.addAll((List<String>) savedInstanceState.getSerializable("key_stack"));
        }

        return backStack;
    }

    private void detachFragment(String tag) {
        final Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment == null) {
            throw new IllegalStateException("Fragment not found in the FragmentManager, make sure you're using the right FragmentManager.");
        }
        // A fragment that is already detached is left alone, and while state is saved the detach
        // is dropped rather than queued.
        if (!fragment.isDetached() && !fragmentManager.isStateSaved()) {
            fragmentManager.beginTransaction().detach(fragment).commitNow();
            backStackListener.onBackStackChanged();
        }
    }

    public ArrayList<SerializableFragmentTransaction> deserializePendingTransaction(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return (ArrayList<SerializableFragmentTransaction>) savedInstanceState.getSerializable("pending_transactions");
        }

        return new ArrayList<>();
    }

    public void executePendingTransactions() {
        // Copies and clears the queue first because commitTransaction adds a failing transaction
        // back to pendingTransactions; iterating that list directly would change it mid-loop, and
        // this way each failure waits for the next call.
        final List<SerializableFragmentTransaction> toRun = new ArrayList<>(pendingTransactions);
        pendingTransactions.clear();
        final Iterator<SerializableFragmentTransaction> iterator = toRun.iterator();

        while (iterator.hasNext()) {
            final SerializableFragmentTransaction transaction = iterator.next();
            iterator.remove();
            commitTransaction(transaction);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("key_stack", backStack);
        outState.putSerializable("pending_transactions", pendingTransactions);
    }

    /**
     * Pops until the top tag equals tag, returning false once it is found, even if it was already
     * on top, and true when a single entry is left without a match. For stack [a, b, c] and tag a,
     * c and b are popped and false is returned.
     */
    public boolean popBackStack(@Nullable String tag) {
        while (true) {
            if (tag != null && tag.equals(backStack.peek())) {
                return false;
            } else if (!popBackStack()) {
                break;
            }
        }

        return true;
    }

    public void show(Fragment fragment, String tag) {
        // Let the new fragment detach the current top fragment once its transition has finished
        if (backStack.size() > 0) {
            final String lastTag = backStack.lastElement();
            DelayedFragmentTransition transition = new DelayedFragmentTransition(lastTag);
            Bundle bundle;

            if (fragment.getArguments() == null) {
                bundle = new Bundle();
            } else {
                bundle = fragment.getArguments();
            }

            bundle.putSerializable("delayed_fragment_transition", transition);
            fragment.setArguments(bundle);
        }

        backStack.push(tag);
        // This commit does not go through commitTransaction, so it is not queued if it throws.
        fragmentManager.beginTransaction().add(R.id.newstream_item_content, fragment, tag).commitNow();
        backStackListener.onBackStackChanged();
    }

    public boolean popBackStack() {
        // The bottom entry is never popped, so the stack keeps at least one fragment.
        if (backStack.size() > 1) {
            final String removedTag = backStack.pop();
            final String newTopTag = backStack.peek();
            final SerializableFragmentTransaction transaction = new SerializableFragmentTransaction();

            transaction.remove(removedTag);

            // The new top may have been detached by a DelayedFragmentTransition when it was
            // covered, so it is reattached in the same transaction that removes the old top.
            if (fragmentManager.findFragmentByTag(newTopTag).isDetached()) {
                transaction.attach(newTopTag);
            }

            commitTransaction(transaction);
            return true;
        }
        return false;
    }

    public static StackFragmentManager.DelayedFragmentTransition getDelayedFragmentTransition(Fragment fragment) {
        // Reads the transition stored by show; a fragment added to an empty stack has none, so
        // null comes back.
        return (StackFragmentManager.DelayedFragmentTransition) fragment.getArguments().getSerializable("delayed_fragment_transition");
    }

    public void setInstanceSaved(boolean instanceSaved) {
        // Only the change to not-saved triggers a replay of queued transactions.
        if (!instanceSaved) {
            executePendingTransactions();
        }
    }

    public static class DelayedFragmentTransition implements Serializable {
        private final String leavingTag;

        DelayedFragmentTransition(String leavingTag) {
            this.leavingTag = leavingTag;
        }

        public void finishTransition(StackFragmentManager fragmentManager) {
            fragmentManager.detachFragment(leavingTag);
        }
    }
}
