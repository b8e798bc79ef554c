/* Stand-in for Realm Java's OrderedRealmCollection (see Realm.java). */
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    boolean isValid();

    boolean isManaged();
}
