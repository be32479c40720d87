// Part of the DiscreteScrollView stand-in (see DiscreteScrollView): changes an item by its
// position, -1 (one item left of centre) to 1 (one item right).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
