/*
 * Immutable holder of a user's profile details. The constructor copies each argument into a final
 * field, and each accessor returns that field unchanged under the field's own name, which
 * UserCoreHelpers.toDto calls. The federated id map is stored as passed, not copied, so later
 * changes the caller makes to it show through federatedUserIds().
 */
package uk.co.quarator.iDAuth.v5.usercore;

import java.util.Map;

/**
 * The signed-in user's details as the identity service describes them: name, age bracket,
 * postcode area, analytics pseudonym and permissions, and when they expire.
 */
public final class UserCore {
    /**
     * May be null when whoever builds the UserCore passes null, since nothing here checks it.
     */
    private final Map<String, String> federatedUserIds;
    private final String displayName;
    private final String ageBracket;
    private final String postcodeArea;
    private final String pseudonym;
    private final boolean enablePersonalisation;
    private final boolean upliftNeeded;
    private final boolean mailVerified;
    private final boolean linkToParent;
    private final boolean hasPermissionToComment;
    private final boolean hasDisplayNamePermission;
    private final long expiryTime;
    private final String credential;
    private final int profileCount;

    /**
     * Takes fourteen values by position, including six booleans in a row, so two swapped booleans
     * still compile. Every caller must keep this order.
     */
    public UserCore(Map<String, String> federatedUserIds, String displayName, String ageBracket, String postcodeArea, String pseudonym, boolean enablePersonalisation, boolean upliftNeeded, boolean mailVerified, boolean linkToParent, boolean hasPermissionToComment, boolean hasDisplayNamePermission, long expiryTime, String credential, int profileCount) {
        this.federatedUserIds = federatedUserIds;
        this.displayName = displayName;
        this.ageBracket = ageBracket;
        this.postcodeArea = postcodeArea;
        this.pseudonym = pseudonym;
        this.enablePersonalisation = enablePersonalisation;
        this.upliftNeeded = upliftNeeded;
        this.mailVerified = mailVerified;
        this.linkToParent = linkToParent;
        this.hasPermissionToComment = hasPermissionToComment;
        this.hasDisplayNamePermission = hasDisplayNamePermission;
        this.expiryTime = expiryTime;
        this.credential = credential;
        this.profileCount = profileCount;
    }

    public Map<String, String> federatedUserIds() {
        return federatedUserIds;
    }

    public String displayName() {
        return displayName;
    }

    public String ageBracket() {
        return ageBracket;
    }

    public String postcodeArea() {
        return postcodeArea;
    }

    public String pseudonym() {
        return pseudonym;
    }

    public boolean enablePersonalisation() {
        return enablePersonalisation;
    }

    public boolean upliftNeeded() {
        return upliftNeeded;
    }

    public boolean mailVerified() {
        return mailVerified;
    }

    public boolean linkToParent() {
        return linkToParent;
    }

    public boolean hasPermissionToComment() {
        return hasPermissionToComment;
    }

    public boolean hasDisplayNamePermission() {
        return hasDisplayNamePermission;
    }

    /**
     * Returned as stored; nothing here compares it with the current time.
     */
    public long expiryTime() {
        return expiryTime;
    }

    public String credential() {
        return credential;
    }

    public int profileCount() {
        return profileCount;
    }
}
