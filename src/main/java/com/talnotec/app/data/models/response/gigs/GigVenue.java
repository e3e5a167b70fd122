/*
 * Read-only venue record made of six strings with getters only; it is Serializable, and every
 * field is a String.
 */
package com.talnotec.app.data.models.response.gigs;

import java.io.Serializable;

/**
 * Where a gig takes place; search is the text a map search for the venue uses.
 */
public class GigVenue implements Serializable {
    private String name;
    private String locality;
    private String country;
    private String search;
    /**
     * lat and lng are kept as strings, so anything that needs numbers must parse them and cope
     * with null or malformed text.
     */
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public String getLocality() {
        return locality;
    }

    public String getCountry() {
        return country;
    }

    public String getSearch() {
        return search;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
