/*
 * Filters an observable stream so a value passes only when its key differs from the key of the
 * value just before it, as judged by the comparer. subscribeActual wraps each downstream observer
 * in a DistinctObserver, which remembers the previous key in lastKey and hasValue. onNext applies
 * that rule when values are pushed, and poll applies it when values are pulled through a fused
 * queue.
 */
package unnamed;

public final class ObservableDistinct<T, K> extends AbstractObservable<T, T> {
    public final ResultMapper<? super T, K> keySelector;
    public final BiPredicate<? super K, ? super K> comparer;

    public ObservableDistinct(ObservableSource<T> source, ResultMapper<? super T, K> keySelector,
                              BiPredicate<? super K, ? super K> comparer) {
        super(source);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new DistinctObserver<T, K>(observer, keySelector, comparer));
    }

    public static final class DistinctObserver<T, K> extends BasicFuseableObserver<T, T> {

        public final ResultMapper<? super T, K> keySelector;
        public final BiPredicate<? super K, ? super K> comparer;
        /**
         * Key of the most recent value, updated even when that value was dropped, so each value is
         * compared with its immediate predecessor; keys A, A, B, A emit the first A, then B, then
         * the last A.
         */
        public K lastKey;
        /**
         * False until the first value arrives; that first value is always emitted without calling
         * the comparer.
         */
        public boolean hasValue;

        public DistinctObserver(Observer<? super T> actual, ResultMapper<? super T, K> keySelector,
                         BiPredicate<? super K, ? super K> comparer) {
            super(actual);
            this.keySelector = keySelector;
            this.comparer = comparer;
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }

            // In a fused mode the downstream pulls values through poll, which does the filtering,
            // so onNext just forwards the signal.
            if (sourceMode != 0) {
                downstream.onNext(value);
                return;
            }

            K key = null;
            try {
                key = keySelector.apply(value);
                boolean equal;
                if (hasValue) {
                    equal = comparer.test(lastKey, key);
                    // Stored before the early return so the next comparison uses this key even
                    // when the current value is skipped.
                    lastKey = key;
                    if (equal) {
                        return;
                    }
                } else {
                    hasValue = true;
                    lastKey = key;
                }

            } catch (Throwable ex) {
                // A failing key selector or comparer ends the stream through fail, and the value
                // is not emitted.
                fail(ex);
                return;
            }

            downstream.onNext(value);
        }

        @Override
        public T poll() throws Exception {
            // Skips values whose key equals the previous key
            for (; ; ) {
                T v = qd.poll();
                // An empty queue returns null, so the state stays as it was until the next poll.
                if (v == null) {
                    return null;
                }

                K key = keySelector.apply(v);

                if (!hasValue) {
                    hasValue = true;
                    lastKey = key;
                    return v;
                }

                if (!comparer.test(lastKey, key)) {
                    lastKey = key;
                    return v;
                }

                // Equal key: remember it and keep pulling, so a run of duplicates is skipped
                // within a single poll call.
                lastKey = key;
            }
        }
    }
}
