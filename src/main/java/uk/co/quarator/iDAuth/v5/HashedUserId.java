/*
 * Holds a comscore id and a local id as an immutable pair with value equality; either field may be
 * null, and equals and hashCode handle that through Objects.
 */
package uk.co.quarator.iDAuth.v5;

import java.util.Objects;

public class HashedUserId {

    public final String comscoreId;
    public final String localId;

    public HashedUserId(String comscoreId, String localId) {
        this.comscoreId = comscoreId;
        this.localId = localId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requiring the exact class means an instance of a subclass never equals a HashedUserId.
        if (HashedUserId.class != o.getClass()) return false;

        HashedUserId other = (HashedUserId) o;
        return Objects.equals(comscoreId, other.comscoreId) && Objects.equals(localId, other.localId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(comscoreId, localId);
    }
}
