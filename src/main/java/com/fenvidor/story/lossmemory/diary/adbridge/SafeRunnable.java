/*
 * Wraps another Runnable so that any Exception it throws is printed and dropped instead of
 * reaching the running thread; Errors still propagate.
 */
package com.fenvidor.story.lossmemory.diary.adbridge;

final class SafeRunnable implements Runnable {
    final Runnable r;

    SafeRunnable(Runnable r) {
        this.r = r;
    }

    @Override
    public void run() {
        try {
            this.r.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
