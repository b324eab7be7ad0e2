package org.ispeech;

/**
 * Stand-in for the speech service's listener: a() when a text was spoken, c() when it starts,
 * a(Exception) when it fails. b() and d() are never called here.
 */
public abstract class ai {
  public void a() {
  }

  public void b() {
  }

  public void c() {
  }

  public void d() {
  }

  public abstract void a(Exception caughtException);
}
