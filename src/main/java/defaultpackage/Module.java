package defaultpackage;

/**
 * A presenter that a screen collects in addPresenters and attaches to itself: it reaches its view
 * while attached, and detach() drops the view so no callback reaches a destroyed screen.
 */
public class Module<V> {
    protected V view;

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }
}
