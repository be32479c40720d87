package com.pelvevo.colorcapture.ui;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing to AppGlideModule; all behaviour comes from the superclass.
 */
public class MyAppGlideModule extends AppGlideModule {
}
