/*
 * Empty AppGlideModule subclass; it overrides nothing, so Glide's defaults apply.
 */
package com.alsavia.ui.model

import com.bumptech.glide.module.AppGlideModule

class DfyGlideModule : AppGlideModule()
