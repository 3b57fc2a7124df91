// Stand-in for the host (Forge 47): a lazily resolved, invalidatable optional value.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private Supplier<T> supplier;
    private T resolved;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    /**
     * A null from the supplier just reads as absent and is retried on each call, without locking;
     * Forge throws IllegalStateException for a null result.
     */
    private T value() {
        if (resolved == null && supplier != null) {
            resolved = supplier.get();
        }
        return supplier == null ? null : resolved;
    }

    public boolean isPresent() {
        return value() != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T value = value();
        if (value != null) {
            consumer.accept(value);
        }
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        T value = value();
        if (value == null) {
            return empty();
        }
        U mapped = mapper.apply(value);
        return of(() -> mapped);
    }

    public T orElse(T other) {
        T value = value();
        return value != null ? value : other;
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(value());
    }

    public void invalidate() {
        if (this != EMPTY) {
            supplier = null;
            resolved = null;
        }
    }
}
