package defaultpackage;

/** Posted on BusManager once the app's cache has been cleared. */
public class CacheClearedEvent {
}
