/*
 * Carries the result of a cookie request: user id, cookie, expiry time, a flow-disabled flag and
 * the next check time. Values are collected on the nested Builder, and build assigns them to a new
 * instance that offers only getters.
 */
package zallavan.analytics;

import java.util.Date;

class CookieResponse {

    private String uuid;
    private String cookie;
    private Date expiryTime;
    private boolean flowDisabled;
    private Date checkTime;

    /**
     * Leaves the strings and dates null and the flag false.
     */
    public CookieResponse() { }

    /**
     * Copies the builder's current values; the Date objects are shared with the builder, not
     * cloned.
     */
    public CookieResponse(Builder builder) {
        cookie = builder.cookie;
        uuid = builder.uuid;
        expiryTime = builder.expiryTime;
        flowDisabled = builder.flowDisabled;
        checkTime = builder.checkTime;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isFlowDisabled() {
        return flowDisabled;
    }

    public Date getExpiryTime() {
        return expiryTime;
    }

    public Date getCheckTime() {
        return checkTime;
    }

    static class Builder{
        private String uuid;
        private String cookie;
        private Date expiryTime;
        private boolean flowDisabled;
        private Date checkTime;

        public Builder() { }

        public Builder setUuid(String uuid)
        {
            this.uuid = uuid;
            return this;
        }

        public Builder setCookie(String cookie)
        {
            this.cookie = cookie;
            return this;
        }

        public Builder setExpiryTime(Date expiryTime)
        {
            this.expiryTime = expiryTime;
            return this;
        }

        public Builder setFlowDisabled(boolean flowDisabled)
        {
            this.flowDisabled = flowDisabled;
            return this;
        }

        public Builder setCheckTime(Date checkTime){
            this.checkTime = checkTime;
            return this;
        }

        /**
         * Package-private, so only code in this package can finish a builder; each call makes a
         * new instance from the values set so far.
         */
        CookieResponse build(){
            return new CookieResponse(this);
        }
    }


}
