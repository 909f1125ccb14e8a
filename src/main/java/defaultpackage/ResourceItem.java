package defaultpackage;

/** One bundled model photo: its drawable's name and id. */
public class ResourceItem {
    private final String name;
    private final int resId;

    public ResourceItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
