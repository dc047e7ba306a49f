/*
 * Runs a wrapped task and prints any Exception it throws instead of passing it on, while Errors
 * still propagate.
 */
package com.fenvidor.story.lossmemory.diary;

final class SafeRunnable implements Runnable {
  final Runnable task;

  SafeRunnable(Runnable task) {
    this.task = task;
  }

  @Override 
  public void run() {
    try {
      this.task.run();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
