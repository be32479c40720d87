/*
 * Counts upstream items and, on completion, emits the total as one Long followed by onComplete.
 * Items themselves are never forwarded, and an error is passed on without any count.
 */
package unnamed;

public final class ObservableCount<T> extends e0<T, Long> {

    public ObservableCount(vk0<T> source) {
        super(source);
    }

    @Override public void subscribeActual(dm0<? super Long> s) {
        b_3.subscribe(new CountObserver(s));
    }

    public static final class CountObserver implements dm0<Object>, wm {

        public final dm0<? super Long> downstream;

        public wm upstream;

        public long count;

        public CountObserver(dm0<? super Long> actual) {
            this.downstream = actual;
        }

        @Override public void onSubscribe(wm d) {
            // This observer itself goes downstream, so disposal reaches the stored upstream.
            if (ym.h(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override public void onNext(Object t) {
            // A long counter that is read only in onComplete.
            count++;
        }

        @Override public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override public void onComplete() {
            // An empty source still emits 0 before completing.
            downstream.onNext(count);
            downstream.onComplete();
        }

        @Override public void dispose() {
            upstream.dispose();
        }

        @Override public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
