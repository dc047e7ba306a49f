/*
 * Implements the interface without overriding anything and only keeps the SdkInitializer it was
 * built with.
 */
package com.fenvidor.story.lossmemory.diary.util;

class ConfigUpdateListener implements c.b.b.b.a_2 {

    final SdkInitializer initializer;

    ConfigUpdateListener(SdkInitializer sys) {
        this.initializer = sys;
    }

}
