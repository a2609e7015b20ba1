package bbc.mobile.news.v3.model.app;

import java.io.Serializable;

/**
 * A followed topic: its display name and its content id. Two models are the same topic when their
 * ids are equal, whatever their names.
 */
public class FollowModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mName;
    private final String mId;

    public FollowModel(String name, String id) {
        mName = name;
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public String getId() {
        return mId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FollowModel)) return false;
        String otherId = ((FollowModel) o).mId;
        return mId == null ? otherId == null : mId.equals(otherId);
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }

    @Override
    public String toString() {
        return "FollowModel{name='" + mName + "', id='" + mId + "'}";
    }
}
