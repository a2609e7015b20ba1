package uk.co.quarator.mediaselector.models;

import uk.co.quarator.mediaselector.servermodels.Connection;

/**
 * One place a media item can be fetched from, as the media selector listed it: its URL, transfer
 * format (dash, hls, ...), supplier (CDN) and the priority and DPW (distribution percentage
 * weighting) that order the connections. Priority and DPW stay null where the server gave none.
 */
public class BBCMediaItemConnection {

    private final String href;
    private final String protocol;
    private final String supplier;
    private final String transportFormat;
    private Integer priority;
    private Integer dpw;

    public BBCMediaItemConnection(String href, String protocol, String supplier, String transportFormat, Integer priority, Integer dpw) {
        this.href = href;
        this.protocol = protocol;
        this.supplier = supplier;
        this.transportFormat = transportFormat;
        this.priority = priority;
        this.dpw = dpw;
    }

    /**
     * A priority or DPW that is not a whole number counts as absent.
     */
    public static BBCMediaItemConnection from(Connection connection) {
        return new BBCMediaItemConnection(connection.getHref(), connection.getProtocol(), connection.getSupplier(),
                connection.getTransferFormat(), toInteger(connection.getPriority()), toInteger(connection.getDpw()));
    }

    private static Integer toInteger(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getHref() {
        return href;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getTransportFormat() {
        return transportFormat;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getDpw() {
        return dpw;
    }

    public void setDpw(Integer dpw) {
        this.dpw = dpw;
    }

    @Override
    public String toString() {
        return transportFormat + " " + supplier + " " + href;
    }
}
