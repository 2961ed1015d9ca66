/*
 * Single-method listener that receives one asynchronous search result.
 */
package search;

public interface Callback<T> {
    void onResult(T t);
}
