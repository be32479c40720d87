/*
 * Declares three View callbacks, for attach, detach and click.
 */
package unnamed;

import android.view.View;

public interface ViewStateListener {

    void onViewAttached(View view);

    void onViewDetached(View view);

    void onViewClicked(View view);
}
