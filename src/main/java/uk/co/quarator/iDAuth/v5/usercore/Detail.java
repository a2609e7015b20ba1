/*
 * Mutable, package-private shape that Gson fills field by field from user-core JSON, with field
 * names matching the JSON keys. Absent booleans and numbers stay false or 0.
 */
package uk.co.quarator.iDAuth.v5.usercore;

import java.util.Map;

/**
 * The user-core JSON payload as Gson reads it.
 */
class Detail {
    Map<String, String> federatedUserIds;
    String displayName;
    String ageBracket;
    String postcodeArea;
    String pseudonym;
    boolean enablePersonalisation;
    boolean upliftNeeded;
    boolean mailVerified;
    boolean linkToParent;
    boolean hasPermissionToComment;
    boolean hasDisplayNamePermission;
    long expiryTime;
    String credential;
    int profileCount;
}
