package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Declares no members, so it holds no view references and has no bind.
 */
public final class ActivityUseQuestionsBinding implements ViewBinding {
}
