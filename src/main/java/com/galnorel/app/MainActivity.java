/*
 * Defines the app's main Android activity, adding nothing to Capacitor's BridgeActivity behaviour.
 */
package com.galnorel.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
