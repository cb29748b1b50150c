package com.daldavel.module.inapp;

/**
 * Stand-in for the billing module, which is not part of this code. Only its type is used.
 */
public class InApp {}
