/*
 * Runnable singleton that turns debounced clicks back on by setting the shared
 * DebouncingOnClickListener.enabled flag to true.
 */
package app.clicks;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Re-enables debounced clicks when run.
 */
public final class DebounceEnabler implements Runnable {
  public static final DebounceEnabler INSTANCE = new DebounceEnabler();

  private DebounceEnabler() {
  }

  @Override public void run() {
    DebouncingOnClickListener.enabled = true;
  }
}
