/*
 * Carries one gig as read from the API: an id, a name and a title, three long timestamps, sold-out
 * and cancelled flags, a venue, and two lists of agents for presale and onsale. The has-date
 * checks count a sale date as present only when it is above 0, which is the value of a long that
 * was never set. Plain getters and setters move the values in and out, with no logic linking them.
 */
package com.talnotec.app.data.models.response.gigs;

import java.io.Serializable;
import java.util.List;

public class GigItemResponse implements Serializable {
    private String id;
    private String name;
    private String title;
    private long dateTs;
    private long presaleDate;
    private long onsaleDate;
    private boolean soldOut;
    private boolean cancelled;
    private GigVenue venue;
    /**
     * Both URL lists stay null until assigned, and the getters return the list held, not a copy.
     */
    private List<GigAgentResponse> presaleUrls;
    private List<GigAgentResponse> onsaleUrls;

    public GigItemResponse() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GigVenue getGigVenue() {
        return venue;
    }

    public void setGigVenue(GigVenue venue) {
        this.venue = venue;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDateTs() {
        return dateTs;
    }

    public long getPresaleDate() {
        return presaleDate;
    }

    public long getOnsaleDate() {
        return onsaleDate;
    }

    public void setDateTs(long dateTs) {
        this.dateTs = dateTs;
    }

    /**
     * Reads the same field as isSoldOut, so both accessor styles always agree.
     */
    public boolean getSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    /**
     * getCancelled and isCancelled both read the cancelled field.
     */
    public boolean getCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public List<GigAgentResponse> getOnsaleUrls() {
        return onsaleUrls;
    }

    public List<GigAgentResponse> getPresaleUrls() {
        return presaleUrls;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Only a strictly positive value counts as a date: 0 (never set) or any negative value gives
     * false, and onsaleDate 1 gives true.
     */
    public boolean hasOnSaleDate() {
        return onsaleDate > 0;
    }

    public boolean hasPresaleDate() {
        return presaleDate > 0;
    }

    public void setOnsaleUrls(List<GigAgentResponse> onsaleUrls) {
        this.onsaleUrls = onsaleUrls;
    }
}
