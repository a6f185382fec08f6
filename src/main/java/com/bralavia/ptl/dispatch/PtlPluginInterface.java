package com.bralavia.ptl.dispatch;

import android.app.Activity;
import android.content.Intent;

/**
 * What an execute may use of the plugin: the attached activity and the way to start another one.
 */
public interface PtlPluginInterface {

    Activity getPtlActivity();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
}
