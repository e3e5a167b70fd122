/*
 * Holds one static emptiness check that accepts null; the private constructor stops the class from
 * being instantiated.
 */
package com.talnotec.app.utility;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True for a null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
