/*
 * Stand-in for the support library's KeyEventCompat, which support 27 and 28 no longer have and
 * the image slider's ViewPagerEx still calls on key presses. Only the two members that it calls,
 * each handing on to KeyEvent's own method.
 */
package android.support.v4.view;

import android.view.KeyEvent;

public final class KeyEventCompat {
    private KeyEventCompat() {
    }

    public static boolean hasNoModifiers(KeyEvent event) {
        return event.hasNoModifiers();
    }

    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return event.hasModifiers(modifiers);
    }
}
