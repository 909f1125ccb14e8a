package defaultpackage;

import com.fun.camera.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The model photos bundled with the app. */
public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    private final List<ResourceItem> resourceItems = Collections.unmodifiableList(Arrays.asList(
            new ResourceItem("model_1", R.drawable.model_1),
            new ResourceItem("model_2", R.drawable.model_2),
            new ResourceItem("model_3", R.drawable.model_3),
            new ResourceItem("model_4", R.drawable.model_4)));

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public List<ResourceItem> getResourceItems() {
        return resourceItems;
    }

    /** The model photo that the file at path was saved from (same name, any extension), or null. */
    public ResourceItem getResourceItem(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            name = name.substring(0, dot);
        }
        for (ResourceItem item : resourceItems) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }
}
