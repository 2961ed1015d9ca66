// Stand-in for the Broccoli placeholder library, written for this project from its callers (not the library's code).
package me.samlss.broccoli;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows placeholders over views: show() puts each parameter's drawable as the view's background
 * (animating it when it animates); removeAllPlaceholders() gives the views their own backgrounds back.
 */
public class Broccoli {
    private final Map<View, PlaceholderParameter> placeholders = new LinkedHashMap<>();
    private final Map<View, Drawable> originalBackgrounds = new LinkedHashMap<>();

    public Broccoli addPlaceholders(PlaceholderParameter... parameters) {
        for (PlaceholderParameter parameter : parameters) {
            if (parameter != null && parameter.view != null) {
                placeholders.put(parameter.view, parameter);
            }
        }
        return this;
    }

    public void show() {
        for (PlaceholderParameter parameter : placeholders.values()) {
            View view = parameter.view;
            if (!originalBackgrounds.containsKey(view)) {
                originalBackgrounds.put(view, view.getBackground());
            }
            view.setBackground(parameter.drawable);
            if (parameter.drawable instanceof Animatable) {
                ((Animatable) parameter.drawable).start();
            }
        }
    }

    public void removePlaceholder(View view) {
        PlaceholderParameter parameter = placeholders.remove(view);
        if (parameter == null) {
            return;
        }
        if (parameter.drawable instanceof Animatable) {
            ((Animatable) parameter.drawable).stop();
        }
        if (originalBackgrounds.containsKey(view)) {
            view.setBackground(originalBackgrounds.remove(view));
        }
    }

    public void removeAllPlaceholders() {
        for (View view : placeholders.keySet().toArray(new View[0])) {
            removePlaceholder(view);
        }
    }
}
