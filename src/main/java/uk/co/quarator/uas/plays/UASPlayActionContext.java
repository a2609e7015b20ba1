/*
 * Models a play's action context, a colon-separated urn whose last part joins a version id and a
 * play offset with "#". One constructor takes the parts and the other parses the string form, and
 * getStringValue rebuilds that string from the parts.
 */
package uk.co.quarator.uas.plays;

public class UASPlayActionContext {
    /**
     * Index positions into the colon-split urn. Only RESOURCE_DOMAIN and VPID_AND_PLAY_OFFSET are
     * read. VPID and PLAY_OFFSET index the second split on "#".
     */
    private static int URN = 0;
    private static int BBC = 1;
    private static int RESOURCE_DOMAIN = 2;
    private static int VERSION_OFFSET = 3;
    private static int VPID_AND_PLAY_OFFSET = 4;
    private static int VPID = 0;
    private static int PLAY_OFFSET = 1;

    private String mResourceDomain;
    private String mVPID;
    private UASPlayOffset mPlayOffset;

    public UASPlayActionContext(String pResourceDomain, String pVPID, UASPlayOffset pPlayOffset) {
        mResourceDomain = pResourceDomain;
        mVPID = pVPID;
        mPlayOffset = pPlayOffset;
    }

    public UASPlayActionContext(String pActionContextString) {
        // Worked example: "urn:x:dom:version_offset:v1#30" splits into five parts, so the domain
        // is "dom", and "v1#30" splits into "v1" and offset 30.
        String[] components = pActionContextString.split(":");

        //Invalid Action Context String
        if (components.length < 5) {
            // With fewer than five parts, every field stays null. getStringValue would then print
            // "null" for the domain and the version id.
            return;
        }

        mResourceDomain = components[RESOURCE_DOMAIN];

        String[] vpidOffsetComponents = components[VPID_AND_PLAY_OFFSET].split("#");

         // Without a "#" in the last part, the domain is set but the version id and the offset
         // stay null.
         if (vpidOffsetComponents.length >= 2) {
             mVPID = vpidOffsetComponents[VPID];
             mPlayOffset = new UASPlayOffset(vpidOffsetComponents[PLAY_OFFSET]);
         }
    }

    public String getStringValue() {
        // The prefix and the "version_offset" segment are fixed text, so the parsed first, second
        // and fourth parts are not kept. The "#offset" suffix is added only when an offset is
        // present.
        return "urn:bbc:" + mResourceDomain + ":version_offset:" + mVPID
                + (mPlayOffset == null ? "" : "#" + mPlayOffset.getStringPlayOffsetValue());
    }

    public UASPlayOffset getPlayOffset() {
        return mPlayOffset;
    }

    public String getResourceDomain() {
        return mResourceDomain;
    }

    public String getVPID() {
        return mVPID;
    }

    @Override
    public boolean equals(Object pOther) {
        if (!(pOther instanceof UASPlayActionContext)) {
            return false;
        }
        UASPlayOffset otherOffset = ((UASPlayActionContext) pOther).getPlayOffset();
        // Equality depends only on the play offsets: both null, or equal offset values. Domain and
        // version id are not compared.
        return otherOffset == null ? getPlayOffset() == null : otherOffset.equals(getPlayOffset());
    }
}
