/*
 * An animator listener whose onAnimationEnd does nothing, so PdfActivity's toolbar animation adds
 * no end action.
 */
package com.seldetec.mathsncertsolutionhindi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ToolbarAnimationListener extends AnimatorListenerAdapter {
    ToolbarAnimationListener() {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
