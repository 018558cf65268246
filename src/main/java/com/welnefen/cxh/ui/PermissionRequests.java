/*
 * Turns a permission request into an Observable. request checks what is already granted; otherwise
 * it stores a PublishSubject and the denial message under a fresh code and asks the screen to
 * request. onResult resolves the subject stored for that code with a single value.
 */
package com.welnefen.cxh.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permission requests of one screen. The answer arrives in the screen's
 * onRequestPermissionsResult and is passed on through a subject; a denial also toasts the given
 * message.
 */
public final class PermissionRequests {
  public interface Requester {
    void request(String[] permissions, int requestCode);
  }

  private final Requester requester;

  private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();

  private final SparseIntArray messages = new SparseIntArray();

  /**
   * Starts at 1 and grows with every request that reaches the system, so each pending answer has
   * its own code.
   */
  private int nextCode = 1;

  public PermissionRequests(Requester requester) {
    this.requester = requester;
  }

  /** Emits true at once when everything is already granted, else the user's answer. */
  public Observable<Boolean> request(Context context, int messageRes, String[] permissions) {
    boolean granted = true;
    for (String permission : permissions) {
      // An empty permissions array leaves granted true and yields true at once.
      granted &= ContextCompat.checkSelfPermission(context, permission)
          == PackageManager.PERMISSION_GRANTED;
    }
    if (granted) {
      return Observable.just(true);
    }
    int code = nextCode++;
    PublishSubject<Boolean> subject = PublishSubject.create();
    pending.put(code, subject);
    messages.put(code, messageRes);
    requester.request(permissions, code);
    // A PublishSubject emits only to current subscribers, so the caller must subscribe before the
    // answer comes back.
    return subject;
  }

  public void onResult(Context context, int requestCode, int[] grantResults) {
    PublishSubject<Boolean> subject = pending.get(requestCode);
    if (subject == null) {
      // Codes that are unknown or already answered are ignored.
      return;
    }
    pending.remove(requestCode);
    // An empty result array, as when the request is interrupted, counts as a denial.
    boolean granted = grantResults.length > 0;
    for (int result : grantResults) {
      granted &= result == PackageManager.PERMISSION_GRANTED;
    }
    if (!granted) {
      Toast.makeText(context, context.getString(messages.get(requestCode)), Toast.LENGTH_SHORT).show();
    }
    subject.onNext(granted);
    subject.onComplete();
  }
}
