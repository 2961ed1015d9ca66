package search;

/**
 * A commute place picked from the route suggestions (name, address, point, and the isochrone search
 * result drawn on the map); the same fields as RouteSuggestItemBean.
 */
public class RouteSuggestModel extends RouteSuggestItemBean {

    public RouteSuggestModel() {
        super();
    }
}
