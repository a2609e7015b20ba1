/*
 * Turns a JSON string into a UserCore by reading it into a Detail with Gson and copying fourteen
 * fields across in constructor order.
 */
package uk.co.quarator.iDAuth.v5.usercore;

import com.google.gson.Gson;

public class UserCoreParser {

    public UserCore parseUserCore(String json) {
        Gson gson = new Gson();
        // Gson yields null for null json, so detail is then null and the next line throws
        // NullPointerException.
        Detail detail = gson.fromJson(json, Detail.class);

        return new UserCore(detail.federatedUserIds, detail.displayName, detail.ageBracket, detail.postcodeArea, detail.pseudonym, detail.enablePersonalisation, detail.upliftNeeded, detail.mailVerified, detail.linkToParent, detail.hasPermissionToComment, detail.hasDisplayNamePermission, detail.expiryTime, detail.credential, detail.profileCount);
    }
}
