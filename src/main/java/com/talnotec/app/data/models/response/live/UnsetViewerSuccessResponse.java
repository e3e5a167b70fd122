package com.talnotec.app.data.models.response.live;

/**
 * The app reads nothing from this answer: a 2xx status is the success.
 */
public class UnsetViewerSuccessResponse {
}
