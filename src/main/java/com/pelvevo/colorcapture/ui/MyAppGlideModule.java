package com.pelvevo.colorcapture.ui;

import unnamed.d4;

/**
 * Adds nothing to d4; all behaviour comes from the superclass.
 */
public class MyAppGlideModule extends d4 {
}
