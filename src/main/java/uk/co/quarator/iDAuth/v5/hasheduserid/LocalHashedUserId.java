/*
 * Wraps a local hashed user id string with value equality: two instances are equal when their
 * strings are equal or both null, and a null value hashes to 0.
 */
package uk.co.quarator.iDAuth.v5.hasheduserid;

public final class LocalHashedUserId {

    public final String value;

    public LocalHashedUserId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (LocalHashedUserId.class != o.getClass()) return false;

        LocalHashedUserId other = (LocalHashedUserId) o;

        return value != null ? value.equals(other.value) : other.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
