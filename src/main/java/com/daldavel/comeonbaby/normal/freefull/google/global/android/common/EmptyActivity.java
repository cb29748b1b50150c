package com.daldavel.comeonbaby.normal.freefull.google.global.android.common;

/**
 * EmptyActivityPortrait without the portrait lock, which lives in the manifest.
 */
public class EmptyActivity extends EmptyActivityPortrait {}
