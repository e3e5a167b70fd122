/*
 * Read-only seller record made of three strings, each with a getter; it is Serializable, so Java
 * serialization can write it whole.
 */
package com.talnotec.app.data.models.response.gigs;

import java.io.Serializable;

/**
 * A ticket seller for a gig: its name, logo and the page that sells the tickets.
 */
public class GigAgentResponse implements Serializable {
    private String name;
    private String url;
    private String logo;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }
}
