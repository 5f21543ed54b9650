/*
 * Holds the app's two custom permission names as string constants under Manifest.permission.
 */
package com.evdetec.taddia;

public final class Manifest { 
    public static final class permission {
        public static final String C2D_MESSAGE = "com.evdetec.taddia.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.evdetec.taddia.permission.MAPS_RECEIVE";
    }
}
