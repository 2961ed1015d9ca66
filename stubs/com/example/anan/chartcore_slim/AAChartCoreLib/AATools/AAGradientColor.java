// Stand-in for AAChartCore (slim), written for this project from its callers (not the library's code).
package com.example.anan.chartcore_slim.AAChartCoreLib.AATools;

import java.util.HashMap;
import java.util.Map;

/** Gradient fills: a linear gradient given by its colour stops. */
public class AAGradientColor {
    /** Orange at the top down to orange-red. */
    public static Map<String, Object> orangeRedColor() {
        return linearGradient("#FFA500", "#FF4500");
    }

    public static Map<String, Object> linearGradient(String startColor, String endColor) {
        Map<String, Object> direction = new HashMap<>();
        direction.put("x1", 0);
        direction.put("y1", 0);
        direction.put("x2", 0);
        direction.put("y2", 1);
        Map<String, Object> gradient = new HashMap<>();
        gradient.put("linearGradient", direction);
        gradient.put("stops", new Object[][]{{0, startColor}, {1, endColor}});
        return gradient;
    }
}
