/*
 * Lets a page receive activity results, such as a file chooser's reply.
 */
package com.dalterio.module.floatwindow.content.base;

import android.content.Intent;

public interface ActivityResultPage {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
