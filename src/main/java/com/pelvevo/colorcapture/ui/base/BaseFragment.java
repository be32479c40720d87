package com.pelvevo.colorcapture.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Adds no members to the AndroidX Fragment.
 */
public class BaseFragment extends Fragment {
}
