package com.android.lib.view.togglebutton.rebound;

/**
 * Utility class to convert spring values from values used by Origami's animation tools.
 */
public class OrigamiValueConverter {

    /**
     * Converts from an Origami spring tension value to a spring tension value that is used internally
     * by Rebound.
     */
    public static double tensionFromOrigami(double origamiTension) {
        // Zero maps to zero instead of following the line. For example, 40 gives (40 - 30) * 3.62
        // + 194 = 230.2.
        return (origamiTension != 0) ? ((origamiTension - 30.) * 3.62) + 194. : 0;
    }

    /**
     * Converts from an Origami friction value to a friction tension value that is used
     * internally by Rebound.
     */
    public static double frictionFromOrigami(double origamiFriction) {
        // Zero stays zero. For example, 10 gives (10 - 8) * 3 + 25 = 31.
        return (origamiFriction != 0) ? ((origamiFriction - 8.) * 3.) + 25. : 0;
    }

    /**
     * Converts from a spring tension used internally in Rebound to an Origami spring tension value.
     */
    public static double origamiFromTension(double tension) {
        // Inverse of tensionFromOrigami: 230.2 gives back 40.
        return (tension != 0) ? ((tension- 194.0) / 3.62) + 30 : 0;
    }

    /**
     * Converts from a spring friction value used internally in Rebound to an Origami spring friction value.
     */
    public static double origamiFromFriction(double friction) {
        // Inverse of frictionFromOrigami: 31 gives back 10.
        return (friction != 0) ? ((friction - 25.) / 3.) + 8. : 0;
    }
}
