/*
 * Routes six lifecycle events through annotated handler methods, each of which calls the static
 * method a_2.a().
 */
package com.obdatra.app.lib.ads.openAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import e.i.a.a.a.j.a_2;

/**
 * Has no fields, so its handlers share no state; it only receives events after being added as an
 * observer to some Lifecycle.
 */
public class AppLifecycleObserver implements LifecycleObserver  {

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStartApp(){
    a_2.a();
    throw null;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onStopApp(){
    a_2.a();
    throw null;
  }

  /**
   * ON_CREATE, ON_PAUSE and ON_RESUME handlers return normally after the call.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void onCreateApp(){
    a_2.a();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroyApp(){
    a_2.a();
    throw null;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPauseApp(){
    a_2.a();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResumeApp(){
    a_2.a();
  }
}
