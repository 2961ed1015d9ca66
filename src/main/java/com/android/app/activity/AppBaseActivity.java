package com.android.app.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;

import com.android.lib.utils.Auto;
import com.zenmetor.ui.CommonActivity;

/**
 * Base of the app module's screens: fills the fields marked @Initialize/@Click with their views,
 * binds clicks to the screen, and tells whether the screen is still there for late results.
 */
public class AppBaseActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Set by screens that show pages at their own density (extra "ignoreDensityAdapter" = "true");
     * the web screens then keep the page's text zoom at 100.
     */
    protected boolean ignoreDensityAdapter = false;
    /** Set by screens with inputs: a touch outside the focused input hides the keyboard. */
    protected boolean mHandlerKeyBoard = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHandlerKeyBoard && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            Rect rect = new Rect();
            if (focus instanceof EditText && focus.getGlobalVisibleRect(rect)
                    && !rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Fills the fields marked @Initialize or @Click with the views whose ids, in the R.id class
     * given, carry the field names (or the id in the annotation). @Click views report to
     * onClick.
     */
    public void findAllViewByRId(Class<?> rIdClass) {
        try {
            Auto.injectViews(rIdClass, this, this, this, null);
        } catch (Exception e) {
            throw new IllegalStateException("views of " + getClass().getName(), e);
        }
    }

    /** Sends the clicks of these views to onClick. */
    @Override
    public void bindClicks(int... ids) {
        super.bindClicks(ids);
    }

    /** Whether the screen is still there to show a late result: neither finishing nor destroyed. */
    public boolean isPersisting() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean isActiveState() {
        return isPersisting();
    }

    public boolean isActive() {
        return isPersisting();
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Views bound with bindClicks or @Click report here; screens override it. */
    @Override
    public void onClick(View v) {
    }

    /** Runs before a screen that calls it finishes: the keyboard goes away with the screen. */
    protected void onBeforeFinish() {
        hideKeyboard();
    }
}
