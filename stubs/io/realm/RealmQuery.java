/*
 * Stand-in for Realm Java's RealmQuery (see Realm.java): conditions joined by AND, or() starting
 * another AND-group, beginGroup()/endGroup() for parentheses; evaluated on the in-memory store, or on
 * a RealmResults' rows keeping their order (a later sort orders them anew, equal ones in that order).
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    private final Class<E> type;
    private final Supplier<List<E>> source;
    private final List<Group> stack = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    /** One parenthesised level: OR of AND-terms. */
    private final class Group {
        final List<List<Predicate<E>>> terms = new ArrayList<>();
        boolean negateNext;

        Group() {
            terms.add(new ArrayList<>());
        }

        void add(Predicate<E> condition) {
            if (negateNext) {
                condition = condition.negate();
                negateNext = false;
            }
            terms.get(terms.size() - 1).add(condition);
        }

        Predicate<E> predicate() {
            List<List<Predicate<E>>> copy = new ArrayList<>();
            for (List<Predicate<E>> term : terms) copy.add(new ArrayList<>(term));
            return object -> {
                for (List<Predicate<E>> term : copy) {
                    boolean all = true;
                    for (Predicate<E> condition : term) {
                        if (!condition.test(object)) {
                            all = false;
                            break;
                        }
                    }
                    if (all) return true;
                }
                return false;
            };
        }
    }

    /** source: the rows queried, in their order (a RealmResults' own); null for the whole store. */
    RealmQuery(Class<E> type, Supplier<List<E>> source) {
        this.type = type;
        this.source = source;
        stack.add(new Group());
    }

    private RealmQuery<E> add(String field, Predicate<Object> test) {
        stack.get(stack.size() - 1).add(object -> matches(RealmStore.path(object, field), test));
        return this;
    }

    /** A value reached through a list matches when any element does. */
    private static boolean matches(Object value, Predicate<Object> test) {
        if (value instanceof Collection && !(value instanceof RealmList)) {
            for (Object item : (Collection<?>) value) {
                if (matches(item, test)) return true;
            }
            return false;
        }
        return test.test(value);
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return add(field, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        return add(field, v -> !same(v, value));
    }

    public RealmQuery<E> in(String field, Object[] values) {
        List<Object> list = Arrays.asList(values);
        return add(field, v -> {
            for (Object value : list) {
                if (same(v, value)) return true;
            }
            return false;
        });
    }

    public RealmQuery<E> lessThan(String field, Object value) {
        return add(field, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    /**
     * Case.INSENSITIVE here folds any Unicode letter through the default locale's toLowerCase.
     * Realm folds only Latin-1 characters, so Greek text differing only in case matches here but
     * not in Realm.
     */
    public RealmQuery<E> contains(String field, String value, Case casing) {
        return add(field, v -> v instanceof String && (casing == Case.INSENSITIVE
                ? ((String) v).toLowerCase().contains(value.toLowerCase()) : ((String) v).contains(value)));
    }

    public RealmQuery<E> isNotNull(String field) {
        return add(field, Objects::nonNull);
    }

    public RealmQuery<E> isEmpty(String field) {
        stack.get(stack.size() - 1).add(object -> {
            Object value = RealmStore.path(object, field);
            return value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0)
                    || (value instanceof Collection && ((Collection<?>) value).isEmpty());
        });
        return this;
    }

    public RealmQuery<E> isNotEmpty(String field) {
        not();
        return isEmpty(field);
    }

    public RealmQuery<E> not() {
        stack.get(stack.size() - 1).negateNext = true;
        return this;
    }

    public RealmQuery<E> or() {
        stack.get(stack.size() - 1).terms.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        stack.add(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        Group group = stack.remove(stack.size() - 1);
        stack.get(stack.size() - 1).add(group.predicate());
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    /**
     * Strings are ordered here by String.compareTo, which compares UTF-16 code units. Realm sorts
     * strings only within the Latin ranges up to character 591, and sorting has no effect on other
     * characters.
     */
    public RealmQuery<E> sort(String field, Sort order) {
        sortFields.add(field);
        sortOrders.add(order);
        return this;
    }

    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        for (int i = 0; i < fields.length; i++) sort(fields[i], orders[i]);
        return this;
    }

    /** The matching objects of the store as they are now. */
    List<E> evaluate() {
        Predicate<E> condition = stack.get(0).predicate();
        List<E> result = new ArrayList<>();
        for (E object : source == null ? RealmStore.get().all(type) : source.get()) {
            if (condition.test(object)) result.add(object);
        }
        Comparator<E> order = null;
        for (int i = 0; i < sortFields.size(); i++) {
            String field = sortFields.get(i);
            Comparator<E> next = (a, b) -> compare(RealmStore.path(a, field), RealmStore.path(b, field));
            if (sortOrders.get(i) == Sort.DESCENDING) next = next.reversed();
            order = order == null ? next : order.thenComparing(next);
        }
        if (order != null) result.sort(order);
        return result;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> result = evaluate();
        return result.isEmpty() ? null : result.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    /**
     * A non-numeric field fails here with a ClassCastException from the cast below. Realm checks
     * the field type first and throws IllegalArgumentException.
     */
    public Number max(String field) {
        Object max = null;
        for (E object : evaluate()) {
            Object value = RealmStore.path(object, field);
            if (value != null && (max == null || compare(value, max) > 0)) max = value;
        }
        return (Number) max;
    }

    Class<E> type() {
        return type;
    }
}
