package com.talnotec.app.data.models.listeners;

/**
 * Marks a top-level API response wrapper.
 */
public interface Response {
}
