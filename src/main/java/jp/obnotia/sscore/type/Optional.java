/*
 * A single shared EMPTY instance holds null, and of wraps any value. Presence is only value !=
 * null, so of(null) acts as empty for get, isPresent and ifPresent.
 */
package jp.obnotia.sscore.type;

import java.util.function.Consumer;

/**
 * A value that may be absent. {@link #get()} on an empty Optional throws the unchecked
 * {@link NotPresentException}.
 */
public final class Optional<T> {
    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(final T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        // The unchecked cast cannot fail in use because EMPTY holds no value of any type.
        return (Optional<T>) EMPTY;
    }

    /**
     * of(null) returns a new instance, but it is empty in every check.
     */
    public static <T> Optional<T> of(final T value) {
        return new Optional<>(value);
    }

    public T get() {
        if (value == null) {
            throw new NotPresentException();
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(final Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public static final class NotPresentException extends RuntimeException {
        public NotPresentException() {
            super("No value present.");
        }
    }
}
