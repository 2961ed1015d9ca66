// Stand-in for the view-binding library interface (androidx/android.viewbinding.ViewBinding):
// the one member that the generated *Binding classes implement (not the library's code).
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
