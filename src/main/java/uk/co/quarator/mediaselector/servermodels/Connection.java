/*
 * Mutable holder for one connection record: seven String fields and one Integer offset, each read
 * and written only through a plain getter and setter. The setters store what they are given with
 * no validation, parsing or defaulting, so every field stays null until its setter is called.
 */
package uk.co.quarator.mediaselector.servermodels;

public class Connection {

    /**
     * Priority is held as text. Nothing in this class turns it into a number, so comparing two
     * priorities here would compare strings.
     */
    private String priority;
    private String protocol;
    /**
     * Boxed Integer rather than int, so a missing offset stays null and any caller that unboxes it
     * must check for null first.
     */
    private Integer authExpiresOffset;
    private String supplier;
    private String href;
    private String transferFormat;
    private String authExpires;
    private String dpw;

    public String getAuthExpires() {
        return authExpires;
    }

    public Integer getAuthExpiresOffset() {
        return authExpiresOffset;
    }

    public String getDpw() {
        return dpw;
    }

    public String getHref() {
        return href;
    }

    public String getPriority() {
        return priority;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getTransferFormat() {
        return transferFormat;
    }

    public void setAuthExpires(String authExpires) {
        this.authExpires = authExpires;
    }

    public void setAuthExpiresOffset(Integer authExpiresOffset) {
        this.authExpiresOffset = authExpiresOffset;
    }

    public void setDpw(String dpw) {
        this.dpw = dpw;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setTransferFormat(String transferFormat) {
        this.transferFormat = transferFormat;
    }

}
