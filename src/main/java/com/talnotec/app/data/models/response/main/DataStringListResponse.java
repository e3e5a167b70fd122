/*
 * Wraps a list of strings under data and returns it without copying.
 */
package com.talnotec.app.data.models.response.main;

import java.util.List;

/**
 * A list of strings.
 */
public class DataStringListResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
