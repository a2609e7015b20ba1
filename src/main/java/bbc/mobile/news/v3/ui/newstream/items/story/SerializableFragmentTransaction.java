/*
 * Records an ordered list of fragment remove, attach and detach steps, keyed by fragment tag, in a
 * form that can be serialized and replayed later. Each builder call appends one Transaction and
 * returns the same object so calls chain, and the consumer reads the steps back through
 * getTransactions in the order they were added.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SerializableFragmentTransaction implements Serializable {

    /**
     * Source-only IntDef that lets lint check int arguments against the three action constants; it
     * has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({REMOVE, ATTACH, DETACH})
    public @interface FragmentAction {
    }

    public static final int REMOVE = 1;
    public static final int ATTACH = 2;
    public static final int DETACH = 3;

    private final List<Transaction> transactions = new ArrayList<>();

    public SerializableFragmentTransaction attach(String tag) {
        transactions.add(new Transaction(tag, ATTACH));
        return this;
    }

    public SerializableFragmentTransaction detach(String tag) {
        transactions.add(new Transaction(tag, DETACH));
        return this;
    }

    /**
     * Returns the backing list itself, so changes made by the caller show up in this object.
     */
    public List<Transaction> getTransactions() {
        return transactions;
    }

    public SerializableFragmentTransaction remove(String tag) {
        transactions.add(new Transaction(tag, REMOVE));
        return this;
    }

    public class Transaction implements Serializable {

        private final String tag;
        private final int action;

        public Transaction(String tag, int action) {
            this.tag = tag;
            this.action = action;
        }

        public int getAction() {
            return action;
        }

        public String getTag() {
            return tag;
        }
    }
}
