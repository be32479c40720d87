package com.pelvevo.colorcapture.ui.base;

import android.support.v4.app.Fragment;

/**
 * Adds no members to the support-library Fragment.
 */
public class BaseFragment extends Fragment {
}
