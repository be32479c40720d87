/*
 * Turns every upstream signal into an sf0 value delivered through onNext. Items are wrapped by
 * sf0.c, an error by sf0.b and completion by sf0.a. Both terminal cases then send onComplete, so
 * downstream never sees onError from this operator.
 */
package unnamed;

public final class MaterializeOperator<T> extends e0<T, sf0<T>> {

    public MaterializeOperator(vk0<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(dm0<? super sf0<T>> observer) {
        b_3.subscribe(new MaterializeObserver<>(observer));
    }

    public static final class MaterializeObserver<T> implements dm0<T>, wm {
        public final dm0<? super sf0<T>> downstream;
        public wm upstream;

        public MaterializeObserver(dm0<? super sf0<T>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(wm d) {
            // Downstream receives this observer, not the upstream, so its dispose and isDisposed
            // calls go through the stored upstream.
            if (ym.h(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(sf0.c(value));
        }

        @Override
        public void onError(Throwable e) {
            sf0 notification = sf0.b(e);
            ((dm0) downstream).onNext(notification);
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            sf0 notification = sf0.a();
            ((dm0) downstream).onNext(notification);
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
