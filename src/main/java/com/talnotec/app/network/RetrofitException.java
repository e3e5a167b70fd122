/*
 * Describes one failed ApiService call. The three factories pick a Kind, keep the request URL and,
 * for HTTP only, the Response, and set the RuntimeException message; NETWORK and UNEXPECTED keep
 * the original exception as the cause. RxErrorHandlingCallAdapterFactory creates these, and
 * CustomObserver reads getKind to separate network failures from the rest.
 */
package com.talnotec.app.network;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit2.Response;

/**
 * The error every ApiService call reports: HTTP for a non-2xx response (its message is the
 * backend's "error" text when the body carries one), NETWORK for a failure to reach the backend,
 * UNEXPECTED for anything else.
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    private final String url;
    private final Response<?> response;
    private final Kind kind;

    /**
     * Package-private, so code outside this package gets instances only through the three
     * factories, which keep kind and response consistent.
     */
    RetrofitException(String message, String url, Response<?> response, Kind kind, Throwable exception) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
    }

    public static RetrofitException httpError(String url, Response<?> response) {
        // No cause is attached; the status and body stay reachable through getResponse.
        return new RetrofitException(errorMessage(response), url, response, Kind.HTTP, null);
    }

    public static RetrofitException networkError(String url, IOException exception) {
        return new RetrofitException(exception.getMessage(), url, null, Kind.NETWORK, exception);
    }

    public static RetrofitException unexpectedError(String url, Throwable exception) {
        return new RetrofitException(exception.getMessage(), url, null, Kind.UNEXPECTED, exception);
    }

    /**
     * Example: a 404 whose message is "Not Found" and whose body is {"error":"No such post"} gives
     * "No such post"; with an HTML body it gives "404 Not Found".
     */
    private static String errorMessage(Response<?> response) {
        String fallback = response.code() + " " + response.message();
        try {
            // Reading the error body consumes it, so it can only be read once. A missing body, a
            // body that is not a JSON object, or an "error" value that is not a string all throw
            // below and fall back to the status line.
            String body = response.errorBody() == null ? null : response.errorBody().string();
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            return json.has("error") ? json.get("error").getAsString() : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The request URL. */
    public String getUrl() {
        return url;
    }

    /** The HTTP response, or null when none came. */
    public Response<?> getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }
}
