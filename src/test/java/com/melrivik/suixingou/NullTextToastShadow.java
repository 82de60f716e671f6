package com.melrivik.suixingou;

import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's Toast shadow throws on setText(null), which Android accepts; the app's toast
 * wrapper builds its toasts with null text and sets the view afterwards.
 */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {

    @Implementation
    @Override
    protected void setText(CharSequence text) {
        super.setText(text == null ? "" : text);
    }
}
