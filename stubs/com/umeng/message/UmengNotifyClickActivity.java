// Stand-in for Umeng push 6.0.1 (com.umeng.message.UmengNotifyClickActivity): the served aar cannot load on a JVM (VerifyError).
// The activity a vendor push channel opens on a notification click; the subclass reads the intent itself.
package com.umeng.message;

import android.app.Activity;

public class UmengNotifyClickActivity extends Activity {
}
