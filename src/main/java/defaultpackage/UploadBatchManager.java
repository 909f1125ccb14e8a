/*
 * Process-wide router that sends each event record to a lazily created UploadBatch for its type.
 * flushAll forces every batch created so far to send what it holds.
 */
package defaultpackage;

import com.money.common.service.bean.ClickUploadBean;
import com.money.common.service.bean.DownloadUploadBean;
import com.money.common.service.bean.FillUploadBean;
import com.money.common.service.bean.InstallUploadBean;
import com.money.common.service.bean.RequestUploadBean;
import com.money.common.service.bean.ShowUploadBean;

public class UploadBatchManager {

    private UploadBatchManager() {}

    public static UploadBatchManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance exactly once.
     */
    static class InstanceHolder {
        static UploadBatchManager instance = new UploadBatchManager();
    }

    /**
     * Each batch field stays null until the first record of its type arrives, and flushAll skips
     * the null ones.
     */
    private UploadBatch<RequestUploadBean> requestBatch;
    private UploadBatch<FillUploadBean> fillBatch;
    private UploadBatch<ShowUploadBean> showBatch;
    private UploadBatch<ClickUploadBean> clickBatch;
    private UploadBatch<DownloadUploadBean> downloadBatch;
    private UploadBatch<InstallUploadBean> installBatch;

    /**
     * The batch is created with its type marker on the first request record, and later records
     * reuse it. Whether this add uploads right away depends on UploadBatch's threshold for that
     * marker.
     */
    public void add(RequestUploadBean requestUploadBean) {
        if (null == requestBatch) {
            requestBatch = new UploadBatch<>(StringCrypt.decrypt(""));
        }
        requestBatch.add(requestUploadBean);
    }

    public void add(FillUploadBean fillUploadBean) {
        if (null == fillBatch) {
            fillBatch = new UploadBatch<>(StringCrypt.decrypt(""));
        }
        fillBatch.add(fillUploadBean);
    }

    public void add(ShowUploadBean showUploadBean) {
        if (null == showBatch) {
            showBatch = new UploadBatch<>(StringCrypt.decrypt(""));
        }
        showBatch.add(showUploadBean);
    }

    public void add(ClickUploadBean clickUploadBean) {
        if (null == clickBatch) {
            clickBatch = new UploadBatch<>(StringCrypt.decrypt(""));
        }
        clickBatch.add(clickUploadBean);
    }

    public void add(DownloadUploadBean downloadUploadBean) {
        if (null == downloadBatch) {
            downloadBatch = new UploadBatch<>(StringCrypt.decrypt(""));
        }
        downloadBatch.add(downloadUploadBean);
    }

    public void add(InstallUploadBean installUploadBean) {
        if (null == installBatch) {
            installBatch = new UploadBatch<>(StringCrypt.decrypt(""));
        }
        installBatch.add(installUploadBean);
    }

    /**
     * Calls flush(true) in a fixed order. Each existing batch with items sends them even below its
     * threshold, then resets its count.
     */
    public void flushAll() {
        if (null != requestBatch) requestBatch.flush(true);
        if (null != fillBatch) fillBatch.flush(true);
        if (null != showBatch) showBatch.flush(true);
        if (null != clickBatch) clickBatch.flush(true);
        if (null != downloadBatch) downloadBatch.flush(true);
        if (null != installBatch) installBatch.flush(true);
    }
}
