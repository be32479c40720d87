/*
 * No-op EventHub.Listener: every callback does nothing and accepts returns false for every target.
 * It can be supplied where a listener is required but nothing should react.
 */
package unnamed;

public class EmptyEventListener implements EventHub.Listener {
    @Override
    public void onEvent(EventTarget target, String str, int i2) {
    }

    @Override
    public boolean accepts(EventTarget target) {
        return false;
    }

    @Override
    public void register(String str, EventHub.Callback callback) {
    }

    @Override
    public void unregister(String str) {
    }

    @Override
    public void onMessage(EventTarget target, String str) {
    }

    @Override
    public void onText(String str) {
    }

    @Override
    public void setEnabled(boolean z) {
    }
}
