package com.google.android.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the licence checker. Its licence server stand-in always refuses, so every check
 * ends in the callback's refusal, on the main thread.
 */
public class i {
  final t policy;
  boolean destroyed;

  public i(Context context, t policy, String publicKey) {
    this.policy = policy;
  }

  /** Checks the licence. */
  public void a(final m callback) {
    policy.lastResponse = askLicenseServer();
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (destroyed) return;
        if (policy.allowAccess()) callback.a(t.LICENSED);
        else callback.b(t.NOT_LICENSED);
      }
    });
  }

  /** The licence server stand-in: it always refuses. */
  int askLicenseServer() {
    return t.NOT_LICENSED;
  }

  /** Ends the checker's work. */
  public void a() {
    destroyed = true;
  }
}
