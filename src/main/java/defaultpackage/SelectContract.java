package defaultpackage;

import java.util.List;

/** What the photo-select screens show. */
public interface SelectContract {

    interface SelectContractView {
        /** The device's images, or null when they could not be read. */
        void showModels(List<ModelItem> models);
    }
}
